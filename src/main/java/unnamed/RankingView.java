/*
 * The ranking screen's contract. updateRanks receives the rows already in rank order.
 */
package unnamed;

import android.os.vo.RankItem;

import java.util.ArrayList;

/** The ranking page: it shows its loading while the ranking is asked for, then the rows. */
public interface RankingView extends BaseView, RequestLoadingCallback {
    void updateRanks(ArrayList<RankItem> ranks);
}
