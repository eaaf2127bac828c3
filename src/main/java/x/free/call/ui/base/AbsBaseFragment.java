/*
 * Fragment base that binds views, reports the page to Analytics and offers an onFragmentReady hook
 * for subclasses. By default the page is tracked once when the activity is created. Setting
 * UI_FLAG_USE_UI_VISIBILE_HINT through setUiFlags moves tracking to setUserVisibleHint, so the
 * page is tracked each time it becomes visible. onViewCreated keeps the root view in rootView.
 */
package x.free.call.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.BitFlags;
import unnamed.UiPageTracked;
import com.google.common.base.Preconditions;

@SuppressLint("LogNotTimber")
public abstract class AbsBaseFragment extends Fragment implements UiPageTracked {
    public String uiPageName;

    public final static int UI_FLAG_USE_UI_VISIBILE_HINT = 0x01;

    private static final String TAG = "ui.AbsBaseFragment";
    private int mUiFlags;

    @Override
    public final String getUiPageName() {
        // A subclass must assign uiPageName first; while it is null, any call here throws
        // IllegalStateException.
        Preconditions.checkState(uiPageName != null);
        return uiPageName;
    }

    @Override
    @CallSuper
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so getView() already returns the inflated root to bind
        // against.
        ButterKnife.bind(this, getView());
        // Without the flag the page is tracked here; with it, tracking is left to the visibility
        // hint, so a page that is not shown is not counted.
        if (!BitFlags.hasFlag(mUiFlags, UI_FLAG_USE_UI_VISIBILE_HINT)) {
            Analytics.instance.trackFragment(this);
        }
        onFragmentReady();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.rootView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    public View rootView;

    /**
     * Called at the end of onActivityCreated, once views are bound and tracking is done.
     */
    public void onFragmentReady() {

    }

    /**
     * The flag must be set before onActivityCreated to stop the tracking done there.
     */
    public void setUiFlags(int flags) {
        this.mUiFlags = BitFlags.addFlags(this.mUiFlags, flags);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The message is built but never written anywhere
        new StringBuilder().append("setUserVisibleHint() called with: isVisibleToUser = [").append(isVisibleToUser)
                .append("], this = ").append(this);
        // Only a change to visible counts, and only when the flag is set.
        if (isVisibleToUser && BitFlags.hasFlag(mUiFlags, UI_FLAG_USE_UI_VISIBILE_HINT)) {
            Analytics.instance.trackFragment(this);
        }
    }
}
