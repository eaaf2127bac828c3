/*
 * TypeEvaluator that lets a ValueAnimator move a PointF along a quadratic curve by animation
 * fraction t.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/** Points on the quadratic Bézier curve from start to end bent toward one control point. */
public final class BezierEvaluator implements TypeEvaluator<PointF> {
    private final PointF control;

    public BezierEvaluator(PointF control) {
        this.control = control;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        // At t = 0 this gives start and at t = 1 end; at t = 0.5 it gives (start + 2·control +
        // end) / 4.
        return new PointF(u * u * start.x + 2 * t * u * control.x + t * t * end.x,
                u * u * start.y + 2 * t * u * control.y + t * t * end.y);
    }
}
