/*
 * Declares the Retrofit endpoints of the coin tasks, each returning a Call of a CommRespone. The
 * paths are relative, so they resolve against the base URL of the client that creates this
 * service. CoinRewardRepository creates it and runs each call.
 */
package unnamed;

import android.os.vo.CheckedInHour;
import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;
import android.os.vo.HourCheckInItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The coin tasks of the signed-in account. A prize or reward is first drawn (spin, generate), then
 * claimed (claim, obtain), which credits it and counts it against the day's maximum.
 */
public interface CoinService {
    @POST("wheel/spin")
    Call<CommRespone<CoinReward>> spinWheel();

    @POST("wheel/claim")
    Call<CommRespone<CoinRewardResult>> claimWheelPrize();

    @GET("checkin/list")
    Call<CommRespone<ArrayList<HourCheckInItem>>> getCheckIns();

    @POST("checkin/claim")
    Call<CommRespone<CoinReward>> checkIn(@Body CheckedInHour hour);

    /** task is "video" (reward videos) or "bonus" (lucky bonuses). */
    @POST("{task}/generate")
    Call<CommRespone<CoinReward>> generateReward(@Path("task") String task);

    /**
     * Uses the same {task} substitution as generateReward, e.g. "bonus" posts to bonus/obtain.
     */
    @POST("{task}/obtain")
    Call<CommRespone<CoinRewardResult>> obtainReward(@Path("task") String task);
}
