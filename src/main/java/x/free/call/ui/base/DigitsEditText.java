/*
 * Text field for digit entry that keeps the on-screen keyboard closed while still allowing focus,
 * selection and cursor placement. The constructor turns off suggestions and makes the text
 * selectable. Every focus change and every touch hides the keyboard again whenever the input
 * method is active for this view.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class DigitsEditText extends AppCompatEditText {

    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int inputType = getInputType();
        inputType = inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        setInputType(inputType);
        // The keyboard may still be asked to open on focus, which is why onFocusChanged and
        // onTouchEvent close it right afterwards.
        setShowSoftInputOnFocus(true);
        setTextIsSelectable(true);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        InputMethodManager imm = (InputMethodManager)getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive(this))
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the touch first, so cursor placement and selection keep working,
        // and its result is returned unchanged.
        boolean ret = super.onTouchEvent(event);
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive(this))
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        return ret;
    }
}
