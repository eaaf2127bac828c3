package unnamed;

import android.os.vo.CommRespone;
import android.os.vo.Purchase;
import android.os.vo.PurchaseHistory;
import android.os.vo.PurchaseResult;
import android.os.vo.QueryPurchaseBody;

import java.util.ArrayList;

/**
 * Each method maps one purchase endpoint path and returns an ApiCall wrapping a CommRespone.
 */
public interface PurchaseApi {
    @Endpoint("purchase/check")
    ApiCall<CommRespone<PurchaseResult>> checkPurchase(@BodyParam Purchase body);

    @Endpoint("purchase/history")
    ApiCall<CommRespone<ArrayList<PurchaseHistory>>> queryPurchaseHistory(@BodyParam QueryPurchaseBody body);
}
