/*
 * Shows a frameless dialog with an optional title, an HTML body and up to three buttons, all
 * configured from an arguments bundle that the companion's newInstance overloads build. onCreate
 * picks the listener, onCreateView inflates the binding, and onViewCreated wires the clicks and
 * fills or hides each view according to which bundle keys are present. Each click passes this
 * dialog, the stored reason and the stored event name to the listener. The second button calls
 * onEmergencyClicked or onCallbackClicked depending on how its label was supplied.
 */
package com.galtara.walker.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galtara.walker.databinding.FragmentDialogEmergencyContactBinding

class EmergencyContactDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the fragment
     * does not hold the destroyed view tree.
     */
    private var binding: FragmentDialogEmergencyContactBinding? = null
    /**
     * Throws a NullPointerException if called outside the onCreateView to onDestroyView window.
     */
    fun getBinding(): FragmentDialogEmergencyContactBinding {
        return binding!!
    }

    /**
     * Stays null when neither the parent fragment nor the activity implements the interface, and
     * then every click handler does nothing.
     */
    private var emergencyContactListener: EmergencyContactInterface? = null
    /**
     * Set only when the second button's label comes from the emergency resource id;
     * handleSecondButtonClick reads it to pick the callback.
     */
    private var showingEmergencyButton: Boolean = false

    private lateinit var emergencyContactDialogTitle: TextView
    private lateinit var emergencyContactDialogBody: TextView
    private lateinit var emergencyContactDialogFirstButton: Button
    private lateinit var emergencyContactDialogSecondButton: Button
    private lateinit var emergencyContactDialogCancelButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame combined with the transparent window background set in onViewCreated leaves all
        // visible chrome to the inflated layout.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
        /*
         * A parent fragment that listens takes precedence over the activity.
         */
        when {
            // The when stops at its first match, so an activity that also implements the interface
            // is ignored when the parent fragment does.
            parentFragment is EmergencyContactInterface -> emergencyContactListener = parentFragment as EmergencyContactInterface
            activity is EmergencyContactInterface -> emergencyContactListener = activity as EmergencyContactInterface
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogEmergencyContactBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emergencyContactDialogTitle = binding!!.emergencyCallTitle
        emergencyContactDialogBody = binding!!.emergencyCallBody
        emergencyContactDialogFirstButton = binding!!.emergencyCallFirstButton
        emergencyContactDialogSecondButton = binding!!.emergencyCallSecondButton
        emergencyContactDialogCancelButton = binding!!.emergencyCallCancel

        // Each lambda passes this fragment as the dialog argument, which the handlers then force
        // non-null.
        emergencyContactDialogFirstButton.setOnClickListener { handleCallTrustTeamClick(this, it) }
        emergencyContactDialogSecondButton.setOnClickListener { handleSecondButtonClick(this, it) }
        emergencyContactDialogCancelButton.setOnClickListener { handleCancelClick(this, it) }

        // dialog is null when the fragment is not shown as a dialog, so the window calls are
        // skipped then.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With no arguments nothing is hidden or relabelled, and showingEmergencyButton stays
        // false.
        arguments?.let {args ->
            if (args.containsKey(BUNDLE_KEY_TITLE)) {
                // newInstance always stores the title, body and first-button keys, even with null
                // values, so containsKey is true and these views get empty text instead of being
                // hidden.
                emergencyContactDialogTitle.text = args.getString(BUNDLE_KEY_TITLE)
            } else {
                emergencyContactDialogTitle.visibility = View.GONE
            }

            if (args.containsKey(BUNDLE_KEY_BODY)) {
                emergencyContactDialogBody.text = Html.fromHtml(args.getString(BUNDLE_KEY_BODY) ?: "")
            } else {
                emergencyContactDialogBody.visibility = View.GONE
            }

            if (args.containsKey(BUNDLE_KEY_FIRST_BUTTON)) {
                emergencyContactDialogFirstButton.text = args.getString(BUNDLE_KEY_FIRST_BUTTON)
            } else {
                emergencyContactDialogFirstButton.visibility = View.GONE
            }

            when {
                // The text key wins. If both keys are present, for example "Call back" together
                // with an emergency id, the label is "Call back" and clicks go to
                // onCallbackClicked.
                args.containsKey(BUNDLE_KEY_SECOND_BUTTON) -> {
                    emergencyContactDialogSecondButton.text = args.getString(BUNDLE_KEY_SECOND_BUTTON)
                }
                args.containsKey(BUNDLE_KEY_EMERGENCY_BUTTON) -> {
                    showingEmergencyButton = true
                    // The emergency button label is a string resource id
                    emergencyContactDialogSecondButton.setText(args.getInt(BUNDLE_KEY_EMERGENCY_BUTTON))
                }
                // This condition is the negation of the two above, so it acts as an else: the
                // button hides only when neither key exists.
                !args.containsKey(BUNDLE_KEY_SECOND_BUTTON) && !args.containsKey(
                    BUNDLE_KEY_EMERGENCY_BUTTON) -> {
                    emergencyContactDialogSecondButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * reason and eventName fall back to an empty string when the stored value is null, and are
     * null only when arguments itself is null.
     */
    private fun handleCallTrustTeamClick(dialog: EmergencyContactDialog?, v: View?) {
        if (emergencyContactListener != null) {
            val reason = arguments?.getString(BUNDLE_KEY_REASON, "")
            emergencyContactListener!!.onCallTrustTeamClicked(dialog!!, reason, arguments?.getString(BUNDLE_KEY_EVENT_NAME, ""))
        }
    }

    /**
     * The branch follows the label source chosen in onViewCreated, not the button's text.
     */
    private fun handleSecondButtonClick(dialog: EmergencyContactDialog?, v: View?) {
        if(showingEmergencyButton) {
            if (emergencyContactListener != null) {
                val reason = arguments?.getString(BUNDLE_KEY_REASON, "")
                emergencyContactListener!!.onEmergencyClicked(dialog!!, reason, arguments?.getString(BUNDLE_KEY_EVENT_NAME, ""))
            }
        } else {
            if (emergencyContactListener != null) {
                val reason = arguments?.getString(BUNDLE_KEY_REASON, "")
                emergencyContactListener!!.onCallbackClicked(dialog!!, reason, arguments?.getString(BUNDLE_KEY_EVENT_NAME, ""))
            }
        }
    }

    private fun handleCancelClick(dialog: EmergencyContactDialog?, v: View?) {
        if (emergencyContactListener != null) {
            val reason = arguments?.getString(BUNDLE_KEY_REASON, "")
            emergencyContactListener!!.onCancelClicked(dialog!!, reason, arguments?.getString(BUNDLE_KEY_EVENT_NAME, ""))
        }
    }

    /**
     * Implemented by the host (a parent fragment or an activity); each call receives the dialog so
     * the host can dismiss it.
     */
    interface EmergencyContactInterface {
        fun onCallTrustTeamClicked(emergencyContactDialog: EmergencyContactDialog, reason: String?, eventName: String?)
        fun onEmergencyClicked(emergencyContactDialog: EmergencyContactDialog, reason: String?, eventName: String?)
        fun onCallbackClicked(emergencyContactDialog: EmergencyContactDialog, reason: String?, eventName: String?)
        fun onCancelClicked(emergencyContactDialog: EmergencyContactDialog, reason: String?, eventName: String?)
    }

    companion object {
        private val simpleClassName: String = EmergencyContactDialog::class.java.simpleName

        /**
         * Passes a null second-button text and leaves emergencyButton at 0, so neither
         * second-button key is stored and that button is hidden.
         */
        @JvmStatic
        fun newInstance(
            title: String?,
            body: String?,
            firstButtonText: String?,
            reason: String?,
            eventName: String?): EmergencyContactDialog {
            return newInstance(title, body, firstButtonText, null, reason, eventName)
        }

        /**
         * Stores the emergency resource id but no second-button text, so the second button becomes
         * the emergency button.
         */
        @JvmStatic
        fun newInstance(
            title: String?,
            body: String?,
            firstButtonText: String?,
            reason: String?,
            eventName: String?,
            emergencyButton: Int): EmergencyContactDialog {
            return newInstance(title, body, firstButtonText, null, reason, eventName, emergencyButton)
        }

        @JvmOverloads
        fun newInstance(
            title: String?,
            body: String?,
            firstButtonText: String?,
            secondButtonText: String?,
            reason: String?,
            eventName: String?,
            emergencyButton: Int = 0,
        ): EmergencyContactDialog {
            val dialog = EmergencyContactDialog()
            val args = Bundle()
            args.putString(BUNDLE_KEY_TITLE, title)
            args.putString(BUNDLE_KEY_BODY, body)
            args.putString(BUNDLE_KEY_FIRST_BUTTON, firstButtonText)
            args.putString(BUNDLE_KEY_REASON, reason)
            args.putString(BUNDLE_KEY_EVENT_NAME, eventName)
            // Null or empty text is not stored, so it cannot mask the emergency key in
            // onViewCreated's when.
            if (!TextUtils.isEmpty(secondButtonText)) {
                args.putString(BUNDLE_KEY_SECOND_BUTTON, secondButtonText)
            }
            // 0 means no emergency button, since Android resource ids are never 0.
            if (emergencyButton != 0) {
                args.putInt(BUNDLE_KEY_EMERGENCY_BUTTON, emergencyButton)
            }

            dialog.arguments = args
            return dialog
        }

        private const val BUNDLE_KEY_TITLE = "bundle_key_title"
        private const val BUNDLE_KEY_BODY = "bundle_key_body"
        private const val BUNDLE_KEY_FIRST_BUTTON = "bundle_key_first_button"
        private const val BUNDLE_KEY_SECOND_BUTTON = "bundle_key_second_button"
        private const val BUNDLE_KEY_EMERGENCY_BUTTON = "bundle_key_emergency_button"
        private const val BUNDLE_KEY_REASON = "bundle_key_reason"
        private const val BUNDLE_KEY_EVENT_NAME = "bundle_key_event_name"

        /**
         * Returns "EmergencyContactDialog", which is suitable as the fragment manager tag.
         */
        fun getTAG(): String {
            return simpleClassName
        }
    }
}
