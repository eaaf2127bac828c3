/*
 * A plain FrameLayout with the XML constructor, so layouts can declare it by class name.
 */
package x.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The place in a layout where a native ad is rendered. */
public class NativeAdContainerView extends FrameLayout {
    public NativeAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
