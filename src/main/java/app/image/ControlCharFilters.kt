/*
 * Provides an InputFilter that rejects any inserted text containing a UTF-16 surrogate unit and
 * keeps other input unchanged. installFilter attaches it to an EditText.
 */
@file:JvmName("ControlCharFilters")

package app.image

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

private fun filterControlChars(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned,
    dstart: Int,
    dend: Int
): CharSequence? {
    for (i in start until end) {
        if (Character.getType(source[i]) == Character.SURROGATE.toInt()) {
            // Returning an empty string drops the whole inserted range, so a paste with one emoji
            // is rejected entirely.
            return "" // Disallow surrogate characters (e.g. emoji)
        }
    }
    return null // Accept the input
}

private var controlCharFilter =
    InputFilter { sequence: CharSequence, start: Int, end: Int, spanned: Spanned, dstStart: Int, dstEnd: Int ->
        filterControlChars(
            sequence,
            start,
            end,
            spanned,
            dstStart,
            dstEnd
        )
    }

fun EditText.installFilter() {
    // setFilters replaces any filters already on the field, such as a length limit.
    setFilters(arrayOf(controlCharFilter))
}
