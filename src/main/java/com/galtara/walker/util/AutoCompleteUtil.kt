package com.galtara.walker.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import com.mapbox.search.ui.view.SearchResultsView
import com.galtara.walker.R
import com.mapbox.search.common.IsoCountryCode as i_2
import com.mapbox.search.offline.OfflineSearchEngine as h_2
import com.mapbox.search.offline.OfflineSearchEngineSettings as m
import com.mapbox.search.ui.adapter.engines.SearchEngineUiAdapter as c_2
import com.mapbox.search.SearchEngineSettings as c0
import com.mapbox.search.SearchOptions as e0
import com.mapbox.search.ServiceProvider as k0
import com.mapbox.search.QueryType as p
import com.mapbox.search.SearchEngine as w
import com.mapbox.search.ui.view.DistanceUnitType as b
import com.mapbox.search.ui.view.SearchMode as d_2

/**
 * Shared options that limit results to address entries in the two listed countries.
 */
val searchOptions = e0(
    countries = listOf(i_2.UNITED_STATES, i_2.CANADA),
    types = listOf(p.ADDRESS)
)

/**
 * Builds the adapter for the given results view. Distance units are fixed to imperial, and the
 * search runs in online mode.
 */
fun initSearchEngineUiAdapter(
    context: Context,
    searchResultsView: SearchResultsView
): c_2 {
    val distanceUnits = b.IMPERIAL
    searchResultsView.initialize(SearchResultsView.Configuration(com.mapbox.search.ui.view.CommonSearchViewConfiguration(distanceUnits)))

    val searchEngine = w.createSearchEngineWithBuiltInDataProviders(com.mapbox.search.ApiType.GEOCODING, c0())

    val secondaryEngine = h_2.create(m())

    val searchEngineUiAdapter = c_2(
        searchResultsView,
        searchEngine,
        secondaryEngine,
        secondaryEngine.settings.locationProvider,
        k0.INSTANCE.historyDataProvider()
    )
    // Online mode is set before returning, so callers always receive an adapter that is already
    // configured.
    searchEngineUiAdapter.searchMode = d_2.ONLINE
    return searchEngineUiAdapter
}

/**
 * The error message is fixed, so every autocomplete error groups under one message. The caller's
 * text goes in the note.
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
 * Returns the attribute's raw data, with references resolved, or defaultValue when the theme
 * doesn't define the attribute.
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
