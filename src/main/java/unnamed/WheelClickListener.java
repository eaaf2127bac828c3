/*
 * Implemented by the wheel's host to start spins and to receive each spin's result.
 */
package unnamed;

import android.os.vo.CoinReward;

/** Hears the wheel: its start button, and the slot a spin stopped on. */
public interface WheelClickListener {
    void onStartClicked();

    void onWheelRotationFinished(int position, int coins, CoinReward coinReward);
}
