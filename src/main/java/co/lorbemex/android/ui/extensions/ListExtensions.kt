/*
 * Adds an element to a mutable list only when it is non-null, returning the same list.
 */
package co.lorbemex.android.ui.extensions

internal fun <E> MutableList<E>.addNotNull(element: E?) = apply {
    if (element != null) {
        add(element)
    }
}
