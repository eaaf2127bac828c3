package unnamed;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Wraps a child source and exposes a placeholder timeline until the child reports a real one.
 * Period uids are mapped so that ids created against the placeholder stay valid afterwards.
 */
public final class MaskingMediaSource extends CompositeMediaSource<Void> {
    public final boolean useDynamicTimeline;
    public final Timeline.Window window;
    public final Timeline.Period period;
    public final MediaSource mediaSource;
    public MaskingTimeline timeline;
    @Nullable
    public MaskingMediaPeriod unpreparedMaskingMediaPeriod;
    public boolean hasRealTimeline;
    public boolean timelineSet;
    public boolean prepareSent;

    public MaskingMediaSource(MediaSource mediaSource, boolean useLazyPreparation) {
        this.mediaSource = mediaSource;
        // Only true when lazy preparation is requested; otherwise v() prepares the child at once.
        this.useDynamicTimeline = useLazyPreparation && mediaSource.l();
        this.window = new Timeline.Window();
        this.period = new Timeline.Period();
        Timeline timeline = mediaSource.m();
        // A timeline the child already has is used with null uids, so no uid is masked for it.
        if (timeline != null) {
            this.timeline = MaskingTimeline.create(timeline, (Object) null, (Object) null);
            this.hasRealTimeline = true;
        } else {
            this.timeline = MaskingTimeline.createPlaceholder(mediaSource.d());
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public MaskingMediaPeriod g(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        // Every period is created against the same child source, whether or not a timeline is
        // known yet.
        MaskingMediaPeriod mediaPeriod = new MaskingMediaPeriod(id, allocator, startPositionUs);
        mediaPeriod.m(this.mediaSource);
        if (this.timelineSet) {
            // Once a timeline is set, the placeholder uid is swapped for the real one before the
            // id reaches the period.
            MediaSource.MediaPeriodId idInSource = id.c(this.toRealUid(id.a));
            mediaPeriod.e(idInSource);
        } else {
            // Keep the period until the child source reports its first timeline.
            this.unpreparedMaskingMediaPeriod = mediaPeriod;
            // prepareSent makes sure the child is prepared at most once, even when several periods
            // are created before the first timeline.
            if (!this.prepareSent) {
                this.prepareSent = true;
                E((Void) null, this.mediaSource);
            }
        }

        return mediaPeriod;
    }

    // Maps the real period uid to the placeholder uid exposed to callers.
    public final Object toPlaceholderUid(Object uid) {
        // While periodUid is null, every uid passes through unchanged.
        return MaskingTimeline.getPeriodUid(this.timeline) != null && MaskingTimeline.getPeriodUid(this.timeline).equals(uid) ? MaskingTimeline.PLACEHOLDER_UID : uid;
    }

    // Maps the placeholder uid back to the real period uid of the child timeline.
    public final Object toRealUid(Object uid) {
        // When periodUid is non-null, uid must not be null, because equals is called on it.
        return MaskingTimeline.getPeriodUid(this.timeline) != null && uid.equals(MaskingTimeline.PLACEHOLDER_UID) ? MaskingTimeline.getPeriodUid(this.timeline) : uid;
    }

    @Override
    @Nullable
    public MediaSource.MediaPeriodId z(Void id, MediaSource.MediaPeriodId mediaPeriodId) {
        return mediaPeriodId.c(this.toPlaceholderUid(mediaPeriodId.a));
    }

    public Timeline getTimelineInternal() {
        return this.timeline;
    }

    @Override
    public void D(Void id, MediaSource mediaSource, Timeline timeline) {
        long windowPositionUs;
        Pair periodPositionUs;
        Object oldPeriodUid;
        MediaSource.MediaPeriodId periodId;
        boolean isRefreshForExistingTimeline = this.timelineSet;
        MediaSource.MediaPeriodId newPeriodId = null;
        // A refresh keeps the existing uid mapping and only swaps the underlying timeline.
        if (isRefreshForExistingTimeline) {
            this.timeline = this.timeline.withTimeline(timeline);
            if (this.unpreparedMaskingMediaPeriod != null) {
                this.updateUnpreparedPeriodPosition(this.unpreparedMaskingMediaPeriod.f());
            }
        } else if (timeline.q()) {
            if (this.hasRealTimeline) {
                this.timeline = this.timeline.withTimeline(timeline);
            } else {
                // The period uid is PLACEHOLDER_UID here, so both uid mappings leave the
                // placeholder as it is.
                this.timeline = MaskingTimeline.create(timeline, Timeline.Window.r, MaskingTimeline.PLACEHOLDER_UID);
            }
        } else {
            timeline.n(0, this.window);
            windowPositionUs = this.window.c();
            oldPeriodUid = this.window.a;
            long newWindowPositionUs = windowPositionUs;
            if (this.unpreparedMaskingMediaPeriod != null) {
                long periodPositionUs1 = this.unpreparedMaskingMediaPeriod.h();
                // this.timeline is still the old masking timeline here, so the period offset comes
                // from it.
                this.timeline.h(this.unpreparedMaskingMediaPeriod.s.a, this.period);
                long oldWindowPositionUs = periodPositionUs1 + this.period.m();
                long timelineWindowDefaultPositionUs = this.timeline.n(0, this.window).c();
                newWindowPositionUs = oldWindowPositionUs;
                // A pending period still at the old timeline's default position moves to the new
                // timeline's default. Any other position is kept.
                if (oldWindowPositionUs == timelineWindowDefaultPositionUs) {
                    newWindowPositionUs = windowPositionUs;
                }
            }

            periodPositionUs = timeline.j(this.window, this.period, 0, newWindowPositionUs);
            Object newPeriodUid = periodPositionUs.first;
            // From here on, windowPositionUs holds the position inside newPeriodUid rather than
            // inside the window.
            windowPositionUs = (Long) periodPositionUs.second;
            // An existing real timeline keeps its uid mapping; only a first real timeline sets it.
            if (this.hasRealTimeline) {
                this.timeline = this.timeline.withTimeline(timeline);
            } else {
                this.timeline = MaskingTimeline.create(timeline, oldPeriodUid, newPeriodUid);
            }

            if (this.unpreparedMaskingMediaPeriod != null) {
                this.updateUnpreparedPeriodPosition(windowPositionUs);
                periodId = this.unpreparedMaskingMediaPeriod.s;
                newPeriodId = periodId.c(this.toRealUid(periodId.a));
            }
        }

        this.timelineSet = true;
        this.hasRealTimeline = true;
        this.w(this.timeline);
        // The pending period gets its real id only after the flags are set and the new timeline is
        // passed to w.
        if (newPeriodId != null) {
            Assertions.e(this.unpreparedMaskingMediaPeriod).e(newPeriodId);
        }

    }

    @RequiresNonNull({"unpreparedMaskingMediaPeriod"})
    public final void updateUnpreparedPeriodPosition(long newPeriodPositionUs) {
        MaskingMediaPeriod mediaPeriod = this.unpreparedMaskingMediaPeriod;
        int idInTimeline = this.timeline.b(mediaPeriod.s.a);
        // If the uid is not found (-1), the period position is left unchanged.
        if (idInTimeline != -1) {
            long periodDurationUs = this.timeline.f(idInTimeline, this.period).d;
            // Clamp the position so that it stays inside a known period duration.
            if (periodDurationUs != -9223372036854775807L && newPeriodPositionUs >= periodDurationUs) {
                newPeriodPositionUs = Math.max(0L, periodDurationUs - 1L);
            }

            mediaPeriod.k(newPeriodPositionUs);
        }
    }

    @Override
    public MediaItem d() {
        return this.mediaSource.d();
    }

    @Override
    public void n(MediaPeriod mediaPeriod) {
        ((MaskingMediaPeriod) mediaPeriod).l();
        // Clearing the reference stops a later D call from repositioning this period or giving it
        // an id.
        if (mediaPeriod == this.unpreparedMaskingMediaPeriod) {
            this.unpreparedMaskingMediaPeriod = null;
        }

    }

    @Override
    public void v(@Nullable TransferListener mediaTransferListener) {
        super.v(mediaTransferListener);
        // Eager preparation sets prepareSent, so g does not prepare the child a second time.
        if (!this.useDynamicTimeline) {
            this.prepareSent = true;
            E((Void) null, this.mediaSource);
        }

    }

    @Override
    public void x() {
        // After this, the next timeline is handled as a first one again. hasRealTimeline stays
        // set, so the existing uid mapping is kept.
        this.timelineSet = false;
        this.prepareSent = false;
        super.x();
    }

    @VisibleForTesting
    public static final class PlaceholderTimeline extends Timeline {
        public final MediaItem timeline;

        public PlaceholderTimeline(MediaItem timeline) {
            this.timeline = timeline;
        }

        @Override
        public int i() {
            return 1;
        }

        @Override
        public Timeline.Window o(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            window.f(Timeline.Window.r, this.timeline, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0, 0, 0L);
            window.l = true;
            return window;
        }

        @Override
        public int p() {
            return 1;
        }

        @Override
        public Timeline.Period g(int periodIndex, Timeline.Period period, boolean setIds) {
            // The id and uid are filled only when setIds is true.
            Object id = setIds ? Integer.valueOf(0) : null;
            Object uid = setIds ? MaskingTimeline.PLACEHOLDER_UID : null;
            period.r(id, uid, 0, -9223372036854775807L, 0L, AdPlaybackState.g, true);
            return period;
        }

        @Override
        public int b(Object uid) {
            // Matches by identity only; any other uid gives -1.
            return uid == MaskingTimeline.PLACEHOLDER_UID ? 0 : -1;
        }

        @Override
        public Object m(int periodIndex) {
            return MaskingTimeline.PLACEHOLDER_UID;
        }
    }

    public static final class MaskingTimeline extends ForwardingTimeline {
        /**
         * A plain Object, so it equals nothing but itself.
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
            return new MaskingTimeline(new PlaceholderTimeline(mediaItem), Timeline.Window.r, PLACEHOLDER_UID);
        }

        public static MaskingTimeline create(Timeline timeline, Object windowUid, Object periodUid) {
            return new MaskingTimeline(timeline, windowUid, periodUid);
        }

        public MaskingTimeline withTimeline(Timeline timeline) {
            return new MaskingTimeline(timeline, this.windowUid, this.periodUid);
        }

        @Override
        public int b(Object uid) {
            Timeline timeline = this.timeline;
            // The placeholder is looked up under the real period uid, once one is known.
            if (PLACEHOLDER_UID.equals(uid) && this.periodUid != null) {
                uid = this.periodUid;
            }

            return timeline.b(uid);
        }

        @Override
        public Timeline.Period g(int periodIndex, Timeline.Period period, boolean setIds) {
            this.timeline.g(periodIndex, period, setIds);
            // The real period uid is masked only when ids were requested.
            if (Util.c(period.b, this.periodUid) && setIds) {
                period.b = PLACEHOLDER_UID;
            }

            return period;
        }

        @Override
        public Timeline.Window o(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            this.timeline.o(windowIndex, window, defaultPositionProjectionUs);
            if (Util.c(window.a, this.windowUid)) {
                window.a = Timeline.Window.r;
            }

            return window;
        }

        @Override
        public Object m(int periodIndex) {
            Object uid = this.timeline.m(periodIndex);
            return Util.c(uid, this.periodUid) ? PLACEHOLDER_UID : uid;
        }
    }
}
