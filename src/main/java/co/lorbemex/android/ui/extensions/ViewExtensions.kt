/*
 * Sets a view's visibility to one of two given values depending on a boolean condition.
 */
package co.lorbemex.android.ui.extensions

import android.view.View

internal fun View.setVisibility(
    condition: Boolean,
    visibilityIfTrue: Int,
    visibilityIfFalse: Int
) {
    visibility = if (condition) visibilityIfTrue else visibilityIfFalse
}
