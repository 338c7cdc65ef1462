/*
 * Sets up Mapbox address autocomplete. A shared SearchOptions value limits results to addresses in
 * the United States and Canada. A factory initializes a SearchResultsView and then wires it to an
 * online geocoding engine and an offline engine. Two wrappers send selection and error events to
 * NewRelicErrorLogger under the auto-complete feature source. A helper reads theme attributes.
 */
package com.galtara.walker.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import com.mapbox.search.ui.view.SearchResultsView
import com.galtara.walker.R
import com.mapbox.search.common.IsoCountryCode
import com.mapbox.search.offline.OfflineSearchEngine
import com.mapbox.search.offline.OfflineSearchEngineSettings
import com.mapbox.search.ui.adapter.engines.SearchEngineUiAdapter
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.SearchOptions
import com.mapbox.search.ServiceProvider
import com.mapbox.search.QueryType
import com.mapbox.search.SearchEngine
import com.mapbox.search.ui.view.DistanceUnitType
import com.mapbox.search.ui.view.SearchMode

/**
 * Top-level value shared by every caller, so changing the countries or types affects all searches
 * that use it.
 */
val searchOptions = SearchOptions(
    countries = listOf(IsoCountryCode.UNITED_STATES, IsoCountryCode.CANADA),
    types = listOf(QueryType.ADDRESS)
)

fun initSearchEngineUiAdapter(
    context: Context,
    searchResultsView: SearchResultsView
): SearchEngineUiAdapter {
    val distanceUnits = DistanceUnitType.IMPERIAL
    // The view is initialized with imperial distance units before the adapter is built on top of
    // it.
    searchResultsView.initialize(SearchResultsView.Configuration(com.mapbox.search.ui.view.CommonSearchViewConfiguration(distanceUnits)))

    val searchEngine = SearchEngine.createSearchEngineWithBuiltInDataProviders(com.mapbox.search.ApiType.GEOCODING, SearchEngineSettings())

    val secondaryEngine = OfflineSearchEngine.create(OfflineSearchEngineSettings())

    // The offline engine serves as the secondary engine and also supplies the location provider,
    // while search history comes from the shared ServiceProvider.
    val searchEngineUiAdapter = SearchEngineUiAdapter(
        searchResultsView,
        searchEngine,
        secondaryEngine,
        secondaryEngine.settings.locationProvider,
        ServiceProvider.INSTANCE.historyDataProvider()
    )
    searchEngineUiAdapter.searchMode = SearchMode.ONLINE
    return searchEngineUiAdapter
}

/**
 * The caller's text goes into the context field, while the logged message is always the fixed text
 * "Search Result Error".
 */
fun logNewRelicError(className: String, methodName: String, message: String) {
    NewRelicErrorLogger.logError(
        FeatureLoggingSource.AUTO_COMPLETE_TRACKING,
        className = className,
        methodName = methodName,
        message = "Search Result Error",
        context = message
    )
}

/**
 * Works the same way for selections: the caller's text, or the default, goes into context under
 * the fixed message "Search Result Selected".
 */
fun logNewRelicSuccess(
    className: String,
    methodName: String,
    message: String = "Successfully selected Mapbox address",
) {
    NewRelicErrorLogger.logSuccess(
        FeatureLoggingSource.AUTO_COMPLETE_TRACKING,
        className = className,
        methodName = methodName,
        message = "Search Result Selected",
        context = message
    )
}

/**
 * Looks the attribute up in this context's theme with references resolved, and returns the raw
 * data word, or defaultValue when the theme has no such attribute.
 */
fun Context.resolveAttr(@AttrRes resId: Int, defaultValue: Int): Int {
    val typedValue = TypedValue()
    return if (theme.resolveAttribute(resId, typedValue, true)) {
        typedValue.data
    } else {
        defaultValue
    }
}

fun SearchResultsView.setStyle(context: Context) {
    SearchResultsView(context, null, R.style.MapboxSearchSdk_Theme_Light)
    val styleResId = this.context.resolveAttr(R.attr.mapboxSearchSdkTheme, R.style.MapboxSearchSdk_Theme_Light)
}
