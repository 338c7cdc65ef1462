/*
 * Pairs a region code and name with a dialing code that has a plus prefix, so "33" becomes "+33".
 */
package co.lorbemex.android

class CountryInfo(countryCode: String, val regionCode: String, val name: String) {
    val dialingCode: String = "+$countryCode"
    var displayNumber: String? = null
}
