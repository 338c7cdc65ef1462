/*
 * Shows a non-cancelable dialog for lost connectivity, with a message, one button and a progress
 * bar tinted with the style's primary color. onCreate fills the message and button text from
 * arguments and falls back to string resources, and onCreateDialog binds them. The button goes
 * through dismiss, which guards against a detached or removing state, logs failures and then runs
 * dismissCallback. dismissSafely is a separate path that skips the callback. show ignores repeat
 * calls while this instance's dialog is visible.
 */
package co.lorbemex.android.app.error

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentManager
import co.lorbemex.android.DismissableFragment
import co.lorbemex.android.R
import co.lorbemex.android.AppLogger
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.widgets.UjetProgressBar

class ConnectivityDialogFragment @Keep constructor() : DismissableFragment() {

    companion object {

        const val DEFAULT_CODE: Int = 0

        /**
         * Triggered by view R.id.confirm.
         */
        @JvmStatic
        private fun ConnectivityDialogFragment.onButtonClick(view: View) {
            dismiss()
        }
    }

    var message: String? = null
    var buttonText: String? = null
    var dismissCallback: (() -> Unit)? = null

    /**
     * Calls DialogFragment.dismiss directly, bypassing the override, so dismissCallback does not
     * run. If that call throws, it retries with dismissAllowingStateLoss, but only when the
     * manager still holds a fragment tagged Connectivity Dialog Fragment.
     */
    fun dismissSafely(fragmentManager: FragmentManager) {
        try {
            if (isAdded && !isRemoving) {
                super.dismiss()
            }
        } catch (e: Exception) {
            AppLogger.logErrorMessage("failed to dismiss reconnection dialog: ${e.message}")
            if (fragmentManager?.findFragmentByTag("Connectivity Dialog Fragment") as ConnectivityDialogFragment? != null) {
                try {
                    super.dismissAllowingStateLoss()
                } catch (e2: Exception) {
                    AppLogger.logErrorMessage("failed to dismiss reconnection dialog: ${e2.message}")
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Not dismissed on cancel
    }

    override fun dismiss() {
        try {
            if (isAdded && !isRemoving) {
                super.dismiss()
            }
        } catch (e: Exception) {
            AppLogger.logErrorMessage("failed to dismiss reconnection dialog: ${e.message}")
        }
        // Runs even when the framework dismiss was skipped or threw.
        dismissCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null, neither fallback applies and both fields stay null.
        arguments?.let {
            message = it.getString("dialog_message") ?: getString(R.string.ujet_call_network_connection_lost)
            buttonText = it.getString("button_text") ?: getString(R.string.ujet_incall_disconnect)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = newDialogBuilder().apply {
            layoutResId = R.layout.ujet_dialog_connectivity
        }.withTitle(R.string.ujet_error_connectivity_issue).apply {
            gravity = Gravity.CENTER
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val dialog = dialogBuilder.cancelable(false).build()
        dialogMessage = message
        bindDialogMessage()
        dialog.findViewById<FancyButton>(R.id.confirm).apply {
            applyButtonStyle(this)
            setText(buttonText)
            setOnClickListener { view: View -> onButtonClick(view) }
        }

        (dialog.findViewById<View>(R.id.progressBar) as? UjetProgressBar)?.apply {
            setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(dialogStyle().colorPrimary,
                    BlendModeCompat.SRC_IN))
        }
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        dialog?.let {
            // Returning here stops a second show while the dialog is on screen. A dialog that
            // exists but is hidden, or that is being removed, is shown again.
            if (it.isShowing && !isRemoving) {
                return
            }
        }
        super.show(manager, tag)
    }
}
