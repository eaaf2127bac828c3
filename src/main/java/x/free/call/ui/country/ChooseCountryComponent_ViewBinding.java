/*
 * Binds the large country icon and name views of a ChooseCountryComponent after its superclass has
 * applied the search-bar bindings.
 */
package x.free.call.ui.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

import x.free.call.ui.AbsSearchBarComponent_ViewBinding;

public final class ChooseCountryComponent_ViewBinding extends AbsSearchBarComponent_ViewBinding {
    public ChooseCountryComponent target;

    @UiThread
    public ChooseCountryComponent_ViewBinding(ChooseCountryComponent target, View view) {
        super(target, view);
        this.target = target;
        // Optional lookups leave the field null when the layout has no view with that id, so code
        // that uses countryIcon or countryName must allow for null.
        target.countryIcon = Utils.findOptionalViewAsType(view, R.id.countryIconBig, "field 'countryIcon'", ImageView.class);
        target.countryName = Utils.findOptionalViewAsType(view, R.id.countryNameBig, "field 'countryName'", TextView.class);
    }

}
