package app.util

/**
 * A simple container used to convert String keys to unique, sequential Longs
 */
class StringIdMap {
    private val ids = mutableMapOf<String, Long>()
    private var nextId = 0L

    fun idOf(key: String): Long {
        // New keys get 0, 1, 2 in order; repeated keys keep their id.
        return ids.getOrPut(key) { nextId++ }
    }
}
