/*
 * Reusable function object that dismisses the dialog it receives and ignores the button index.
 */
package app.image

import android.content.DialogInterface

object DismissListener : (DialogInterface, Int) -> Unit {
    fun accept(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun invoke(dialog: DialogInterface, which: Int) {

        accept(dialog, which)
    }
}
