package unnamed;

/**
 * The account's coin state, kept in the app's preferences: the coin balance ("j15") and the daily
 * lucky-wheel and reward-video counters.
 */
public final class CreditManager {
    public static final CreditManager instance = new CreditManager();

    private CreditManager() {
    }

    public int getTotal() {
        return Prefs.getInt("j15", 0);
    }

    public void setTotal(int total) {
        Prefs.putInt("j15", total);
    }

    public int getWheelCount() {
        return Prefs.getInt("wheel_count", 0);
    }

    public void setWheelCount(int count) {
        Prefs.putInt("wheel_count", count);
    }

    public int getWheelMax() {
        return Prefs.getInt("wheel_max", 0);
    }

    public void setWheelMax(int max) {
        Prefs.putInt("wheel_max", max);
    }

    public String getUserId() {
        return Prefs.getString("user_id", "");
    }

    public void setUserId(String userId) {
        Prefs.putString("user_id", userId);
    }

    /** Who the user is in share links and feedback mails: the account id. */
    public String getUserTag() {
        return getUserId();
    }

    public String describe() {
        return "user=" + getUserId() + ", coins=" + getTotal() + ", wheel=" + getWheelCount() + "/" + getWheelMax();
    }
}
