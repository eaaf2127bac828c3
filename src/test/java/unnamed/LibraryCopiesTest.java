/*
 * Checks, on the plain JVM with no Android runtime, the bundled copies of library code. Each class
 * is built directly from small fixed inputs, and the tests assert exact results, including
 * ordering, threading and edge cases. Tests that involve other threads wait at most five seconds,
 * so a failure ends the test instead of hanging it. The groups follow the libraries the copies
 * come from, and every test builds its own objects, so no state is shared between them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

import org.junit.Test;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.scheduling.TasksKt;
import retrofit2.Response;

/** The bundled library copies that need no Android runtime, grouped by library. */
public class LibraryCopiesTest {

    // Glide

    @Test
    public void glideTranscoderRegistryPrefersIdentityThenTheFirstEntry() {
        TranscoderRegistry registry = new TranscoderRegistry();
        ResourceTranscoder<Integer, String> first = (resource, options) -> null;
        registry.register(Integer.class, String.class, first);
        registry.register(Integer.class, String.class, (resource, options) -> null);
        // For a pair of classes the first registration wins. The second is still kept as an entry,
        // which is why getTranscodeClasses lists String twice.
        assertSame(first, registry.getTranscoder(Integer.class, String.class));
        // Integer to Number has no entry, but an Integer already is a Number, so the identity
        // UnitTranscoder comes back.
        assertSame(UnitTranscoder.get(), registry.getTranscoder(Integer.class, Number.class));
        assertEquals(Arrays.asList(String.class, String.class), registry.getTranscodeClasses(Integer.class, String.class));
        // String to Integer has neither an entry nor an assignable relation, so the lookup throws.
        assertThrows(IllegalArgumentException.class, () -> registry.getTranscoder(String.class, Integer.class));
    }

    @Test
    public void glideByteArrayLoaderStreamsTheModelBytes() throws Exception {
        byte[] model = {1, 2, 3};
        // build receives null, which this factory accepts.
        ModelLoader<byte[], InputStream> loader = new ByteArrayLoader.ByteArrayInputStreamFactory().build(null);
        CompletableFuture<InputStream> data = new CompletableFuture<>();
        // The fetcher calls back before loadData returns, which is why getNow can read the stream
        // right afterwards. Width, height and options play no part for a byte array.
        loader.buildLoadData(model, 10, 10, new Options()).fetcher.loadData(Priority.NORMAL,
                new DataFetcher.DataCallback<InputStream>() {
                    @Override
                    public void onDataReady(InputStream stream) {
                        data.complete(stream);
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        data.completeExceptionally(e);
                    }
                });
        assertArrayEquals(model, data.getNow(null).readAllBytes());
    }

    // RxJava

    @Test
    public void rxRunnableDisposableRunsOnce() {
        AtomicInteger runs = new AtomicInteger();
        // dispose runs the wrapped runnable once, and a second dispose finds it already disposed
        // and does nothing.
        Disposable disposable = Disposables.fromRunnable(runs::incrementAndGet);
        assertFalse(disposable.isDisposed());
        disposable.dispose();
        disposable.dispose();
        assertTrue(disposable.isDisposed());
        assertEquals(1, runs.get());
    }

    @Test
    public void rxSubscribeOnWithRequestOnRequestsOnTheWorker() throws Exception {
        // The single worker thread is named "worker" so the request thread can be recognised.
        ExecutorService executor = Executors.newSingleThreadExecutor(task -> new Thread(task, "worker"));
        List<String> requestThreads = Collections.synchronizedList(new ArrayList<>());
        Flowable<Integer> source = Flowable.range(1, 3)
                .doOnRequest(n -> requestThreads.add(Thread.currentThread().getName()));
        // An initial request of 0, so nothing flows until the test asks.
        TestSubscriber<Integer> subscriber = new TestSubscriber<>(0L);
        // true makes the subscriber's later requests go through the worker too, not just the
        // subscription.
        new SubscribeOnOperator<>(source, Schedulers.from(executor), true).subscribe(subscriber);
        executor.submit(() -> { }).get(5, TimeUnit.SECONDS); // the source is subscribed on the worker by now

        subscriber.request(3);
        subscriber.awaitDone(5, TimeUnit.SECONDS).assertValues(1, 2, 3);
        // Exactly one doOnRequest call, made on the worker: the request of 3 was forwarded once
        // and never from the test thread.
        assertEquals(Collections.singletonList("worker"), requestThreads);
        executor.shutdown();
    }

    // protobuf

    @Test
    public void protoEscapesUtf8BytesAsOctal() {
        // é is two UTF-8 bytes, written as the octal escapes 303 and 251. The newline and the
        // quotes get backslash escapes.
        assertEquals("\\303\\251\\n\\\"a\\\"", TextFormatEscaper.escapeText("é\n\"a\""));
    }

    @Test
    public void protoStreamReadsHeapAndDirectBuffersInTurn() throws Exception {
        ByteBuffer direct = ByteBuffer.allocateDirect(2).put((byte) 3).put((byte) 4);
        // flip resets the position to 0 and the limit to 2, so both written bytes can be read.
        direct.flip();
        MultiByteBufferInputStream in = new MultiByteBufferInputStream(Arrays.asList(ByteBuffer.wrap(new byte[] {1, 2}), direct));
        byte[] bytes = new byte[4];
        assertEquals(2, in.read(bytes, 0, 4)); // one read stops at the end of a buffer
        // A single-byte read moves into the second buffer and returns 3.
        assertEquals(3, in.read());
        // Only 4 is left, so asking for 2 bytes returns 1, written at index 2. Index 3 stays 0.
        assertEquals(1, in.read(bytes, 2, 2));
        assertArrayEquals(new byte[] {1, 2, 4, 0}, bytes);
        // -1 once both buffers are used up.
        assertEquals(-1, in.read());
    }

    // Guava

    @Test
    public void guavaImmutableHashMapLooksUpKeysAndRefusesDuplicates() {
        // create takes the entry count and a flat array of alternating keys and values.
        ImmutableHashMap<String, Integer> map = ImmutableHashMap.create(3, new Object[] {"a", 1, "b", 2, "c", 3});
        assertEquals(Integer.valueOf(2), map.get("b"));
        assertNull(map.get("z"));
        Map<String, Integer> expected = new HashMap<>();
        expected.put("a", 1);
        expected.put("b", 2);
        expected.put("c", 3);
        assertEquals(expected, new HashMap<>(map));
        // Entry-set equality is checked in both directions and with hashCode, so it must follow
        // the usual Set contract against a JDK set.
        assertEquals(expected.entrySet(), map.entrySet());
        assertEquals(map.entrySet(), expected.entrySet());
        assertEquals(expected.entrySet().hashCode(), map.entrySet().hashCode());
        // A repeated key makes creation fail; the later value does not replace the earlier one.
        assertThrows(IllegalArgumentException.class, () -> ImmutableHashMap.create(2, new Object[] {"a", 1, "a", 2}));
    }

    // Firebase transport

    @Test
    public void transportRepeatsUntilTheStrategyStops() {
        AtomicInteger calls = new AtomicInteger();
        // The first argument caps the attempts. The strategy always supplies a next input, so the
        // function runs three times and its last result, 3, is returned.
        assertEquals(Integer.valueOf(3), RepeatUtils.applyRepeatedly(3, 0, input -> calls.incrementAndGet(), (input, result) -> input + 1));
        assertEquals(3, calls.get());
        // A strategy returning null stops after one call. The result is that call's count, 4,
        // because calls carries over from the first run.
        assertEquals(Integer.valueOf(4), RepeatUtils.applyRepeatedly(3, 0, input -> calls.incrementAndGet(), (input, result) -> null));
    }

    @Test
    public void transportEncodesClientMetricsAsProtobuf() {
        byte[] bytes = ProtoEncodable.encode(ClientMetrics.newBuilder().setAppNamespace("app").build());
        // The namespace is the last field encoded: the length byte 3, then the UTF-8 bytes of
        // "app".
        assertEquals("app", new String(bytes, bytes.length - 3, 3, StandardCharsets.UTF_8));
        assertEquals(3, bytes[bytes.length - 4]);
    }

    @Test
    public void transportEncodesLogRequestAsJson() throws Exception {
        // An empty list still writes the logRequest key, with an empty array.
        assertEquals("{\"logRequest\":[]}", LogRequest.createJsonEncoder().encode(LogRequest.of(new ArrayList<>())));
    }

    // kotlinx-coroutines

    @Test
    public void coroutinesGrowableArrayGrowsToFitTheIndex() {
        GrowableArray<String> array = new GrowableArray<>(4);
        array.set(5, "x");
        // Created with 4 slots, the array grows to 8 to hold index 5.
        assertEquals(8, array.size());
        assertEquals("x", array.get(5));
        // Reading past the size returns null instead of throwing.
        assertNull(array.get(99));
    }

    @Test
    public void coroutinesCancelledContinuationResumesOnce() {
        // With no cause given, the object makes its own CancellationException.
        ContinuationCancellation cancellation = new ContinuationCancellation(null, null, false);
        assertTrue(cancellation.cause instanceof CancellationException);
        // tryResume succeeds only the first time, so the continuation is resumed at most once.
        assertTrue(cancellation.tryResume());
        assertFalse(cancellation.tryResume());
    }

    @Test
    public void coroutinesDefaultDispatcherRunsTasksOnItsWorkers() throws Exception {
        CompletableFuture<String> thread = new CompletableFuture<>();
        // A fresh default dispatcher is given an empty context, and the task reports the name of
        // the thread that ran it.
        DispatcherFactory.createDefaultDispatcher().dispatch(EmptyCoroutineContext.INSTANCE,
                () -> thread.complete(Thread.currentThread().getName()));
        // Worker threads are named after TasksKt.DEFAULT_SCHEDULER_NAME followed by "-worker".
        assertTrue(thread.get(5, TimeUnit.SECONDS).startsWith(TasksKt.DEFAULT_SCHEDULER_NAME + "-worker"));
    }

    // Retrofit

    @Test
    public void apiResultFactoriesHoldExactlyOneOfResponseAndError() {
        // success keeps the Retrofit Response and leaves throwable null.
        ApiResult<String> success = ApiResult.success(Response.success("ok"));
        assertEquals("ok", success.response.body());
        assertNull(success.throwable);
        // error refuses a null throwable, so every result holds exactly one of the two.
        assertThrows(NullPointerException.class, () -> ApiResult.error(null));
    }

    // Others

    @Test
    public void immediateExecutorRunsNestedCommandsInlineUpToDepth15() throws Exception {
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        Runnable[] nested = new Runnable[1];
        // Each run records its thread, then hands itself to the executor again until 16 runs are
        // done.
        nested[0] = () -> {
            threads.add(Thread.currentThread());
            if (threads.size() < 16) {
                BackgroundExecutors.getImmediateExecutor().execute(nested[0]);
            } else {
                done.countDown();
            }
        };
        BackgroundExecutors.getImmediateExecutor().execute(nested[0]);
        // The last run happens on another thread, so the test waits on the latch instead of
        // returning straight away.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Runs 1 to 15 stay on the calling thread. The 16th, nested past depth 15, goes to another
        // thread.
        assertSame(Thread.currentThread(), threads.get(14));
        assertNotEquals(Thread.currentThread(), threads.get(15));
    }

    @Test
    public void cachingLoaderLoadsOnceThenReadsItsCache() throws Exception {
        ContextValueHolder<String> holder = new ContextValueHolder<>();
        AtomicInteger loads = new AtomicInteger();
        LoadFunction<String> source = context -> "v" + loads.incrementAndGet();
        // load calls the source only while nothing is cached. The context passed is null.
        assertEquals("v1", holder.load(null, source));
        assertEquals("v1", holder.load(null, source));
        // The second load reads the cache, so the source ran only once.
        assertEquals(1, loads.get());
    }
}
