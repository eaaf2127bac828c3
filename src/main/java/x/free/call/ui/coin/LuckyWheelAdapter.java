/*
 * Builds the list of ways to earn credits on the coin screen and routes taps on it to the matching
 * action. The list holds reward video, check-in and invite friends, plus purchase when the grid
 * layout is used. The separate lucky-bonus entry can be inserted at the top or removed. Each
 * action first checks the fragment's wheel routine and the other routines, and does nothing while
 * any of them is running, so only one credit flow runs at a time. A bus event registered in the
 * constructor can also start a check-in.
 */
package x.free.call.ui.coin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.ArrayList;

import unnamed.ActivityLauncher;
import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.AppActions;
import unnamed.EventBus;
import unnamed.BusEvent;
import unnamed.CheckInRoutine;
import unnamed.CreditItem;
import unnamed.CreditRewards;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LuckyBonusRoutine;
import unnamed.ResourceUtils;
import unnamed.RewardVideoRoutine;
import unnamed.Destroyable;

import x.free.call.ui.base.BaseRecyclerAdapter;
import x.free.call.ui.base.BaseViewHolder;
import x.free.call.ui.invite.InviteActivity;
import x.free.call.ui.purchase.PurchaseActivity;

@SuppressLint("LogNotTimber")
public final class LuckyWheelAdapter extends BaseRecyclerAdapter<CreditItem, BaseViewHolder> implements Destroyable {

    /**
     * The same instance is inserted and removed by setLuckyBonusVisible, which finds it by
     * indexOf. A new object built per call would not be found.
     */
    final CreditItem luckyBonus;

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private final LuckyWheelFragment fragment;
    private CheckInRoutine checkInRoutine;
    private RewardVideoRoutine rewardVideoRoutine;
    private LuckyBonusRoutine luckyBonusRoutine;

    // Default-argument constructor: useGrid falls back to false when bit 2 of mask is set.
    public LuckyWheelAdapter(LuckyWheelFragment fragment, boolean useGrid, int mask, DefaultConstructorMarker marker) {
        // A mask of 2 forces useGrid to false whatever was passed. A mask of 0 keeps the passed
        // value.
        this(fragment, (mask & 2) != 0 ? false : useGrid);
    }

    public LuckyWheelAdapter(LuckyWheelFragment fragment, boolean useGrid) {
        // The list starts with three entries, or four in grid mode, which matches the capacity of
        // 4. Lucky bonus is not in it until setLuckyBonusVisible(true) is called.
        super(R.layout.layout_credits_item, new ArrayList<>(4));
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        checkInRoutine = new CheckInRoutine(fragment);
        rewardVideoRoutine = new RewardVideoRoutine(fragment);
        luckyBonusRoutine = new LuckyBonusRoutine(fragment);
        luckyBonus = new CreditItem(
                R.drawable.ic_lucky_bonus,
                ResourceUtils.getString(R.string.lucky_bonus),
                AppActions.formatCreditRange(CreditRewards.luckyBonus), true, true);

        // The lookup receives useGrid and the adapter, so span sizes follow the layout mode chosen
        // here.
        spanSizeLookup = new LuckyWheelSpanSizeLookup(useGrid, this);
        getDatas().add(new CreditItem(R.drawable.ic_cf_credit_reward_video,
                ResourceUtils.getString(R.string.reward_video),
                AppActions.formatCreditRange(CreditRewards.rewardVideo), true, true));
        getDatas().add(new CreditItem(R.drawable.ic_checkin,
                ResourceUtils.getString(R.string.check_in),
                AppActions.formatCreditRange(CreditRewards.checkIn), true));
        getDatas().add(new CreditItem(R.drawable.ic_cf_invite_friends,
                ResourceUtils.getString(R.string.invite_friends_title),
                AppActions.formatCreditRange(CreditRewards.invite), true));
        // Purchase appears only in grid mode.
        if (useGrid) {
            getDatas().add(new CreditItem(R.drawable.ic_purchase,
                    ResourceUtils.getString(R.string.purchase_coins),
                    AppActions.formatCreditRange(CreditRewards.purchase), true));
        }
        // Registration comes last so every routine exists before a bus event can call
        // startCheckIn.
        EventBus.companion.registerFragment(fragment, AdManager.bus, new BusEventHandler(this));
    }

    /**
     * Only events with this one code react. The check-in is skipped when the fragment is detached
     * and still goes through startCheckIn's busy checks.
     */
    final void onBusEvent(BusEvent event) {
        if (event.code == 934734015) {
            new StringBuilder().append("onBusEvent() called  with: event = [").append(event).append(']');
            if (fragment.isDetached()) {
                return;
            }
            startCheckIn();
        }
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, CreditItem item, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        ((ImageView) baseViewHolder.getView(R.id.iv_credits_type)).setImageResource(item.getIconRes());
        ((TextView) baseViewHolder.getView(R.id.tv_credits_name)).setText(item.getTitle());
        View view = baseViewHolder.getView(R.id.btn_credits_get);
        // The selected state follows the item's highlighted flag, which the constructor sets for
        // reward video and lucky bonus.
        view.setSelected(item.isHighlighted());
        ((TextView) baseViewHolder.getView(R.id.tv_credits_get)).setText(item.getCredits());
        // A tap anywhere on the row is forwarded to the get button, so row taps and button taps
        // reach the same onListItemClick handler.
        baseViewHolder.itemView.setOnClickListener((v) -> {
            Intrinsics.checkNotNullParameter(view, "$btnGot");
            view.performClick();
        });
        ((ImageView) baseViewHolder.getView(R.id.iv_credits_ad))
                .setVisibility(item.hasAd() ? View.VISIBLE : View.INVISIBLE);

        baseViewHolder.setOnClickListener(R.id.btn_credits_get, (v) -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            onListItemClick(item, position);
        });
    }

    /**
     * The icon resource doubles as the item's kind. An icon not handled below throws
     * IllegalStateException. The list-click event is logged on every tap, while the per-action
     * event is logged only once the busy checks pass.
     */
    private final void onListItemClick(CreditItem item, int position) {
        Analytics.logEvent("Coin_LEClick", "CS_List", 200, 0);
        switch (item.getIconRes()) {
            case R.drawable.ic_cf_credit_reward_video: {
                // A video is blocked while the wheel, check-in or lucky bonus is running. For
                // example, tapping video during a check-in does nothing.
                if (fragment.getLuckyWheelRoutine$app_freecallBillingRelease().isRunning()
                        || checkInRoutine.isRunning()
                        || luckyBonusRoutine.isRunning()) {
                    return;
                }
                Analytics.logEvent("Coin_EClick", "CS_Video", 200, 0);
                rewardVideoRoutine.start();
                break;
            }

            // Check-in has its own busy checks inside startCheckIn, which the bus event also uses.
            case R.drawable.ic_checkin:
                startCheckIn();
                break;

            case R.drawable.ic_cf_invite_friends: {
                if (fragment.getLuckyWheelRoutine$app_freecallBillingRelease().isRunning()
                        || rewardVideoRoutine.isRunning()
                        || checkInRoutine.isRunning()
                        || luckyBonusRoutine.isRunning()) {
                    return;
                }
                // Launching needs the fragment's activity. checkNotNull below throws if
                // getActivity still returns null.
                if (fragment.isDetached())
                    return;
                Analytics.logEvent("Coin_EClick", "CS_Invite", 200, 0);
                FragmentActivity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                ActivityLauncher.startActivity(activity,
                        new Intent(fragment.getActivity(), InviteActivity.class));
                break;
            }

            case R.drawable.ic_lucky_bonus: {
                // Lucky bonus is blocked by the wheel, the video or a check-in.
                if (fragment.getLuckyWheelRoutine$app_freecallBillingRelease().isRunning()
                        || rewardVideoRoutine.isRunning()
                        || checkInRoutine.isRunning()) {
                    return;
                }
                Analytics.logEvent("Coin_EClick", "CS_Task", 200, 0);
                luckyBonusRoutine.start();
                break;
            }

            case R.drawable.ic_purchase: {
                if (fragment.getLuckyWheelRoutine$app_freecallBillingRelease().isRunning()
                        || rewardVideoRoutine.isRunning()
                        || checkInRoutine.isRunning()
                        || luckyBonusRoutine.isRunning()) {
                    return;
                }
                if (fragment.isDetached())
                    return;
                // requireActivity throws if the fragment has no activity.
                ActivityLauncher.startActivity(fragment.requireActivity(), new Intent(fragment.requireActivity(), PurchaseActivity.class));
                break;
            }
            default: {
                throw new IllegalStateException();
            }
        }
    }

    /**
     * Shared by the list tap and the bus event. A check-in is refused while the wheel, a video or
     * a lucky bonus is running.
     */
    private void startCheckIn() {
        if (fragment.getLuckyWheelRoutine$app_freecallBillingRelease().isRunning()
                || rewardVideoRoutine.isRunning()
                || luckyBonusRoutine.isRunning()) {
            return;
        }
        Analytics.logEvent("Coin_EClick", "CS_CheckIn", 200, 0);
        checkInRoutine.start();
    }

    @Override
    public void destroy() {
        checkInRoutine.destroy();
        rewardVideoRoutine.destroy();
    }

    public final GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public final void setLuckyBonusVisible(boolean visible) {
        if (!visible) {
            // The index is read before removal because notifyItemRemoved needs the old position.
            // If the item is absent, remove returns false and nothing is notified.
            int indexOf = getDatas().indexOf(luckyBonus);
            if (getDatas().remove(luckyBonus)) {
                notifyItemRemoved(indexOf);
            }
        } else if (getDatas().indexOf(luckyBonus) < 0) {
            getDatas().add(0, luckyBonus);
            notifyItemInserted(0);
        }
    }

}
