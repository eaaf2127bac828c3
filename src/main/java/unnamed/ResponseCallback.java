/*
 * Chains the success hooks so that a subclass can override whichever name it uses. The other
 * Observer hooks do nothing.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Receives one backend reply from ApiClient: the body, or null for an empty or non-200 reply
 * (callers report that as 45945002); transport failures go to onError (reported as 45945001).
 * Callers override the success hook as onNext, onSuccess, onResponse or onResult, so each base hook hands
 * the value on to the next one.
 */
public class ResponseCallback<T> implements ResponseObserver<T> {

    public ResponseCallback() {
        this(true);
    }

    /** Every caller passes a flag; nothing here depends on it. */
    public ResponseCallback(boolean flag) {
    }

    @Override
    public void onNext(T value) {
        // Overriding a hook earlier in the chain without calling super stops the chain there, so
        // later overrides are not reached.
        onSuccess(value);
    }

    public void onSuccess(T value) {
        onResponse(value);
    }

    public void onResponse(T value) {
        onResult(value);
    }

    public void onResult(T value) {
    }

    /**
     * Errors are not chained: unless overridden, they are silently dropped.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
