/*
 * Follows cause links past CancellationException wrappers and returns the first other cause, else
 * the receiver.
 */
package app.coroutines

import java.util.concurrent.CancellationException

fun Throwable.unwrapCancellation(): Throwable {
    var current: Throwable? = this
    while (current is CancellationException) {
        if (current == current.cause) return this
        current = current.cause
    }
    return current ?: this
}
