/*
 * Returns an already wrapped context unchanged, so wrapping the result again adds no second
 * overlay.
 */
package app.util

import android.content.Context

object ThemedContexts {
    @JvmStatic
    fun wrap(context: Context): Context {
        return if (context is ThemedContextWrapper) context else ThemedContextWrapper(context)
    }
}
