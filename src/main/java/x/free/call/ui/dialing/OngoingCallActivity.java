/*
 * On create it binds the views, gets the shared call manager and the current call, and closes at
 * once if there is no call. It then registers as a listener on the manager: state changes update
 * the status text, and an ended call closes the screen. It removes itself again on destroy. While
 * the call is active, a self-rescheduling stopwatch redraws the elapsed time every second, and
 * characters typed on the keypad go to the manager as DTMF tones.
 */
package x.free.call.ui.dialing;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.telecom.Call;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.component.BaseActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import unnamed.ActivityLauncher;
import unnamed.CallHelper;
import unnamed.CallInfo;
import unnamed.CallManagerBase;
import unnamed.LifecycleBinder;
import unnamed.PhoneNumberFormatter;

/**
 * The screen of the call in progress: who is called, the call's state and time, and the controls
 * mute, keypad (tones while answered), speaker and hang up. It closes when the call ends.
 */
public class OngoingCallActivity extends BaseActivity implements CallManagerBase.Listener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    public TextInputEditText mEditSms;
    public TextView mStatusText;
    public TextView mCallerText;
    public TextView mRejectCallTimerText;
    public TextView mAnswerCallTimerText;
    public TextView mActionTimeLeftText;
    public TextView mTimerIndicatorText;
    public TextView mTimeText;
    public TextView mLineSecureText;
    public TextView mTimeRemainingText;
    public FloatingActionButton mAnswerButton;
    public FloatingActionButton mRejectButton;
    public ImageView mPlaceholderImage;
    public ImageView mPhotoImage;
    public ImageView mHoldButton;
    public ImageView mMuteButton;
    public ImageView mKeypadButton;
    public ImageView mSpeakerButton;
    public ImageView mAddCallButton;
    public Button mSendSmsButton;
    public FloatingActionButton mFloatingRejectCallTimerButton;
    public FloatingActionButton mFloatingAnswerCallTimerButton;
    public FloatingActionButton mFloatingSendSMSButton;
    public FloatingActionButton mFloatingCancelOverlayButton;
    public FloatingActionButton mFloatingCancelSMS;
    public FloatingActionButton mFloatingCancelTimerButton;
    public ViewGroup mRootView;
    public View mDialerFrame;
    public ConstraintLayout mOngoingCallLayout;
    public ConstraintLayout mBottomButtonContainer;
    public ViewGroup mRejectCallOverlay;
    public ViewGroup mAnswerCallOverlay;
    public ViewGroup mActionTimerOverlay;
    public ViewGroup mSendSmsOverlay;
    public ViewGroup mButtonsContainer;

    private Unbinder unbinder;
    private CallManagerBase manager;
    private AudioManager audioManager;
    /** Shows the time since the call was answered, once a second. */
    private final Runnable stopwatch = this::showTime;

    public static void start(Context context) {
        ActivityLauncher.startActivity(context, new Intent(context, OngoingCallActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ongoing_call);
        // Binding must come before any view field is touched below.
        unbinder = ButterKnife.bind(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        manager = CallHelper.getManager();
        CallInfo call = CallHelper.getCurrentCall();
        // With no current call the screen closes before wiring any button or registering as a
        // listener.
        if (call == null) {
            finish();
            return;
        }
        // Shows the contact's name when there is one; otherwise it shows the number in
        // international format for the call's country.
        mCallerText.setText(call.contact != null && call.contact.getName() != null ? call.contact.getName()
                : PhoneNumberFormatter.INSTANCE.formatInternational(call.phoneNumber, call.country));
        // Hanging up only asks the manager; the screen closes later, when onCallEnded arrives.
        mRejectButton.setOnClickListener(view -> manager.hangUpCall());
        ((TextView) mDialerFrame).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the inserted range is sent. Typing "5" at the end gives start equal to the
                // old length and count 1, so one '5' tone is sent; a deletion has count 0 and
                // sends nothing.
                for (int i = start; i < start + count; i++) {
                    manager.dialDtmf(s.charAt(i));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // After registering, the explicit call shows the call's current state at once instead of
        // waiting for the next change.
        manager.getListeners().add(this);
        onStateChanged(call, manager.getCallState());
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending stopwatch tick posted with this activity as its tag, so none runs
        // after the views are unbound.
        LifecycleBinder.scheduler.cancel(this);
        if (manager != null) {
            manager.getListeners().remove(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** android.telecom.Call states, as the call engine maps them; dialing and connecting show as calling. */
    @Override
    public void onStateChanged(CallInfo call, int state) {
        // Only STATE_ACTIVE starts the stopwatch. In any other state the last time stays shown,
        // and a pending tick stops itself because showTime checks for the active state.
        switch (state) {
            case Call.STATE_RINGING:
                mStatusText.setText(R.string.call_state_ringing);
                break;
            case Call.STATE_ACTIVE:
                mStatusText.setText(R.string.call_state_answered);
                showTime();
                break;
            case Call.STATE_DISCONNECTED:
                mStatusText.setText(R.string.call_state_ended);
                break;
            default:
                mStatusText.setText(R.string.calling);
        }
    }

    @Override
    public void onCallEnded(CallInfo call) {
        // Any end of the call that the manager reports closes the screen.
        finish();
    }

    /**
     * Recomputes from connectedDate on every tick instead of counting ticks, so a late tick does
     * not make the display drift. For example, 125000 ms after connecting gives 125 seconds, shown
     * as 02:05. Minutes keep growing past an hour, so 3660 seconds shows as 61:00.
     */
    private void showTime() {
        CallInfo call = CallHelper.getCurrentCall();
        if (call == null || call.connectedDate == null || manager.getCallState() != Call.STATE_ACTIVE) {
            return;
        }
        long seconds = (System.currentTimeMillis() - call.connectedDate.getTime()) / 1000;
        mTimeText.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        // Cancelling with the same tag before posting keeps at most one tick queued, even when
        // onStateChanged and a running tick both call showTime.
        LifecycleBinder.scheduler.cancel(this);
        LifecycleBinder.scheduler.postDelayed(stopwatch, 1000, this);
    }

    public void toggleMute(View view) {
        // The button reflects the mute state the manager returns after toggling, not a locally
        // flipped flag.
        mMuteButton.setActivated(manager.toggleMute());
    }

    public void toggleKeypad(View view) {
        // The keypad button is activated exactly while the keypad frame is visible.
        boolean shown = mDialerFrame.getVisibility() == View.VISIBLE;
        mDialerFrame.setVisibility(shown ? View.GONE : View.VISIBLE);
        mKeypadButton.setActivated(!shown);
    }

    public void toggleSpeaker(View view) {
        // Reads the system speaker state on each tap, so the toggle starts from the real state
        // even if it was changed elsewhere.
        boolean on = !audioManager.isSpeakerphoneOn();
        audioManager.setSpeakerphoneOn(on);
        mSpeakerButton.setActivated(on);
    }

    // Options of incoming calls (SMS reply, answer and reject timers): their overlays never show
    // for a call placed from the app, so these have nothing to do.
    public void sendSMS(View view) {
    }

    public void startEndCallTimer(View view) {
    }

    public void startAnswerCallTimer(View view) {
    }

    public void setSmsOverlay(View view) {
    }

    public void cancelSMS(View view) {
    }

    public void cancelTimer(View view) {
    }
}
