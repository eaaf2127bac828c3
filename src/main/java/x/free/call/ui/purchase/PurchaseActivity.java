package x.free.call.ui.purchase;

import android.app.Activity$121;

import unnamed.PurchaseComponent;

public final class PurchaseActivity extends Activity$121 {

    {
        // All activity behaviour is delegated to the component set as proxy here.
        setProxy(new PurchaseComponent(this));
    }
}
