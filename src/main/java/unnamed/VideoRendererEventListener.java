package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Listener for video renderer events. When events go through EventDispatcher, they arrive on the
 * thread of its Handler.
 */
public interface VideoRendererEventListener {

  /**
   * Receives the {@link DecoderCounters} of the renderer.
   *
   * @param counters The renderer's decoder counters.
   */
  void onVideoEnabled(DecoderCounters counters);

  /**
   * Called when a video decoder is initialized.
   *
   * @param decoderName          The decoder that was initialized.
   * @param initializedTimestampMs {@link SystemClock#elapsedRealtime()} when initialization finished.
   * @param initializationDurationMs The time taken to initialize the decoder in milliseconds.
   */
  void onVideoDecoderInitialized(
      String decoderName, long initializedTimestampMs, long initializationDurationMs);

  /**
   * Called when the video input format changes.
   *
   * @param format           The new input format.
   * @param decoderReuseEvaluation The decoder reuse evaluation, or null.
   */
  void onDecoderInputFormatChanged(
      Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation);

  /**
   * Called to report the number of frames dropped by the renderer.
   *
   * @param droppedFrameCount The number of dropped frames.
   * @param elapsedMs         The duration in milliseconds over which the frames were dropped.
   */
  void onDroppedFrames(int droppedFrameCount, long elapsedMs);

  /**
   * Called with the accumulated video frame processing offset.
   *
   * @param totalProcessingOffsetUs The sum of the video frame processing offsets in microseconds.
   * @param frameCount              The number of frames included in the {@code totalProcessingOffsetUs}.
   */
  void onFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

  /**
   * Called when a video decoder is released.
   *
   * @param decoderName The decoder that was released.
   */
  void onVideoDecoderReleased(String decoderName);

  /**
   * Called to report a video codec error.
   *
   * @param videoCodecError The corresponding exception.
   */
  void onVideoCodecError(Exception videoCodecError);

  /**
   * Receives the {@link DecoderCounters} of the renderer.
   *
   * @param counters The renderer's decoder counters.
   */
  void onVideoDisabled(DecoderCounters counters);

  /**
   * Called when the first frame is rendered to the output.
   *
   * @param output The output that received the first frame.
   * @param renderTimeMs {@link SystemClock#elapsedRealtime()} when the first frame was rendered.
   */
  void onRenderedFirstFrame(Object output, long renderTimeMs);

  /**
   * Called when the size of the video being rendered changes.
   *
   * @param videoSize The new size of the video.
   */
  void onVideoSizeChanged(VideoSize videoSize);

  /**
   * @deprecated Use {@link #onDecoderInputFormatChanged(Format,
   *     DecoderReuseEvaluation)} instead.
   */
  @Deprecated
  void onVideoInputFormatChanged(Format format);

  /** Dispatches events to a {@link VideoRendererEventListener}. */
  final class EventDispatcher {

    @Nullable public final Handler handler;
    @Nullable public final VideoRendererEventListener listener;

    /**
     * Creates an instance. Events are posted to the handler; with a null listener nothing is
     * dispatched.
     *
     * @param handler  A handler for dispatching events.
     * @param listener The listener to which events should be dispatched, or null.
     */
    public EventDispatcher(@Nullable Handler handler,
                           @Nullable VideoRendererEventListener listener) {
      // A handler is required only when there is a listener. Without a listener the handler is
      // dropped, so every notify method becomes a no-op.
      this.handler = listener != null ? Assertions.checkNotNull(handler) : null;
      this.listener = listener;
    }

    public void notifyRenderedFirstFrame(Object output) {
      // Each notify method reads the handler once and posts nothing when it is null. Posted tasks
      // reach the listener in the order they were posted.
      Handler eventHandler = handler;
      if (eventHandler != null) {
        // The timestamp is taken at notify time, not when the task runs, so delay in the handler's
        // queue does not shift it.
        long renderTimeMs = SystemClock.elapsedRealtime();
        eventHandler.post(() -> dispatchRenderedFirstFrame(output, renderTimeMs));
      }
    }

    public void notifyFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount) {
      Handler eventHandler = handler;
      if (eventHandler != null) {
        eventHandler.post(() -> dispatchFrameProcessingOffset(totalProcessingOffsetUs, frameCount));
      }
    }

    public void notifyVideoCodecError(Exception videoCodecError) {
      Handler eventHandler = handler;
      if (eventHandler != null) {
        eventHandler.post(() -> dispatchVideoCodecError(videoCodecError));
      }
    }

    public void notifyVideoSizeChanged(VideoSize videoSize) {
      Handler eventHandler = handler;
      if (eventHandler != null) {
        eventHandler.post(() -> dispatchVideoSizeChanged(videoSize));
      }
    }

    public void notifyDecoderInitialized(
        String decoderName, long initializedTimestampMs, long initializationDurationMs) {
      Handler eventHandler = handler;
      if (eventHandler != null) {
        eventHandler.post(
            () -> dispatchDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs));
      }
    }

    public void notifyDecoderReleased(String decoderName) {
      Handler eventHandler = handler;
      if (eventHandler != null) {
        eventHandler.post(() -> dispatchDecoderReleased(decoderName));
      }
    }

    public void notifyVideoEnabled(DecoderCounters decoderCounters) {
      // Counters are brought up to date on the calling thread before posting, and again on the
      // handler thread before the listener sees them.
      decoderCounters.ensureUpdated();
      Handler eventHandler = handler;
      if (eventHandler != null) {
        eventHandler.post(() -> dispatchVideoEnabled(decoderCounters));
      }
    }

    public void notifyDroppedFrames(int droppedFrameCount, long elapsedMs) {
      Handler eventHandler = handler;
      if (eventHandler != null) {
        eventHandler.post(() -> dispatchDroppedFrames(droppedFrameCount, elapsedMs));
      }
    }

    public void notifyVideoDisabled(DecoderCounters decoderCounters) {
      Handler eventHandler = handler;
      if (eventHandler != null) {
        eventHandler.post(() -> dispatchVideoDisabled(decoderCounters));
      }
    }

    public void notifyInputFormatChanged(
        Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
      Handler eventHandler = handler;
      if (eventHandler != null) {
        eventHandler.post(() -> dispatchInputFormatChanged(format, decoderReuseEvaluation));
      }
    }

    // Internal methods.

    private void dispatchVideoEnabled(DecoderCounters decoderCounters) {
      decoderCounters.ensureUpdated();
      // castNonNull relies on the constructor rule that a handler exists only together with a
      // listener. So listener is never null once a task has been posted.
      Util.castNonNull(listener).onVideoEnabled(decoderCounters);
    }

    private void dispatchVideoDisabled(DecoderCounters decoderCounters) {
      Util.castNonNull(listener).onVideoDisabled(decoderCounters);
    }

    private void dispatchVideoSizeChanged(VideoSize videoSize) {
      Util.castNonNull(listener).onVideoSizeChanged(videoSize);
    }

    private void dispatchRenderedFirstFrame(Object output, long renderTimeMs) {
      Util.castNonNull(listener).onRenderedFirstFrame(output, renderTimeMs);
    }

    private void dispatchFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount) {
      Util.castNonNull(listener).onFrameProcessingOffset(totalProcessingOffsetUs, frameCount);
    }

    private void dispatchDecoderInitialized(
        String decoderName, long initializedTimestampMs, long initializationDurationMs) {
      Util.castNonNull(listener)
          .onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    private void dispatchDecoderReleased(String decoderName) {
      Util.castNonNull(listener).onVideoDecoderReleased(decoderName);
    }

    /**
     * Both callbacks run, the deprecated one first. An implementation that overrides both sees the
     * same format twice.
     */
    private void dispatchInputFormatChanged(
        Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
      Util.castNonNull(listener).onVideoInputFormatChanged(format); // Keep for deprecated listener method.
      Util.castNonNull(listener).onDecoderInputFormatChanged(format, decoderReuseEvaluation);
    }

    private void dispatchDroppedFrames(int droppedFrameCount, long elapsedMs) {
      Util.castNonNull(listener).onDroppedFrames(droppedFrameCount, elapsedMs);
    }

    private void dispatchVideoCodecError(Exception videoCodecError) {
      Util.castNonNull(listener).onVideoCodecError(videoCodecError);
    }
  }
}
