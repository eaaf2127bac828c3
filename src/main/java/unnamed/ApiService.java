/*
 * Declares the Retrofit endpoints the call screens use: a GET for the per-country call rates and a
 * POST that prices one call, with both replies wrapped in CommRespone.
 */
package unnamed;

import android.os.vo.CallFee;
import android.os.vo.CommRespone;
import android.os.vo.CountryCallRate;
import android.os.vo.QueryCallFeeBody;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Endpoints of the call screens.
 */
public interface ApiService {
    /**
     * The path is relative, so it resolves against the base URL of whichever Retrofit instance
     * creates this interface.
     */
    @GET("call/rates")
    Call<CommRespone<ArrayList<CountryCallRate>>> getCallRates();

    /** What a minute to the number costs in credits (credit), and the account's balance (total). */
    @POST("call/fee")
    Call<CommRespone<CallFee>> queryCallFee(@Body QueryCallFeeBody body);
}
