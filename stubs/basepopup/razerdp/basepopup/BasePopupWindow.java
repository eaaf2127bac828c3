/*
 * Stand-in for razerdp's BasePopupWindow, a popup library that no registry serves: a full-width
 * PopupWindow over the activity, placed by gravity, that plays the subclass's show and dismiss
 * animations. Only the members the app calls.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow window;
    private int gravity;

    public BasePopupWindow(Context context) {
        this.context = context;
        window = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOnDismissListener(this::onDismiss);
    }

    public Context getContext() {
        return context;
    }

    public void setPopupGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setContentView(int layoutId) {
        window.setContentView(LayoutInflater.from(context).inflate(layoutId, null));
    }

    public View getContentView() {
        return window.getContentView();
    }

    /** The background of the popup's window, none unless one is set. */
    public Drawable getPopupBackground() {
        return window.getBackground();
    }

    public void showPopupWindow() {
        window.showAtLocation(((Activity) context).getWindow().getDecorView(), gravity, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            getContentView().startAnimation(animation);
        }
    }

    /** Plays the dismiss animation, if any, and then closes the popup. */
    public void dismiss() {
        Animation animation = onCreateDismissAnimation();
        if (animation == null || !window.isShowing()) {
            window.dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                window.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        getContentView().startAnimation(animation);
    }

    /** Called once the popup has closed. */
    public void onDismiss() {
    }

    public Animation onCreateShowAnimation() {
        return null;
    }

    public Animation onCreateDismissAnimation() {
        return null;
    }
}
