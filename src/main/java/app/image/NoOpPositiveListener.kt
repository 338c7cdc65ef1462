/*
 * Default positive button action for buildDialog that does nothing; the dialog's standard button
 * click still dismisses it.
 */
package app.image

import android.content.DialogInterface

object NoOpPositiveListener : (DialogInterface, Int) -> Unit {
    fun accept(dialog: DialogInterface, which: Int) {
        // No-op
    }

    override fun invoke(dialog: DialogInterface, which: Int) {

        accept(dialog, which)
    }
}
