/*
 * Wraps one child MediaSource so the player gets a usable timeline and periods before the child
 * reports its real timeline. Until then it exposes a placeholder or the child's initial timeline,
 * and createPeriod parks a pending MaskingMediaPeriod and prepares the child if that has not been
 * done. When onChildSourceInfoRefreshed arrives, the real timeline is wrapped in a MaskingTimeline
 * that shows one window uid and one period uid in placeholder form. The pending period is then
 * repositioned and given its real id. toRealUid and toPlaceholderUid translate period uids between
 * callers and the child.
 */
package unnamed;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.ForwardingTimeline;
import com.google.android.exoplayer2.source.MaskingMediaPeriod;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class MaskingMediaSource extends CompositeMediaSource<Void> {
    /**
     * Decides when the child is prepared: when true, preparation waits for the first createPeriod
     * call.
     */
    public final boolean useDynamicTimeline;
    /**
     * The window and period are scratch objects reused by onChildSourceInfoRefreshed and
     * updateUnpreparedPeriodPosition; their contents are valid only right after the call that
     * filled them.
     */
    public final Timeline.Window window;
    public final Timeline.Period period;
    public final MediaSource mediaSource;
    /**
     * Replaced, never mutated; each refresh keeps the old uid mapping through withTimeline, unless
     * no real timeline was known before.
     */
    public MaskingTimeline timeline;
    /**
     * The one period waiting for the first child timeline; a second createPeriod before that
     * overwrites it.
     */
    @Nullable
    public MaskingMediaPeriod unpreparedMaskingMediaPeriod;
    /**
     * True once a non-placeholder timeline is known, from getInitialTimeline or a refresh; it
     * decides whether a first refresh keeps the mapping or builds a new one.
     */
    public boolean hasRealTimeline;
    /**
     * True after the first child refresh, so createPeriod can create real periods directly;
     * cleared on release.
     */
    public boolean timelineSet;
    /**
     * Stops createPeriod from preparing the child again once preparation has been sent; reset on
     * release.
     */
    public boolean prepareSent;

    public MaskingMediaSource(MediaSource mediaSource, boolean useLazyPreparation) {
        this.mediaSource = mediaSource;
        // Only true when lazy preparation is requested; otherwise prepareSourceInternal() prepares the child at once.
        this.useDynamicTimeline = useLazyPreparation && mediaSource.isSingleWindow();
        this.window = new Timeline.Window();
        this.period = new Timeline.Period();
        Timeline timeline = mediaSource.getInitialTimeline();
        if (timeline != null) {
            // Null uids mean nothing is masked, so toRealUid and toPlaceholderUid pass ids through
            // unchanged.
            this.timeline = MaskingTimeline.create(timeline, (Object) null, (Object) null);
            this.hasRealTimeline = true;
        } else {
            // Without an initial timeline, a one-window, one-period placeholder stands in, keyed
            // by SINGLE_WINDOW_UID and PLACEHOLDER_UID.
            this.timeline = MaskingTimeline.createPlaceholder(mediaSource.getMediaItem());
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public MaskingMediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        MaskingMediaPeriod mediaPeriod = new MaskingMediaPeriod(id, allocator, startPositionUs);
        mediaPeriod.setMediaSource(this.mediaSource);
        if (this.timelineSet) {
            // With a real timeline in place, the caller's placeholder uid is swapped for the
            // child's uid and the period is created at once.
            MediaSource.MediaPeriodId idInSource = id.copyWithPeriodUid(this.toRealUid(id.periodUid));
            mediaPeriod.createPeriod(idInSource);
        } else {
            // Keep the period until the child source reports its first timeline.
            this.unpreparedMaskingMediaPeriod = mediaPeriod;
            // Lazy case: the first period request is what prepares the child.
            if (!this.prepareSent) {
                this.prepareSent = true;
                prepareChildSource((Void) null, this.mediaSource);
            }
        }

        return mediaPeriod;
    }

    // Maps the real period uid to the placeholder uid exposed to callers.
    public final Object toPlaceholderUid(Object uid) {
        return MaskingTimeline.getPeriodUid(this.timeline) != null && MaskingTimeline.getPeriodUid(this.timeline).equals(uid) ? MaskingTimeline.PLACEHOLDER_UID : uid;
    }

    // Maps the placeholder uid back to the real period uid of the child timeline.
    public final Object toRealUid(Object uid) {
        return MaskingTimeline.getPeriodUid(this.timeline) != null && uid.equals(MaskingTimeline.PLACEHOLDER_UID) ? MaskingTimeline.getPeriodUid(this.timeline) : uid;
    }

    @Override
    @Nullable
    public MediaSource.MediaPeriodId getMediaPeriodIdForChildMediaPeriodId(Void id, MediaSource.MediaPeriodId mediaPeriodId) {
        // Child periods report their real uid; callers get it back in placeholder form, matching
        // the ids they were given before the real timeline arrived.
        return mediaPeriodId.copyWithPeriodUid(this.toPlaceholderUid(mediaPeriodId.periodUid));
    }

    public Timeline getTimelineInternal() {
        return this.timeline;
    }

    @Override
    public void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        long windowPositionUs;
        Pair periodPositionUs;
        Object oldPeriodUid;
        MediaSource.MediaPeriodId periodId;
        // There are three cases. A later refresh only swaps the wrapped timeline. A first empty
        // timeline keeps the existing uids or installs the placeholder ones. A first non-empty
        // timeline also resolves the pending period's start and uid.
        boolean isRefreshForExistingTimeline = this.timelineSet;
        MediaSource.MediaPeriodId newPeriodId = null;
        if (isRefreshForExistingTimeline) {
            this.timeline = this.timeline.withTimeline(timeline);
            if (this.unpreparedMaskingMediaPeriod != null) {
                // The pending period's current override goes back through the clamp so it fits the
                // new period duration.
                this.updateUnpreparedPeriodPosition(this.unpreparedMaskingMediaPeriod.getPreparePositionOverrideUs());
            }
        } else if (timeline.isEmpty()) {
            if (this.hasRealTimeline) {
                this.timeline = this.timeline.withTimeline(timeline);
            } else {
                // With nothing real known before, the placeholder uids themselves become the
                // masked window and period uids.
                this.timeline = MaskingTimeline.create(timeline, Timeline.Window.SINGLE_WINDOW_UID, MaskingTimeline.PLACEHOLDER_UID);
            }
        } else {
            // Reads window 0 of the new timeline; the value kept in oldPeriodUid is that window's
            // uid, which later becomes the masked window uid.
            timeline.getWindow(0, this.window);
            windowPositionUs = this.window.getDefaultPositionUs();
            oldPeriodUid = this.window.uid;
            long newWindowPositionUs = windowPositionUs;
            if (this.unpreparedMaskingMediaPeriod != null) {
                // Rebuilds the pending period's requested start as a window position: its prepare
                // position plus the period's offset inside the current window.
                long preparePositionUs = this.unpreparedMaskingMediaPeriod.getPreparePositionUs();
                this.timeline.getPeriodByUid(this.unpreparedMaskingMediaPeriod.id.periodUid, this.period);
                long oldWindowPositionUs = preparePositionUs + this.period.getPositionInWindowUs();
                long timelineWindowDefaultPositionUs = this.timeline.getWindow(0, this.window).getDefaultPositionUs();
                newWindowPositionUs = oldWindowPositionUs;
                // A request equal to the old default position takes the new timeline's default; an
                // explicit start is kept. With old default 0 and prepare 0, the new default is
                // used; with prepare 2000000 us, 2000000 stays.
                if (oldWindowPositionUs == timelineWindowDefaultPositionUs) {
                    newWindowPositionUs = windowPositionUs;
                }
            }

            // Turns that window position into a period uid and a position inside that period, for
            // window 0.
            periodPositionUs = timeline.getPeriodPositionUs(this.window, this.period, 0, newWindowPositionUs);
            Object newPeriodUid = periodPositionUs.first;
            windowPositionUs = (Long) periodPositionUs.second;
            // If a real timeline was already known, its mapping is kept; otherwise the new window
            // uid and the resolved period uid become the masked pair, so placeholder ids handed
            // out so far now refer to them.
            if (this.hasRealTimeline) {
                this.timeline = this.timeline.withTimeline(timeline);
            } else {
                this.timeline = MaskingTimeline.create(timeline, oldPeriodUid, newPeriodUid);
            }

            if (this.unpreparedMaskingMediaPeriod != null) {
                // The pending period starts at the resolved period position, and its id is turned
                // from placeholder to real for the creation below.
                this.updateUnpreparedPeriodPosition(windowPositionUs);
                periodId = this.unpreparedMaskingMediaPeriod.id;
                newPeriodId = periodId.copyWithPeriodUid(this.toRealUid(periodId.periodUid));
            }
        }

        // Both flags are set after every refresh, empty or not, so createPeriod creates periods
        // directly from now on.
        this.timelineSet = true;
        this.hasRealTimeline = true;
        this.refreshSourceInfo(this.timeline);
        // The pending period gets its real id only after the flags are set and the new timeline is
        // passed to refreshSourceInfo.
        if (newPeriodId != null) {
            Assertions.checkNotNull(this.unpreparedMaskingMediaPeriod).createPeriod(newPeriodId);
        }

    }

    @RequiresNonNull({"unpreparedMaskingMediaPeriod"})
    public final void updateUnpreparedPeriodPosition(long newPeriodPositionUs) {
        MaskingMediaPeriod mediaPeriod = this.unpreparedMaskingMediaPeriod;
        // The period's own id is in placeholder form; MaskingTimeline.getIndexOfPeriod maps it to
        // the real uid.
        int periodIndex = this.timeline.getIndexOfPeriod(mediaPeriod.id.periodUid);
        // If the uid is not found, the period position is left unchanged.
        if (periodIndex != C.INDEX_UNSET) {
            long periodDurationUs = this.timeline.getPeriod(periodIndex, this.period).durationUs;
            // Clamp the position so that it stays inside a known period duration.
            if (periodDurationUs != C.TIME_UNSET && newPeriodPositionUs >= periodDurationUs) {
                // A 10000000 us period and a requested 12000000 us give 9999999; a zero duration
                // gives 0 through the max.
                newPeriodPositionUs = Math.max(0L, periodDurationUs - 1L);
            }

            mediaPeriod.overridePreparePositionUs(newPeriodPositionUs);
        }
    }

    @Override
    public MediaItem getMediaItem() {
        return this.mediaSource.getMediaItem();
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((MaskingMediaPeriod) mediaPeriod).releasePeriod();
        // Clearing the reference stops a later onChildSourceInfoRefreshed call from repositioning this period or giving it
        // an id.
        if (mediaPeriod == this.unpreparedMaskingMediaPeriod) {
            this.unpreparedMaskingMediaPeriod = null;
        }

    }

    @Override
    public void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        // Eager preparation sets prepareSent, so createPeriod does not prepare the child a second time.
        if (!this.useDynamicTimeline) {
            this.prepareSent = true;
            prepareChildSource((Void) null, this.mediaSource);
        }

    }

    @Override
    public void releaseSourceInternal() {
        // Clearing both flags sends the next cycle through the first-timeline path and prepares
        // the child again; the current timeline and hasRealTimeline are kept.
        this.timelineSet = false;
        this.prepareSent = false;
        super.releaseSourceInternal();
    }

    @VisibleForTesting
    public static final class PlaceholderTimeline extends Timeline {
        public final MediaItem mediaItem;

        public PlaceholderTimeline(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        @Override
        public int getWindowCount() {
            return 1;
        }

        @Override
        public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            window.set(Timeline.Window.SINGLE_WINDOW_UID, this.mediaItem, null, C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET, false, true, null, 0L, C.TIME_UNSET, 0, 0, 0L);
            window.isPlaceholder = true;
            return window;
        }

        @Override
        public int getPeriodCount() {
            return 1;
        }

        @Override
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            // Ids are filled only when setIds is true; the period has an unknown duration and is
            // flagged as a placeholder.
            Object id = setIds ? Integer.valueOf(0) : null;
            Object uid = setIds ? MaskingTimeline.PLACEHOLDER_UID : null;
            period.set(id, uid, 0, C.TIME_UNSET, 0L, AdPlaybackState.NONE, true);
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Identity comparison: only the exact PLACEHOLDER_UID object maps to index 0.
            return uid == MaskingTimeline.PLACEHOLDER_UID ? 0 : C.INDEX_UNSET;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            return MaskingTimeline.PLACEHOLDER_UID;
        }
    }

    /**
     * Forwards to the wrapped timeline, but shows one window uid as SINGLE_WINDOW_UID and one
     * period uid as PLACEHOLDER_UID, and maps the placeholder back on lookup.
     */
    public static final class MaskingTimeline extends ForwardingTimeline {
        /**
         * A fresh Object, equal only to itself under Object identity.
         */
        public static final Object PLACEHOLDER_UID = new Object();
        @Nullable
        public final Object windowUid;
        @Nullable
        public final Object periodUid;

        public MaskingTimeline(Timeline timeline, @Nullable Object windowUid, @Nullable Object periodUid) {
            super(timeline);
            this.windowUid = windowUid;
            this.periodUid = periodUid;
        }

        public static Object getPeriodUid(MaskingTimeline timeline) {
            return timeline.periodUid;
        }

        public static MaskingTimeline createPlaceholder(MediaItem mediaItem) {
            return new MaskingTimeline(new PlaceholderTimeline(mediaItem), Timeline.Window.SINGLE_WINDOW_UID, PLACEHOLDER_UID);
        }

        public static MaskingTimeline create(Timeline timeline, Object windowUid, Object periodUid) {
            return new MaskingTimeline(timeline, windowUid, periodUid);
        }

        public MaskingTimeline withTimeline(Timeline timeline) {
            return new MaskingTimeline(timeline, this.windowUid, this.periodUid);
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            Timeline timeline = this.timeline;
            // A lookup by the placeholder uid is redirected to the real period uid when one is
            // masked.
            if (PLACEHOLDER_UID.equals(uid) && this.periodUid != null) {
                uid = this.periodUid;
            }

            return timeline.getIndexOfPeriod(uid);
        }

        @Override
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            this.timeline.getPeriod(periodIndex, period, setIds);
            // The real uid is swapped for the placeholder only when setIds is true.
            if (Util.areEqual(period.uid, this.periodUid) && setIds) {
                period.uid = PLACEHOLDER_UID;
            }

            return period;
        }

        @Override
        public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            this.timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
            // Unlike getPeriod, the window uid is swapped with no flag check.
            if (Util.areEqual(window.uid, this.windowUid)) {
                window.uid = Timeline.Window.SINGLE_WINDOW_UID;
            }

            return window;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            Object uid = this.timeline.getUidOfPeriod(periodIndex);
            return Util.areEqual(uid, this.periodUid) ? PLACEHOLDER_UID : uid;
        }
    }
}
