/*
 * Wraps Prefs in a singleton, so every counter and identity value is read and written by key on
 * each call, and the object itself holds no state. setTotal writes the balance and its cash value
 * together, and getCoinToCash only reads what the last setTotal stored. Ints default to 0, strings
 * to null except the user id, and the new-user flag to false.
 */
package unnamed;

/**
 * The account, kept in the app's preferences: its device and server identity, the coin balance
 * ("j15") with its worth in cash ("k40") and the daily counters of reward videos, lucky-wheel
 * turns and bonuses.
 */
public final class CreditManager {
    public static final CreditManager instance = new CreditManager();
    /** Coins worth one unit of cash (a placeholder rate). */
    private static final int COINS_PER_CASH_UNIT = 1000;

    private CreditManager() {
    }

    public int getTotal() {
        return Prefs.getInt("j15", 0);
    }

    public void setTotal(int total) {
        // Both keys go into one editor, and apply() writes them asynchronously. The float division
        // keeps fractions, e.g. 2500 coins store 2.5.
        Prefs.get().edit().putInt("j15", total).putFloat("k40", (float) total / COINS_PER_CASH_UNIT).apply();
    }

    public float getCoinToCash() {
        // 0 until setTotal has run at least once.
        return Prefs.get().getFloat("k40", 0f);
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

    public String getUuid() {
        return Prefs.getString("uuid", null);
    }

    public void setUuid(String uuid) {
        Prefs.putString("uuid", uuid);
    }

    public String getAndroidId() {
        return Prefs.getString("android_id", null);
    }

    public void setAndroidId(String androidId) {
        Prefs.putString("android_id", androidId);
    }

    public String getToken() {
        return Prefs.getString("token", null);
    }

    public void setToken(String token) {
        Prefs.putString("token", token);
    }

    public int getVideoCount() {
        return Prefs.getInt("video_count", 0);
    }

    public void setVideoCount(int videoCount) {
        Prefs.putInt("video_count", videoCount);
    }

    public int getVideoMax() {
        return Prefs.getInt("video_max", 0);
    }

    public void setVideoMax(int videoMax) {
        Prefs.putInt("video_max", videoMax);
    }

    public String getVideoDate() {
        // Dates are stored as strings exactly as given. Nothing here parses or compares them.
        return Prefs.getString("video_date", null);
    }

    public void setVideoDate(String videoDate) {
        Prefs.putString("video_date", videoDate);
    }

    public String getWheelDate() {
        return Prefs.getString("wheel_date", null);
    }

    public void setWheelDate(String wheelDate) {
        Prefs.putString("wheel_date", wheelDate);
    }

    public int getBonusCount() {
        return Prefs.getInt("bonus_count", 0);
    }

    public void setBonusCount(int bonusCount) {
        Prefs.putInt("bonus_count", bonusCount);
    }

    public int getBonusMax() {
        return Prefs.getInt("bonus_max", 0);
    }

    public void setBonusMax(int bonusMax) {
        Prefs.putInt("bonus_max", bonusMax);
    }

    public String getBonusDate() {
        return Prefs.getString("bonus_date", null);
    }

    public void setBonusDate(String bonusDate) {
        Prefs.putString("bonus_date", bonusDate);
    }

    public boolean getNewUser() {
        return Prefs.get().getBoolean("new_user", false);
    }

    public void setNewUser(boolean newUser) {
        Prefs.get().edit().putBoolean("new_user", newUser).apply();
    }

    public String getUserId() {
        return Prefs.getString("user_id", "");
    }

    public void setUserId(String userId) {
        Prefs.putString("user_id", userId);
    }

    /** Who the user is in share links and feedback mails: the account id. */
    public String getUserTag() {
        // Returns the same value as getUserId.
        return getUserId();
    }

    public String describe() {
        // For example: user=42, coins=1500, wheel=3/5.
        return "user=" + getUserId() + ", coins=" + getTotal() + ", wheel=" + getWheelCount() + "/" + getWheelMax();
    }
}
