// Stand-in for Mapbox Common's LocationProvider: where a search engine would take the user's location from.
package com.mapbox.common.location

import android.location.Location

fun interface LocationProvider {
    fun lastLocation(): Location?
}
