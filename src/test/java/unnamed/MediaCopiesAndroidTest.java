/*
 * Exercises the bundled copies of media-library classes that need Android types, under Robolectric
 * so Parcel, Looper, Handler and Uri behave. Each test builds its subject directly, feeds it small
 * hand-made inputs and checks the numbers that come out, so the expected values double as worked
 * examples: a two-period timeline, a masking source, a three-chunk index, a floor-keyed buffer, an
 * offset extractor input, a FLAC-in-Ogg header and seek table, extractor providers, parcelled
 * track preferences, renderer-by-renderer result comparison and a handler-posted event dispatcher.
 * The tests share no state except the immutable TWO_PERIODS timeline.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Pair;

import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SilenceMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The bundled media-library copies that use Android classes. */
@RunWith(RobolectricTestRunner.class)
public class MediaCopiesAndroidTest {

    /** One window of 20 s holding two periods of 10 s each, with uids "p0" and "p1". */
    private static final Timeline TWO_PERIODS = new Timeline() {
        @Override public int getWindowCount() { return 1; }

        @Override public Window fillWindow(int windowIndex, Window window, long projectionUs) {
            // The 20 s window duration covers both 10 s periods, and only window index 0 exists.
            return window.set("w", null, null, 0, 0, 0, true, false, null, 0, 20_000_000, 0, 1, 0);
        }

        @Override public int getPeriodCount() { return 2; }

        @Override public Period fillPeriod(int periodIndex, Period period, boolean setIds) {
            // Ids are filled only when asked; with setIds false the period carries a null id and
            // uid.
            Object uid = setIds ? getUidOfPeriod(periodIndex) : null;
            // Each period starts periodIndex times 10 s into the window, so p1 starts at
            // 10_000_000 us; the long literal keeps the product in long arithmetic.
            return period.set(uid, uid, 0, 10_000_000, periodIndex * 10_000_000L);
        }

        // An unknown uid gives -1 from List.indexOf, which is how a missing period is reported.
        @Override public int getIndexOfPeriod(Object uid) { return List.of("p0", "p1").indexOf(uid); }

        @Override public Object getUidOfPeriod(int periodIndex) { return "p" + periodIndex; }
    };

    @Test
    public void timelineMapsWindowPositionsToPeriodsAndFollowsRepeatModes() {
        Timeline.Window window = new Timeline.Window();
        Timeline.Period period = new Timeline.Period();
        // Window position 15 s lies 5 s past p1's start at 10 s, so the pair is p1 with 5_000_000
        // us.
        Pair<Object, Long> position = TWO_PERIODS.getPeriodPositionUs(window, period, 0, 15_000_000);
        assertEquals("p1", position.first);
        assertEquals(5_000_000L, (long) position.second);
        assertEquals(10_000, TWO_PERIODS.getPeriodByUid("p1", period).getPositionInWindowMs());
        // With repeat mode 0 period 0 is followed by 1 and period 1 is the last; with mode 2
        // period 1 wraps back to 0.
        assertEquals(1, TWO_PERIODS.getNextPeriodIndex(0, period, window, 0, false));
        assertTrue(TWO_PERIODS.isLastPeriod(1, period, window, 0, false));
        assertEquals(0, TWO_PERIODS.getNextPeriodIndex(1, period, window, 2, false));
    }

    @Test
    public void maskingMediaSourceSwapsItsPlaceholderForTheChildTimeline() {
        // Until a period is requested the source exposes only its placeholder window and publishes
        // nothing, as the checks below show.
        MaskingMediaSource source = new MaskingMediaSource(new SilenceMediaSource(3_000_000), true);
        com.google.android.exoplayer2.Timeline.Window window = new com.google.android.exoplayer2.Timeline.Window();
        assertTrue(source.getTimelineInternal().getWindow(0, window).isPlaceholder);
        List<com.google.android.exoplayer2.Timeline> published = new ArrayList<>();
        source.prepareSource((mediaSource, timeline) -> published.add(timeline), null, PlayerId.UNSET);
        assertTrue(published.isEmpty());

        Object placeholderUid = MaskingMediaSource.MaskingTimeline.PLACEHOLDER_UID;
        // Creating a period against the placeholder uid starts the child, and the child's timeline
        // is published right away, with no looper idling.
        source.createPeriod(new MediaSource.MediaPeriodId(placeholderUid), new BufferAllocator(true, 1024), 0);

        assertEquals(1, published.size());
        com.google.android.exoplayer2.Timeline timeline = published.get(0);
        assertFalse(timeline.getWindow(0, window).isPlaceholder);
        assertEquals(3_000_000, window.durationUs);
        // The published timeline keeps the placeholder uid for period 0 so ids made earlier stay
        // valid; toRealUid gives the child's own uid, and getMediaPeriodIdForChildMediaPeriodId
        // maps that back.
        assertSame(placeholderUid, timeline.getUidOfPeriod(0));
        Object realUid = source.toRealUid(placeholderUid);
        assertNotSame(placeholderUid, realUid);
        MediaSource.MediaPeriodId childId = new MediaSource.MediaPeriodId(realUid);
        assertSame(placeholderUid, source.getMediaPeriodIdForChildMediaPeriodId(null, childId).periodUid);
        assertEquals(0, timeline.getIndexOfPeriod(placeholderUid));
    }

    @Test
    public void chunkIndexMapsTimesToChunks() {
        // Chunk k starts at byte offsets[k] and time times[k] and lasts durations[k]; here the
        // chunks start at 0, 1 s and 2 s.
        ChunkIndex index = new ChunkIndex(new int[] {100, 200, 300}, new long[] {0, 100, 300},
                new long[] {1_000_000, 1_000_000, 1_500_000}, new long[] {0, 1_000_000, 2_000_000});
        // The duration is the last start plus its length: 2_000_000 + 1_500_000 = 3_500_000.
        assertEquals(3_500_000, index.getDurationUs());
        // 1.5 s falls in the chunk starting at 1 s, so the seek points are that chunk's start and
        // the next chunk's start at byte 300.
        assertEquals(1, index.findChunkIndex(1_500_000));
        SeekMap.SeekPoints points = index.getSeekPoints(1_500_000);
        assertEquals(new SeekPoint(1_000_000, 100), points.first);
        assertEquals(new SeekPoint(2_000_000, 300), points.second);
        // Past the end only the last chunk's start is offered, as a single point.
        assertEquals(new SeekMap.SeekPoints(new SeekPoint(2_000_000, 300)), index.getSeekPoints(9_000_000));
    }

    @Test
    public void sparseValueBufferLooksUpByFloorKeyAndHandsOnWhatLeaves() {
        List<String> left = new ArrayList<>();
        SparseValueBuffer<String> buffer = new SparseValueBuffer<>(left::add);
        buffer.put(0, "a");
        buffer.put(10, "b");
        buffer.put(20, "c");
        assertEquals("b", buffer.get(15));
        // Putting at an existing key replaces the value and hands the old one, c, to the listener.
        buffer.put(20, "d");
        // Discarding before 12 drops key 0 but keeps key 10, the floor of 12, so a lookup near 12
        // still finds b.
        buffer.discardBefore(12);
        assertEquals(List.of("c", "a"), left);
        // A key below every remaining key returns the first entry.
        assertEquals("b", buffer.get(0));
        assertEquals("d", buffer.last());
        buffer.put(30, "e");
        buffer.put(40, "f");
        // At 35 the floor is key 30, so b and d leave in key order and e becomes the first entry.
        buffer.discardBefore(35);
        assertEquals(List.of("c", "a", "b", "d"), left);
        assertEquals("e", buffer.get(0));
    }

    @Test
    public void offsetExtractorInputReportsPositionsFromItsOffset() throws Exception {
        // The reader callback claims to read every byte asked for, and the input starts at
        // position 100 of a 1000-byte stream.
        DefaultExtractorInput input = new DefaultExtractorInput((target, offset, length) -> length, 100, 1000);
        OffsetExtractorInput shifted = new OffsetExtractorInput(input, 40);
        // Position and length are both reduced by the offset: 100 - 40 = 60 and 1000 - 40 = 960.
        assertEquals(60, shifted.getPosition());
        assertEquals(960, shifted.getLength());
        shifted.skipFully(10);
        shifted.peekFully(new byte[5], 0, 5);
        assertEquals(70, shifted.getPosition());
        // Skipping moves the read position to 70; peeking advances only the peek position, to 75.
        assertEquals(75, shifted.getPeekPosition());
    }

    @Test
    public void flacOggReaderReadsHeadersSeekTableAndFrameSizes() {
        // The header page is padded with zeros to 51 bytes, the position at which the seek-table
        // page is then passed in.
        byte[] streamInfo = Arrays.copyOf(new byte[] {0x7F, 'F', 'L', 'A', 'C', 1, 0, 0, 1, 'f', 'L', 'a', 'C',
                0, 0, 0, 0x22, 0x10, 0, 0x10, 0, 0, 0, 0, 0, 0, 0,
                0x0A, (byte) 0xC4, 0x42, (byte) 0xF0, 0, 6, (byte) 0xBA, (byte) 0xA8}, 51);
        // After the block header come two seek points, sample 0 at byte 0 and sample 44_100 at
        // byte 5_000, each followed by a 4096-sample count.
        byte[] seekTable = ByteBuffer.allocate(40).put(new byte[] {3, 0, 0, 36})
                .putLong(0).putLong(0).putShort((short) 4096)
                .putLong(44_100).putLong(5_000).putShort((short) 4096).array();
        ParsableByteArray frame = new ParsableByteArray(new byte[] {(byte) 0xFF, (byte) 0xF8, (byte) 0xC9, 0x08, 0});
        assertTrue(FlacReader.hasFlacSignature(new ParsableByteArray(streamInfo)));

        FlacReader reader = new FlacReader();
        BaseExtractor.SetupData setup = new BaseExtractor.SetupData();
        assertTrue(reader.readPage(new ParsableByteArray(streamInfo), 0, setup));
        assertTrue(reader.readPage(new ParsableByteArray(seekTable), 51, setup));
        // A frame page is not a header, so readPage returns false; its position 8_000 becomes the
        // base for seek-table byte offsets.
        assertFalse(reader.readPage(frame, 8_000, setup));
        assertEquals(4096, reader.readGranule(frame));
        assertEquals(44_100, setup.format.sampleRate);
        assertEquals(2, setup.format.channelCount);
        SeekMap seekMap = setup.seekMapProvider.createSeekMap();
        assertEquals(10_000_000, seekMap.getDurationUs());
        // Seek-table bytes count from the first frame, 8_000 + 5_000 = 13_000, and sample 44_100
        // at 44.1 kHz is 1 s.
        assertEquals(new SeekPoint(1_000_000, 13_000), seekMap.getSeekPoints(5_000_000).first);
        setup.seekMapProvider.startSeek(50_000);
        // After a seek to sample 50_000 the reader answers with the floor seek-table sample,
        // 44_100, encoded as minus that sample minus two.
        assertEquals(-(44_100 + 2), setup.seekMapProvider.getSeekPosition(null));
    }

    @Test
    public void defaultExtractorProviderGivesTheLibrarysExtractors() {
        // The test only needs a FlacExtractor among the results for this Uri and empty header map.
        Extractor[] extractors = ExtractorProvider.DEFAULT_PROVIDER.getExtractors(Uri.parse("file:///a.flac"), Map.of());
        assertTrue(Arrays.stream(extractors).anyMatch(extractor -> extractor instanceof FlacExtractor));
        // The delegating provider gives as many extractors for an empty Uri as the default gives
        // for a .flac one.
        assertEquals(extractors.length, DelegatingExtractorProvider.instance.getExtractors(Uri.EMPTY, Map.of()).length);
    }

    @Test
    public void trackPreferencesSurviveAParcelRoundTrip() {
        // The builder takes the viewport from the application context, so the built width is not
        // the unset maximum.
        TrackPreferences.Builder builder = new TrackPreferences.Builder(RuntimeEnvironment.getApplication());
        builder.maxVideoWidth = 1280;
        builder.preferredAudioLanguages = ImmutableList.of("de", "fr");
        builder.forceHighestSupportedBitrate = true;
        TrackPreferences preferences = builder.build();
        assertNotEquals(Integer.MAX_VALUE, preferences.viewportWidth);

        Parcel parcel = Parcel.obtain();
        preferences.writeToParcel(parcel, 0);
        // Rewinding is needed so CREATOR reads from the first byte written.
        parcel.setDataPosition(0);
        assertEquals(preferences, TrackPreferences.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void trackSelectorResultsCompareRendererByRenderer() {
        RendererConfiguration[] firstEnabled = {RendererConfiguration.DEFAULT, null};
        TrackSelectorResult result = new TrackSelectorResult(firstEnabled, new TrackSelection[2], null);
        // The same configuration per renderer counts as equivalent even though the info differs,
        // null against a string.
        assertTrue(result.isEquivalentTo(new TrackSelectorResult(firstEnabled.clone(), new TrackSelection[2], "info")));
        RendererConfiguration[] bothEnabled = {RendererConfiguration.DEFAULT, RendererConfiguration.DEFAULT};
        assertFalse(result.isEquivalentTo(new TrackSelectorResult(bothEnabled, new TrackSelection[2], null)));
        // A null configuration marks the renderer as disabled.
        assertFalse(result.isRendererEnabled(1));
    }

    @Test
    public void videoEventDispatcherPostsToItsListenerOnly() {
        List<String> calls = new ArrayList<>();
        // Every listener call is recorded as its name plus arguments; the proxy always returns
        // null, which suits void methods.
        VideoRendererEventListener listener = (VideoRendererEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {VideoRendererEventListener.class},
                (proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args)) ? null : null);
        new VideoRendererEventListener.EventDispatcher(new Handler(Looper.getMainLooper()), listener)
                .notifyDroppedFrames(3, 40);
        // With no handler and no listener the dispatcher drops the event without throwing.
        new VideoRendererEventListener.EventDispatcher(null, null).notifyDroppedFrames(1, 1);
        // Events are posted to the handler, so nothing arrives until the main looper runs.
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onDroppedFrames[3, 40]"), calls);
    }
}
