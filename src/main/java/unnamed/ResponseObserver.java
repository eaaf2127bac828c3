package unnamed;

import io.reactivex.Observer;

/**
 * What ApiClient delivers a reply to. ResponseCallback is the one implementation.
 */
public interface ResponseObserver<T> extends Observer<T> {
}
