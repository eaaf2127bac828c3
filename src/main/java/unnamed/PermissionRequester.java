/*
 * Logs each request as an analytics event before anything else. It then either answers from the
 * current grant state or adds a RequestFragment that carries the callback and the permissions. The
 * fragment asks in onStart and answers in onRequestPermissionsResult, clearing its fields so that
 * each request is asked and answered at most once.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions on behalf of a page and tells the callback whether all of them were
 * granted. Permissions already granted are answered at once; the others are asked for by a
 * fragment without a view, which removes itself when the answer comes.
 */
public final class PermissionRequester {
    public static final PermissionRequester INSTANCE = new PermissionRequester();
    private static final int REQUEST_CODE = 11;

    private PermissionRequester() {
    }

    public interface PermissionCallback {
        void onDenied();

        void onGranted();
    }

    public void requestPermissions(FragmentActivity activity, UiPageTracked page, PermissionCallback callback,
                                   String... permissions) {
        Analytics.logEvent("perm_req", new EventParams().page(page.getUiPageName()));
        if (PermissionUtils.isGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state, at the cost that such a fragment may not survive recreation.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static final class RequestFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            // A fragment restored by the system has no callback left to answer.
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
                // Cleared so that a later onStart, such as when the host comes back to the
                // foreground, does not ask again.
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (callback == null) {
                return;
            }
            // An empty result array, which the platform reports when the request was interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && PermissionUtils.checkGrantResults(grantResults)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
            // Dropping the callback makes any repeated result a no-op.
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
