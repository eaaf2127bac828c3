/*
 * Runs the coin task requests for the coins tab and reads the daily counters kept by
 * CreditManager. Every request method builds a CoinService call through api(), hands it to
 * ApiClient with the caller's context and observer, and keeps the returned disposable in one
 * CompositeDisposable so that release can cancel them all. Counts are read fresh from
 * CreditManager on each call; nothing is cached here.
 */
package unnamed;

import android.os.vo.CheckedInHour;
import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;
import android.os.vo.HourCheckInItem;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import retrofit2.Call;

/**
 * The account's coin tasks: the lucky-wheel turns (used today and the daily maximum), the lucky
 * bonuses left today, the server's requests of each task, and the balance the rewards bring.
 */
public final class CoinRewardRepository implements RewardModel {
    /**
     * Holds every in-flight request. clear disposes them and leaves the container usable for new
     * ones.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public int getCurrentCount() {
        return CreditManager.instance.getWheelCount();
    }

    public int getMaxCount() {
        return CreditManager.instance.getWheelMax();
    }

    public int getRemainingCount() {
        // Not clamped: max 5 and count 3 give 2, but a count above the maximum gives a negative
        // number.
        return getMaxCount() - getCurrentCount();
    }

    /** The lucky bonuses left today. */
    public int getRemainingBonusCount() {
        // The same subtraction as getRemainingCount, over the bonus counters, and likewise not
        // clamped.
        return CreditManager.instance.getBonusMax() - CreditManager.instance.getBonusCount();
    }

    /** Draws the wheel's prize. */
    public void spin(RequestContext context, ResponseObserver<CommRespone<CoinReward>> callback) {
        request(api().spinWheel(), context, callback);
    }

    /** Claims the prize drawn by the last spin. */
    public void fetchReward(RequestContext context, ResponseObserver<CommRespone<CoinRewardResult>> callback) {
        request(api().claimWheelPrize(), context, callback);
    }

    /** The 24 hours of today's check-in. */
    public void loadCheckIns(RequestContext context, ResponseObserver<CommRespone<ArrayList<HourCheckInItem>>> callback) {
        request(api().getCheckIns(), context, callback);
    }

    public void checkIn(int interval, RequestContext context, ResponseObserver<CommRespone<CoinReward>> callback) {
        // The interval is sent as the request body inside a CheckedInHour.
        request(api().checkIn(new CheckedInHour(interval)), context, callback);
    }

    /** Draws the reward of a task ("video" or "bonus") whose ad has opened. */
    public Function2<RequestContext, ResponseObserver<CommRespone<CoinReward>>, Unit> generateRequest(String task) {
        // Nothing is sent until the returned function is invoked. Each invocation sends a new
        // request for the same task.
        return (context, callback) -> {
            request(api().generateReward(task), context, callback);
            return Unit.INSTANCE;
        };
    }

    /** Credits the reward drawn for the task. */
    public Function2<RequestContext, ResponseObserver<CommRespone<CoinRewardResult>>, Unit> obtainRequest(String task) {
        return (context, callback) -> {
            request(api().obtainReward(task), context, callback);
            return Unit.INSTANCE;
        };
    }

    public void updateTotal(int total) {
        CreditManager.instance.setTotal(total);
    }

    @Override
    public void applyReward(CoinReward reward) {
        // Overwrites the stored balance with the reward's total rather than adding to it, e.g. a
        // total of 1500 stores 1500 coins and 1.5 as cash.
        updateTotal(reward.getTotal());
    }

    @Override
    public void release() {
        requests.clear();
    }

    private static CoinService api() {
        // Asks the client for a CoinService on every call.
        return ApiClient.getInstance().create(CoinService.class);
    }

    private <T> void request(Call<T> call, RequestContext context, ResponseObserver<T> callback) {
        // The disposable is kept so that release can cancel the call if the screen goes first.
        requests.add(ApiClient.getInstance().request(call, context, callback));
    }
}
