/*
 * Exposes a view's translationX and translationY as one PointF, so an animator can move the view
 * along a path.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Property;
import android.view.View;

/** A view's translation as one point, for animating it along a path. */
public final class PointFProperty extends Property<View, PointF> {
    public PointFProperty() {
        super(PointF.class, "translation");
    }

    @Override
    public PointF get(View view) {
        // Each call returns a new point, so changing it does not move the view.
        return new PointF(view.getTranslationX(), view.getTranslationY());
    }

    @Override
    public void set(View view, PointF value) {
        view.setTranslationX(value.x);
        view.setTranslationY(value.y);
    }
}
