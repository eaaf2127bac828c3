/*
 * Holds a pair of coin figures per task as int arrays, with index 0 the low end and index 1 the
 * high end.
 */
package unnamed;

/** The coins each task brings, lowest and highest (placeholder figures; the server decides). */
public final class CreditRewards {
    public static final int[] luckyBonus = {10, 100};
    public static final int[] rewardVideo = {20, 200};
    public static final int[] checkIn = {10, 50};
    public static final int[] invite = {2000, 6000};
    public static final int[] purchase = {1000, 10000};

    private CreditRewards() {
    }
}
