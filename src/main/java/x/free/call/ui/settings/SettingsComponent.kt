/*
 * Runs the settings screen. On creation the component sets its theme and layout, binds views, sets
 * the title and places a preference fragment in the fragment container. On resume it turns on the
 * action bar's up arrow. The nested fragment inflates its preferences from XML and hooks up a
 * theme list whose change updates its summary and restarts the hosting activity. It also attaches
 * one shared listener to the dial tone and vibrate switches, and hands results for permission
 * request code 10 to PermissionUtils.
 */
package x.free.call.ui.settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import butterknife.ButterKnife
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R
import unnamed.ActivityHost
import unnamed.PermissionUtils
import x.free.call.ui.AbsAppBarComponent

class SettingsComponent(proxy: ActivityHost) : AbsAppBarComponent(proxy) {
    init {
        uiPageName = "settings"
    }

    private var settingsFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemeType(1)
        setContentView(R.layout.activity_settings)
        ButterKnife.bind(this, activity)
        setTitle(R.string.settings)
        settingsFragment = SettingsFragment()
        // replace, rather than add, removes whatever fragment is already in the container, so the
        // container holds only the newly created SettingsFragment, tagged "fragment".
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, settingsFragment!!, "fragment")
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, and the !! throws if no support action bar has been set up
        // for the activity.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preference, rootKey)

            // Re-applies the switch's current summary whenever its value changes
            val switchSummaryListener = { preference: Preference, _: Any ->
                (preference as SwitchPreference).run {
                    summary = summary
                }
                true
            }

            // Update preference summary (which will show the values by default) on the fly
            findPreference<Preference>(getString(R.string.pref_app_theme_key))!!.run {
                (this as ListPreference).apply {
                    onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                        val listPreference = preference as ListPreference
                        // newValue is the stored value string; its index in entryValues picks the
                        // matching display label, so the summary shows the label rather than the
                        // raw value.
                        val prefIndex = listPreference.findIndexOfValue(newValue as String)
                        listPreference.summary = listPreference.entries[prefIndex]

                        // Finishing and relaunching with the activity's own intent builds the
                        // screen again, so code that reads the theme during creation runs with the
                        // new choice.
                        activity!!.finish()
                        startActivity(activity!!.intent)

                        // Returning true lets the new value be saved.
                        true
                    }
                    // The starting summary is the label of the currently stored entry; the
                    // preference is then hidden from the list.
                    summary = entry
                    isVisible = false
                }
            }
            findPreference<Preference>(getString(R.string.pref_is_dialtone_key))!!.run {
                // The shared listener returns true, so each toggle of the switch is saved.
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener(switchSummaryListener)
            }
            findPreference<Preference>(getString(R.string.pref_is_vibrate_key))!!.run {
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener(switchSummaryListener)
            }
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            when (requestCode) {
                10 -> {
                    // Only request code 10 is handled here; results for other codes are ignored.
                    PermissionUtils.checkGrantResults(grantResults)
                }
            }
        }
    }
}
