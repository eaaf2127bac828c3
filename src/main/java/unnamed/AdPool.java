/*
 * Holds the deque directly and keeps it package-private, so AdCache in the same package can reach
 * it. ArrayDeque is not synchronized and does not accept null elements.
 */
package unnamed;

import java.util.ArrayDeque;

/** The loaded native ads of one placement that no one has taken yet. */
public final class AdPool {
    final ArrayDeque<NativeAd> ads = new ArrayDeque<>();

    /** Nothing reads the owner name, so it is not kept. */
    public void setOwnerName(String ownerName) {
    }
}
