/*
 * Formats with String.format and returns message unchanged if formatting throws.
 */
package co.lorbemex.android.commons.extensions

fun String.Companion.tryFormat(
    message: String,
    vararg args: Any?,
): String = try {
    String.format(message, *args)
} catch (e: Exception) {
    message
}
