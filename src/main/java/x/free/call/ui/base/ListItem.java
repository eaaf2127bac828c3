/*
 * Builds a vertical row in code: a medium-size title from the android:text attribute, then a
 * description that stays hidden until setDescription gives it text.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of a settings-like list: a title (android:text) over an optional description. */
public class ListItem extends LinearLayout {
    private final TextView description;

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // With no android:text attribute, getText returns null and the title is left empty.
        title.setText(a.getText(0));
        // The TypedArray must be recycled after its last read and must not be used again.
        a.recycle();
        title.setTextAppearance(android.R.style.TextAppearance_Medium);
        addView(title);
        description = new TextView(context);
        description.setVisibility(GONE);
        addView(description);
    }

    public void setDescription(String text) {
        description.setText(text);
        // Once shown, the description stays visible, even if later given an empty string.
        description.setVisibility(VISIBLE);
    }
}
