/*
 * Supplies subclasses with a UjetStyle built from the Configuration entry point, and a
 * DialogBuilder that uses that style.
 */
package co.lorbemex.android

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.configuration.Configuration
import co.lorbemex.android.ui.style.UjetStyle

/**
 * Base of the SDK's dialogs that report a result: cancelling sends [sendCancelResult].
 */
abstract class BaseDialogFragment : DialogFragment() {

    fun ujetStyle(): UjetStyle = UjetStyle.getInstance(requireContext(), EntryPointFactory.provideEntryPoint(Configuration::class.java))

    fun createDialogBuilder(): DialogBuilder = DialogBuilder(requireContext(), ujetStyle())

    open fun sendCancelResult() {
        // The check skips dismiss when the fragment is not attached or is already being removed.
        if (isAdded && !isRemoving) {
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendCancelResult()
    }
}
