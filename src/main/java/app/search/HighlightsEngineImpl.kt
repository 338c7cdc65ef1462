/*
 * Delegates highlight computation to the search SDK's static getHighlights for a name and query.
 */
package app.search

import com.mapbox.search.internal.bindgen.SearchEngine

internal class HighlightsEngineImpl : HighlightsEngine {

    override fun computeHighlights(name: String, query: String): List<Int> {
        return SearchEngine.getHighlights(name, query)
    }

}
