/*
 * Default choice handler for buildDialog that always returns false, so picking an item never
 * dismisses the dialog.
 */
package app.image

import android.content.Context

object FalseChoiceHandler : (Context, Int) -> Boolean {
    fun accept(context: Context, which: Int) : Boolean {
        return false
    }

    override fun invoke(context: Context, which: Int): Boolean {

        return accept(context, which)
    }
}
