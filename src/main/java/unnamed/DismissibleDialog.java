/*
 * A dialog whose dismissal can be switched off and then switched back on after a delay. While
 * dismissible is false, dismiss() and onClick do nothing. forceDismiss clears the block and closes
 * the dialog anyway. blockDismissFor turns the block on and stores a delay. Each time the dialog
 * is shown, it logs a page view and, if the delay is positive, schedules setDismissible(true).
 * Every real dismissal ends in onDismiss, which runs the optional callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.base.exception.NotAException;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@SuppressLint({"LogNotTimber"})
public class DismissibleDialog extends BaseDialog implements UiPageTracked {
   // Optional; when null, onDismiss skips it.
   public final Function0<Unit> dismissCallback;
   // Starts true; dismiss() checks this flag before closing.
   public boolean dismissible;
   public final String pageName;
   public boolean paddingDisabled;
   public final int theme;
   // Read only in onDialogShown, so a value above zero arms the re-enable timer at each show; zero
   // or less arms nothing.
   public long timeoutMillis;

   public DismissibleDialog(Context context, String pageName, @LayoutRes int layoutId, Function0<Unit> dismissCallback, int theme) {
      super(context, theme);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(pageName, "pageName");
      this.pageName = pageName;
      this.dismissCallback = dismissCallback;
      this.theme = theme;
      this.dismissible = true;
      this.setContentView(layoutId);
   }

   // Fills in the default callback and theme for arguments flagged as omitted in the mask.
   public DismissibleDialog(Context context, String pageName, int layoutId, Function0 dismissCallback, int theme, int mask, DefaultConstructorMarker marker) {
      // Bit 8 of the mask replaces the callback with null and bit 16 swaps in the default dialog
      // theme; for example, mask 24 applies both defaults.
      this(context, pageName, layoutId, (mask & 8) != 0 ? null : dismissCallback, (mask & 16) != 0 ? R.style.AppTheme_Dialog : theme);
   }

   public final void setDismissible(boolean dismissible) {
      this.dismissible = dismissible;
   }

   @Override
   public void dismiss() {
      // A blocked call returns silently, and any exception thrown by the base dismiss is
      // swallowed.
      if(this.dismissible) {
         new NotAException();
         try {
            super.dismiss();
         } catch (Exception ignored) {
         }
      }

   }

   // The flag is set before dismiss() so the gate passes, and it stays true afterwards.
   public final void forceDismiss() {
      new NotAException();
      this.dismissible = true;
      this.dismiss();
   }

   @Override
   public String getUiPageName() {
      return this.pageName;
   }

   public void onClick(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      this.dismiss();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only the default dialog theme gets the full-width, content-height, centred window; other
      // themes keep their own attributes.
      if(this.theme == R.style.AppTheme_Dialog) {
         Window window = this.getWindow();
         Intrinsics.checkNotNull(window);
         WindowManager.LayoutParams attributes = window.getAttributes();
         this.setCanceledOnTouchOutside(true);
         attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
         attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
         attributes.gravity = Gravity.CENTER;
         window.setAttributes(attributes);
         // The 32-pixel-dimension padding applies to the left and right only, keeping a side
         // margin around the full-width window.
         if(!this.paddingDisabled) {
            window.getDecorView().setPadding(this.getContext().getResources().getDimensionPixelSize(R.dimen.padding_32), 0, this.getContext().getResources().getDimensionPixelSize(R.dimen.padding_32), 0);
         }
      }

   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      super.onDismiss(dialog);
      // Runs after the base handling, for every dismissal that actually reaches the window.
      Function0<Unit> callback = this.dismissCallback;
      if(callback != null) {
         callback.invoke();
      }

   }

   @Override
   public void onDialogShown() {
      super.onDialogShown();
      Analytics.trackPageView(this);
      // With blockDismissFor(0) the dialog stays blocked until forceDismiss or
      // setDismissible(true) is called.
      if(this.timeoutMillis > 0L) {
         // Re-enables dismissal once the delay has passed.
         final class EnableDismissAction extends Lambda implements Function0 {
            public EnableDismissAction() {
               super(0);
            }

            public final void enableDismiss() {
               DismissibleDialog.this.setDismissible(true);
            }

            @Override
            public Object invoke() {
               enableDismiss();
               return Unit.INSTANCE;
            }
         }
         long delay = this.timeoutMillis;
         // The delay counts from when the dialog appears, not from the blockDismissFor call.
         LifecycleBinder.scheduler.postDelayed(new EnableDismissAction(), delay, this);
      }

   }

   // Must be called before the dialog is shown, because the timer is armed in onDialogShown.
   public final void blockDismissFor(long timeoutMillis) {
      this.dismissible = false;
      this.timeoutMillis = timeoutMillis;
   }
}
