// Stand-in for Mapbox Search UI's SearchEngineUiAdapter: runs searches on the online or offline
// engine, shows what they find in a SearchResultsView and tells its SearchListeners.
package com.mapbox.search.ui.adapter.engines

import com.mapbox.common.location.LocationProvider
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchOptions
import com.mapbox.search.SearchSelectionCallback
import com.mapbox.search.SearchSuggestionsCallback
import com.mapbox.search.ServiceProvider
import com.mapbox.search.offline.OfflineResponseInfo
import com.mapbox.search.offline.OfflineSearchCallback
import com.mapbox.search.offline.OfflineSearchEngine
import com.mapbox.search.offline.OfflineSearchResult
import com.mapbox.search.record.HistoryDataProvider
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.mapbox.search.ui.view.SearchMode
import com.mapbox.search.ui.view.SearchResultsView
import java.util.concurrent.CopyOnWriteArrayList

class SearchEngineUiAdapter @JvmOverloads constructor(
    private val view: SearchResultsView,
    private val searchEngine: SearchEngine,
    private val offlineSearchEngine: OfflineSearchEngine,
    private val locationProvider: LocationProvider? = null,
    private val historyDataProvider: HistoryDataProvider = ServiceProvider.INSTANCE.historyDataProvider()
) {
    interface SearchListener {
        fun onSuggestionsShown(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)

        fun onSearchResultsShown(suggestion: SearchSuggestion, results: List<SearchResult>, responseInfo: ResponseInfo)

        fun onOfflineSearchResultsShown(results: List<OfflineSearchResult>, responseInfo: OfflineResponseInfo)

        fun onSuggestionSelected(searchSuggestion: SearchSuggestion): Boolean

        fun onSearchResultSelected(searchResult: SearchResult, responseInfo: ResponseInfo)

        fun onOfflineSearchResultSelected(searchResult: OfflineSearchResult, responseInfo: OfflineResponseInfo)

        fun onError(e: Exception)

        fun onHistoryItemClick(historyRecord: HistoryRecord)

        fun onPopulateQueryClick(suggestion: SearchSuggestion, responseInfo: ResponseInfo)

        fun onFeedbackItemClick(responseInfo: ResponseInfo)
    }

    var searchMode: SearchMode = SearchMode.AUTO

    private val listeners = CopyOnWriteArrayList<SearchListener>()

    fun addSearchListener(listener: SearchListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeSearchListener(listener: SearchListener) {
        listeners.remove(listener)
    }

    @JvmOverloads
    fun search(query: String, options: SearchOptions = SearchOptions()) {
        if (searchMode == SearchMode.OFFLINE) searchOffline(query) else searchOnline(query, options)
    }

    private fun searchOnline(query: String, options: SearchOptions) {
        searchEngine.search(query, options, object : SearchSuggestionsCallback {
            override fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {
                view.onItemClick = { payload ->
                    val suggestion = payload as SearchSuggestion
                    if (listeners.none { it.onSuggestionSelected(suggestion) }) select(suggestion)
                }
                view.setItems(suggestions.map { SearchResultsView.Item(it.name, it.address?.formattedAddress(), it) })
                listeners.forEach { it.onSuggestionsShown(suggestions, responseInfo) }
            }

            override fun onError(e: Exception) {
                if (searchMode == SearchMode.AUTO) searchOffline(query) else listeners.forEach { it.onError(e) }
            }
        })
    }

    private fun select(suggestion: SearchSuggestion) {
        searchEngine.select(suggestion, object : SearchSelectionCallback {
            override fun onResult(suggestion: SearchSuggestion, result: SearchResult, responseInfo: ResponseInfo) {
                historyDataProvider.add(HistoryRecord(result.id, result.name, result.address, result.coordinate, System.currentTimeMillis()))
                listeners.forEach { it.onSearchResultSelected(result, responseInfo) }
            }

            override fun onError(e: Exception) {
                listeners.forEach { it.onError(e) }
            }
        })
    }

    private fun searchOffline(query: String) {
        offlineSearchEngine.search(query, object : OfflineSearchCallback {
            override fun onResults(results: List<OfflineSearchResult>, responseInfo: OfflineResponseInfo) {
                view.onItemClick = { payload ->
                    val result = payload as OfflineSearchResult
                    listeners.forEach { it.onOfflineSearchResultSelected(result, responseInfo) }
                }
                view.setItems(results.map { SearchResultsView.Item(it.name, it.address?.formattedAddress(), it) })
                listeners.forEach { it.onOfflineSearchResultsShown(results, responseInfo) }
            }

            override fun onError(e: Exception) {
                listeners.forEach { it.onError(e) }
            }
        })
    }
}
