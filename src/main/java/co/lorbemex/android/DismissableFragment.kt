package co.lorbemex.android

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.configuration.Configuration
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler

/**
 * Base of the SDK's dialogs that the SDK may dismiss from outside (a new smart action, the end of
 * a communication).
 */
abstract class DismissableFragment : DialogFragment() {

    var dialogMessage: String? = null

    fun ujetStyle(): UjetStyle = UjetStyle.getInstance(requireContext(), EntryPointFactory.provideEntryPoint(Configuration::class.java))

    fun dialogStyle(): UjetStyle = ujetStyle()

    fun newDialogBuilder(): DialogBuilder = DialogBuilder(requireContext(), ujetStyle())

    fun bindDialogMessage() {
        val view = dialog?.window?.decorView?.findViewWithTag<TextView>(DialogBuilder.TAG_MESSAGE) ?: return
        view.text = dialogMessage
        view.visibility = if (dialogMessage.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    // Subclasses bind the message while onCreateDialog runs, before the dialog is the fragment's own.
    override fun onStart() {
        super.onStart()
        bindDialogMessage()
    }

    fun applyButtonStyle(button: FancyButton) {
        UjetViewStyler.stylePrimaryButton(ujetStyle(), button)
    }
}
