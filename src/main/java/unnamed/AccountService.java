/*
 * Retrofit interface that posts a PostAdInfo as the JSON body to ad/click or ad/impression,
 * relative to the client's base URL. Each method returns a Call that has not been started.
 */
package unnamed;

import android.os.vo.CommRespone;
import android.os.vo.PostAdInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Reports ad clicks and impressions; the replies are not read.
 */
public interface AccountService {
    @POST("ad/click")
    Call<CommRespone<Object>> reportAdClick(@Body PostAdInfo info);

    @POST("ad/impression")
    Call<CommRespone<Object>> reportAdImpression(@Body PostAdInfo info);
}
