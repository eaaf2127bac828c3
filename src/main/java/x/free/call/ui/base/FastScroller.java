package x.free.call.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import unnamed.StickyHeaderAdapter;

/**
 * A handle on the right edge of a list, placed by the first visible row. While the list scrolls or
 * the handle is dragged, a bubble beside the handle shows that row's header for a second.
 */
public class FastScroller extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are in dp scaled by density: at density 3 the handle is 18 by 144 px and the bubble
     * radius is 84 px.
     */
    private final float handleWidth, handleHeight, bubbleRadius;
    /**
     * Clearing the text makes onDraw skip the bubble.
     */
    private final Runnable hideBubble = () -> {
        bubbleText = null;
        invalidate();
    };
    private StickyHeaderAdapter<?> adapter;
    private LinearLayoutManager layoutManager;
    private float handleTop;
    private String bubbleText;
    /**
     * True while the finger holds the handle, so that scroll callbacks caused by the drag do not
     * move the handle away from the finger.
     */
    private boolean dragging;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleWidth = 6 * density;
        handleHeight = 48 * density;
        bubbleRadius = 28 * density;
        paint.setColor(ContextCompat.getColor(context, R.color.theme_color_accent));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Follows this adapter's headers and this layout manager's rows, from the top. */
    public void attach(StickyHeaderAdapter<?> adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        handleTop = 0;
        invalidate();
    }

    /** The list's scroll callback: moves the handle to the first visible row and shows its header. */
    public void onRecyclerViewScrolled(RecyclerView recyclerView) {
        // Before attach, or during a drag, scrolling leaves the handle where it is.
        if (layoutManager == null || dragging) return;
        int first = layoutManager.findFirstVisibleItemPosition();
        // The number of rows off screen. For example, 100 rows with rows 30 to 39 visible leave 90
        // hidden, and first / hidden gives a fraction of 0.33.
        int hidden = layoutManager.getItemCount() - (layoutManager.findLastVisibleItemPosition() - first + 1);
        // When every row fits on screen, or no row is visible (position -1), the handle stays put.
        if (first < 0 || hidden <= 0) return;
        show(Math.min(1f, (float) first / hidden), first);
    }

    private void show(float fraction, int position) {
        // The handle's top runs from 0 to height minus handleHeight, so it always stays inside the
        // view: height 1000, a 144 px handle and fraction 0.5 give 428.
        handleTop = fraction * (getHeight() - handleHeight);
        bubbleText = adapter.getHeaderString(position);
        // Removing the callback before posting restarts the timer, so the bubble lasts one second
        // after the last update.
        removeCallbacks(hideBubble);
        postDelayed(hideBubble, 1000);
        invalidate();
    }

    /** Dragging the handle strip scrolls the list to the row at the same height. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = layoutManager == null ? 0 : layoutManager.getItemCount();
        int action = event.getActionMasked();
        // A press farther left than four handle widths from the right edge is declined, so the
        // list beneath receives it. Once a press is accepted, later moves count wherever they
        // fall.
        if (count == 0 || action == MotionEvent.ACTION_DOWN && event.getX() < getWidth() - 4 * handleWidth) {
            return false;
        }
        // Up or cancel clears dragging, so scroll callbacks can move the handle again.
        dragging = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        // For example, 100 rows touched at a quarter of the height give row 25. At the very
        // bottom, 100 is clamped to 99.
        int position = Math.min(count - 1, (int) (fraction * count));
        // An offset of 0 puts the chosen row at the top of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
        show(fraction, position);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = getWidth();
        // A corner radius of half the width gives the handle round ends.
        canvas.drawRoundRect(right - handleWidth, handleTop, right, handleTop + handleHeight,
                handleWidth / 2, handleWidth / 2, paint);
        if (bubbleText == null) return;
        // The bubble's right edge lies two handle widths from the view's edge, leaving a
        // one-handle-width gap beside the handle.
        float cx = right - 2 * handleWidth - bubbleRadius;
        // The bubble is centred on the middle of the handle but clamped so the whole circle stays
        // inside the view.
        float cy = Math.max(bubbleRadius, Math.min(getHeight() - bubbleRadius, handleTop + handleHeight / 2));
        canvas.drawCircle(cx, cy, bubbleRadius, paint);
        // Ascent is negative, so subtracting half of ascent plus descent centres the text
        // vertically on cy.
        canvas.drawText(bubbleText, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
