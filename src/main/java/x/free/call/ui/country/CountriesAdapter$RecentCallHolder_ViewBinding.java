/*
 * Fills the four view fields of a country row holder from its item view, and clears them again on
 * unbind. The target reference is kept so that unbind can tell whether it has already run.
 */
package x.free.call.ui.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

public class CountriesAdapter$RecentCallHolder_ViewBinding implements Unbinder {
    public CountriesAdapter.RecentCallHolder target;

    @UiThread
    public CountriesAdapter$RecentCallHolder_ViewBinding(CountriesAdapter.RecentCallHolder target, View source) {
        this.target = target;

        // Required lookups throw if the row layout lacks the id, so the layout used for these
        // holders must contain all four views.
        target.photo = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'photo'", ImageView.class);
        target.countryName = Utils.findRequiredViewAsType(source, R.id.item_big_text, "field 'countryName'", TextView.class);
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.item_small_text, "field 'countryCode'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.item_header, "field 'header'", TextView.class);
    }

    @Override
    public void unbind() {
        CountriesAdapter.RecentCallHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photo = null;
        target.countryName = null;
        target.countryCode = null;
        target.header = null;
    }
}
