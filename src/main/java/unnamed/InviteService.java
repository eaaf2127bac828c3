/*
 * Declares the invite endpoints for Retrofit. The paths are relative, so they resolve against the
 * base URL of the Retrofit instance that creates the service. Every response is wrapped in
 * CommRespone.
 */
package unnamed;

import android.os.vo.BonusCountry;
import android.os.vo.CoinReward;
import android.os.vo.CommRespone;
import android.os.vo.InviteItem;
import android.os.vo.RankItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The invite screen's endpoints, for the signed-in account.
 */
public interface InviteService {
    /** The invite credit earned since the last time it was asked for, which now joins the total. */
    @POST("invite/data")
    Call<CommRespone<CoinReward>> getInviteData();

    /** The users this account invited, with the day each signed up. */
    @GET("invite/list")
    Call<CommRespone<ArrayList<InviteItem>>> getInvitations();

    /**
     * The invite ranking, as a list of RankItem.
     */
    @GET("invite/ranking")
    Call<CommRespone<ArrayList<RankItem>>> getRanking();

    /** The countries whose invited users bring the high and the low invite bonus. */
    @GET("invite/countries")
    Call<CommRespone<BonusCountry>> getBonusCountries();
}
