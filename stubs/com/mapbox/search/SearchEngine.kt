// Stand-in for Mapbox Search's SearchEngine (address search service, not rebuilt). No Mapbox service
// can be reached here: a search finds no suggestions; callbacks run on the main thread.
package com.mapbox.search

import android.os.Handler
import android.os.Looper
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
            UnreachableSearchEngine(apiType, settings)
    }
}

private class UnreachableSearchEngine(
    override val apiType: ApiType,
    override val settings: SearchEngineSettings
) : SearchEngine {
    private val handler = Handler(Looper.getMainLooper())

    override fun search(query: String, options: SearchOptions, callback: SearchSuggestionsCallback): AsyncOperationTask {
        var cancelled = false
        handler.post { if (!cancelled) callback.onSuggestions(emptyList(), ResponseInfo(query, options)) }
        return AsyncOperationTask { cancelled = true }
    }

    override fun select(suggestion: SearchSuggestion, callback: SearchSelectionCallback): AsyncOperationTask {
        var cancelled = false
        handler.post { if (!cancelled) callback.onError(IllegalStateException("No search service: ${suggestion.name} cannot be resolved")) }
        return AsyncOperationTask { cancelled = true }
    }
}
