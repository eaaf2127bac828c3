/*
 * Supplies one shared instance, with no instance state, through DEFAULT for the types that need a
 * BundleableCreator.
 */
package unnamed;

/** The one creator that Timeline, Window, Period and Version name as their CREATOR. */
@SuppressWarnings("rawtypes")
public final class ParcelableCreators implements BundleableCreator {
  public static final ParcelableCreators DEFAULT = new ParcelableCreators();
}
