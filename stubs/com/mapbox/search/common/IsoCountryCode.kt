// Stand-in for Mapbox Search's IsoCountryCode: a country a search is limited to.
package com.mapbox.search.common

data class IsoCountryCode(val code: String) {
    companion object {
        @JvmField val UNITED_STATES = IsoCountryCode("us")
        @JvmField val CANADA = IsoCountryCode("ca")
    }
}
