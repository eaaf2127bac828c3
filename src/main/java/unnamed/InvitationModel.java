/*
 * Sends each invite-screen request through the shared ApiClient, passing the optional loading
 * callback and the response observer along unchanged. Each method fetches the InviteService and
 * hands ApiClient the Call for one endpoint.
 */
package unnamed;

import android.os.vo.BonusCountry;
import android.os.vo.CoinReward;
import android.os.vo.CommRespone;
import android.os.vo.InviteItem;
import android.os.vo.RankItem;

import java.util.ArrayList;

/** The invite screen's requests to the server; loading may be null. */
public final class InvitationModel {
    public void loadInviteData(RequestLoadingCallback loading, ResponseObserver<CommRespone<CoinReward>> callback) {
        // All four methods follow this pattern; only the endpoint and the response type differ.
        ApiClient.getInstance().request(api().getInviteData(), loading, callback);
    }

    public void loadInvitations(RequestLoadingCallback loading, ResponseObserver<CommRespone<ArrayList<InviteItem>>> callback) {
        ApiClient.getInstance().request(api().getInvitations(), loading, callback);
    }

    public void loadRanking(RequestLoadingCallback loading, ResponseObserver<CommRespone<ArrayList<RankItem>>> callback) {
        ApiClient.getInstance().request(api().getRanking(), loading, callback);
    }

    public void loadBonusCountries(RequestLoadingCallback loading, ResponseObserver<CommRespone<BonusCountry>> callback) {
        ApiClient.getInstance().request(api().getBonusCountries(), loading, callback);
    }

    /**
     * Asks ApiClient for the service on every request rather than keeping one.
     */
    private static InviteService api() {
        return ApiClient.getInstance().create(InviteService.class);
    }
}
