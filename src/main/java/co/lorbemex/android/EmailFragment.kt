/*
 * Runs the email contact screen: onCreate builds an EmailController from DependencyProvider parts,
 * onCreateView inflates and styles the name, email, message and attachment inputs, and the
 * fragment implements EmailView so the controller can drive warnings, attachment previews, the
 * send button and dialogs. Input listeners write validity into the controller (isEmailValid,
 * isMessageValid) and then ask it through chatView whether send may be enabled. Sending marks
 * attachments Uploading in the upload repository and hands a SendEmailHandler.EmailRequest to the
 * use-case handler. Results from EmailAlertDialogFragment and MediaSourceDialogFragment all come
 * back through one fragment result listener keyed by REQUEST_KEY, registered in onAttach and
 * cleared in onDetach.
 */
package co.lorbemex.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import co.lorbemex.android.app.csat.UjetCsatActivity
import co.lorbemex.android.app.survey.UjetSurveyActivity
import co.lorbemex.android.clean.presentation.email.EmailAlertDialogFragment
import co.lorbemex.android.clean.presentation.media.source.MediaSourceDialogFragment
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.libs.graffiti.Graffiti
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.commons.util.FileUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.EventNotifier
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.service.UjetChatService
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.textview.AutoResizeTextView
import co.lorbemex.android.ui.util.DesignUtil
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class EmailFragment : BaseFragment(), EmailView {
    private var instructionView: AutoResizeTextView? = null
    private var maxLengthWarning: TextView? = null
    private var emailWarning: TextView? = null
    /**
     * Warning text from the previous focus change, compared against the current text so a repeated
     * warning still gets a fresh content description.
     */
    private var lastEmailWarningText: String? = null
    private var messageWarning: TextView? = null
    /**
     * Same role as lastEmailWarningText, for the message warning.
     */
    private var lastMessageWarningText: String? = null
    private var sendButton: FancyButton? = null
    private var nameEditText: EditText? = null
    private var emailEditText: EditText? = null
    private var messageEditText: EditText? = null
    private var attachmentText: TextView? = null
    private var attachmentOptionalText: TextView? = null
    private var sizeLimitText: TextView? = null
    private var attachmentMissingWarning: TextView? = null
    private var attachmentAddImage: ImageView? = null
    private var attachmentAddLayout: RelativeLayout? = null
    private var attachmentPreviewLayout: LinearLayout? = null
    /**
     * The five preview slots attachment_1 to attachment_5, in order; slot i shows the i-th
     * Selected-then-Pending file. Null between onDestroyView and the next onCreateView.
     */
    private var attachmentViews: Array<RelativeLayout>? = null
    /**
     * Stays null if onCreate found no activity, so every use below is null-checked.
     */
    internal var presenter: EmailController? = null
    /**
     * Main-thread handler for the delayed accessibility description; its pending posts are dropped
     * in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var emailDeflectionType: String? = null
    private var deflectedFromCall = false
    /**
     * Set true once the user taps the add-attachment image and reset only in onCreate; while true,
     * size-limit text changes no longer refresh the description and preview updates move focus
     * back to the add image.
     */
    private var focusAttachments = false
    private var customerEmail: String? = null

    /**
     * Only registered between onResume and onPause, so isOffline in the send handler reflects the
     * state while the screen is in front.
     */
    private val connectivityMonitor = NetworkMonitor()

    /**
     * Statuses counted as attached; the same Selected-then-Pending pair is filtered when sending
     * and when filling preview slots.
     */
    private val attachmentStatuses = listOf(MediaFile.Status.Selected, MediaFile.Status.Pending)

    private fun setEditTextText(editText: EditText, text: String) {
        editText.setText(text)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here, before any view exists, means dialog results reach this fragment even
        // if they arrive before onCreateView.
        registerResultListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            emailDeflectionType = getString("email_deflection_type")
            deflectedFromCall = getBoolean("deflected_from_call", false)
            customerEmail = getString("customer_email")
        }
        // The instance is kept across configuration changes, so this onCreate and the presenter it
        // builds run once, while onCreateView runs again for each new view.
        retainInstance = true

        // Without an activity no presenter is built; all later presenter calls then do nothing.
        val context = activity ?: return
        val deviceConfig = DependencyProvider.provideSessionPreferences(context)
        val useCaseHandler = DependencyProvider.provideUseCaseHandler()
        val showMenuAction = ShowMenuAction(
            DependencyProvider.provideMenuRepository(context),
            DependencyProvider.provideUserRepository(context)
        )
        val menuPathHandler = MenuPathHandler(
            DependencyProvider.provideMenuRepository(context),
            DependencyProvider.provideUserRepository(context)
        )
        val getMenus = GetMenus(
            DependencyProvider.provideMenuRepository(context),
            DependencyProvider.provideUserRepository(context)
        )
        val connectChatRequest = ConnectChatRequest(
            DependencyProvider.provideUserRepository(context)
        )
        val endUserStorage = DependencyProvider.provideEndUserStorage(context)
        val loadEndUserAction = LoadEndUserAction(endUserStorage)
        val uploadRepository = DependencyProvider.provideUploadRepository(context)
        val localRepository = LocalRepository.getInstance(context, DependencyProvider.getConfiguration())
        val apiClient = DependencyProvider.provideApiManager(context)
        // The requester is created once per process and shared; later fragments reuse the same
        // instance and its API client.
        if (MediaUploadRequester.instance == null) {
            MediaUploadRequester.instance = MediaUploadRequester(apiClient)
        }
        val mediaUploadRequester = MediaUploadRequester.instance
        val sendEmailHandler = SendEmailHandler(mediaUploadRequester)
        val chatSession = DependencyProvider.provideChatSession(context)
        presenter = EmailController(
            deviceConfig,
            this,
            useCaseHandler,
            showMenuAction,
            menuPathHandler,
            getMenus,
            connectChatRequest,
            loadEndUserAction,
            uploadRepository,
            localRepository,
            sendEmailHandler,
            chatSession,
            customerEmail,
            emailDeflectionType,
            deflectedFromCall
        )

        // Each new instance starts with normal size-limit announcements; onAddAttachmentClicked is
        // the only place that sets this true.
        focusAttachments = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = R.layout.ujet_fragment_email
        val root = inflater.inflate(layoutId, container, false)
        root.setBackgroundColor(ujetStyle().primaryBackgroundColor)

        val nameTitle = root.findViewById<TextView>(R.id.end_user_name)
        if (nameTitle != null) {
            UjetViewStyler.stylePrimaryText(ujetStyle(), nameTitle)
        }

        val nameOptionalText = root.findViewById<TextView>(R.id.end_user_name_optional_text)
        if (nameOptionalText != null) {
            UjetViewStyler.styleSecondaryText(ujetStyle(), nameOptionalText)
            // Label reads as the optional word in parentheses, e.g. "(optional)".
            nameOptionalText.text = "(" + getString(R.string.ujet_common_optional) + ")"
        }

        nameEditText = root.findViewById<EditText>(R.id.name_edit_text)?.apply {
            background = createInputBackground()
            setTextColor(ujetStyle().textSecondaryColor)
            setHintTextColor(ujetStyle().pickerTextNoCenterColor)
            // Screen readers hear the hint followed by the optional word instead of the raw hint
            // text.
            AccessibilityUtil.overrideContentDescription(this, getString(R.string.ujet_email_name_input_hint) + " " + getString(R.string.ujet_common_optional))
        }

        val emailTitle = root.findViewById<TextView>(R.id.end_user_email)
        UjetViewStyler.stylePrimaryText(ujetStyle(), emailTitle)

        val emailOptionalText = root.findViewById<TextView>(R.id.end_user_email_optional_text)
        if (emailOptionalText != null) {
            UjetViewStyler.styleSecondaryText(ujetStyle(), emailOptionalText)
            emailOptionalText.text = "(" + getString(R.string.ujet_survey_required_text) + ")"
        }

        emailWarning = root.findViewById<TextView>(R.id.email_edit_text_warning)?.apply {
            accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        }

        emailEditText = root.findViewById<EditText>(R.id.email_edit_text)?.apply {
            background = createInputBackground()
            setTextColor(ujetStyle().textSecondaryColor)
            setHintTextColor(ujetStyle().pickerTextNoCenterColor)
            AccessibilityUtil.overrideContentDescription(this, getString(R.string.ujet_email_email_input_hint) + " " + getString(R.string.ujet_survey_required_text))
            // Email validity is only recomputed when the field loses focus, not on every
            // keystroke, so the warning and send state lag until the user leaves the field.
            setOnFocusChangeListener { v, hasFocus ->
                // only update when focus is lost
                if (!hasFocus) {
                    val p = presenter
                    if (p != null) {
                        val emailText = text.toString()
                        if (p.chatView.isActive()) {
                            // Valid means non-empty and accepted by EmailValidator; the controller
                            // combines this with the message flag into isSendEnabled.
                            p.isEmailValid = !TextUtils.isEmpty(emailText) && EmailValidator.isValid(emailText)
                            p.chatView.updateEmailError(true)
                            p.chatView.setSendEnabled(p.isSendEnabled)
                        }
                    }
                }

                // When the warning is showing and its text equals the last one, the description is
                // cleared and then set again, so it changes even when the same error repeats.
                if (emailWarning?.visibility == View.VISIBLE) {
                    if (lastEmailWarningText == emailWarning?.text.toString()) {
                        emailWarning?.contentDescription = ""
                    }
                    lastEmailWarningText = emailWarning?.text.toString()
                    emailWarning?.contentDescription = emailWarning?.text.toString()
                }
            }
        }

        val messageTitle = root.findViewById<TextView>(R.id.message_text_view)
        UjetViewStyler.stylePrimaryText(ujetStyle(), messageTitle)

        val messageOptionalText = root.findViewById<TextView>(R.id.message_text_view_optional_text)
        if (messageOptionalText != null) {
            UjetViewStyler.styleSecondaryText(ujetStyle(), messageOptionalText)
            messageOptionalText.text = "(" + getString(R.string.ujet_survey_required_text) + ")"
        }

        instructionView = root.findViewById<AutoResizeTextView>(R.id.instruction_message)?.apply {
            visibility = View.GONE
            UjetViewStyler.styleSecondaryText(ujetStyle(), this)
        }

        messageWarning = root.findViewById<TextView>(R.id.message_edit_text_warning)?.apply {
            accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        }

        messageEditText = root.findViewById<EditText>(R.id.message_edit_text)?.apply {
            background = createInputBackground()
            setTextColor(ujetStyle().textSecondaryColor)
            setHintTextColor(ujetStyle().pickerTextNoCenterColor)
            AccessibilityUtil.overrideContentDescription(this, getString(R.string.ujet_email_message_input_hint) + " " + getString(R.string.ujet_survey_required_text))
            // Message validity is updated on every keystroke, unlike the email field.
            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    val p = presenter
                    if (p != null) {
                        val text = charSequence.toString()
                        if (p.chatView.isActive()) {
                            // Valid means 1 to 10000 characters; 10001 characters makes the flag
                            // false and the send state is refreshed from isSendEnabled.
                            p.isMessageValid = !TextUtils.isEmpty(text) && text.length <= 10000
                            // The length counter only appears past 8750 characters: 8000 hides it,
                            // 9000 calls showMessageLength(9000).
                            if (!TextUtils.isEmpty(text) && text.length.toFloat() > 8750.0f) {
                                p.chatView.showMessageLength(text.length)
                            } else {
                                p.chatView.hideMaxLengthWarning()
                            }
                            p.chatView.setSendEnabled(p.isSendEnabled)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

            // On blur the send state is refreshed and the attachment label is re-anchored under
            // whichever warning applies, via updateAttachmentLayout.
            setOnFocusChangeListener { v, hasFocus ->
                // only update when focus is lost
                if (!hasFocus) {
                    val p = presenter
                    if (p != null && p.chatView.isActive()) {
                        p.chatView.setSendEnabled(p.isSendEnabled)
                        p.chatView.updateAttachmentLayout()
                    }
                }

                if (messageWarning?.visibility == View.VISIBLE) {
                    if (lastMessageWarningText == messageWarning?.text.toString()) {
                        messageWarning?.contentDescription = ""
                    }
                    lastMessageWarningText = messageWarning?.text.toString()
                    messageWarning?.contentDescription = messageWarning?.text.toString()
                }
            }

            // Prefills the message from the text smart action.
            val textSmartAction = SmartActionsFactory.getAction(TextSmartAction::class.java) as TextSmartAction
            val messageText = textSmartAction.text
            // Only on a fresh view, so restored text is not overwritten; the post defers the write
            // until after onCreateView returns, and the text watcher above then validates it.
            if (savedInstanceState == null) {
                post { setEditTextText(this, messageText) }
            }
        }

        maxLengthWarning = root.findViewById<TextView>(R.id.max_length_warning)?.apply {
            setTextColor(ujetStyle().colorText)
            accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
            visibility = View.GONE
        }

        attachmentText = root.findViewById<TextView>(R.id.attachment_text_view)?.apply {
            UjetViewStyler.stylePrimaryText(ujetStyle(), this)
        }

        attachmentOptionalText = root.findViewById<TextView>(R.id.attachment_text_view_optional_text)?.apply {
            UjetViewStyler.styleSecondaryText(ujetStyle(), this)
            text = "(" + getString(R.string.ujet_common_optional) + ")"
        }

        sizeLimitText = root.findViewById<TextView>(R.id.size_limit_text)?.apply {
            UjetViewStyler.styleSecondaryText(ujetStyle(), this)
            accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
            // Each time the size-limit label is about to change, its accessibility description is
            // rebuilt, unless the user has started adding attachments.
            addTextChangedListener(object: TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    if (!focusAttachments) {
                        updateSizeLimitDescription()
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        }

        attachmentMissingWarning = root.findViewById<TextView>(R.id.attachment_missing_warning)?.apply {
            accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
            // The description is fixed to the error announcement string, independent of the
            // visible text.
            contentDescription = getString(R.string.ujet_email_attachments_error_psa)
            visibility = View.GONE
        }

        sendButton = root.findViewById<FancyButton>(R.id.send_button)?.apply {
            setText(getString(R.string.ujet_common_send))
            UjetViewStyler.stylePrimaryButton(ujetStyle(), this)
            // Starts disabled; only setSendEnabled, driven by the controller's isSendEnabled, or
            // hideSendProgress turns it on.
            isEnabled = false
            setOnClickListener { view ->
                if (connectivityMonitor.isOffline()) {
                    val message = getString(R.string.ujet_call_network_connection_lost)
                    // Showing a dialog after state is saved would throw from the fragment manager,
                    // so the dialog is skipped then.
                    if (isAdded && !isStateSaved) {
                        EmailAlertDialogFragment.newInstance(
                            REQUEST_KEY,
                            0,
                            getString(R.string.ujet_common_error),
                            message,
                            false,
                            false
                        ).show(parentFragmentManager, "EmailAlertDialogFragment")
                    }
                    return@setOnClickListener
                }

                val p = presenter
                val context = this.context
                if (p == null ||
                    context == null) {
                    return@setOnClickListener
                }

                val message = messageEditText?.text.toString()
                val email = emailEditText?.text.toString()
                val name = nameEditText?.text.toString()
                AppLogger.logVerbose("Email Send Button Clicked")

                // Nothing is sent if the fragment is no longer added.
                if (p.chatView.isActive()) {
                    var emailMessage = message

                    val verifyAction = SmartActionsFactory.getAction(VerificationCache::class.java)
                    val verified = verifyAction.isVerified()
                    // When verification is required, an HTML-separated footer with the verified or
                    // unverified notice from VerificationCache is appended to the body the user
                    // typed.
                    if (p.verificationRequired) {
                        emailMessage = "$emailMessage<br/> <br/> ------- <br/>"
                        emailMessage +=
                            if (verified) context.getString(R.string.ujet_psa_email_message_verified)
                            else context.getString(R.string.ujet_psa_email_message_unverified)
                    }

                    // Disables the button and shows its indicator so the request cannot be sent
                    // twice while pending.
                    p.chatView.showSendProgress()

                    val type = UjetEventType.EmailSubmitted
                    val menuId = p.menuId.toString()
                    val menuName = p.menu.name ?: ""
                    val menuPath = p.menuPath
                    // The event's menu_key comes from deviceConfig.userEmail and is only added
                    // when that value is non-empty.
                    val menuKey = p.deviceConfig.userEmail
                    // The has_attachments flag is true when the controller counts at least one
                    // attachment.
                    val hasAttachments = p.attachmentCount() > 0
                    val eventData = HashMap<String, Any>()
                    EventParamsFactory.addCommonParams(eventData)
                    eventData["menu_name"] = menuName
                    eventData["menu_id"] = menuId
                    eventData["menu_path"] = menuPath
                    if (!TextUtils.isEmpty(menuKey)) {
                        eventData["menu_key"] = menuKey
                    }
                    eventData["event_name"] = type.value
                    eventData["has_attachments"] = hasAttachments
                    p.chatView.notifyEmailSubmitted(eventData)

                    // The email is marked as sent as soon as the request is queued, not when
                    // EmailResponseCallback reports the outcome.
                    p.emailSent = true

                    // Files are gathered Selected first, then Pending, matching the order used for
                    // the preview slots.
                    val xs = mutableListOf<MediaFile>()
                    xs.addAll(p.uploadRepository.filterByStatus(MediaFile.Status.Selected))
                    xs.addAll(p.uploadRepository.filterByStatus(MediaFile.Status.Pending))
                    val uploadRepository = p.uploadRepository

                    val uploadingStatus = MediaFile.Status.Uploading
                    // Statuses are changed between loadFromStorage and saveToStorage so the
                    // persisted repository records these files as Uploading.
                    uploadRepository.loadFromStorage()
                    xs.forEach { it?.status = uploadingStatus }
                    uploadRepository.saveToStorage()

                    val request =
                        SendEmailHandler.EmailRequest(
                            email,
                            emailMessage,
                            name,
                            p.menuId.toString(),
                            p.chatId ?: Locale.ENGLISH.language,
                            xs.toTypedArray()
                        )

                    // The outcome arrives in ChatStatusCallback, which receives the controller.
                    p.useCaseHandler.executeWithCallback(p.sendEmailHandler, request, ChatStatusCallback(p))
                }
            }
        }

        attachmentPreviewLayout = root.findViewById(R.id.attachment_preview_layout)
        val attachmentLayout1 = root.findViewById<RelativeLayout>(R.id.attachment_1)
        val attachmentLayout2 = root.findViewById<RelativeLayout>(R.id.attachment_2)
        val attachmentLayout3 = root.findViewById<RelativeLayout>(R.id.attachment_3)
        val attachmentLayout4 = root.findViewById<RelativeLayout>(R.id.attachment_4)
        val attachmentLayout5 = root.findViewById<RelativeLayout>(R.id.attachment_5)

        attachmentViews = arrayOf(
            attachmentLayout1,
            attachmentLayout2,
            attachmentLayout3,
            attachmentLayout4,
            attachmentLayout5
        )

        attachmentAddLayout = root.findViewById(R.id.attachment_add)
        val addLayout = attachmentAddLayout
        // The add image's size and click handler are set only when the add layout exists.
        attachmentAddImage = addLayout?.findViewById<ImageView>(R.id.imageView)?.apply {
            if (addLayout != null) {
                isClickable = true
                contentDescription = getString(R.string.ujet_email_attachments_title) + "+" + getString(R.string.ujet_common_optional)
                AccessibilityUtil.addButtonRole(this)

                if (getDisplayMetrics() != null) {
                    // Width is a fraction of the screen width: 1080 px wide gives 1080 / 3.5 = 308
                    // px; the send button is stretched to the full 1080 px.
                    layoutParams.width = ((getDisplayMetrics()?.widthPixels ?: 0) / 3.5).toInt()
                    val p = sendButton
                    p?.layoutParams?.width = getDisplayMetrics()!!.widthPixels
                    requestLayout()
                }

                setOnClickListener { v -> onAddAttachmentClicked(v) }
            }
        }

        attachmentAddLayout?.findViewById<ImageButton>(R.id.removeButton)?.apply {
            isClickable = true
            contentDescription = getString(R.string.ujet_email_attachments_remove_alert_message)
            visibility = View.GONE
        }

        // Exit asks for confirmation when a message has been typed or verification is required,
        // otherwise leaves directly; Up is routed to the controller's back handling. Returns
        // whether the item was handled.
        val menuItemListener: (Int) -> Boolean = {
            var consumed = false
            if (it == R.id.ujet_menu_item_exit) {
                val p = presenter
                p?.run {
                    if (this.chatView.isActive()) {
                        if (this.chatView.hasMessageText() || this.verificationRequired) {
                            this.chatView.showEmailResultDialog(true, false)
                        } else {
                            this.goBack()
                        }
                    }
                }
                consumed = true
            } else if (it == android.R.id.home) {
                val p = presenter
                p?.onBackPressed()
                consumed = true
            }
            consumed
        }

        addMenu(R.menu.ujet_menu_exit, menuItemListener)

        val actionBar = if (activity == null || !isAdded) null
        else (activity as ActionBarHost?)?.supportActionBar
        if (actionBar != null) {
            // Title is the email channel string upper-cased with the device locale.
            actionBar.title = getString(R.string.ujet_channel_menu_email).uppercase(Locale.getDefault())
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // Fills the preview slots from the repository, covering attachments already present when
        // the view is recreated.
        updateAttachmentPreviews()
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Attachments are discarded only when the retained fragment is really destroyed, not on
        // rotation.
        presenter?.uploadRepository?.clearAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The retained instance outlives its views, so every view reference is dropped here to
        // avoid holding the old hierarchy.
        instructionView = null
        maxLengthWarning = null
        attachmentMissingWarning = null
        emailWarning = null
        messageWarning = null
        sizeLimitText = null
        attachmentText = null
        attachmentOptionalText = null
        sendButton = null
        nameEditText = null
        emailEditText = null
        messageEditText = null
        attachmentAddImage = null
        attachmentViews = null
        attachmentPreviewLayout = null
        attachmentAddLayout = null

        // Cancels the delayed content-description update so it cannot touch a view that no longer
        // exists.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDetach() {
        super.onDetach()

        // Pairs with registerResultListener in onAttach.
        parentFragmentManager.clearFragmentResultListener(REQUEST_KEY)
    }

    override fun onPause() {
        super.onPause()
        (activity)?.run { connectivityMonitor.unregister(this) }
    }

    override fun onResume() {
        super.onResume()
        val p = presenter
        // Lets the controller refresh its state each time the screen returns to the front, before
        // monitoring resumes.
        p?.onResumed()

        (activity)?.run { connectivityMonitor.register(this) }
    }

    /**
     * Returns null when not attached; otherwise a fresh DisplayMetrics filled from the activity's
     * default display.
     */
    fun getDisplayMetrics(): DisplayMetrics? {
        if (activity == null || !isAdded) return null
        val size = DisplayMetrics()
        (activity)?.windowManager?.defaultDisplay?.getMetrics(size)
        return size
    }

    override fun setEndUserName(name: String) {
        nameEditText?.setText(name)
    }

    override fun setEndUserEmail(email: String) {
        emailEditText?.setText(email)
    }

    override fun setEmailAddress(emailAddress: String) {
        (activity as? ActionBarHost)?.supportActionBar?.subtitle = emailAddress
    }

    override fun setEmailEnabled(enabled: Boolean) {
        emailEditText?.isEnabled = enabled
    }

    /**
     * Message choice: an empty field gets the empty-email text, any other content the
     * invalid-email text; visibility is then decided separately.
     */
    override fun updateEmailError(emptyEmail: Boolean) {
        if (TextUtils.isEmpty(emailEditText?.text.toString())) {
            emailWarning?.text = getString(R.string.ujet_email_email_input_error_empty)
        } else {
            emailWarning?.text = getString(R.string.ujet_email_email_input_error_invalid)
        }

        val p = presenter
        var emailValid = false
        if (p != null) {
            val emailText = emailEditText?.text.toString()
            // Visibility follows the same rule as the focus listener: non-empty and accepted by
            // EmailValidator hides the warning.
            emailValid = !TextUtils.isEmpty(emailText) && EmailValidator.isValid(emailText)
        }

        emailWarning?.run {
            visibility = if (emailValid) View.GONE else View.VISIBLE
        }
    }

    override fun updateAttachmentLabels(remaining: Double, used: Double, count: Int) {
        var title = getString(R.string.ujet_email_attachments_title)
        // The title gains a count suffix: with count 2 it reads as the title followed by "(2 /
        // 5)".
        title += " (%1\$s / 5)"
        val attachmentTitle = String.format(title, count.toString())

        var sizeLimit = ""
        // Zero attachments shows the plain size-limit text, five shows the used size, and any
        // other count shows the remaining size, each with " MB" appended.
        when (count) {
            0 -> sizeLimit = getString(R.string.ujet_email_size_limit)
            5 -> {
                var message = getString(R.string.ujet_email_attachments_description)
                message += " MB"
                sizeLimit = String.format(message, used.toString())
            }
            else -> {
                var message = getString(R.string.ujet_email_attachments_remaining_description)
                message += " MB"
                sizeLimit = String.format(message, remaining.toString())
            }
        }

        attachmentText?.text = attachmentTitle
        sizeLimitText?.text = sizeLimit
    }

    private fun onAddAttachmentClicked(v: View) {
        val p = presenter
        if (p != null && p.chatView.isActive()) {
            p.chatView.openMediaSourceDialog()
        }
        // Setting this stops further size-limit announcements from the text watcher and makes
        // later preview and add-button updates pull focus to the add image.
        focusAttachments = true
    }

    private fun onRemoveAttachmentClicked(media: MediaFile, v: View) {
        val p = presenter
        if (p != null) {
            // A file without a localId leaves the method at once, skipping the preview refresh
            // too.
            val id = media.localId ?: return
            val uploadRepository = p.uploadRepository
            uploadRepository.loadFromStorage()

            // Only the first entry with a matching localId is deleted and removed, and the loop
            // breaks right away so removeAt never shifts an index still being iterated.
            for (i in uploadRepository.files.indices) {
                if (uploadRepository.files[i].localId == id) {
                    uploadRepository.deleteFiles(uploadRepository.files[i])
                    uploadRepository.files.removeAt(i)
                    break
                }
            }

            uploadRepository.saveToStorage()

            p.updateAttachmentState()
            // Removing a file shows the missing-attachment warning and refreshes the send state,
            // but only when no SmartActionManager session is active.
            if (p.chatView.isActive() &&
                !SmartActionManager.sessionActive) {
                p.chatView.setAttachmentMissingVisible(true)
                p.chatView.setSendEnabled(p.isSendEnabled)
            }
        }

        updateAttachmentPreviews()
        updateSizeLimitDescription()
    }

    /**
     * Anchors the attachment title and its optional label under the message warning while the
     * message is empty and that warning is visible, otherwise under the max-length warning; a
     * missing view ends the method early.
     */
    override fun updateAttachmentLayout() {
        if (TextUtils.isEmpty(messageEditText?.text.toString())) {
            messageWarning?.visibility = View.VISIBLE
            val attachmentTextParams = attachmentText?.layoutParams as? RelativeLayout.LayoutParams
            if (attachmentTextParams != null) {
                attachmentTextParams.addRule(RelativeLayout.BELOW, messageWarning?.id ?: return)
            }
            val attachmentOptionalParams = attachmentOptionalText?.layoutParams as? RelativeLayout.LayoutParams ?: return
            attachmentOptionalParams.addRule(RelativeLayout.BELOW, messageWarning?.id ?: return)
        } else {
            messageWarning?.visibility = View.GONE
            val attachmentTextParams = attachmentText?.layoutParams as? RelativeLayout.LayoutParams
            if (attachmentTextParams != null) {
                attachmentTextParams.addRule(RelativeLayout.BELOW, maxLengthWarning?.id ?: return)
            }
            val attachmentOptionalParams = attachmentOptionalText?.layoutParams as? RelativeLayout.LayoutParams ?: return
            attachmentOptionalParams.addRule(RelativeLayout.BELOW, maxLengthWarning?.id ?: return)
        }
    }

    override fun showInstruction(instructionMessage: String) {
        instructionView?.text = instructionMessage
        instructionView?.visibility = View.VISIBLE
    }

    override fun showMessageLength(messageLength: Int) {
        // Formatted with the current length and the 10000 limit, and the same text is used as the
        // content description so it is announced.
        val message = String.format(getString(R.string.ujet_text_limit), messageLength.toString(), 10000.toString())
        maxLengthWarning?.text = message
        maxLengthWarning?.contentDescription = message
        maxLengthWarning?.run {
            visibility = View.VISIBLE
        }
    }

    override fun hideMaxLengthWarning() {
        maxLengthWarning?.run {
            visibility = View.GONE
        }
    }

    override fun hasMessageText(): Boolean {
        return messageEditText?.text.toString().length > 0
    }

    /**
     * Shows one preview slot per attachment, sized from the screen, and hides the rest; leaves at
     * once if the fragment has no context.
     */
    fun updateAttachmentPreviews() {
        val context = context ?: return
        var count = 0
        attachmentViews?.forEach {
            val currentCount = count++
            val image = it.findViewById<ImageView>(R.id.imageView)
            val removeButton = it.findViewById<ImageButton>(R.id.removeButton)
            val heightMetrics = getDisplayMetrics()
            // Both sizes take a screen fraction: on a 1080 x 2340 portrait screen height is 668
            // and width 308; the image then gets 334 x 308 in portrait, or full height and half
            // width in landscape.
            val height = if (heightMetrics != null) (heightMetrics.heightPixels / 3.5).toInt() else DesignUtil.dpToPx(context, 80).toInt()
            val widthMetrics = getDisplayMetrics()
            val width = if (widthMetrics != null) (widthMetrics.widthPixels / 3.5).toInt() else DesignUtil.dpToPx(context, 100).toInt()
            if (getDisplayMetrics() != null) {
                image.layoutParams.height = if (DeviceUtil.isLandscape(DeviceUtil.getOrientation(context))) height else height / 2
                image.layoutParams.width = if (DeviceUtil.isLandscape(DeviceUtil.getOrientation(context))) width / 2 else width
                image.requestLayout()
            }

            // Slot index below the attachment count gets a file: with three attachments slots 0 to
            // 2 are filled and slots 3 and 4 are hidden.
            if (currentCount < (presenter?.attachmentCount() ?: 0)) {
                var media: MediaFile? = null
                presenter?.run {
                    val files = ArrayList<MediaFile>()
                    files.addAll(this.uploadRepository.filterByStatus(MediaFile.Status.Selected))
                    files.addAll(this.uploadRepository.filterByStatus(MediaFile.Status.Pending))
                    // The list is rebuilt per slot in Selected-then-Pending order, the same order
                    // the send handler uses.
                    media = files[currentCount]
                }
                val file = media ?: return@forEach
                // Thumbnails are loaded without the disk cache.
                Graffiti.with(activity)
                    .from(file.thumbnailFilename)
                    .diskCache(false)
                    .into(image)

                removeButton.setOnClickListener { view -> onRemoveAttachmentClicked(file, view) }
                it.visibility = View.VISIBLE
                val originalFilename = file.name
                if (originalFilename != null) {
                    // Keeps the part after the last slash: "a/b/c.jpg" becomes "c.jpg"; a name
                    // without a slash is used whole, since lastIndexOf returns -1.
                    val text = originalFilename.substring(originalFilename.lastIndexOf("/") + 1)
                    image.contentDescription = text
                    if (focusAttachments) {
                        val button = attachmentAddImage ?: return
                        if (activity != null) {
                            button.requestFocus()
                            AccessibilityUtil.setupInitialFocus(activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager, button)
                        }
                    }
                }
            } else {
                it.visibility = View.GONE
            }
        }

        // Asks the scrolling parent to bring the add-attachment layout into view after the slots
        // change.
        attachmentPreviewLayout?.parent?.requestChildFocus(attachmentAddLayout, attachmentAddLayout)
    }

    /**
     * Clears the description now and sets the new one after ACCESSIBILITY_WAIT_TIMER.
     */
    override fun updateSizeLimitDescription() {
        sizeLimitText?.contentDescription = ""
        val activity = activity ?: return
        // messageLimit holds 18000000 bytes minus the size of Selected and Pending files,
        // converted to MB; messageRemaining holds that selected size itself. The names are swapped
        // relative to how updateAttachmentLabels uses remaining and used.
        val messageLimit = FileUtil.getFileSizeInMB(18000000L - DependencyProvider.provideUploadRepository(activity).getSelectedFilesSize(attachmentStatuses))
        val messageRemaining = FileUtil.getFileSizeInMB(DependencyProvider.provideUploadRepository(activity).getSelectedFilesSize(attachmentStatuses))

        val count = presenter?.attachmentCount()
        var title = getString(R.string.ujet_email_attachments_title)
        title += " (%1\$s / 5)"
        val attachmentTitle = String.format(title, count.toString())

        var sizeLimit = ""
        // Same wording rules as updateAttachmentLabels: five attachments report the selected size,
        // other non-zero counts report what is left of the byte budget.
        when (count) {
            0 -> sizeLimit = getString(R.string.ujet_email_size_limit)
            5 -> {
                var message = getString(R.string.ujet_email_attachments_description)
                message += " MB"
                sizeLimit = String.format(message, messageRemaining.toString())
            }
            else -> {
                var message = getString(R.string.ujet_email_attachments_remaining_description)
                message += " MB"
                sizeLimit = String.format(message, messageLimit.toString())
            }
        }
        // The description is applied after a delay.
        handler.postDelayed({ setAttachmentContentDescription(attachmentTitle, sizeLimit) }, AccessibilityUtil.ACCESSIBILITY_WAIT_TIMER)

    }

    private fun setAttachmentContentDescription(attachmentTitle: String, sizeLimit: String) {
        // Read out as the attachment title with count, the optional word and the size-limit
        // sentence.
        sizeLimitText?.contentDescription = attachmentTitle + " " + getString(R.string.ujet_common_optional) + " " + sizeLimit
    }

    override fun setAttachmentMissingVisible(visible: Boolean) {
        // Ignored when the fragment is detached, since there is no view to update.
        if (activity == null || !isAdded) return
        attachmentMissingWarning?.run {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun setAddAttachmentVisible(visible: Boolean) {
        attachmentAddImage?.run {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        // After the user has started adding attachments, a now-visible add image also takes input
        // and accessibility focus.
        if (visible && focusAttachments) {
            val button = attachmentAddImage ?: return
            if (activity != null) {
                button.requestFocus()
                AccessibilityUtil.setupInitialFocus(activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager, button)
            }
        }
    }

    override fun refreshAttachments() {
        updateAttachmentPreviews()
    }

    override fun openMediaSourceDialog() {
        val args = Bundle()
        // The dialog reports back under this fragment's REQUEST_KEY with
        // REQUEST_CODE_MEDIA_SOURCE, handled in registerResultListener.
        args.putString("args_request_key", REQUEST_KEY)
        args.putInt("args_request_code", REQUEST_CODE_MEDIA_SOURCE)
        val fragment = MediaSourceDialogFragment().apply { arguments = args }
        val fm = fragmentManager
        if (!isAdded || fm == null) return
        fm.beginTransaction()
            .add(fragment, "MediaSourceDialogFragment")
            .commitAllowingStateLoss()
    }

    override fun showSendProgress() {
        sendButton?.run {
            isEnabled = false
        }
        sendButton?.run {
            setIndicatorVisible(true)
        }
    }

    /**
     * Re-enables sending without checking isSendEnabled.
     */
    override fun hideSendProgress() {
        sendButton?.run {
            isEnabled = true
        }
        sendButton?.run {
            setIndicatorVisible(false)
        }
    }

    override fun setSendEnabled(enabled: Boolean) {
        sendButton?.run {
            isEnabled = enabled
        }
    }

    /**
     * True finishes the whole activity; false pops only this fragment off the back stack.
     */
    override fun closeOrPop(isEmailClicked: Boolean) {
        if (isEmailClicked) {
            finish()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * A confirm dialog uses REQUEST_CODE_CONFIRM_EXIT and a successful send
     * REQUEST_CODE_EMAIL_SENT; a failed send keeps request code 0, so dismissing that dialog
     * triggers nothing in the result listener.
     */
    override fun showEmailResultDialog(confirm: Boolean, succeeded: Boolean) {
        if (!isAdded || isStateSaved) return

        var title: String? = null
        var message: String
        var requestCode = 0

        if (confirm) {
            title = getString(R.string.ujet_email_dismiss_alert_title)
            message = getString(R.string.ujet_email_dismiss_alert_message)
            requestCode = REQUEST_CODE_CONFIRM_EXIT
        } else {
            if (succeeded) {
                message = getString(R.string.ujet_email_sent_message)
                // Smart actions are reset as soon as the success dialog is built, before the user
                // dismisses it.
                SmartActionManager.resetSmartActions()
                requestCode = REQUEST_CODE_EMAIL_SENT
            } else {
                title = getString(R.string.ujet_email_sending_error_title)
                message = getString(R.string.ujet_email_sending_error_message)
            }
        }

        val fragment = EmailAlertDialogFragment.newInstance(REQUEST_KEY, requestCode, title, message, confirm, succeeded)
        fragment.show(parentFragmentManager, "EmailAlertDialogFragment")
    }

    override fun finish() {
        activity?.finish()
    }

    /**
     * The controller checks this before touching any view, so calls made after the fragment is
     * removed are skipped.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun notifyEmailClicked(eventData: HashMap<String, Any>) {
        // Double-checked creation of the shared EventNotifier instance, then the event goes to the
        // listener only if one is set.
        if (EventNotifier.instance == null) {
            synchronized(EventNotifier) {
                if (EventNotifier.instance == null) {
                    EventNotifier.instance = EventNotifier()
                }
            }
        }
        UjetInternal.ujetEventListener?.onEvent(UjetEventType.EmailClicked, eventData)
    }

    override fun notifyEmailSubmitted(eventData: HashMap<String, Any>) {
        if (EventNotifier.instance == null) {
            synchronized(EventNotifier) {
                if (EventNotifier.instance == null) {
                    EventNotifier.instance = EventNotifier()
                }
            }
        }
        UjetInternal.ujetEventListener?.onEvent(UjetEventType.EmailSubmitted, eventData)
    }

    override fun stopChatService() {
        AppLogger.logDebug("Stopping potentially ongoing chats")
        context?.run { stopService(Intent(this, UjetChatService::class.java)) }
    }

    override fun showCsat() {
        val context = activity ?: return
        if (!isAdded) return
        UjetCsatActivity.ActivityLauncher.start(context)
    }

    override fun showSurvey() {
        val context = activity ?: return
        if (!isAdded) return

        // The current activity is finished first and then used as the context to start the survey.
        context.finish()

        UjetSurveyActivity.Launcher.launch(context)
    }

    fun registerResultListener() {
        // Receives results from every dialog this fragment opens; all share REQUEST_KEY and are
        // told apart by request_code. Anything other than RESULT_OK is ignored.
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY, this) { requestKey, bundle ->
            val requestCode = bundle.getInt("request_code")
            val resultCode = bundle.getInt("result_code")
            val clickedButtonDetails = bundle.getBoolean("extras_clicked_button_details", false)

            if (REQUEST_KEY == requestKey &&
                resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    REQUEST_CODE_CONFIRM_EXIT -> {
                        // The exit is only taken when the dialog reports its button-details flag
                        // as true.
                        if (clickedButtonDetails) {
                            SmartActionManager.resetSmartActions()
                            val p = presenter
                            p?.goBack()
                        }
                    }

                    // A newly picked attachment refreshes the controller's attachment state, hides
                    // the missing warning and re-evaluates send when no SmartActionManager session
                    // is active, and updates the size announcement.
                    REQUEST_CODE_MEDIA_SOURCE -> {
                        val p = presenter
                        p?.run {
                            p.updateAttachmentState()
                            if (p.chatView.isActive() &&
                                !SmartActionManager.sessionActive) {
                                p.chatView.setAttachmentMissingVisible(false)
                                p.chatView.setSendEnabled(p.isSendEnabled)
                            }
                            p.chatView.updateSizeLimitDescription()
                        }
                    }

                    REQUEST_CODE_EMAIL_SENT -> {
                        val p = presenter
                        p?.goBack()
                    }
                }
            }
        }
    }

    /**
     * Input fields share one stroke width, radius and stroke color; only the fill changes, to
     * textFocusBackgroundColor, when focused.
     */
    fun createInputBackground(): StateListDrawable {
        val strokeSize = resources.getDimensionPixelSize(R.dimen.ujet_channel_button_stroke)
        val radius = ujetStyle().buttonRadius

        val background = DesignUtil.createRoundedRectangleDrawable(ujetStyle().primaryBackgroundColor, ujetStyle().pickerSeparatorColor, strokeSize, radius)
        val focused = DesignUtil.createRoundedRectangleDrawable(ujetStyle().textFocusBackgroundColor, ujetStyle().pickerSeparatorColor, strokeSize, radius)
        return DesignUtil.getStateListDrawable(background, focused)
    }

    companion object {
        /**
         * Shared result key for all dialogs opened by this fragment; the codes below tell their
         * results apart.
         */
        private const val REQUEST_KEY = "EmailFragment"
        private const val REQUEST_CODE_CONFIRM_EXIT = 100
        private const val REQUEST_CODE_MEDIA_SOURCE = 101
        private const val REQUEST_CODE_EMAIL_SENT = 102
    }
}
