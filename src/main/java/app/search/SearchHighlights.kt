/*
 * Turns the engine's flat list of highlight offsets into start-end pairs that lie within the name.
 */
package app.search

internal class SearchHighlights(
    private val highlightsEngine: HighlightsEngine
) : HighlightsProvider {

    constructor() : this(highlightsEngine = HighlightsEngineImpl())

    override fun findHighlights(name: String, query: String): List<Pair<Int, Int>> {
        val rangeCodes = highlightsEngine.computeHighlights(name, query)
        // An odd count cannot be split into pairs, so no highlights are returned.
        if (rangeCodes.size % 2 != 0) return listOf()
        // For example, [0,3,5,9] with a 7-character name gives (0,3), while (5,9) is dropped
        // because 9 exceeds the length.
        return rangeCodes.chunked(2) { chunk -> chunk[0] to chunk[1] }
            .filter { (start, end) ->
                start >= 0 && start <= name.length &&
                        end >= 0 && end <= name.length &&
                        start < end
            }
    }
}
