/*
 * Wraps another flow together with a Job; collecting forwards the collector and continuation
 * straight to the wrapped flow, so emissions, suspension and completion are the delegate's.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingFlow<T> implements Flow<T>, CancellableFlow<T> {
    public final Job scope;
    public final Flow<T> delegate;

    public DelegatingFlow(Flow<? extends T> delegate, Job scope) {
        this.scope = scope;
        // The cast only widens the element type: a flow of a subtype of T emits values that are
        // all T.
        this.delegate = (Flow<T>) delegate;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return this.delegate.collect(collector, continuation);
    }
}
