/*
 * Declares only the view side of the contract. Besides loading and message display, an
 * implementation must show the coin guide and show counts taken from a WheelSettings.
 */
package x.free.call.ui.contact;

import android.os.vo.WheelSettings;

import androidx.lifecycle.LifecycleOwner;

import unnamed.BaseView;

/** The lucky-wheel screen's MVP contract. */
public interface ContactCoin {

    /**
     * Extends LifecycleOwner, so an implementation must supply a Lifecycle as well as the BaseView
     * methods.
     */
    interface ViewCoin extends BaseView, LifecycleOwner {

        void showCoinGuide();

        void updateCount(WheelSettings settings);

        @Override
        void hideLoading();

        @Override
        void showLoading();

        @Override
        void showMessage(int code, String message);
    }
}
