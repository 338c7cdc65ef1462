/*
 * Shows a dialog saying a call was interrupted and offers to start the call service again for a
 * menu, or to close the hosting activity. The caller sets message and menuId before showing the
 * dialog, and both survive recreation through the saved-state bundle. onCreate must run before
 * onCreateDialog because it creates the inflater that inflateDialogView uses. Every way out of the
 * dialog finishes the activity: continue, cancel, or the base class's cancel result.
 */
package co.lorbemex.android.app.call.incall

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import co.lorbemex.android.BaseDialogFragment
import co.lorbemex.android.R
import co.lorbemex.android.service.UjetCallService
import co.lorbemex.android.ui.button.FancyButton

internal class CallInterruptedDialogFragment @Keep constructor() : BaseDialogFragment() {

    /**
     * Set in onCreate from the activity; while it is still null, inflateDialogView cannot build
     * its view.
     */
    private var inflater: LayoutInflater? = null
    private var dialogContent: ViewGroup? = null
    var message: String? = null
    /**
     * Stays null unless it was set or restored, and then the continue button does nothing.
     */
    var menuId: Int? = null

    override fun sendCancelResult() {
        activity?.finish()
    }

    private fun inflateDialogView(@LayoutRes layoutId: Int): ViewGroup {
        val view = inflater?.inflate(layoutId, null) as ViewGroup
        val messageView = view.findViewById<TextView>(R.id.message)
        // The message is substituted into the reconnect string resource, and the result is parsed
        // as legacy HTML, so markup in either part is rendered.
        messageView.text = HtmlCompat.fromHtml(
            String.format(getString(R.string.ujet_call_reconnect_content), message),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        messageView.typeface = ujetStyle().typeFace
        messageView.setTextColor(ujetStyle().textSecondaryColor)

        val continueButton = view.findViewById<FancyButton>(R.id.first_button)
        continueButton.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            // With no menu id the click is ignored and the activity stays open.
            val callbackMenuId = menuId ?: return@setOnClickListener

            // Start the call service again
            UjetCallService.Launcher.start(activity, callbackMenuId, null, false)
            // Finishing straight after start leaves the restarted call service to run on its own.
            activity.finish()
        }

        val cancelButton = view.findViewById<FancyButton>(R.id.second_button)
        cancelButton.setOnClickListener {
            activity?.finish()
        }

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflater = LayoutInflater.from(activity)
        if (savedInstanceState != null) {
            message = savedInstanceState.getString("message")
            // getInt would return 0 for a missing key, so the containsKey check keeps an unsaved
            // menuId null instead of turning it into 0.
            if (savedInstanceState.containsKey("menuId")) {
                menuId = savedInstanceState.getInt("menuId")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("message", message)
        // A null menuId writes nothing, which matches the containsKey check in onCreate.
        menuId?.let { outState.putInt("menuId", it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val containerView = inflater?.inflate(R.layout.ujet_dialog_base_rating, null) as ViewGroup?
        dialogContent = inflateDialogView(R.layout.ujet_call_interrupted_dialog)

        return createDialogBuilder().apply {
            contentView = dialogContent
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog takes only the height its
            // content needs.
            height = -2
            gravity = Gravity.CENTER
        }
            .build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the content view reference so it is not kept past the view's lifetime.
        dialogContent = null
    }
}
