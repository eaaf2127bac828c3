/*
 * Opens the purchase screen and hands all of its behavior to a PurchaseComponent.
 */
package x.free.call.ui.purchase;

import android.app.ProxyActivity;

import unnamed.PurchaseComponent;

public final class PurchaseActivity extends ProxyActivity {

    {
        setProxy(new PurchaseComponent(this));
    }
}
