// Stand-in for Mapbox Search's SearchEngine (address search service, not rebuilt). No Mapbox service
// can be reached here: a search hands the query on to the device's android.location.Geocoder, kept to
// the countries of the options; callbacks run on the main thread.
package com.mapbox.search

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchAddress
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

fun interface AsyncOperationTask {
    fun cancel()
}

interface SearchSuggestionsCallback {
    fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)

    fun onError(e: Exception)
}

interface SearchSelectionCallback {
    fun onResult(suggestion: SearchSuggestion, result: SearchResult, responseInfo: ResponseInfo)

    fun onError(e: Exception)
}

interface SearchEngine {
    val apiType: ApiType

    val settings: SearchEngineSettings

    fun search(query: String, options: SearchOptions, callback: SearchSuggestionsCallback): AsyncOperationTask

    fun select(suggestion: SearchSuggestion, callback: SearchSelectionCallback): AsyncOperationTask

    companion object {
        @JvmStatic
        fun createSearchEngineWithBuiltInDataProviders(apiType: ApiType, settings: SearchEngineSettings): SearchEngine =
            GeocoderSearchEngine(apiType, settings)
    }
}

class GeocoderSearchEngine(
    override val apiType: ApiType,
    override val settings: SearchEngineSettings
) : SearchEngine {
    private val handler = Handler(Looper.getMainLooper())
    private val found = mutableMapOf<String, Address>()

    // The SDK takes the application's context when it starts; so does this stand-in.
    val geocoder = Geocoder(Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)

    override fun search(query: String, options: SearchOptions, callback: SearchSuggestionsCallback): AsyncOperationTask {
        var cancelled = false
        val answer = { addresses: List<Address> ->
            handler.post {
                if (cancelled) return@post
                val countries = options.countries?.map { it.code }
                // options.types is never read, so results are not limited to the asked-for types
                // as they are in Mapbox Search.
                val suggestions = addresses.filter { countries == null || it.countryCode?.lowercase() in countries }
                    .mapIndexed { i, a -> SearchSuggestion("$query#$i", a.featureName ?: a.getAddressLine(0) ?: query, a.toSearchAddress()).also { found[it.id] = a } }
                callback.onSuggestions(suggestions, ResponseInfo(query, options))
            }
        }
        val limit = options.limit ?: 5
        if (!Geocoder.isPresent()) {
            handler.post { if (!cancelled) callback.onError(IllegalStateException("No geocoder on this device")) }
        } else if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query, limit, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) { answer(addresses) }
                override fun onError(message: String?) { handler.post { if (!cancelled) callback.onError(IllegalStateException(message)) } }
            })
        } else {
            // Before API 33 a failed lookup becomes an empty list, so the caller gets empty
            // suggestions instead of the onError that Mapbox Search calls when a request fails.
            Thread { answer(runCatching { @Suppress("DEPRECATION") geocoder.getFromLocationName(query, limit) }.getOrNull().orEmpty()) }.start()
        }
        return AsyncOperationTask { cancelled = true }
    }

    override fun select(suggestion: SearchSuggestion, callback: SearchSelectionCallback): AsyncOperationTask {
        var cancelled = false
        val a = found[suggestion.id]
        handler.post {
            if (cancelled) return@post
            if (a == null || !a.hasLatitude() || !a.hasLongitude()) {
                callback.onError(IllegalStateException("${suggestion.name} has no coordinates"))
            } else {
                val result = SearchResult(suggestion.id, suggestion.name, suggestion.address, Point.fromLngLat(a.longitude, a.latitude))
                callback.onResult(suggestion, result, ResponseInfo(suggestion.name, SearchOptions()))
            }
        }
        return AsyncOperationTask { cancelled = true }
    }

    private fun Address.toSearchAddress() = SearchAddress(
        houseNumber = subThoroughfare, street = thoroughfare, locality = subLocality, postcode = postalCode,
        place = locality, district = subAdminArea, region = adminArea, country = countryName
    )
}
