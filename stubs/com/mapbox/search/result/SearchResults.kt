// Stand-in for Mapbox Search's SearchSuggestion and SearchResult.
package com.mapbox.search.result

import com.mapbox.geojson.Point

data class SearchSuggestion(
    val id: String,
    val name: String,
    val address: SearchAddress? = null
)

data class SearchResult(
    val id: String,
    val name: String,
    val address: SearchAddress?,
    val coordinate: Point
)
