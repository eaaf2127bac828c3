package unnamed;

import java.util.ArrayDeque;

/** The loaded native ads of one placement that no one has taken yet. */
public final class AdPool {
    final ArrayDeque<NativeAd> ads = new ArrayDeque<>();
    public String ownerName;

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
