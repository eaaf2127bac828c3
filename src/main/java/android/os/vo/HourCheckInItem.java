/*
 * Holds a mutable pair: one hour's interval and its check-in status.
 */
package android.os.vo;

/** One hour of the day's check-in grid: checkStatus 0 or 1 open, 2 checked in, 3 closed. */
public final class HourCheckInItem {
    public int interval;
    public int checkStatus;
}
