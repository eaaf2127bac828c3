package unnamed;

import android.os.vo.CommRespone;
import android.os.vo.Purchase;
import android.os.vo.PurchaseHistory;
import android.os.vo.PurchaseResult;
import android.os.vo.QueryPurchaseBody;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each method maps one purchase endpoint path and returns a Call wrapping a CommRespone.
 */
public interface PurchaseApi {
    @POST("purchase/check")
    Call<CommRespone<PurchaseResult>> checkPurchase(@Body Purchase body);

    @POST("purchase/history")
    Call<CommRespone<ArrayList<PurchaseHistory>>> queryPurchaseHistory(@Body QueryPurchaseBody body);
}
