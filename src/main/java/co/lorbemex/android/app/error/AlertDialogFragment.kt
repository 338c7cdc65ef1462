/*
 * Shows a one-button alert dialog and reports the outcome to the parent fragment manager as a
 * fragment result. Factory.newInstance packs the message, icon flag, request key and request code
 * into arguments. onCreate copies those arguments into the public fields, which replaces any
 * values written to the fields earlier, and onCreateDialog builds the view from the fields.
 * Confirming sends DialogInterface.BUTTON_POSITIVE and cancelling sends 0. Each is followed by
 * dismiss, which always runs dismissCallback.
 */
package co.lorbemex.android.app.error

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import co.lorbemex.android.DismissableFragment
import co.lorbemex.android.R
import co.lorbemex.android.ui.button.FancyButton

class AlertDialogFragment @Keep constructor() : DismissableFragment() {

    object Factory {
        @JvmStatic
        fun newInstance(code: Int, requestKey: String, message: String, alertIconEnabled: Boolean): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            val args = bundleOf(
                    "title" to null,
                    "message" to message,
                    "error" to false,
                    "alert_icon_enabled" to alertIconEnabled,
                    "args_request_key" to requestKey,
                    "args_request_code" to code
            )
            fragment.arguments = args
            return fragment
        }
    }

    companion object {

        const val DEFAULT_CODE: Int = 0

        /**
         * Triggered by view R.id.confirm.
         */
        @JvmStatic
        private fun AlertDialogFragment.onConfirmClick(view: View) {
            // With request key k and code 7 from the factory, this posts a bundle with
            // request_code 7 and result_code BUTTON_POSITIVE to the listeners of k.
            sendResult(DialogInterface.BUTTON_POSITIVE)
            dismiss()
        }
    }

    var title: String? = null
    var message: String? = null
    var confirmButtonMessage: String? = null
    var alertIconEnabled: Boolean = false

    var dismissCallback: (() -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        // A result code of 0 marks a cancellation, which keeps it distinct from the positive
        // button.
        sendResult(0)
        dismiss()
    }

    override fun dismiss() {
        // The framework dismiss is skipped when the fragment is detached or already being removed,
        // but dismissCallback still fires in every case.
        if (isAdded && !isRemoving) {
            super.dismiss()
        }
        dismissCallback?.invoke()
    }

    fun sendResult(which: Int) {
        // Without a request key nothing is posted. A missing request code is sent as
        // Int.MIN_VALUE.
        val requestKey = arguments?.getString("args_request_key", null)
        val bundle = bundleOf(
                "request_code" to (arguments?.getInt("args_request_code", Int.MIN_VALUE) ?: Int.MIN_VALUE),
                "result_code" to which)
        requestKey?.let {
            parentFragmentManager.setFragmentResult(it, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            message = it.getString("message")
            confirmButtonMessage = it.getString("confirm_button_message")
            // Bundle.getString with a default returns that default for a missing or null title, so
            // an error dialog without a title gets the common error string.
            title = it.getString("title",
                            if (it.getBoolean("error", false)) {
                               getString(R.string.ujet_common_error)
                            } else {
                                null
                            })
            alertIconEnabled = it.getBoolean("alert_icon_enabled", false)
        }
        // A dialog with no message closes at once, before onCreateDialog runs.
        if (message == null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = newDialogBuilder().apply {
            layoutResId = R.layout.ujet_dialog_alert
            dialogTitle = title
            gravity = Gravity.CENTER
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val dialog = dialogBuilder.cancelable(false).build()
        // dialogMessage is set after build, and then bindDialogMessage writes it into the built
        // dialog's view.
        dialogMessage = message
        bindDialogMessage()

        dialog.findViewById<ImageView>(R.id.icon).apply {
            setImageResource(R.drawable.ujet_ic_alert)
            // The icon image is always set, but it is hidden with GONE unless enabled, so it takes
            // no layout space.
            visibility = if (alertIconEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        val confirmButton: FancyButton = dialog.findViewById(R.id.confirm)
        applyButtonStyle(confirmButton)
        // A null value keeps the button's existing text.
        confirmButtonMessage?.let { confirmButton.setText(it) }

        confirmButton.setOnClickListener { view: View -> onConfirmClick(view) }

        return dialog
    }
}
