/*
 * Drives a country picker built from the phone-number regions that libphonenumber supports. Each
 * entry carries a dialling code and a name localised in the user's preferred language. The list is
 * built when the presenter is created. A query can arrive before the view is ready: it is stored
 * and replayed by onViewReady. The display list puts the device's own country first, then a null
 * separator, then all countries sorted by name. Filtering searches a separate copy that has
 * neither extra entry.
 */
package co.lorbemex.android

import com.google.i18n.phonenumbers.PhoneNumberUtil
import co.lorbemex.android.data.LocalRepository
import java.text.Collator
import java.util.Collections
import java.util.Locale

class CountryPickerPresenter constructor(
        private val localRepository: LocalRepository,
        internal val view: CountryPickerView
) {

    /**
     * Stays false until onViewReady. Until then, filter only records the query.
     */
    private var loaded: Boolean = false
    private var searchQuery: String? = null
    /**
     * The sorted countries without the local entry or null separator. Filtering reads this list,
     * which holds no nulls.
     */
    private var allCountries: ArrayList<CountryInfo?>? = null
    /**
     * The display list. When the device region is supported, it holds the local country at index 0
     * and null at index 1.
     */
    private var countries: ArrayList<CountryInfo?>? = null
    private val phoneUtil = PhoneNumberUtil.getInstance()

    /**
     * The list is built when the presenter is created, so it is ready before any view callback.
     */
    init {
        loadCountries()
    }

    /**
     * Replays a query stored before the view was ready. Otherwise it shows the full display list
     * when the view is active.
     */
    fun onViewReady() {
        loaded = true
        val query = searchQuery
        if (query != null) {
            filter(query)
        } else if (view.isActive()) {
            val all = countries ?: return
            view.showItems(all)
        }
    }

    fun filter(query: String?) {
        searchQuery = query
        if (!loaded) {
            return
        }
        // A null or empty query shows the full display list, including the local country and
        // separator.
        if (query == null || query.isEmpty()) {
            if (view.isActive()) {
                val c = countries ?: return
                view.showItems(c)
            }
            return
        }
        // Lower-cases the query and removes all whitespace, so "New Zea" becomes "newzea".
        val search = query.lowercase(Locale.getDefault()).replace("\\s".toRegex(), "")
        val filteredCountries: ArrayList<CountryInfo?> = ArrayList()
        allCountries?.forEach {country ->
            if (country!!.displayNumber == null) {
                country.displayNumber = country.name.lowercase(Locale.getDefault())
                country.displayNumber = country.displayNumber!!.replace("\\s".toRegex(), "")
            }
            val check = country.displayNumber ?: country.name
            // The match is a substring test, so "zea" matches "newzealand".
            if (check.contains(search)) {
                filteredCountries.add(country)
            }
        }
        if (view.isActive()) {
            view.showItems(filteredCountries)
        }
    }

    fun loadCountries() {
        val systemLocale = Locale.getDefault()
        val systemRegion = systemLocale.country
        // The name language comes from the stored preference or the system language. The local
        // country always comes from the system region.
        val userLanguage = localRepository.getUserPreferredLanguage() ?: systemLocale.language
        val userLocale = Locale(userLanguage, "")
        val countries: ArrayList<CountryInfo?> = ArrayList()
        var localCountry: CountryInfo? = null
        for (regionCode in phoneUtil.supportedRegions) {
            // The region's dialling code as text, for example "1" for "US".
            val countryCode = phoneUtil.getCountryCodeForRegion(regionCode).toString()
            var displayName = Locale(userLanguage, regionCode)
                .getDisplayCountry(userLocale)
            countries.add(CountryInfo(countryCode, regionCode, displayName))
            if (regionCode == systemRegion) {
                val localCountryCode = phoneUtil.getCountryCodeForRegion(regionCode).toString()
                displayName = Locale(userLanguage, regionCode)
                    .getDisplayCountry(userLocale)
                // A separate object with the same values as the list entry, so the local country
                // appears twice in the display list.
                localCountry = CountryInfo(localCountryCode, regionCode, displayName)
            }
        }
        // The names are sorted with a US-locale collator, whatever the display language.
        Collections.sort(countries, CountryNameComparator())
        // The copy is taken before the local entry and null separator are added, so the search
        // list never holds null.
        allCountries = ArrayList(countries)

        // the local country goes first, followed by a null separator
        if (localCountry != null) {
            countries.add(0, localCountry)
            countries.add(1, null)
        }
        this.countries = countries
    }

    private class CountryNameComparator : Comparator<CountryInfo?> {
        private val collator: Collator = Collator.getInstance(Locale.US)

        override fun compare(o1: CountryInfo?, o2: CountryInfo?): Int {
            val name1: String? = o1?.name
            val name2: String? = o2?.name
            // Compares only the display names, so two regions with the same name count as equal.
            return this.collator.compare(name1, name2)
        }
    }

}
