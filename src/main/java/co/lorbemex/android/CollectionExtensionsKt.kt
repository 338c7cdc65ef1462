package co.lorbemex.android

/**
 * Adds an item to the list if [predicate] is true and the item is not null.
 */
internal inline fun <E> ArrayList<E>.addIfTrue(predicate: Boolean?, item: E?): ArrayList<E> {
    // A null predicate counts as false. The same list is returned for chaining.
    if (predicate == true && item != null) {
        add(item)
    }
    return this
}
