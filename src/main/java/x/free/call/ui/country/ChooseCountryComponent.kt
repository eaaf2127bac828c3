/*
 * Sets up the country picker screen: a search bar with a country hint, a list fragment, and a
 * header showing the currently selected country's code and flag. The search bar is opened by hand
 * in onResume instead of by the base class. A tap outside a focused text field clears its focus
 * and closes the keyboard. The first-instance preference is set to false when the screen is
 * destroyed.
 */
package x.free.call.ui.country

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R

import unnamed.ActivityHost
import unnamed.AppPreferences
import unnamed.PermissionUtils
import unnamed.CallSetup.CurrentCountry
import unnamed.BitmapLoader

import x.free.call.ui.AbsSearchBarComponent

class ChooseCountryComponent(activityHost: ActivityHost) : AbsSearchBarComponent(activityHost) {

    @JvmField @BindView(R.id.countryNameBig)
    var countryName: TextView? = null
    @JvmField @BindView(R.id.countryIconBig)
    var countryIcon: ImageView? = null

    init {
        this.uiPageName = "n/a"
    }

    // Hides the soft keyboard when touching outside the focused text field.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only the initial press is checked, so one tap hides the keyboard once and moves or
        // releases do nothing here.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = this@ChooseCountryComponent.currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    (this@ChooseCountryComponent.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tap still reaches whatever view was touched, even
        // after the keyboard is closed.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs. The bar is instead opened explicitly in onResume.
        isAutoToggleSearchBar = false
        super.onCreate(savedInstanceState)

        mSearchBarFragment.setSearchHint(R.string.search_country_hint)

        setThemeType(1)
        setContentView(R.layout.activity_choose_country)

        AppPreferences.init(activity)

        PermissionUtils.checkPermissions(activity)

        // Binding has to come after setContentView, because the views it looks up only exist once
        // the layout is inflated.
        ButterKnife.bind(this, activity)

        // A recreated screen gets its countries fragment back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, CountriesFragment())
        }.commit()

        setTitle(R.string.choose_country)

        // With no current country the header keeps whatever the layout shows. When there is one, a
        // null fileName throws at the !! below.
        CurrentCountry.get()?.let { country ->
            countryName!!.text = getString(R.string.country_code_fmt, country.code)

            val icon = BitmapLoader.INSTANCE.loadBitmap(activity, country.fileName!!)
            this@ChooseCountryComponent.countryIcon!!.setImageBitmap(icon)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a key that already exists is flipped to false. If the key was never stored, it
        // stays absent.
        if (AppPreferences.get().contains(R.string.pref_is_first_instance_key)) {
            AppPreferences.get().putBoolean(R.string.pref_is_first_instance_key, false)
        }
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toggleSearchBar(true)
    }
}
