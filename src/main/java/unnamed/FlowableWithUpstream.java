/*
 * Keeps the upstream in a public final field and leaves subscribeActual to each subclass operator.
 */
package unnamed;

import io.reactivex.Flowable;

/**
 * A Flowable operator over an upstream Flowable (RxJava's own base is not public).
 */
public abstract class FlowableWithUpstream<T, R> extends Flowable<R> {
    public final Flowable<T> source;

    public FlowableWithUpstream(Flowable<T> source) {
        this.source = source;
    }
}
