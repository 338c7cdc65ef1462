// Stand-in for Mapbox Search's ApiType, QueryType, SearchOptions, SearchEngineSettings and ResponseInfo.
package com.mapbox.search

import com.mapbox.common.location.LocationProvider
import com.mapbox.search.common.IsoCountryCode

enum class ApiType {
    GEOCODING,
    SBS,
    SEARCH_BOX
}

enum class QueryType {
    COUNTRY,
    REGION,
    POSTCODE,
    DISTRICT,
    PLACE,
    LOCALITY,
    NEIGHBORHOOD,
    STREET,
    ADDRESS,
    POI
}

/**
 * Only countries, types and limit; Mapbox's SearchOptions also takes proximity.
 */
data class SearchOptions @JvmOverloads constructor(
    val countries: List<IsoCountryCode>? = null,
    val types: List<QueryType>? = null,
    val limit: Int? = null
)

class SearchEngineSettings @JvmOverloads constructor(
    val locationProvider: LocationProvider? = null
)

class ResponseInfo(
    val query: String,
    val options: SearchOptions
)
