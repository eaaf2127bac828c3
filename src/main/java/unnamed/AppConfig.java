package unnamed;

/** Values of the app's offers: the credits range an invited friend brings (placeholders). */
public final class AppConfig {
    public static final int[] inviteBonus = {100, 500};

    private AppConfig() {
    }
}
