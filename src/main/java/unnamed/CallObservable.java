/*
 * Adapts a Retrofit Call to an RxJava Observable that emits one Response and then completes. Each
 * subscription clones the call, gives the observer a CallObserver as its Disposable, and enqueues
 * the clone. The CallObserver then receives Retrofit's callbacks and forwards them, and it drops
 * everything once the call is cancelled.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallObservable<T> extends Observable<Response<T>> {
    public final Call<T> call;

    public CallObservable(Call<T> call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        // Cloning lets the same observable be subscribed more than once, since a Retrofit Call can
        // be executed only once.
        Call<T> safeCall = call.clone();
        CallObserver<T> callCallback = new CallObserver<>(safeCall, observer);
        // onSubscribe comes before enqueue, so the observer can dispose before any callback
        // arrives.
        observer.onSubscribe(callCallback);
        safeCall.enqueue(callCallback);
    }

    public static final class CallObserver<T> implements Disposable, Callback<T> {
        public final Call<?> call;
        public final Observer<? super Response<T>> observer;
        /**
         * Set just before onComplete, so a throw from onComplete goes to RxJavaPlugins instead of
         * becoming a second terminal event.
         */
        public boolean terminated = false;

        public CallObserver(Call<?> call, Observer<? super Response<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void dispose() {
            // Disposal cancels the HTTP call, and isDisposed reads the same cancel flag, so the
            // two share one state.
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return call.isCanceled();
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (call.isCanceled()) return;
            try {
                observer.onNext(response);

                // Rechecked because onNext may have disposed the call.
                if (!call.isCanceled()) {
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                if (terminated) {
                    RxJavaPlugins.onError(t);
                } else if (!call.isCanceled()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        // Fatal errors are rethrown here; others are wrapped with the original
                        // error and reported globally.
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (call.isCanceled()) return;
            try {
                observer.onError(t);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(t, inner));
            }
        }
    }
}
