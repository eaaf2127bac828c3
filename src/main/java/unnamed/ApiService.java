package unnamed;

import android.os.vo.CommRespone;
import android.os.vo.CountryCallRate;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Endpoints of the call screens.
 */
public interface ApiService {
    @GET("call/rates")
    Call<CommRespone<ArrayList<CountryCallRate>>> getCallRates();
}
