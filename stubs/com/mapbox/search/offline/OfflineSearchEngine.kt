// Stand-in for Mapbox Search's offline engine: searches the results the user picked before (the
// search history), as no offline map tiles are loaded here.
package com.mapbox.search.offline

import android.os.Handler
import android.os.Looper
import com.mapbox.common.location.LocationProvider
import com.mapbox.geojson.Point
import com.mapbox.search.AsyncOperationTask
import com.mapbox.search.ServiceProvider
import com.mapbox.search.result.SearchAddress

class OfflineSearchEngineSettings @JvmOverloads constructor(
    val locationProvider: LocationProvider? = null
)

data class OfflineSearchResult(
    val id: String,
    val name: String,
    val address: SearchAddress?,
    val coordinate: Point
)

class OfflineResponseInfo(val query: String)

interface OfflineSearchCallback {
    fun onResults(results: List<OfflineSearchResult>, responseInfo: OfflineResponseInfo)

    fun onError(e: Exception)
}

class OfflineSearchEngine private constructor(val settings: OfflineSearchEngineSettings) {
    private val handler = Handler(Looper.getMainLooper())

    fun search(query: String, callback: OfflineSearchCallback): AsyncOperationTask {
        val needle = query.trim().lowercase()
        // Matching is a case-insensitive substring test of the trimmed query against each history
        // record's name and default-formatted address, most recently added first; a blank query
        // matches nothing.
        val results = ServiceProvider.INSTANCE.historyDataProvider().getAll()
            .filter { needle.isNotEmpty() && (it.name.lowercase().contains(needle) || it.address?.formattedAddress()?.lowercase()?.contains(needle) == true) }
            .map { OfflineSearchResult(it.id, it.name, it.address, it.coordinate) }
        var cancelled = false
        handler.post { if (!cancelled) callback.onResults(results, OfflineResponseInfo(query)) }
        return AsyncOperationTask { cancelled = true }
    }

    companion object {
        @JvmStatic
        fun create(settings: OfflineSearchEngineSettings): OfflineSearchEngine = OfflineSearchEngine(settings)
    }
}
