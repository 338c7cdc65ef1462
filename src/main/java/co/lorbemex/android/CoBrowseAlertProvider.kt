/*
 * Declares the co-browse prompts a host can supply. Each method gets a context, a function that
 * shows a DialogFragment, and a callback for the Boolean answer. Every default body is empty, so
 * it neither shows anything nor calls result.
 */
package co.lorbemex.android

import android.content.Context
import androidx.fragment.app.DialogFragment

/**
 * Host-supplied co-browse dialogs; a method the host class declares replaces the built-in dialog.
 */
interface CoBrowseAlertProvider {
    /**
     * Shown before co-browsing starts; result carries the end user's choice.
     */
    fun showCoBrowseConfirmationDialog(context: Context, show: (DialogFragment) -> Unit, result: (Boolean) -> Unit) {}

    fun showCoBrowseSessionActivationRequestDialog(context: Context, show: (DialogFragment) -> Unit, result: (Boolean) -> Unit) {}

    fun showCoBrowseSessionFullDeviceRequestDialog(context: Context, show: (DialogFragment) -> Unit, result: (Boolean) -> Unit) {}

    fun showCoBrowseSessionRemoteControlRequestDialog(context: Context, show: (DialogFragment) -> Unit, result: (Boolean) -> Unit) {}

    fun showStopCoBrowseConfirmationDialog(context: Context, show: (DialogFragment) -> Unit, result: (Boolean) -> Unit) {}
}
