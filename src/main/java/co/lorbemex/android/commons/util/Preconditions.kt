/*
 * Throws a NullPointerException with no message for null, or else returns the value.
 */
package co.lorbemex.android.commons.util

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T {
        if (reference == null) throw NullPointerException()
        return reference
    }
}
