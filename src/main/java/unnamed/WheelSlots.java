/*
 * Index i holds the prize of slot i; for example, slots[4] is 50 coins.
 */
package unnamed;

/** The wheel's prizes in coins, one a slot, ascending; 0 is the slot of a failed spin. */
public final class WheelSlots {
    public static final int[] slots = {0, 5, 10, 20, 50, 100, 200, 500};

    private WheelSlots() {
    }
}
