/*
 * Singleton holding one LiveData flag that starts true. Observers receive the current value when
 * they become active.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** The app-wide switch for every ad placement; on unless turned off. */
public final class EnabledConfig {
    public static final EnabledConfig instance = new EnabledConfig();
    public final MutableLiveData<Boolean> enabledLive = new MutableLiveData<>(true);

    /**
     * Exposes the flag as read-only LiveData. Writes go through enabledLive.
     */
    public LiveData<Boolean> getEnabledLive() {
        return enabledLive;
    }
}
