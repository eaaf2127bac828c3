/*
 * Checks runtime permissions: whether a set is all granted, whether request results are all
 * grants, and which permissions declared in the manifest still need asking. Each check stops at
 * the first permission that is not granted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True when every result of a permission request is a grant. */
    public static boolean checkGrantResults(int[] grantResults) {
        // An empty array returns true, so callers that need a real answer check the length first,
        // as RequestFragment does.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when every one of the permissions is granted. */
    public static boolean isGranted(Context context, String[] permissions) {
        // An empty list also counts as granted, so requestPermissions answers it at once without
        // adding a fragment.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks, with request code 10, for the permissions the manifest names that are not granted yet. */
    public static void checkPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        try {
            String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest declares none, and that case is
            // treated as an empty list.
            for (String permission : requested == null ? new String[0] : requested) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, nothing is requested.
            return;
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 10);
        }
    }
}
