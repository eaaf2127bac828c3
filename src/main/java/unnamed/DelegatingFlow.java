package unnamed;

/**
 * Pairs a stream with a job handle. Collecting is forwarded directly to the wrapped stream.
 */
public final class DelegatingFlow<T> implements ValueStream<T>, CancellableStream {
    public final JobHandle scope;
    public final ValueStream<T> delegate;

    public DelegatingFlow(ValueStream<? extends T> delegate, JobHandle scope) {
        this.scope = scope;
        // Widening cast from ? extends T to T, unchecked at runtime.
        this.delegate = (ValueStream<T>) delegate;
    }

    @Override
    public Object collect(ValueCollector collector, ResumeHandle continuation) {
        return this.delegate.collect(collector, continuation);
    }
}
