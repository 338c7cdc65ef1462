/*
 * Builds and shows a dialog that asks the user to choose an ETA with a radio button before
 * requesting an on-demand schedule. launchOnDemandFlow inflates dialog_eta, fills the confirmation
 * message with the service type and wires the submit button to submitEta. Depending on
 * isCancelable, it either wires the negative button to dismiss the dialog or hides that button and
 * blocks cancelling. submitEta reads the checked button. If none is checked, it shows a warning.
 * Otherwise it passes scheduleId and the ETA string to the callback and dismisses the dialog. A
 * missing view is logged through Timber and its setup is skipped.
 */
package com.galtara.walker.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView

import app.image.showWarning
import app.image.setFormattedText
import com.galtara.walker.R

import timber.log.Timber

fun launchOnDemandFlow(
    serviceTypeString: String?,
    scheduleId: String,
    context: Context?,
    requestOnDemandSchedule: ((String, String) -> Unit),
    isCancelable: Boolean = true
) {
    // With no context, the error is logged and no dialog is built.
    if (context == null) {
        Timber.e("context == null")
        return
    }

    val etaDialog = Dialog(context)
    val window = etaDialog.window
    if (window != null) {
        // requestFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException. If there is no window, the dialog is never shown.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        etaDialog.setContentView(R.layout.dialog_eta)
    } else {
        Timber.e("dialog's window == null")
        return
    }

    // A null service type leaves the message as the layout defines it.
    serviceTypeString?.also {
        val textView = etaDialog.findViewById<TextView>(R.id.eta_dialog_textview)
        textView?.let {
            textView.setFormattedText(R.string.bookOnDemandConfirmationMsg, serviceTypeString)
        } ?: run {
            Timber.e("eta_dialog_textview NOT FOUND!")
        }
    } ?: run {
        Timber.e("serviceTypeString == null")
    }

    val etaGroup = etaDialog.findViewById<RadioGroup>(R.id.eta_dialog_radio_group)
    // The submit listener is set only when both the radio group and the button are found.
    etaGroup?.apply {
        etaDialog.findViewById<Button>(R.id.eta_dialog_button)?.apply {
            setOnClickListener { submitEta(etaGroup, context, requestOnDemandSchedule, scheduleId, etaDialog, it) }
        } ?: run {
            Timber.e("eta_dialog_button NOT FOUND!")
        }
    } ?: run {
        Timber.e("eta_dialog_radio_group NOT FOUND!")
    }

    // When cancelable, the negative button dismisses the dialog, and back and outside touches keep
    // the Dialog defaults.
    if (isCancelable) {
        val btnNegative = etaDialog.findViewById<TextView>(R.id.eta_dialog_negative_button)
        btnNegative?.let {
            it.setOnClickListener { dismissOnClick(etaDialog, it) }
        }
    } else {
        val btnNegative = etaDialog.findViewById<TextView>(R.id.eta_dialog_negative_button)
        btnNegative?.visibility = View.GONE
        // setCancelable(false) stops back and outside touches from cancelling. The key listener
        // also consumes the back key press.
        etaDialog.setCancelable(false)
        etaDialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event -> onBackKeyPressed(dialog, keyCode, event) })
    }


    etaDialog.show()
}

private fun submitEta(
    etaGroup: RadioGroup,
    context: Context,
    requestOnDemandSchedule: (scheduleId: String, eta: String) -> Unit,
    scheduleId: String,
    etaDialog: Dialog,
    v: View
) {
    var eta: String
    // -1 is RadioGroup's value for no checked button. In that case the warning is shown and the
    // dialog stays open.
    if (etaGroup.checkedRadioButtonId != -1) {
        // A checked id other than the three ETA buttons maps to "".
        eta = when (etaGroup.checkedRadioButtonId) {
            R.id.eta_dialog_radio_button_15m -> context.getString(R.string._15_)
            R.id.eta_dialog_radio_button_30m -> context.getString(R.string._30_)
            R.id.eta_dialog_radio_button_60m -> context.getString(R.string._60_)
            else -> ""
        }
    } else {
        context.showWarning(R.string.eta_required)
        return
    }

    // An empty ETA only logs. The callback is not called and the dialog stays open.
    if (eta.isEmpty()) {
        Timber.i("on-demand is canceled by user.")
    } else {
        requestOnDemandSchedule(scheduleId, eta)
        etaDialog.dismiss()
    }
}

private fun dismissOnClick(etaDialog: Dialog, v: View
) {
    etaDialog.dismiss()
}

// Consumes the back key so a non-cancelable dialog stays open
private fun onBackKeyPressed(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
    // Returns true only for the ACTION_DOWN of KEYCODE_BACK. Key-up events and every other key
    // return false and are handled as usual.
    return when (event?.action) {
        KeyEvent.ACTION_DOWN -> {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    true
                }
                else -> false
            }
        }
        else -> false
    }
}
