/*
 * Immutable record of a playback position: window and period indexes, an optional Format held as
 * mediaPeriodId, an index inside an ad group, an optional period uid and two millisecond
 * positions.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

public final class PositionInfo {
    @Nullable
    public final Format mediaPeriodId;
    public final int windowIndex;
    public final int periodIndex;
    public final int adIndexInAdGroup;
    @Nullable
    public final Object periodUid;
    public final long positionMs;
    public final long contentPositionMs;

    /**
     * Single-index form: periodIndex is {@link C#INDEX_UNSET}, there is no id or uid,
     * adIndexInAdGroup is 0, and both positions are {@link C#TIME_UNSET}.
     */
    public PositionInfo(final int windowIndex) {
        this(windowIndex, C.INDEX_UNSET, null, 0, null, C.TIME_UNSET, C.TIME_UNSET);
    }

    /**
     * Stores each argument as given, with no checks; the single-index constructor shows the unset
     * values C.INDEX_UNSET and C.TIME_UNSET.
     */
    public PositionInfo(final int windowIndex, final int periodIndex, @Nullable final Format mediaPeriodId,
                        final int adIndexInAdGroup, @Nullable final Object periodUid, final long positionMs,
                        final long contentPositionMs) {
        this.windowIndex = windowIndex;
        this.periodIndex = periodIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.periodUid = periodUid;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
    }
}
