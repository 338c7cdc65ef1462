/*
 * Shows a rating-success dialog that AutoCloseTimer closes about 1.5 seconds after each resume.
 * The hosting context must implement Refreshable, and closing calls its onCsatClose; the close is
 * skipped once the fragment is no longer added.
 */
package co.lorbemex.android

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import co.lorbemex.android.ui.style.UjetViewStyler

class RatingSuccessDialog : DismissableFragment(), ClosableSession {

    @JvmField
    var closeTimer: AutoCloseTimer? = null
    @JvmField
    var listener: Refreshable? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeTimer = AutoCloseTimer(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = newDialogBuilder()
            .withTitle(R.string.ujet_rating_success_title)
        builder.layoutResId = R.layout.ujet_dialog_rating_success
        builder.height = ViewGroup.LayoutParams.WRAP_CONTENT
        builder.gravity = Gravity.CENTER

        // Built as non-cancelable before any views are looked up, since findViewById searches the
        // dialog's inflated layout.
        val dialog: Dialog = builder.cancelable(false).build()
        val descriptionTextView: TextView = dialog.findViewById(R.id.description)
        UjetViewStyler.overrideTypeface(ujetStyle(), descriptionTextView)
        UjetViewStyler.styleSecondaryText(ujetStyle(), descriptionTextView)
        val circle = dialog.findViewById<ImageView>(R.id.circle)
        circle.setColorFilter(ujetStyle().colorPrimary)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Fails fast with a descriptive message when the host does not implement Refreshable.
            listener = context as Refreshable
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " should implement OnCsatRatingListener")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each resume starts a new timer.
        closeTimer?.scheduleClose()
    }

    /**
     * Once the fragment is detached, isAdded is false and the timer skips close.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * Does nothing once onDestroyView has cleared the listener.
     */
    override fun close() {
        listener?.onCsatClose()
    }
}
