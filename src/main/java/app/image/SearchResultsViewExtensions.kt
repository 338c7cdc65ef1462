package app.image

import android.view.View

import com.mapbox.search.ui.view.SearchResultsView

/**
 * Empties the results list and shows it, ready for the results of the search just started.
 */
fun SearchResultsView.clearSearchResults() {
    setItems(emptyList())
    visibility = View.VISIBLE
}

/**
 * The edit screen's name for the same step: stale results go, the list shows the new ones.
 */
fun SearchResultsView.hideSearchResults() = clearSearchResults()
