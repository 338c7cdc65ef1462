/*
 * Default cancel listener for buildDialog that does nothing; being non-null, it still leaves the
 * dialog cancelable.
 */
package app.image

import android.content.DialogInterface

object NoOpCancelListener : (DialogInterface) -> Unit {
    fun accept(it: DialogInterface) {
        // No-op
    }

    override fun invoke(dialog: DialogInterface) {
        accept(dialog)
    }
}
