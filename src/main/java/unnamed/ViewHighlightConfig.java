/*
 * Holds settings for highlighting a view: scale limits, fade durations, enabled and fullscreen
 * flags, and a weakly held target. Setters return this for chaining, and setTarget also derives
 * the fullscreen flag from the view it is given.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

public class ViewHighlightConfig {
    public float maxScale = 10f;
    /**
     * 1/8 is 0.125; nothing in this class clamps either scale bound.
     */
    public float minScale = 1 / 8f;
    public long fadeInDuration = 500;
    public long fadeOutDuration = 500;
    /**
     * Weak, so the config does not keep the view alive; getTarget returns null once the view is
     * collected or release is called.
     */
    public WeakReference<View> targetRef;
    public boolean enabled = true;
    public boolean fullscreen = true;

    public final void release() {
        if (targetRef != null) {
            targetRef.clear();
        }
        targetRef = null;
    }

    public long getFadeInDuration() {
        // Negative values fall back to 500 while 0 is kept: -1 gives 500, 0 gives 0.
        return fadeInDuration < 0 ? 500 : fadeInDuration;
    }

    public long getFadeOutDuration() {
        // Same fallback as the fade-in duration.
        return fadeOutDuration < 0 ? 500 : fadeOutDuration;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public View getTarget() {
        if (targetRef == null) {
            return null;
        }
        return targetRef.get();
    }

    public boolean hasTarget() {
        return getTarget() != null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public ViewHighlightConfig setFadeInDuration(long fadeInDuration) {
        this.fadeInDuration = fadeInDuration;
        return this;
    }

    public ViewHighlightConfig setFadeOutDuration(long fadeOutDuration) {
        this.fadeOutDuration = fadeOutDuration;
        return this;
    }

    public ViewHighlightConfig setTarget(View view) {
        targetRef = new WeakReference<>(view);
        // A null view gives fullscreen false, so setTarget(null) also clears the flag.
        boolean fullscreen = false;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                // Fullscreen holds if the parent is the window decor view class, the view has the
                // content root id, or the view is itself the decor view; checks stop at the first
                // match.
                fullscreen = TextUtils.equals(parent.getClass().getName(), "com.android.internal.policy.DecorView");
            }
            if (!fullscreen) {
                fullscreen = view.getId() == android.R.id.content;
            }
            if (!fullscreen) {
                fullscreen = TextUtils.equals(view.getClass().getName(), "com.android.internal.policy.DecorView");
            }
        }
        // This overrides any earlier setFullscreen call, so an explicit value must be set after
        // setTarget.
        setFullscreen(fullscreen);
        return this;
    }

    public ViewHighlightConfig setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        return this;
    }
}
