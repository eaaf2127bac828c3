/*
 * Process-wide singleton holding the country list and linear lookups over it. setNationInfos
 * replaces the list, and the getters and finders read whatever list was last set.
 */
package unnamed;

import android.os.vo.Country;

import java.util.ArrayList;
import java.util.List;

/** The countries the app calls, as the server sent them at account creation. */
public final class CountryData {
    public static final CountryData INSTANCE = new CountryData();
    /**
     * Empty until setNationInfos runs, so the finders return null until then.
     */
    private List<Country> countries = new ArrayList<>();

    private CountryData() {
    }

    public List<Country> getCountries() {
        return countries;
    }

    public int getCount() {
        return countries.size();
    }

    public void setNationInfos(List<Country> countries) {
        // Stores the given list itself, so later changes the caller makes to it show here too.
        this.countries = countries;
    }

    public Country findByCallingCode(String code) {
        for (Country country : countries) {
            // Exact, case-sensitive match, and code must not be null. The first match wins.
            if (code.equals(country.getCode())) {
                return country;
            }
        }
        return null;
    }

    public Country findByFileName(String fileName) {
        for (Country country : countries) {
            // Case-insensitive, so "us" matches "US".
            if (fileName.equalsIgnoreCase(country.getFileName())) {
                return country;
            }
        }
        return null;
    }
}
