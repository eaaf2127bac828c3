/*
 * Wraps the call-fee endpoint so that only one query is in flight: each query first disposes the
 * previous request, then keeps the new Disposable for clear.
 */
package unnamed;

import android.os.vo.CallFee;
import android.os.vo.CommRespone;
import android.os.vo.QueryCallFeeBody;

import io.reactivex.disposables.Disposable;

/** The cost check before a call: one call-fee query at a time against the backend. */
public final class CallCostModel {
    private Disposable request;

    public void query(QueryCallFeeBody body, RequestLoadingCallback loading, ResponseCallback<CommRespone<CallFee>> callback) {
        clear();
        ApiClient client = ApiClient.getInstance();
        request = client.request(client.create(ApiService.class).queryCallFee(body), loading, callback);
    }

    /** Drops the reply of a query still under way. */
    public void clear() {
        if (request != null) {
            request.dispose();
            // Clearing the field means a second clear disposes nothing.
            request = null;
        }
    }
}
