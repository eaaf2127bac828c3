package unnamed;

/**
 * The single shared value returned by Function0 callbacks that produce no result.
 */
public final class UnitValue {
    public static final UnitValue instance = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
