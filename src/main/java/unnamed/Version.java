/*
 * An immutable three-part version value whose equality compares major, minor and patch. ZERO is
 * 0.0.0, and DECODER is taken from ParcelableCreators.DEFAULT.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class Version {
    public static final Version ZERO = new Version(0, 0, 0);

    public static final BundleableCreator<Version> DECODER = ParcelableCreators.DEFAULT;

    public final int major;

    public final int minor;

    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Version)) {
            return false;
        }
        Version version = (Version) o;
        return major == version.major && minor == version.minor && patch == version.patch;
    }

    @Override
    public int hashCode() {
        // Folds the parts in order with base 31: for 1.2.3 this gives ((17*31+1)*31+2)*31+3 =
        // 507473, and larger values wrap on overflow.
        int result = 17;
        result = 31 * result + major;
        result = 31 * result + minor;
        result = 31 * result + patch;
        return result;
    }
}
