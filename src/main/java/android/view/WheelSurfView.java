/*
 * Draws a prize wheel and animates it through one shared field, rotation: the animators write it
 * and onDraw reads it. startSpinning loops a linear full turn every 600 ms. stopAt cancels that
 * loop and runs a decelerating turn that ends with the chosen slot under the pointer, then reports
 * the slot, its WheelSlots value and the reward to the listener. Every start path calls stop()
 * first, so only one animator ever writes the angle. A click anywhere on the view reaches the
 * listener as a start click.
 */
package android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.vo.CoinReward;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import unnamed.WheelClickListener;
import unnamed.WheelSlots;

/**
 * The lucky wheel: one slot a prize of WheelSlots.slots, a pointer at the top and a start button
 * in the middle. startSpinning() spins it until stopAt(slot, reward) stops it with that slot under the pointer.
 */
public final class WheelSurfView extends View {
    /**
     * Slices alternate between these two ARGB colours by index parity. With an odd slot count, the
     * first and last slices are next to each other and share a colour.
     */
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF7043};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private WheelClickListener listener;
    private boolean startSelected;
    /**
     * The current angle in degrees. The update listeners keep it in [0, 360), and onDraw adds it
     * to every slice's start angle.
     */
    private float rotation;
    private ValueAnimator spin;

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The whole view is the click target. The listener is read at click time, so one set after
        // construction still takes effect.
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onStartClicked();
            }
        });
    }

    public void setRotateListener(WheelClickListener listener) {
        this.listener = listener;
    }

    public void setStartButtonSelected(boolean selected) {
        startSelected = selected;
        // Repaints at once so the centre button switches between gray (selected) and red.
        invalidate();
    }

    /** Spins until stopAt() is called. */
    public void startSpinning() {
        // Cancels any running spin first, so two animators never write rotation at the same time.
        stop();
        // Starting from the current angle keeps the wheel from jumping when spinning starts again
        // after a stop.
        spin = ValueAnimator.ofFloat(rotation, rotation + 360);
        spin.setDuration(600);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        // The modulo folds the value back into [0, 360). For example, from rotation 300 the
        // animator runs up to 660, and 450 on the way is drawn as 90.
        spin.addUpdateListener(animation -> setRotationAngle((float) animation.getAnimatedValue() % 360));
        spin.start();
    }

    /** Slows down to a stop with the slot under the pointer, then reports it with the reward. */
    public void stopAt(int slot, CoinReward reward) {
        stop();
        // The middle of slot i is under the pointer at the angle -(i + 0.5) slots; two turns first.
        float middle = -(slot + 0.5f) * 360f / WheelSlots.slots.length;
        // The target adds two full turns plus the forward distance from the current angle to
        // middle, folded into [0, 360) even when middle is negative. With 8 slots and slot 2,
        // middle is -2.5 * 45 = -112.5. From rotation 30 the distance is ((-142.5 % 360) + 360) %
        // 360 = 217.5, so the wheel ends at 967.5, which draws as 247.5, the same angle as -112.5.
        spin = ValueAnimator.ofFloat(rotation, rotation + 720 + ((middle - rotation) % 360 + 360) % 360);
        spin.setDuration(2500);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addUpdateListener(animation -> setRotationAngle((float) animation.getAnimatedValue() % 360));
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also delivers onAnimationEnd, and by then stop() has already moved spin
                // away from this animator. This check therefore ignores an end caused by
                // cancelling and reports only an animator that is still current.
                if (spin == animation && listener != null) {
                    spin = null;
                    listener.onWheelRotationFinished(slot, WheelSlots.slots[slot], reward);
                }
            }
        });
        spin.start();
    }

    private void stop() {
        // spin is cleared before cancel() because cancelling runs onAnimationEnd on this thread
        // straight away, and that listener must already see its animator as no longer current.
        ValueAnimator running = spin;
        spin = null;
        if (running != null) {
            running.cancel();
        }
    }

    private void setRotationAngle(float degrees) {
        rotation = degrees;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the infinite animator, which would otherwise keep updating and invalidating a view
        // that is no longer shown.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The wheel is a circle that fits the shorter side, centred in the view. For example, a
        // 400 by 600 view gives radius 200 centred at (200, 300).
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = size / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / WheelSlots.slots.length;
        paint.setTextSize(radius / 6);
        for (int i = 0; i < WheelSlots.slots.length; i++) {
            // Canvas angles run clockwise from three o'clock. The -90 puts slice 0's start at the
            // top when rotation is 0, and sweep is the same for every slice.
            float start = -90 + rotation + i * sweep;
            paint.setColor(COLORS[i % 2]);
            canvas.drawArc(bounds, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(Color.WHITE);
            // Each label sits on its slice's bisector at 70% of the radius. The CENTER alignment
            // set in the constructor centres it horizontally on that point.
            canvas.drawText(String.valueOf(WheelSlots.slots[i]), cx + (float) Math.cos(middle) * radius * 0.7f,
                    cy + (float) Math.sin(middle) * radius * 0.7f, paint);
        }
        // The button is a quarter of the radius wide and is drawn after the slices, so it covers
        // their centre.
        paint.setColor(startSelected ? Color.GRAY : Color.RED);
        canvas.drawCircle(cx, cy, radius / 4, paint);
        paint.setColor(Color.WHITE);
        // Moving the baseline down by a third of the text size roughly centres "GO" vertically on
        // the button.
        canvas.drawText("GO", cx, cy + paint.getTextSize() / 3, paint);
        // The pointer is an 8-pixel-wide white bar from the wheel's top edge down to 80% of the
        // radius from the centre, so it covers the outer fifth of the radius. It is drawn last, so
        // it stays on top of the slices.
        canvas.drawRect(cx - 4, cy - radius, cx + 4, cy - radius * 0.8f, paint);
    }
}
