/*
 * Fetches the invite ranking through InvitationModel, passing the view as the loading callback. On
 * success the rows are sorted with RankItemComparator and handed to the view. A missing, non-200
 * or data-less reply, or a transport error, shows message 45945002 instead.
 */
package unnamed;

import android.os.vo.CommRespone;
import android.os.vo.RankItem;

import java.util.ArrayList;
import java.util.Collections;

/** Asks for the invite ranking and hands it to the view in rank order. */
public final class RankingPresenter extends Presenter<InvitationModel, RankingView> {
    public RankingPresenter(RankingView view) {
        super(new InvitationModel(), view);
    }

    public void attachView(RankingView view) {
        model.loadRanking(view, new ResponseCallback<CommRespone<ArrayList<RankItem>>>(false) {
            @Override
            public void onSuccess(CommRespone<ArrayList<RankItem>> response) {
                // The reply can arrive after the screen has detached; it is then dropped.
                if (!isAttached()) {
                    return;
                }
                if (response == null || response.getCode() != 200 || response.getData() == null) {
                    getView().showMessage(45945002, null);
                    return;
                }
                // Sorts the reply's own list in place, so the view receives that same list.
                Collections.sort(response.getData(), new RankItemComparator());
                getView().updateRanks(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                if (isAttached()) {
                    getView().showMessage(45945002, null);
                }
            }
        });
    }
}
