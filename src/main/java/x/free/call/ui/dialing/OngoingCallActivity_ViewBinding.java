/*
 * Butter Knife binding for OngoingCallActivity. It looks up each view of the ongoing-call layout,
 * stores it in the activity's fields, and wires the clickable ones to the activity's handler
 * methods. The constructor must run on the UI thread after the activity's layout exists. Views
 * that get a listener are also kept in this object, so unbind can detach them later. unbind may be
 * called only once.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OngoingCallActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  public OngoingCallActivity target;

  /**
   * This and the other view fields hold each view that got a click listener. unbind uses them to
   * detach those listeners. They are set only in the constructor.
   */
  public View viewMute;

  public View viewKeypad;

  public View viewSpeaker;

  public View viewSendSms;

  public View viewRejectCallTimer;

  public View viewAnswerCallTimer;

  public View viewSendSmsOverlay;

  public View viewCancelSms;

  public View viewCancelTimer;

  /**
   * Required lookups throw IllegalStateException when the id is missing or the view has the wrong
   * type. The quoted field or method name appears in that error, so a layout that lacks one of
   * these ids fails here rather than later.
   */
  @UiThread
  public OngoingCallActivity_ViewBinding(final OngoingCallActivity target, View source) {
    this.target = target;

    View view;
    target.mEditSms = Utils.findRequiredViewAsType(source, R.id.edit_sms, "field 'mEditSms'", TextInputEditText.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'mStatusText'", TextView.class);
    target.mCallerText = Utils.findRequiredViewAsType(source, R.id.text_caller, "field 'mCallerText'", TextView.class);
    target.mRejectCallTimerText = Utils.findRequiredViewAsType(source, R.id.text_reject_call_timer_desc, "field 'mRejectCallTimerText'", TextView.class);
    target.mAnswerCallTimerText = Utils.findRequiredViewAsType(source, R.id.text_answer_call_timer_desc, "field 'mAnswerCallTimerText'", TextView.class);
    target.mActionTimeLeftText = Utils.findRequiredViewAsType(source, R.id.text_action_time_left, "field 'mActionTimeLeftText'", TextView.class);
    target.mTimerIndicatorText = Utils.findRequiredViewAsType(source, R.id.text_timer_indicator, "field 'mTimerIndicatorText'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.text_stopwatch, "field 'mTimeText'", TextView.class);
    target.mLineSecureText = Utils.findRequiredViewAsType(source, R.id.text_secure, "field 'mLineSecureText'", TextView.class);
    target.mTimeRemainingText = Utils.findRequiredViewAsType(source, R.id.text_remaining, "field 'mTimeRemainingText'", TextView.class);
    target.mAnswerButton = Utils.findRequiredViewAsType(source, R.id.answer_btn, "field 'mAnswerButton'", FloatingActionButton.class);
    target.mRejectButton = Utils.findRequiredViewAsType(source, R.id.reject_btn, "field 'mRejectButton'", FloatingActionButton.class);
    target.mPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.image_placeholder, "field 'mPlaceholderImage'", ImageView.class);
    target.mPhotoImage = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'mPhotoImage'", ImageView.class);
    // Optional lookup: mHoldButton stays null when the layout has no button_hold, so code that
    // uses it must check for null.
    target.mHoldButton = Utils.findOptionalViewAsType(source, R.id.button_hold, "field 'mHoldButton'", ImageView.class);
    // A single lookup serves both the field and the listener. castView then checks the type,
    // giving the same error reporting as findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.button_mute, "method 'toggleMute'");
    target.mMuteButton = Utils.castView(view, R.id.button_mute, "field 'mMuteButton'", ImageView.class);
    viewMute = view;
    // Rapid repeated clicks are debounced before doClick runs. The anonymous listener captures the
    // final target parameter, so it keeps the activity reachable even after the target field is
    // cleared. That is why unbind removes each listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMute(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_keypad, "method 'toggleKeypad'");
    target.mKeypadButton = Utils.castView(view, R.id.button_keypad, "field 'mKeypadButton'", ImageView.class);
    viewKeypad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleKeypad(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_speaker, "method 'toggleSpeaker'");
    target.mSpeakerButton = Utils.castView(view, R.id.button_speaker, "field 'mSpeakerButton'", ImageView.class);
    viewSpeaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleSpeaker(p0);
      }
    });
    // Optional and with no listener. It may be null.
    target.mAddCallButton = Utils.findOptionalViewAsType(source, R.id.button_add_call, "field 'mAddCallButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_send_sms, "field 'mSendSmsButton' and method 'sendSMS'");
    target.mSendSmsButton = Utils.castView(view, R.id.button_send_sms, "field 'mSendSmsButton'", Button.class);
    viewSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSMS(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_floating_reject_call_timer, "field 'mFloatingRejectCallTimerButton' and method 'startEndCallTimer'");
    target.mFloatingRejectCallTimerButton = Utils.castView(view, R.id.button_floating_reject_call_timer, "field 'mFloatingRejectCallTimerButton'", FloatingActionButton.class);
    viewRejectCallTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEndCallTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_floating_answer_call_timer, "field 'mFloatingAnswerCallTimerButton' and method 'startAnswerCallTimer'");
    target.mFloatingAnswerCallTimerButton = Utils.castView(view, R.id.button_floating_answer_call_timer, "field 'mFloatingAnswerCallTimerButton'", FloatingActionButton.class);
    viewAnswerCallTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAnswerCallTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_floating_send_sms, "field 'mFloatingSendSMSButton' and method 'setSmsOverlay'");
    target.mFloatingSendSMSButton = Utils.castView(view, R.id.button_floating_send_sms, "field 'mFloatingSendSMSButton'", FloatingActionButton.class);
    viewSendSmsOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSmsOverlay(p0);
      }
    });
    // Bound as a field only, with no click handler attached here.
    target.mFloatingCancelOverlayButton = Utils.findRequiredViewAsType(source, R.id.button_floating_cancel_overlay, "field 'mFloatingCancelOverlayButton'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.button_cancel_sms, "field 'mFloatingCancelSMS' and method 'cancelSMS'");
    target.mFloatingCancelSMS = Utils.castView(view, R.id.button_cancel_sms, "field 'mFloatingCancelSMS'", FloatingActionButton.class);
    viewCancelSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSMS(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel_timer, "field 'mFloatingCancelTimerButton' and method 'cancelTimer'");
    target.mFloatingCancelTimerButton = Utils.castView(view, R.id.button_cancel_timer, "field 'mFloatingCancelTimerButton'", FloatingActionButton.class);
    viewCancelTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelTimer(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mRootView'", ViewGroup.class);
    // Kept as a plain View, so no type cast is checked.
    target.mDialerFrame = Utils.findRequiredView(source, R.id.dialer_fragment, "field 'mDialerFrame'");
    target.mOngoingCallLayout = Utils.findRequiredViewAsType(source, R.id.ongoing_call_layout, "field 'mOngoingCallLayout'", ConstraintLayout.class);
    target.mBottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'mBottomButtonContainer'", ConstraintLayout.class);
    target.mRejectCallOverlay = Utils.findRequiredViewAsType(source, R.id.overlay_reject_call_options, "field 'mRejectCallOverlay'", ViewGroup.class);
    target.mAnswerCallOverlay = Utils.findRequiredViewAsType(source, R.id.overlay_answer_call_options, "field 'mAnswerCallOverlay'", ViewGroup.class);
    target.mActionTimerOverlay = Utils.findRequiredViewAsType(source, R.id.overlay_action_timer, "field 'mActionTimerOverlay'", ViewGroup.class);
    target.mSendSmsOverlay = Utils.findRequiredViewAsType(source, R.id.overlay_send_sms, "field 'mSendSmsOverlay'", ViewGroup.class);
    target.mButtonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'mButtonsContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // A second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The views no longer hold the activity through their listeners.
    for (View view : new View[] {viewMute, viewKeypad, viewSpeaker, viewSendSms, viewRejectCallTimer,
        viewAnswerCallTimer, viewSendSmsOverlay, viewCancelSms, viewCancelTimer}) {
      // Each view field is non-null once the constructor has completed, because required lookups
      // throw rather than return null.
      view.setOnClickListener(null);
    }
  }
}
