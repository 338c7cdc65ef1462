package com.galtara.walker.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import com.mapbox.search.ui.view.SearchResultsView
import com.galtara.walker.R
import app.search.i_2
import g7.h_2
import g7.m
import k7.c_2
import o6.c0
import o6.e0
import o6.k0
import o6.p
import o6.w
import r7.b
import r7.d_2

/**
 * Shared options that limit results to address entries in the two listed countries.
 */
val searchOptions = e0(
    countries = listOf(i_2.K3, i_2.Q),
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
    searchResultsView.c(SearchResultsView.b(r7.a_2(distanceUnits)))

    val searchEngine = w.b(o6.a_2.GEOCODING, c0())

    val secondaryEngine = h_2.a(m())

    val searchEngineUiAdapter = c_2(
        searchResultsView,
        searchEngine,
        secondaryEngine,
        secondaryEngine.a().a(),
        k0.b().c()
    )
    // Online mode is set before returning, so callers always receive an adapter that is already
    // configured.
    searchEngineUiAdapter.K(d_2.ONLINE)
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
        errorMessage = "Search Result Error",
        note = message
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
        actionKey = "Search Result Selected",
        note = message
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
