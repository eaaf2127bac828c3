/*
 * Provides a CoordinatorLayout behavior that slides its child off the bottom edge when a vertical
 * nested scroll starts and brings it back when the scroll stops. onLayoutChild records the child's
 * height plus bottom margin, and slideDown moves the child that far plus an extra hidden offset,
 * while slideUp animates it back to zero. currentState makes repeated calls in the same direction
 * return early, and currentAnimator holds the running animation so a new slide cancels the old
 * one. After a fling, the return is posted through LifecycleBinder.scheduler with this behavior as
 * the token. That lets a new scroll, a slide-up or detaching cancel it.
 */
package x.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.annotation.Dimension
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.animation.AnimationUtils
import unnamed.LifecycleBinder

@SuppressLint("LogNotTimber")
@Keep
class HideBottomViewOnScrollBehavior2<V : View> : CoordinatorLayout.Behavior<V> {
    companion object {
        private const val TAG = "HBViewOnScrollBehavior2"
        private const val ENTER_ANIMATION_DURATION = 225
        private const val EXIT_ANIMATION_DURATION = 175
        private const val STATE_SCROLLED_DOWN = 1
        private const val STATE_SCROLLED_UP = 2
    }

    @Keep
    constructor()

    /**
     * CoordinatorLayout uses this (Context, AttributeSet) constructor when the behavior is named
     * in a layout attribute.
     */
    @Keep
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * This is set on each layout pass. Until the first one it is 0, so a slide down before layout
     * moves the child only by the extra offset.
     */
    private var height = 0
    /**
     * The child starts shown.
     */
    private var currentState = STATE_SCROLLED_UP

    private var additionalHiddenOffsetY = 0
    private var currentAnimator: ViewPropertyAnimator? = null

    /**
     * Set by onNestedFling and cleared when each new vertical scroll starts; onStopNestedScroll
     * reads it to choose a delayed or an immediate return.
     */
    private var mFling: Boolean = false

    @Keep
    fun setAdditionalHiddenOffsetY(child: V, @Dimension additionalHiddenOffsetY: Int) {
        this.additionalHiddenOffsetY = additionalHiddenOffsetY
        // When the child is already hidden, it jumps straight to the new hidden position without
        // animating. For example, height 56 plus offset 20 gives translationY 76.
        if (currentState == STATE_SCROLLED_DOWN) {
            child.translationY = (height + additionalHiddenOffsetY).toFloat()
        }
    }

    private fun animateChildTo(child: V, targetY: Int, duration: Long, interpolator: TimeInterpolator, delay: Long = 0) {
        currentAnimator = child
            .animate()
            .translationY(targetY.toFloat())
            .setStartDelay(delay)
            .setInterpolator(interpolator)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the reference here means a later slide finds nothing to cancel.
                    currentAnimator = null
                }
            })
    }

    private fun slideDown(child: V) {
        if (currentState == STATE_SCROLLED_DOWN) {
            return
        }

        // Cancelling the running slide keeps its end value from overriding the new target.
        if (currentAnimator != null) {
            currentAnimator!!.cancel()
            child.clearAnimation()
        }
        // The state changes before animating, so a second call during the animation returns early.
        currentState = STATE_SCROLLED_DOWN

        val targetY = height + additionalHiddenOffsetY
        // The exit takes 175 ms after a 300 ms delay. For example, measured height 48 plus bottom
        // margin 8 gives height 56, so with offset 0 the target is 56.
        animateChildTo(child, targetY, EXIT_ANIMATION_DURATION.toLong(), AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR, 300)
    }

    private fun slideUp(child: V) {
        if (currentState == STATE_SCROLLED_UP) {
            return
        }
        // This drops any pending delayed return, since the child is already being shown.
        LifecycleBinder.scheduler.cancel(this)
        if (currentAnimator != null) {
            currentAnimator!!.cancel()
            child.clearAnimation()
        }
        currentState = STATE_SCROLLED_UP

        animateChildTo(child, 0, ENTER_ANIMATION_DURATION.toLong(), AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR)
    }

    override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()
        // Cancels both the pending delayed return and the running slide once the behavior is
        // detached from its child.
        LifecycleBinder.scheduler.cancel(this)
        currentAnimator?.cancel()
    }

    /**
     * 在 coordinatorLayout 上放置 V 视图
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        val params = child.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is included so the hidden position moves the child fully past the
        // edge.
        height = child.measuredHeight + params.bottomMargin

        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onNestedFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        "onNestedFling() called with: child = [$child], target = [$target], velocityX = [$velocityX], velocityY = [$velocityY], consumed = [$consumed]"
        mFling = true
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed)
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        "onNestedScroll() called with: target = [$target], dxConsumed = [$dxConsumed], dyConsumed = [$dyConsumed], dxUnconsumed = [$dxUnconsumed], dyUnconsumed = [$dyUnconsumed]"
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, nestedScrollAxes: Int): Boolean {
        "onStartNestedScroll() called with: child = [$child], directTargetChild = [$directTargetChild], target = [$target], nestedScrollAxes = [$nestedScrollAxes]"
        // Only a vertical scroll hides the view, since only that one is followed to its stop.
        if (nestedScrollAxes != ViewCompat.SCROLL_AXIS_VERTICAL) return false
        mFling = false
        // A show still delayed from an earlier fling would fire during this scroll.
        LifecycleBinder.scheduler.cancel(this)
        slideDown(child)
        // Returning true accepts the nested scroll, so the stop callback is delivered to this
        // behavior.
        return true
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        "onStopNestedScroll() called with: child = [$child], target = [$target], type = [$type]"
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        if (mFling) {
            // After a fling, the child waits 1200 ms before coming back. A new vertical scroll
            // within that time cancels the return.
            LifecycleBinder.scheduler.postDelayed({ slideUp(child) }, 1200L, this)
        } else {
            slideUp(child)
        }
    }
}
