/*
 * Static helpers that toggle the content, empty and loading views under one root. setup fills the
 * empty view and then defers to showState. All three views are looked up by id on each call, so
 * the root must hold content_state, empty_state and the empty view's children.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

/**
 * The empty state of a list screen: under root, the view content_state holds the list and
 * empty_state an icon, a title and an optional description. State 3 shows the content, state 2
 * the loading view loading_state where the root has one; any other state shows the empty view.
 */
public final class EmptyViewHelper {
    private static final int STATE_LOADING = 2;
    private static final int STATE_CONTENT = 3;

    private EmptyViewHelper() {
    }

    /** Fills the empty view (a description of 0 hides it) and shows state. */
    public static void setup(View root, int state, @DrawableRes int icon, @StringRes int title, @StringRes int description,
                             @Nullable View.OnClickListener onEmptyClick) {
        ((ImageView) root.findViewById(R.id.empty_icon)).setImageResource(icon);
        ((TextView) root.findViewById(R.id.empty_title)).setText(title);
        TextView descriptionView = root.findViewById(R.id.empty_desc);
        if (description != 0) {
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        // A null listener removes any click handler set before.
        root.findViewById(R.id.empty_state).setOnClickListener(onEmptyClick);
        showState(root, state);
    }

    public static void showState(View root, int state) {
        // With state 3, content is shown and empty and loading are hidden. With state 2, content
        // and empty are hidden and loading is shown. With state 0, only the empty view is shown.
        root.findViewById(R.id.content_state).setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.empty_state).setVisibility(state == STATE_CONTENT || state == STATE_LOADING ? View.GONE : View.VISIBLE);
        View loading = root.findViewById(R.id.loading_state);
        // A root without loading_state still works. For state 2 it then shows neither the content
        // nor the empty view.
        if (loading != null) {
            loading.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        }
    }
}
