/*
 * Builds one of two dialog layouts from its arguments bundle and reports the pressed button
 * through the fragment result API. Instances should come from newInstance, because onCreateDialog
 * calls requireArguments, which throws when no arguments were set. In confirm mode the title and
 * message go into the layout's own views. Otherwise the title goes to the dialog builder and the
 * message through bindDialogMessage. Each button sends a result and then dismisses the dialog.
 */
package co.lorbemex.android.clean.presentation.email

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import co.lorbemex.android.DismissableFragment
import co.lorbemex.android.R
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler

/**
 * The email screen's alerts: a leave confirmation with yes and no, or the outcome of a send with
 * one button. The result goes to the parent fragment manager under the request key, with the
 * request code and whether the confirming button was pressed.
 */
class EmailAlertDialogFragment @Keep constructor() : DismissableFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val confirm = args.getBoolean(ARGS_CONFIRM)
        val title = args.getString(ARGS_TITLE)
        val message = args.getString(ARGS_MESSAGE)
        // cancelable(false) stops back presses and outside taps from closing it, so the user
        // closes it with a button, which always posts a result first.
        val dialog = newDialogBuilder().apply {
            layoutResId = if (confirm) R.layout.ujet_dialog_alert_confirmation else R.layout.ujet_dialog_alert
            // Confirm mode gives the builder no title because its layout has its own title view,
            // filled below.
            dialogTitle = if (confirm) null else title
            gravity = Gravity.CENTER
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.cancelable(false).build()

        if (confirm) {
            dialog.findViewById<TextView>(R.id.title).apply {
                text = title
                UjetViewStyler.stylePrimaryText(ujetStyle(), this)
            }
            dialog.findViewById<TextView>(R.id.description).apply {
                text = message
                UjetViewStyler.styleSecondaryText(ujetStyle(), this)
            }
            // The close icon declines, the same as the No button.
            dialog.findViewById<ImageButton>(R.id.cancel_button).setOnClickListener { sendResult(false) }
            dialog.findViewById<FancyButton>(R.id.first_button).apply {
                text = getString(R.string.ujet_common_yes)
                applyButtonStyle(this)
                setOnClickListener { sendResult(true) }
            }
            dialog.findViewById<FancyButton>(R.id.second_button).apply {
                text = getString(R.string.ujet_common_no)
                UjetViewStyler.styleInvertedButton(ujetStyle(), this)
                setOnClickListener { sendResult(false) }
            }
        } else {
            dialogMessage = message
            bindDialogMessage()
            // The alert icon marks a failed send.
            dialog.findViewById<ImageView>(R.id.icon).apply {
                setImageResource(R.drawable.ujet_ic_alert)
                // The succeeded flag only changes the icon; OK reports true either way.
                visibility = if (args.getBoolean(ARGS_SUCCEEDED)) View.GONE else View.VISIBLE
            }
            dialog.findViewById<FancyButton>(R.id.confirm).apply {
                text = getString(R.string.ujet_common_ok)
                applyButtonStyle(this)
                setOnClickListener { sendResult(true) }
            }
        }
        return dialog
    }

    /**
     * Posts to the parent fragment manager only when the arguments hold a request key. result_code
     * is always RESULT_OK, so the choice travels in extras_clicked_button_details; for example,
     * pressing No sends false with the stored request code.
     */
    private fun sendResult(buttonClicked: Boolean) {
        val args = requireArguments()
        args.getString(ARGS_REQUEST_KEY)?.let {
            parentFragmentManager.setFragmentResult(it, bundleOf(
                    "request_code" to args.getInt(ARGS_REQUEST_CODE),
                    "result_code" to Activity.RESULT_OK,
                    "extras_clicked_button_details" to buttonClicked))
        }
        // Skips dismiss when the fragment is no longer added or is already being removed, as after
        // an earlier tap has closed it.
        if (isAdded && !isRemoving) {
            dismiss()
        }
    }

    companion object {
        private const val ARGS_REQUEST_KEY = "args_request_key"
        private const val ARGS_REQUEST_CODE = "args_request_code"
        private const val ARGS_TITLE = "title"
        private const val ARGS_MESSAGE = "message"
        private const val ARGS_CONFIRM = "confirm"
        private const val ARGS_SUCCEEDED = "succeeded"

        @JvmStatic
        fun newInstance(
            requestKey: String,
            requestCode: Int,
            title: String?,
            message: String,
            confirm: Boolean,
            succeeded: Boolean
        ): EmailAlertDialogFragment {
            // Every value goes in the arguments bundle, which the fragment keeps when it is
            // recreated. The kept no-argument constructor is what recreation uses, so constructor
            // parameters would be lost.
            return EmailAlertDialogFragment().apply {
                arguments = bundleOf(
                        ARGS_REQUEST_KEY to requestKey,
                        ARGS_REQUEST_CODE to requestCode,
                        ARGS_TITLE to title,
                        ARGS_MESSAGE to message,
                        ARGS_CONFIRM to confirm,
                        ARGS_SUCCEEDED to succeeded)
            }
        }
    }
}
