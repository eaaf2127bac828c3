/*
 * A FrameLayout that paints a drop shadow behind its children. Styled attributes are read once at
 * construction. onMeasure turns them into a shadow rectangle inside the measured size, plus
 * matching padding for the children. onDraw rebuilds the paint from the fields and draws that
 * rectangle, either rounded or as a circle. The setters change a field and request both a layout
 * and a redraw.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import x.free.call.message.R;

public final class ShadowLayout extends FrameLayout {
  public static final Companion Companion = new Companion(null);

  // Bit flags selecting which sides get a shadow
  public static final int DEFAULT_SIDES = 4369;

  /**
   * Each side has its own bit, so DEFAULT_SIDES (4369 = 1 + 16 + 256 + 4096) turns on all four
   * sides, and the shadowSide attribute may pick any subset.
   */
  public static final int SIDE_LEFT = 1;

  public static final int SIDE_TOP = 16;

  public static final int SIDE_RIGHT = 256;

  public static final int SIDE_BOTTOM = 4096;

  public static final int SHAPE_RECT = 1;

  public static final int SHAPE_CIRCLE = 16;

  public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public final RectF shadowBounds = new RectF();

  public int sides = DEFAULT_SIDES;

  public int shape = SHAPE_RECT;

  public float cornerRadius;

  public int shadowColor;

  public float shadowRadius;

  public float offsetX;

  public float offsetY;

  public Map<Integer, View> viewCache;

  public final float dpToPx(final float dp) {
    float density = getContext().getResources().getDisplayMetrics().density;
    // Adds 0.5 after scaling but keeps the float, so at density 2.0 the 2 dp margin in onMeasure
    // becomes 4.5 px and is not rounded.
    return dp * density + 0.5F;
  }

  public final void initAttributes(AttributeSet attrs) {
    // A software layer, so the paint's shadow layer is drawn for the shapes drawn in onDraw.
    setLayerType(LAYER_TYPE_SOFTWARE, null);
    // Without this a FrameLayout skips onDraw, and no shadow is painted.
    setWillNotDraw(false);
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
    this.shadowColor = a.getColor(R.styleable.ShadowLayout_shadowColor, getContext().getResources().getColor(android.R.color.black));
    this.shadowRadius = a.getDimension(R.styleable.ShadowLayout_shadowRadius, dpToPx(0.0F));
    this.offsetX = a.getDimension(R.styleable.ShadowLayout_shadowDx, dpToPx(0.0F));
    this.offsetY = a.getDimension(R.styleable.ShadowLayout_shadowDy, dpToPx(0.0F));
    this.sides = a.getInt(R.styleable.ShadowLayout_shadowSide, DEFAULT_SIDES);
    this.shape = a.getInt(R.styleable.ShadowLayout_shadowShape, SHAPE_RECT);
    this.cornerRadius = a.getDimension(R.styleable.ShadowLayout_cornerRadius, 0.0F);
    a.recycle();
    updateShadow();
  }

  public final void updateShadow() {
    this.shadowPaint.reset();
    this.shadowPaint.setAntiAlias(true);
    // Because the fill is transparent, only the shadow layer cast by the shape shows.
    this.shadowPaint.setColor(Color.TRANSPARENT);
    this.shadowPaint.setShadowLayer(this.shadowRadius, this.offsetX, this.offsetY, this.shadowColor);
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    // Rebuilding the paint on each draw lets new field values take effect on the next frame.
    updateShadow();
    if (this.shape == SHAPE_RECT) {
      canvas.drawRoundRect(this.shadowBounds, this.cornerRadius, this.cornerRadius, this.shadowPaint);
    } else if (this.shape == SHAPE_CIRCLE) {
      canvas.drawCircle(this.shadowBounds.centerX(), this.shadowBounds.centerY(), Math.min(this.shadowBounds.width(), this.shadowBounds.height()) / 2.0F, this.shadowPaint);
    }
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Example: with shadowRadius 8 px at density 2.0 the inset is 8 + 4.5 = 12.5. For a 200 px
    // wide view with all sides on, the bounds run from 12.5 to 187.5, and left and right padding
    // are truncated to 12.
    float shadowInset = this.shadowRadius + this.dpToPx(2.0F);
    float left = 0.0F;
    float top = 0.0F;
    float right = getMeasuredWidth();
    float bottom = getMeasuredHeight();
    getWidth();
    int pLeft = 0;
    if ((this.sides & SIDE_LEFT) == SIDE_LEFT) {
      pLeft = (int)shadowInset;
      left = shadowInset;
    }
    int pTop = 0;
    if ((this.sides & SIDE_TOP) == SIDE_TOP) {
      pTop = (int)shadowInset;
      top = shadowInset;
    }
    int pRight = 0;
    if ((this.sides & SIDE_RIGHT) == SIDE_RIGHT) {
      pRight = (int)shadowInset;
      right -= shadowInset;
    }
    int pBottom = 0;
    if ((this.sides & SIDE_BOTTOM) == SIDE_BOTTOM) {
      pBottom = (int)shadowInset;
      bottom -= shadowInset;
    }
    // An offset pulls the bottom or right edge in by its amount and adds it to that padding. For
    // example, offsetY 4 raises the bottom edge by 4 and adds 4 to the bottom padding. A negative
    // offset widens the rectangle and reduces the padding.
    if (!(this.offsetY == 0.0F)) {
      bottom -= this.offsetY;
      pBottom += (int)this.offsetY;
    }
    if (!(this.offsetX == 0.0F)) {
      right -= this.offsetX;
      pRight += (int)this.offsetX;
    }
    this.shadowBounds.left = left;
    this.shadowBounds.top = top;
    this.shadowBounds.right = right;
    this.shadowBounds.bottom = bottom;
    setPadding(pLeft, pTop, pRight, pBottom);
  }

  public final void setShadowColor(final int value) {
    this.shadowColor = value;
    requestLayout();
    postInvalidate();
  }

  public final void setShadowRadius(final float value) {
    this.shadowRadius = value;
    requestLayout();
    postInvalidate();
  }

  public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.viewCache = new LinkedHashMap<>();
    this.initAttributes(attrs);
  }

  // Bits in mask mark parameters that take their default values
  public ShadowLayout(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
    // The two-argument constructor passes mask 4, so it keeps its attrs and uses defStyle 0. Mask
    // bit 2 would also replace attrs with null.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
  }

  public ShadowLayout(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
