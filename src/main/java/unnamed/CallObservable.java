package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class CallObservable<T> extends BaseObservable<ApiResponse<T>> {
    public final ApiCall<T> call;

    public CallObservable(ApiCall<T> call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(StreamObserver<? super ApiResponse<T>> observer) {
        // Clone so each subscription enqueues its own call instead of sharing one.
        ApiCall<T> safeCall = call.clone();
        CallObserver<T> callCallback = new CallObserver<>(safeCall, observer);
        // Hand over the disposable before enqueueing, so the observer can cancel before any
        // callback arrives.
        observer.onSubscribe(callCallback);
        safeCall.enqueue(callCallback);
    }

    public static final class CallObserver<T> implements Disposable, ApiCallback<T> {
        public final ApiCall<?> call;
        public final StreamObserver<? super ApiResponse<T>> observer;
        public boolean terminated = false;

        public CallObserver(ApiCall<?> call, StreamObserver<? super ApiResponse<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void dispose() {
            // Cancelling makes both callbacks drop later results, since each checks isCanceled
            // first.
            call.cancel();
        }

        @Override
        public void onResponse(ApiCall<T> call, ApiResponse<T> response) {
            if (call.isCanceled()) return;
            try {
                observer.onNext(response);

                // A dispose during onNext suppresses onComplete.
                if (!call.isCanceled()) {
                    // Set before onComplete, so an exception from onComplete goes to ErrorPlugins
                    // instead of a second terminal signal.
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                if (terminated) {
                    ErrorPlugins.onError(t);
                } else if (!call.isCanceled()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        // Fatal errors are rethrown; others are combined with the original and
                        // routed globally, because the observer cannot take another signal.
                        FatalErrors.throwIfFatal(inner);
                        ErrorPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }

        @Override
        public void onFailure(ApiCall<T> call, Throwable t) {
            if (call.isCanceled()) return;
            try {
                observer.onError(t);
            } catch (Throwable inner) {
                FatalErrors.throwIfFatal(inner);
                ErrorPlugins.onError(new CompositeException(t, inner));
            }
        }
    }
}
