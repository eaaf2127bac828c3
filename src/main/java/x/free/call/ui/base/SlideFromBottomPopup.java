/*
 * A popup base anchored to the bottom of the screen that slides up from below on show and back
 * down on dismiss, each over 360 ms.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import razerdp.basepopup.BasePopupWindow;

public abstract class SlideFromBottomPopup extends BasePopupWindow {
  @Override
  public Animation onCreateDismissAnimation() {
    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
        Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 1F);
    translateAnimation.setDuration(360);
    return translateAnimation;
  }

  @Override
  public Animation onCreateShowAnimation() {
    // The Y delta runs from 1 to 0 of the popup's own height, so it starts one full height below
    // its resting place and ends there. The dismiss animation runs the reverse.
    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
        Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F);
    translateAnimation.setDuration(360);
    return translateAnimation;
  }

  public final void setCanceledOnTouchOutside(final boolean cancel) {
  }

  public SlideFromBottomPopup(final Context context) {
    super(context);
    this.setPopupGravity(Gravity.BOTTOM);
  }
}
