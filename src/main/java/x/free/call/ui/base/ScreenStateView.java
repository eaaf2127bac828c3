/*
 * Whenever the screen turns on or off while this view is attached, it passes the new state to View
 * first and then posts one BusEvent on AdManager.bus. The code in that event depends only on
 * whether the state is SCREEN_STATE_OFF.
 */
package x.free.call.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.BusEvent;
import unnamed.AdManager;

public class ScreenStateView extends View {

  public ScreenStateView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressLint({"LogNotTimber"}) @Override
  public void onScreenStateChanged(int screenState) {
    super.onScreenStateChanged(screenState);

    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("onScreenStateChanged() called with: screenState = [");
    stringBuilder.append(screenState);
    stringBuilder.append("]");

    // SCREEN_STATE_OFF picks the first code; every other value picks the second.
    BusEvent adEvent = BusEvent.fromCode(screenState == SCREEN_STATE_OFF ?
        934734017 : 934734018);

    // This runs on every screen state change, so each change sends one event.
    AdManager.bus.post(adEvent);
  }
}
