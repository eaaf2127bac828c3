/*
 * Orders RankItems by ascending rank, rejecting null arguments.
 */
package unnamed;

import android.os.vo.RankItem;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class RankItemComparator implements Comparator<RankItem> {
    @Override
    public int compare(RankItem o1, RankItem o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        // Negative when o1 ranks lower; for example, ranks 2 and 5 give -3.
        return o1.getRank() - o2.getRank();
    }

}
