/*
 * Fragment base that owns one presenter. onViewCreated creates it through initPresenter before the
 * superclass runs, and clearAll detaches it only if it is attached. getPresenter returns null
 * until onViewCreated has run.
 */
package x.free.call.ui.base;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Presenter;

public abstract class BaseMvpFragment<T extends Presenter<?, ?>> extends BaseFragment {
    private T presenter;

    @Override
    public void clearAll() {
        if (getPresenter() != null && getPresenter().isAttached()) {
            Presenter<?, ?> presenter = getPresenter();
            if (presenter != null) {
                presenter.detach();
            }
        }
    }

    public T getPresenter() {
        return presenter;
    }

    public abstract T initPresenter();

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The presenter is set before super.onViewCreated, so code reached from the superclass
        // already finds it.
        setPresenter(initPresenter());
        super.onViewCreated(view, savedInstance);

    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }
}
