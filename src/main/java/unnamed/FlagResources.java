/*
 * Supplies, through one shared instance, the directory and extension that surround a region code
 * in a flag's asset path; the outer class can't be instantiated.
 */
package unnamed;

/** Where the country flag images are: assets/flags/<ISO region>.png. */
public final class FlagResources {
    private FlagResources() {
    }

    public static final class FlagAssets {
        public static final FlagAssets INSTANCE = new FlagAssets();

        public String getFlagDirectory() {
            return "flags/";
        }

        public String getImageExtension() {
            return ".png";
        }
    }
}
