/*
 * Immutable pair of a name and an integer version that implements Identifiable.
 */
package unnamed;

public final class NamedVersion implements Identifiable {
    public final int version;
    public final String name;

    public NamedVersion(final String name, final int version) {
        this.name = name;
        this.version = version;
    }

}
