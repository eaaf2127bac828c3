/*
 * Shows a 24-cell hourly check-in grid where tapping an eligible hour plays a reward ad, and
 * certain ad events trigger a server check-in that credits coins. The constructor inflates the
 * cells, subscribes AdCallbackHandler to ad bus events and preloads an ad. onDialogShown then
 * fills checkInItems from CheckInRoutine and styles each cell. A tap stores currentCheckInItem and
 * shows the ad; onAdCallback tracks rewardGranted and calls requestReward, whose response updates
 * the credit total, restyles the cell and opens a reward or error dialog. Dismissal releases the
 * subscription and runs callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.vo.CoinReward;
import android.os.vo.CommRespone;
import android.os.vo.HourCheckInItem;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import x.free.call.ui.coin.LuckyWheelFragment;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialogue Check-in
 */

@SuppressLint("LogNotTimber")
public final class CheckInDialog extends BaseDialog {

    /**
     * Host fragment: it supplies the context and the activity, and it shows the reward warning.
     */
    public final LuckyWheelFragment fragment;
    public final CheckInRoutine checkInRoutine;
    public final RewardAdLoader checkInAdModule;
    /**
     * Invoked from onDismiss each time the dialog is dismissed, after the ad subscription is
     * released.
     */
    public final Function0<Unit> callback;
    /**
     * Ad event subscription tied to the fragment through LifecycleBinder; onDismiss releases it.
     */
    public final EventSubscription disposable;

    /**
     * Null until the items callback in onDialogShown delivers the list; entry i belongs to grid
     * cell i.
     */
    public ArrayList<HourCheckInItem> checkInItems;
    /**
     * Item whose ad is playing: set on tap, consumed by requestReward and cleared by event
     * 8800364.
     */
    public HourCheckInItem currentCheckInItem;
    /**
     * Set by event 8800366 and cleared by 8800363; if it is still false when 8800364 arrives, the
     * reward warning is shown.
     */
    public boolean rewardGranted;

    public CheckInDialog(LuckyWheelFragment fragment, CheckInRoutine checkInRoutine, RewardAdLoader checkInAdModule, Function0<Unit> callback) {
        // The fragment must still have a context; requireNonNull throws before the parameter
        // checks below can run.
        super(Objects.requireNonNull(fragment.getContext()), R.style.AppTheme_Dialog);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(checkInRoutine, "checkInRoutine");
        Intrinsics.checkNotNullParameter(checkInAdModule, "checkInAdModule");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.fragment = fragment;
        this.checkInRoutine = checkInRoutine;
        this.checkInAdModule = checkInAdModule;
        this.callback = callback;

        setContentView(R.layout.dialog_check_in);
        setCanceledOnTouchOutside(true);

        // The close label routes through CheckInClickHandler to onClick, which dismisses the
        // dialog.
        bindClick(R.id.tv_close_check_in, new CheckInClickHandler(this));
        final LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        // Cells 0 to 23 are inflated without attaching (false) and then added. Each listener
        // captures its own index, so a tap maps to the checkInItems entry at that position.
        for (int i = 0; i < 24; i++) {
            final int index = i;
            final View view = inflater.inflate(R.layout.dialog_check_in_item, ((GridLayout) findViewById(x.free.call.message.R.id.checkInGridLayout)), false);
            view.setOnClickListener(clicked -> handleCellClick(this, index, clicked));
            ((TextView) view.findViewById(R.id.tv_hour_check_in)).setText(String.valueOf(i));
            ((GridLayout) findViewById(x.free.call.message.R.id.checkInGridLayout)).addView(view);
        }
        // Subscribing before the preload below lets onAdCallback receive the events that the load
        // produces.
        this.disposable = LifecycleBinder.bindFragment(fragment, new AdCallbackHandler(this)).attach(checkInAdModule);

        // Preload the reward ad
        checkInAdModule.loadAd();
    }

    /**
     * Default-argument bridge: when bit 2 is set in the mask i2, str becomes null. Every call here
     * passes mask 2, and (2 & 2) != 0, so showErrorToast always gets a null message.
     */
    public static void showErrorToastWithDefaults(CheckInDialog dialog, int i, String str, int i2, Object o) {
        if ((i2 & 2) != 0) {
            str = null;
        }
        dialog.showErrorToast(i, str);
    }

    /**
     * Click target for each cell. The fragment's activity is null once the fragment is detached,
     * and an eligible tap then only gets the not-ready toast.
     */
    public static final void handleCellClick(CheckInDialog dialog, int index, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        dialog.onCheckInCellSelected(index, view, dialog.fragment.getActivity());
    }

    public static final void applyCellState(CheckInDialog dialog, TextView textView, boolean z, boolean z2) {
        dialog.styleCell(textView, z, z2);
    }

    /**
     * These static accessors are used by the callback classes below to reach the dialog's fields
     * and methods.
     */
    public static final ArrayList<HourCheckInItem> getCheckInItems(CheckInDialog dialog) {
        return dialog.checkInItems;
    }

    public static final void setCheckInItems(CheckInDialog dialog, ArrayList<HourCheckInItem> arrayList) {
        dialog.checkInItems = arrayList;
    }

    public static final void setLoadingState(CheckInDialog dialog, boolean z) {
        dialog.setLoading(z);
    }

    public static final void showError(CheckInDialog dialog, int i, String str) {
        dialog.showErrorToast(i, str);
    }

    public static final CheckInRoutine getCheckInRoutine(CheckInDialog dialog) {
        return dialog.checkInRoutine;
    }

    public static final void handleAdEvent(CheckInDialog dialog, BusEvent adEvent) {
        dialog.onAdCallback(adEvent);
    }

    public static final void dispatchClick(CheckInDialog dialog, View view) {
        dialog.onClick(view);
    }

    @Override
    public void onDialogShown() {
        super.onDialogShown();

    /*
     * Get the list of check-in times per hour and display it on the UI
     */
        final class CheckInItemsCallback extends Lambda implements Function1 {
            /**
             * Arity 1: the callback receives one argument, the list of items.
             */
            CheckInItemsCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                final ArrayList list = (ArrayList) it;
                new StringBuilder().append("onShow() called").append(" it = ").append(list);
                if (list != null) {
                    CheckInDialog.setLoadingState(CheckInDialog.this, false);
                    CheckInDialog.setCheckInItems(CheckInDialog.this, list);

                    new StringBuilder().append("onShow: checkInItems = ").append(CheckInDialog.getCheckInItems(CheckInDialog.this));

                    // index counts positions; throwIndexOverflow fires if it wraps past
                    // Integer.MAX_VALUE into negative values.
                    int index = 0;
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object obj = iterator.next();
                        int index2 = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        final HourCheckInItem hourCheckInItem = (HourCheckInItem) obj;
                        // Only the 24 inflated cells are styled; extra items stay in checkInItems
                        // but have no cell.
                        if (index < ((GridLayout) findViewById(x.free.call.message.R.id.checkInGridLayout)).getChildCount()) {
                            new StringBuilder().append("onShow() called ")
                                    .append(" with: index = [").append(index).append("], hourCheckInItem = [").append(hourCheckInItem).append(']');
                            final View view = ((GridLayout) findViewById(x.free.call.message.R.id.checkInGridLayout)).getChildAt(index).findViewById(R.id.tv_hour_check_in);
                            Intrinsics.checkNotNullExpressionValue(view, "view.findViewById(R.id.tv_hour_check_in)");
                            // Status 2 draws the checked icon, and status 3 disables the cell at
                            // 70% alpha; any other status gives an enabled, unchecked cell.
                            CheckInDialog.applyCellState(CheckInDialog.this, (TextView) view, hourCheckInItem.checkStatus == 2, hourCheckInItem.checkStatus == 3);
                        }
                        index = index2;
                    }
                } else {
                    CheckInDialog.this.dismiss();
                }
                return Unit.INSTANCE;
            }
        }
        // The routine hands its result to CheckInItemsCallback.invoke; a null result dismisses the
        // dialog instead of filling the grid.
        checkInRoutine.loadCheckInItems(new CheckInItemsCallback());
    }

    /**
     * Only the close label's id acts; any other view is ignored.
     */
    public final void onClick(View view) {
        if (view.getId() == R.id.tv_close_check_in) {
            dismiss();
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Releasing first stops ad events from reaching a dismissed dialog before callback runs.
        disposable.release();
        callback.invoke();
    }

    /**
     * selected picks the checked or unchecked top drawable, and disabled turns off enabled and
     * dims the cell to 0.7 alpha; elevation is 4 dp either way.
     */
    public final void styleCell(TextView textView, boolean selected, boolean disabled) {
        textView.setSelected(selected);
        textView.setEnabled(true ^ disabled);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), selected ? R.drawable.ic_cf_points_checked : R.drawable.ic_cf_points_uncheck), null, null);
        textView.setAlpha(disabled ? 0.7f : 1.0f);
        textView.setElevation(ResourceUtils.dpToPx(4));
    }


    /**
     * Only events whose source equals this dialog's ad module are handled. Each one is passed to
     * checkInRoutine before the code switch, and unlisted codes do nothing further here.
     */
    public final void onAdCallback(BusEvent event) {
        new StringBuilder().append("onAdCallback() called ").append(" with: event = [").append(event).append("] source = ").append(event.getSource());
        if (Intrinsics.areEqual(event.getSource(), checkInAdModule)) {
            checkInRoutine.onAdEvent(event);
            switch (event.code) {
                case 8800363:
                    rewardGranted = false;
                    checkInAdModule.loadAd();
                    return;
                // Clears the pending item either way; the warning shows only when no 8800366 came
                // since the last 8800363.
                case 8800364:
                    currentCheckInItem = null;
                    checkInAdModule.loadAd();
                    if (!rewardGranted) {
                        showRewardWarning();
                        return;
                    }
                    return;
                // This must come before 8800364 for the same ad, because 8800364 nulls
                // currentCheckInItem and requestReward then returns without calling the server.
                case 8800366:
                    rewardGranted = true;
                    requestReward();
                    return;
            }
        }
    }

    public final void showRewardWarning() {
        // Skipped once the fragment is detached.
        if (fragment.isDetached())
            return;
        fragment.showCoinRewardWarningDialog();
    }

    public final void onCheckInCellSelected(int cellIndex, View view, Activity activity) {
        // Every tap starts an ad load, whatever the cell's status.
        checkInAdModule.loadAd();

        // Taps before onShown brings checkInItems, or on cells without an item, do nothing.
        if (checkInItems == null || cellIndex >= checkInItems.size()) {
            return;
        }
        final HourCheckInItem checkInItem = checkInItems.get(cellIndex);
        int requestCode = checkInItem.checkStatus;
        // Status 0 and 1 are eligible; with no ad loaded or no activity, the not-ready toast shows
        // instead.
        if (requestCode == 1 || requestCode == 0) {
            if (checkInAdModule.isAdLoaded() && activity != null) {
                this.currentCheckInItem = checkInItem;
                this.checkInAdModule.showAd(activity);
                this.checkInAdModule.loadAd();
                return;
            }
            ActivityLauncher.showToast(getContext(), R.string.check_in_not_ready);
        } else if (requestCode != 3) {
            // Status 3 taps are silent; other statuses, such as 2, get this toast.
            ActivityLauncher.showToast(getContext(), R.string.msg_checked_in_already);
        }
    }

    /**
     * Requests the coin reward for the current check-in item.
     */
    public final void requestReward() {
        new StringBuilder().append("requestReward() called currentCheckInItem = ").append(currentCheckInItem);
        // Nothing is requested when no tapped item is pending.
        if (currentCheckInItem == null) return;
        final HourCheckInItem checkItem = this.currentCheckInItem;
        Intrinsics.checkNotNull(checkItem);
        checkInRoutine.markRewardRequested();
        // The grid stays hidden behind the spinner until onNext or onError clears the loading
        // state.
        setLoading(true);
        // interval names the hour sent to the server and also indexes the grid cell restyled in
        // onNext.
        final int interval = checkItem.interval;
        checkInRoutine.getApi().checkIn(interval, null, new ResponseCallback<CommRespone<CoinReward>>(false) {
            @Override
            public void onNext(CommRespone<CoinReward> value) {
                super.onNext(value);
                new StringBuilder().append("onNext() called ").append(" with: value = [").append(value).append(']');
                // Fallback code for a null response, so analytics logs 45945002 with amount 0 and
                // the generic error shows.
                int code = 45945002;
                int amount = 0;
                String msgStr = null;
                if (value != null) {
                    code = value.getCode();
                }
                if (value != null) {
                    // 200 and 201 both credit coins; only 201 passes the server's message into the
                    // reward dialog.
                    if (200 == code || code == 201) {
                        new StringBuilder().append("onNext() called ").append(" with: value = [").append(value.getData()).append(']');
                        amount = Objects.requireNonNull(value.getData()).getCredit();
                        if (code == 201) {
                            msgStr = value.getMsg();
                        }
                        // credit total
                        CreditManager.instance.setTotal(Objects.requireNonNull(value.getData()).getTotal());
                        // The credited cell is drawn checked, and also disabled when its interval
                        // is at or before the current one; for example, interval 9 with now 10
                        // gives a dimmed cell.
                        int now = TimeUtils.INSTANCE.getCurrentInterval();
                        final View checkCell = ((GridLayout) findViewById(x.free.call.message.R.id.checkInGridLayout)).getChildAt(interval).findViewById(R.id.tv_hour_check_in);
                        Intrinsics.checkNotNullExpressionValue(checkCell, "checkInGridLayout.getChi\u2026Id(R.id.tv_hour_check_in)");
                        applyCellState(CheckInDialog.this, (TextView) checkCell, true,
                                checkItem.interval <= now);
                        // 开始显示来自于服务器的奖励反馈
                        if (isShowing()) {
                            // Reached only while the dialog is showing; a response after dismissal
                            // still sets the total and restyles the cell, but opens no reward
                            // dialog.
                            RewardAdHandler routine = getCheckInRoutine(CheckInDialog.this);
                            routine.showCoinRewardDialog(
                                    new CoinReward(amount, Objects.requireNonNull(value.getData()).getTotal(), msgStr));
                        }
                    } else if (code == 80008) {
                        // Code 80008 shows the server's message through the 45945010 path of
                        // showErrorToast.
                        Analytics.logEvent("CS_CheckIn");
                        showError(CheckInDialog.this, 45945010, value.getMsg());
                    } else {
                        showErrorToastWithDefaults(CheckInDialog.this, 45945001, null, 2, null);
                    }
                } else {
                    showErrorToastWithDefaults(CheckInDialog.this, 45945001, null, 2, null);
                }

                // Every response path ends here: loading is cleared, and the code and amount are
                // logged.
                setLoadingState(CheckInDialog.this, false);
                Analytics.logEvent("Coin_Obt", "CS_CheckIn", code, amount);
            }

            @Override
            public void onError(Throwable e) {
                // Errors log code 0 and amount 0, then show the generic error.
                Intrinsics.checkNotNullParameter(e, "e");
                super.onError(e);
                new StringBuilder().append("onError() called ").append(" with: e = [").append(e).append(']');
                Analytics.logEvent("Coin_Obt", "CS_CheckIn", 0, 0);
                setLoadingState(CheckInDialog.this, false);
                showErrorToastWithDefaults(CheckInDialog.this, 45945001, null, 2, null);
            }
        });
        // Another ad load starts for the next tap.
        this.checkInAdModule.loadAd();
    }

    /**
     * Grid and spinner swap without changing layout size.
     */
    public final void setLoading(boolean loading) {
        ((GridLayout) findViewById(x.free.call.message.R.id.checkInGridLayout)).setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        ((ProgressBar) findViewById(x.free.call.message.R.id.checkInProgressBar)).setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * check-in error
     *
     * @param errorCode   error code of the failed check-in
     * @param serverError error message sent by server
     */
    public final void showErrorToast(int errorCode, String serverError) {
        // Nothing is shown unless the dialog is visible with a lifecycle owner: 45945001 opens an
        // error dialog, and 45945010 (the daily limit) the server's message when it sent one.
        if (isShowing() && getLifecycleOwner() != null) {
            // Any other code shows nothing.
            if (errorCode != 45945001) {
                if (errorCode == 45945010 && !TextUtils.isEmpty(serverError)) {
                    new MessageDialog(getContext(), serverError).infoStyle().show(getLifecycleOwner());
                }
            } else {
                // 系统原因领取失败
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // A fixed resource message replaces serverError here.
                String message = ResourceUtils.getString(R.string.msg_award_credit_failed);
                BaseDialog messageDialog = new MessageDialog(context, message);
                LifecycleOwner owner = getLifecycleOwner();
                Intrinsics.checkNotNull(owner);
                messageDialog.show(owner);
            }
        }
    }
}
