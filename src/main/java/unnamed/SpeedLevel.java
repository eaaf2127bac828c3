/*
 * Three fixed speed factors: half, normal and one and a half.
 */
package unnamed;

public enum SpeedLevel {
    LOW(0.5F),
    NORMAL(1.0F),
    HIGH(1.5F);

    public final float multiplier;

    private SpeedLevel(float multiplier) {
        this.multiplier = multiplier;
    }
}
