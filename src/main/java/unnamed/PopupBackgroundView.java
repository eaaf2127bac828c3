/*
 * A plain View that paints a BasePopupWindow's background drawable. create() builds the view and
 * binds it. bindPopup hides the view when PopupUtils reports an empty background; otherwise it
 * stores the popup and applies the drawable. refreshBackground re-reads the drawable from the
 * stored popup, and detach() clears that reference so later refreshes do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/**
 * 背景view 用于显示背景
 */
public class PopupBackgroundView extends View {
    public BasePopupWindow popup;

    public PopupBackgroundView(Context context) {
        this(context, null);
    }

    public PopupBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static PopupBackgroundView create(Context context, BasePopupWindow popup) {
        PopupBackgroundView backgroundView = new PopupBackgroundView(context);
        backgroundView.bindPopup(context, popup);
        return backgroundView;
    }

    public void detach() {
        this.popup = null;
    }

    public final void bindPopup(Context context, BasePopupWindow popup) {
        // When the background is empty, the popup is never stored, so refreshBackground stays a
        // no-op for this view.
        if (PopupUtils.isBackgroundEmpty(popup.getPopupBackground())) {
            setVisibility(GONE);
            return;
        }
        this.popup = popup;
        setVisibility(VISIBLE);
        PopupUiUtils.setBackground(this, popup.getPopupBackground());
    }

    public void refreshBackground() {
        if (this.popup == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(popup.getPopupBackground());
        } else {
            setBackgroundDrawable(popup.getPopupBackground());
        }
    }
}
