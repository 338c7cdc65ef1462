/*
 * Shows a text-input dialog for a TEXT smart action, whose title and description come from
 * SmartActionManager with a string-resource fallback for the title. A TextRequestPresenter built
 * in onCreate holds the trimmed input. The text watcher updates that input on every change and
 * toggles the send button and the length warning. Sending either starts a TEXT smart action
 * through CommunicationManager or, when a communication is ongoing, posts the text to it over
 * HTTP, while cancel and reset cancel the "text" smart action. Send, cancel and reset all end in
 * close while the fragment is attached; close dismisses, closes a SmartActionActivity host and
 * clears the ongoing smart action.
 */
package co.lorbemex.android.smartaction.ui.text

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.BaseDialogFragment
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.HttpMethod
import co.lorbemex.android.HttpRequest
import co.lorbemex.android.R
import co.lorbemex.android.RequestType
import co.lorbemex.android.CommunicationManager
import co.lorbemex.android.SendTextCallback
import co.lorbemex.android.SmartActionRequest
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.SmartActionType
import co.lorbemex.android.TextRequestPresenter
import co.lorbemex.android.TextRequestView
import co.lorbemex.android.applyScreenSize
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler

/**
 * Dialog implementation for Text Input
 */
class TextRequestDialogFragment @Keep constructor() : BaseDialogFragment(),
    TextRequestView {

    /**
     * These view references are set in onCreateDialog and dropped in onDestroyView. The setters
     * below do nothing while they are null.
     */
    private var inputField: EditText? = null
    private var warningView: TextView? = null
    private var sendButton: FancyButton? = null
    /**
     * Created in onCreate. When it is null, the handlers and text watcher do nothing and the
     * dialog title falls back to the string resource.
     */
    private var presenter: TextRequestPresenter? = null

    override val isActive: Boolean
        get() = isAdded

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read from the fragment arguments under SUPPRESS_NAV_PATH_ATTRIBUTE. It is false when
        // there are no arguments or no entry.
        val suppressNavPath = arguments != null && arguments!!.getBoolean(SUPPRESS_NAV_PATH_ATTRIBUTE, false)

        presenter = TextRequestPresenter(this, suppressNavPath)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The type description becomes the dialog title. It is fetched only when a presenter
        // exists, and a null or empty value falls back to ujet_text_title.
        var description = presenter?.let {
            SmartActionManager.getTypeDescription(SmartActionType.TEXT)
        }

        if (description == null || description.isEmpty()) {
            description = context?.getString(R.string.ujet_text_title)
        }

        val dialogBuilder = createDialogBuilder()
        dialogBuilder.layoutResId = R.layout.ujet_dialog_request_text
        dialogBuilder.title = description
        dialogBuilder.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogBuilder.gravity = Gravity.CENTER

        return dialogBuilder.withExit(false)
                .applyScreenSize(requireContext())
                .build()
                .apply {
                    findViewById<FancyButton>(R.id.cancel_button).also { button ->
                        UjetViewStyler.styleFlatButton(ujetStyle(), button)
                        button.setOnClickListener(::onCancelClick)
                    }

                    findViewById<TextView>(R.id.description).also { view ->
                        val smartActionDescription = presenter?.let {
                            SmartActionManager.getTypeTitle(SmartActionType.TEXT)
                        }

                        if (smartActionDescription == null || smartActionDescription.isEmpty()) {
                            view.visibility = View.GONE
                        } else {
                            view.visibility = View.VISIBLE
                            UjetViewStyler.overrideTypeface(ujetStyle(), view)
                            UjetViewStyler.styleSecondaryText(ujetStyle(), view)
                            view.text = smartActionDescription
                        }

                    }

                    inputField = findViewById<EditText>(R.id.text_request)?.also {
                        UjetViewStyler.styleSecondaryEditText(ujetStyle(), it)
                        it.addTextChangedListener(textWatcher)
                    }

                    warningView = findViewById<TextView>(R.id.max_length_warning)?.also {
                        it.setTextColor(ujetStyle().colorText)
                        it.visibility = View.GONE
                    }

                    sendButton = findViewById<FancyButton>(R.id.send)?.also { button ->
                        UjetViewStyler.stylePrimaryButton(ujetStyle(), button)
                        // Send starts disabled. The text watcher enables it once the trimmed input
                        // is 1 to 255 characters long.
                        button.isEnabled = false
                        button.setOnClickListener(::onSendClick)
                    }

                    // On large screens the layout fills the dialog height, centred vertically, and
                    // the keyboard action becomes Done.
                    if (DeviceUtil.isLargeScreenDevice(DeviceUtil.getDisplayMetrics(context))) {
                        findViewById<RelativeLayout>(R.id.layout)?.also {
                            val params = it.layoutParams.apply {
                                height = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                            it.gravity = Gravity.CENTER_VERTICAL
                            it.layoutParams = params
                        }

                        inputField?.imeOptions = EditorInfo.IME_ACTION_DONE
                    }
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        inputField = null
        warningView = null
        sendButton = null
    }

    override fun onResume() {
        super.onResume()
        presenter?.attach()
    }

    override fun setInputText(text: String?) {
        inputField?.setText(text)
    }

    override fun setSendEnabled(enabled: Boolean) {
        sendButton?.isEnabled = enabled
    }

    override fun showLengthWarning(inputLength: Int) {
        // Fills ujet_text_limit with the current length and the limit, for example "240" and
        // "255".
        val warning = getString(R.string.ujet_text_limit).format(
                inputLength.toString(),
                MAX_MESSAGE_LIMIT.toString()
        )

        warningView?.text = warning
        warningView?.visibility = View.VISIBLE
    }

    override fun hideLengthWarning() {
        warningView?.visibility = View.GONE
    }

    /**
     * Follows the same steps as a cancel click.
     */
    override fun onReset() {
        val presenter = presenter ?: return
        SmartActionManager.cancelSmartAction("text")
        if (presenter.view.isActive) {
            presenter.view.close()
        }
    }

    /**
     * Dismisses first. When the fragment has no activity it stops there and leaves the smart
     * action in place.
     */
    override fun close() {
        dismiss()

        val activity = activity ?: return

        // Only a SmartActionActivity host is closed through ActivityNavigator.
        if (activity is SmartActionActivity) {
            ActivityNavigator.close(activity)
        }

        val application = activity.applicationContext

        SmartActionManager.clearOngoingSmartAction(application)
    }

    private fun onCancelClick(view: View) {
        val presenter = presenter ?: return
        SmartActionManager.cancelSmartAction("text")
        if (presenter.view.isActive) {
            presenter.view.close()
        }
    }

    /**
     * With no ongoing communication, non-empty text is saved and sent as a TEXT smart action. With
     * one, it is posted to that communication instead.
     */
    private fun onSendClick(view: View) {
        val presenter = presenter ?: return
        val inputText = presenter.inputText
        // A null input text sends nothing and only leads to the close below.
        if (inputText != null) {
            val suppressNavPath = presenter.suppressNavPath
            val resultListener = SmartActionManager.uiView
            val ongoingCommunication = CommunicationManager.localRepository.ongoingCommunication
            // Without an ongoing communication, empty text sends nothing. With one, the text is
            // posted even when it is empty.
            if (ongoingCommunication == null) {
                if (inputText.isNotEmpty()) {
                    if (!suppressNavPath) {
                        SmartActionManager.saveInputText(inputText)
                    } else {
                        SmartActionManager.saveInputText(inputText)
                    }
                    CommunicationManager.startSmartAction(RequestType.TEXT, inputText, resultListener)
                }
            } else {
                // An ongoing smart action id of zero or less is sent as null rather than as the
                // id.
                val smartActionId = if (CommunicationManager.localRepository.ongoingSmartActionId > 0) {
                    CommunicationManager.localRepository.ongoingSmartActionId
                } else {
                    null
                }
                val apiManager = CommunicationManager.apiManager
                val communicationType = ongoingCommunication.channelName
                val communicationId = ongoingCommunication.id
                val sendTextRequest = SmartActionRequest(inputText, smartActionId)
                val callback = SendTextCallback()
                // Posts to {commType}/{commId}/text with the serialized request as JSON. For
                // example, channel "chat" and id 42 give chat/42/text. The response is read as a
                // Map and passed to SendTextCallback.
                val request = HttpRequest.Builder(apiManager.baseUrl, "{commType}/{commId}/text", HttpMethod.Post)
                        .withPathParam(communicationType, "commType")
                        .withPathParam(communicationId, "commId")
                        .withJsonContent(apiManager.serializer.serialize(sendTextRequest))
                        .build()
                apiManager.apiRunner.enqueue(request, Map::class.java, callback)
            }
        }
        // The dialog closes after every path above, including when nothing was sent.
        if (presenter.view.isActive) {
            presenter.view.close()
        }
    }

    /**
     * Updates the presenter on each edit and ignores changes made after the fragment is detached.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val presenter = presenter ?: return
            val text = s.toString()
            if (!presenter.view.isActive) {
                return
            }
            // Trims spaces and control characters at both ends. For example, "  hi\n" becomes "hi"
            // with length 2, which enables send.
            val inputText = text.trim { it <= ' ' }
            presenter.inputText = inputText
            val length = inputText.length
            // Empty input or more than 255 characters disables send.
            if (length in 1..MAX_MESSAGE_LIMIT) {
                presenter.view.setSendEnabled(true)
            } else {
                presenter.view.setSendEnabled(false)
            }
            // Warn once the input passes 87.5% of the limit
            if (length > 223.125f) {
                // For example, 224 characters shows the warning with 224, while 223 hides it. The
                // length shown is that of the trimmed text stored in the presenter.
                presenter.inputText?.let { presenter.view.showLengthWarning(it.length) }
            } else {
                presenter.view.hideLengthWarning()
            }
        }
        override fun afterTextChanged(s: Editable) {}
    }

    companion object {
        private const val SUPPRESS_NAV_PATH_ATTRIBUTE = "TextRequestDialogFragmentKey"
        /**
         * Upper bound for enabling send and the limit shown in the length warning.
         */
        private const val MAX_MESSAGE_LIMIT = 255
    }
}
