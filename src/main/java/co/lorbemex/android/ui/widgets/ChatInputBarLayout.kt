/*
 * Builds the chat screen's footer: a transfer banner, a message field with photo, escalate and
 * cobrowse buttons, and up to five quick-reply buttons, all inflated from one layout. init stores
 * the style, listener and input-bar options and then runs the apply*Styles methods; until it runs,
 * ujetStyle is null and those methods return early. User actions leave only through
 * ChatInputBarListener. Every text change is reported, and when previews are available,
 * messageUpdateHandler sends at most one preview per two-second window. The banner methods and
 * setSendPhotoEnabled share one piece of state: whether bannerContainer is VISIBLE.
 */
package co.lorbemex.android.ui.widgets

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import co.lorbemex.android.commons.domain.chat.message.QuickReplyButton
import co.lorbemex.android.commons.domain.chat.message.QuickReplyLinkButton
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentQuickReplyButtonsChatMessage
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import co.lorbemex.android.modulemanager.common.ui.UjetStylesOptions
import co.lorbemex.android.modulemanager.common.ui.domain.ChatInputBarStyle
import co.lorbemex.android.modulemanager.entrypoints.log.Logger
import co.lorbemex.android.ui.R
import co.lorbemex.android.ui.extensions.setVisibility
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.DesignUtil
import co.lorbemex.android.ui.util.StyleUtil

import com.google.android.material.button.MaterialButton

import java.util.concurrent.TimeUnit

internal class ChatInputBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Its layout height is saved in init and then switched between that value and 0 by
     * setChatInputVisible.
     */
    private val rootView: LinearLayout
    /**
     * Looked up in init, so updateQuickReplyButtons does nothing before init has run.
     */
    private var quickReplyButtons: View? = null
    private val bannerContainer: LinearLayout
    private val mainInputContainer: LinearLayout
    private val sendPhotoButton: ImageView
    private val escalateButton: ImageView
    private val cobrowseButton: ImageView
    private val messageEditText: EditText
    /**
     * Null until init; every apply*Styles method and the quick-reply styling return early while it
     * is null.
     */
    private var ujetStyle: UjetStyle? = null
    private var progressBar: UjetProgressBar? = null
    private var successIcon: ImageView? = null
    private var descriptionText: TextView? = null
    private var bannerTopBorder: View? = null
    private var listener: ChatInputBarListener? = null
    private var inputBarStyles: ChatInputBarStyle? = null
    /**
     * Snapshot of the field text; beforeTextChanged sets it to the pre-edit text, and
     * afterTextChanged compares against it before queuing a preview.
     */
    private var ongoingInput = ""
    /**
     * Layout height of rootView captured in init. It can be a LayoutParams constant such as
     * WRAP_CONTENT instead of a pixel count, and it is restored as-is.
     */
    private var footerViewHeight = 0

    /**
     * Handles only MSG_UPDATE_MESSAGE_PREVIEW and returns false for any other code. It reads the
     * field when the message fires, not when it was queued, so edits made during the delay are
     * included in the preview.
     */
    private val messageUpdateHandler: Handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        if (msg.what == MSG_UPDATE_MESSAGE_PREVIEW) {
            listener?.onSendChatMessagePreview(getOngoingInputMessage())
            true
        } else {
            false
        }
    })

    /**
     * isChatPreviewAvailable is nullable; previews are queued only when it returns exactly true.
     */
    interface ChatInputBarListener {
        fun isChatPreviewAvailable(): Boolean?

        fun onChatMessageSend(message: String)

        fun onQuickReplyClicked(
            lastMessage: VirtualAgentQuickReplyButtonsChatMessage,
            quickReply: QuickReplyButton
        )

        fun onSendChatMessagePreview(ongoingInputMessage: String)

        fun onCobrowseButtonClicked()

        fun onSetChatInput(input: String)

        fun onPhotoIconClicked()

        fun showEscalateConfirmation()
    }

    init {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // these params apply to the widget itself: full width, wrap-content height.
        LayoutInflater.from(context).inflate(R.layout.chat_input_bar_layout, this)
            .layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        rootView = findViewById(R.id.root_view)
        bannerContainer = findViewById(R.id.banner_container)
        mainInputContainer = findViewById(R.id.main_input_container)
        sendPhotoButton = findViewById(R.id.photo_button)
        escalateButton = findViewById(R.id.escalate_button)
        cobrowseButton = findViewById(R.id.cobrowse_button)
        messageEditText = findViewById(R.id.message_edit_text)
    }

    /**
     * Starts the banner hidden, then caches its border, description, progress bar and success icon
     * so later visibility changes can reach them.
     */
    private fun applyBannerContainerStyles() {
        val style = ujetStyle ?: return

        bannerContainer.visibility = GONE
        bannerContainer.setBackgroundColor(style.primaryBackgroundColor)
        findViewById<View?>(R.id.banner_top_border)?.setBackgroundColor(style.dividerBackgroundColor)

        bannerTopBorder = bannerContainer.findViewById(R.id.banner_top_border)
        descriptionText = bannerContainer.findViewById<TextView>(R.id.description)?.also {
            UjetViewStyler.overrideTypeface(style, it)
            UjetViewStyler.styleSecondaryText(style, it)
        }
        progressBar = bannerContainer.findViewById<UjetProgressBar>(R.id.progressBar).apply {
            setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.ujet_gray_lighter),
                    BlendModeCompat.SRC_IN
                )
            )
        }
        successIcon = bannerContainer.findViewById<ImageView>(R.id.success_icon)?.also {
            it.visibility = View.GONE
        }
    }

    /**
     * The icon is hidden only when the options set visible to false explicitly; null options leave
     * it visible.
     */
    private fun applyCobrowseButtonStyles(
        inputBarStyles: ChatInputBarStyle?,
        coBrowseButtonText: String
    ) {
        cobrowseButton.apply {
            contentDescription = coBrowseButtonText
            setVisibility(inputBarStyles?.cobrowseIcon?.visible == false, View.GONE, View.VISIBLE)
            setButtonImageOfDefault(
                context, this,
                inputBarStyles?.cobrowseIcon?.icon,
                R.drawable.ujet_ic_cobrowse_chat
            )
            setOnClickListener {
                listener?.onCobrowseButtonClicked()
            }
        }
    }

    /**
     * Reads the inputBarStyles field rather than a parameter, so it has to run after init assigns
     * that field, which it does.
     */
    private fun applyEscalateButtonStyles(escalateButtonText: String) {
        escalateButton.apply {
            contentDescription = escalateButtonText
            setVisibility(inputBarStyles?.escalateIcon?.visible == false, View.GONE, View.VISIBLE)
            setButtonImageOfDefault(
                context, this,
                inputBarStyles?.escalateIcon?.icon,
                R.drawable.ujet_ic_escalate_chat
            )
            setOnClickListener {
                listener?.showEscalateConfirmation()
            }
        }
    }

    /**
     * Border and background colors are resource names resolved to ids; an id of 0 means no usable
     * color.
     */
    private fun applyMainInputContainerStyles(inputBarStyles: ChatInputBarStyle?) {
        val style = ujetStyle ?: return
        val topBorder = mainInputContainer.findViewById<View>(R.id.top_border)
        val borderColor = StyleUtil.getColorResIdByName(
            context,
            inputBarStyles?.topBorder?.color
        )
        // An unresolved border color collapses the border to height 0. LayoutParams here is
        // LinearLayout.LayoutParams and replaces any params set in XML.
        if (borderColor == 0) {
            topBorder.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        } else {
            topBorder.setBackgroundColor(
                DesignUtil.getColor(
                    context,
                    borderColor
                )
            )
            // The configured width in dp is converted to pixels and used as the height; a null
            // width also gives a height of 0.
            topBorder.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DesignUtil.dpToPx(
                    context,
                    inputBarStyles?.topBorder?.width ?: 0
                ).toInt()
            )
        }

        var mainInputContainerBgColor = StyleUtil.getColorResIdByName(context, inputBarStyles?.backgroundColor)
        // Falls back to the style's footer color when no background resource resolves.
        mainInputContainerBgColor = if (mainInputContainerBgColor == 0) {
            style.chatFooterBackgroundColor
        } else {
            ContextCompat.getColor(context, mainInputContainerBgColor)
        }
        mainInputContainer.setBackgroundColor(mainInputContainerBgColor)
    }

    /**
     * Styles the field, attaches its text and editor listeners, and builds a bordered background
     * whose padding follows the stroke and corner radius.
     */
    private fun applyMessageBoxStyles(inputBarStyles: ChatInputBarStyle?) {
        val style = ujetStyle ?: return
        messageEditText.apply {
            UjetViewStyler.overrideTypeface(style, this)
            UjetViewStyler.styleTertiaryEditText(style, this)

            // Apply cursor styles
            val cursorColor = StyleUtil.getColorResIdByName(
                this@ChatInputBarLayout.context,
                inputBarStyles?.inputField?.cursorColor
            )
            if (cursorColor != 0) {
                // The cursor is 2 dp wide and as tall as textSize in pixels; this applies only
                // when a cursor color resolves.
                val width = DesignUtil.dpToPx(this@ChatInputBarLayout.context, 2).toInt() // hard-coded width
                val colorCode = ContextCompat.getColor(this@ChatInputBarLayout.context, cursorColor)
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(colorCode, colorCode)
                ).apply {
                    setSize(width, textSize.toInt())
                }
                textCursorDrawable = gradientDrawable
            }

            // Apply placeholder text
            inputBarStyles?.inputField?.placeholderText?.let {
                hint = it
            }

            StyleUtil.updateFontStyle(this@ChatInputBarLayout.context, this, inputBarStyles?.inputField?.font)

            // Each call adds one more watcher; the field keeps all of them.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    ongoingInput = s.toString()
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable) {
                    val input = s.toString()
                    // Reported on every change, including blank text and programmatic setText(""),
                    // before the blank check.
                    listener?.onSetChatInput(input)
                    if (input.isBlank()) {
                        return
                    }
                    if (listener?.isChatPreviewAvailable() == true) {
                        // Debounce: a preview is queued only if none is pending. For example,
                        // typing "h" at 0 ms queues one for 2000 ms; typing "hi" at 500 ms queues
                        // nothing; at 2000 ms the handler sends "hi".
                        if (ongoingInput != input && !messageUpdateHandler.hasMessages(MSG_UPDATE_MESSAGE_PREVIEW)) {
                            ongoingInput = input
                            messageUpdateHandler.sendMessageDelayed(
                                messageUpdateHandler.obtainMessage(MSG_UPDATE_MESSAGE_PREVIEW),
                                MESSAGE_PREVIEW_DELAY
                            )
                        }
                    }
                }
            })

            imeOptions = EditorInfo.IME_ACTION_SEND
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            maxLines = INPUT_FIELD_MAX_LINES
            // Uses KEYCODE_ENTER as the action id; the public setImeActionLabel later uses
            // IME_ACTION_SEND instead.
            setImeActionLabel("Send", KeyEvent.KEYCODE_ENTER)

            // With no KeyEvent the listener returns false, so the default editor-action handling
            // runs.
            setOnEditorActionListener { v, _, event ->
                if (event == null) {
                    return@setOnEditorActionListener false
                }

                // Sends only on Enter with non-empty text; whitespace-only text still counts as
                // non-empty. Clearing the field afterwards fires the watcher with "".
                if (text.isNotEmpty() && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    listener?.onChatMessageSend(v.text.toString())
                    messageEditText.setText("")
                }

                // Any non-null key event is consumed
                return@setOnEditorActionListener true
            }

            // Runs after the watcher is attached, so the listener receives an initial empty input.
            setText("")

            // Create a Drawable with round border
            val borderBackgroundColor = StyleUtil.getColorResIdByName(
                this@ChatInputBarLayout.context,
                inputBarStyles?.backgroundColor
            )
            // Uses the same fallback rule as the container background.
            val backgroundColor = if (borderBackgroundColor == 0) {
                style.chatFooterBackgroundColor
            } else {
                ContextCompat.getColor(this@ChatInputBarLayout.context, borderBackgroundColor)
            }
            val strokeThickness = DesignUtil.dpToPx(this@ChatInputBarLayout.context,
                inputBarStyles?.inputField?.border?.width ?: 0
            )
            val strokeColor = inputBarStyles?.inputField?.border?.color
            // The corner radius is truncated to whole dp before conversion, so 8.7 becomes 8.
            val cornerRadius = DesignUtil.dpToPx(
                this@ChatInputBarLayout.context,
                inputBarStyles?.inputField?.cornerRadius?.toInt() ?: 0
            )

            background = StyleUtil.createBorderedBackground(
                this@ChatInputBarLayout.context,
                backgroundColor,
                strokeThickness,
                strokeColor,
                cornerRadius
            )

            // Adjust message EditText padding according to corner radius
            val paddingStart = (strokeThickness + DesignUtil.getDimensionPixelSize(
                this@ChatInputBarLayout.context,
                R.dimen.ujet_chat_input_bar_layout_padding
            )).toInt()
            // Vertical padding adds a quarter of the radius. For example, stroke 2 px, dimen 8 px
            // and radius 16 px give start padding 10 and vertical padding 14.
            val verticalPadding = (cornerRadius / 4).toInt() + paddingStart
            setPadding(paddingStart, verticalPadding, paddingStart, verticalPadding)
        }
    }

    /**
     * Hidden when the caller hides media attachments or when the options turn the camera icon off.
     */
    private fun applySendPhotoButtonStyles(
        hideMediaAttachment: Boolean,
        inputBarStyles: ChatInputBarStyle?,
        sendPhotoButtonText: String
    ) {
        sendPhotoButton.apply {
            contentDescription = sendPhotoButtonText
            setVisibility(
                hideMediaAttachment || inputBarStyles?.cameraIcon?.visible == false,
                View.GONE,
                View.VISIBLE
            )
            setButtonImageOfDefault(
                context, this,
                inputBarStyles?.cameraIcon?.icon,
                R.drawable.ujet_ic_camera
            )
            setOnClickListener {
                listener?.onPhotoIconClicked()
            }
        }
    }

    private fun getOngoingInputMessage(): String {
        return messageEditText.text.toString()
    }

    /**
     * Returns without doing anything when the field has no window token, for example when it is
     * detached.
     */
    private fun hideKeyboard(activity: Activity) {
        val context = activity.applicationContext
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.also {
            val windowToken = messageEditText.windowToken ?: return
            it.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Hides the banner before re-enabling the controls; otherwise setSendPhotoEnabled would still
     * see the banner visible and skip the photo button.
     */
    private fun hideTransferBanner() {
        setBannerViewVisibility(false)
        setMainContainerEnabled(true)
    }

    /**
     * A null argument leaves its group untouched. For example, successViewVisible = true shows the
     * success icon and hides the progress bar.
     */
    private fun setBannerViewVisibility(showBannerViews: Boolean? = null, successViewVisible: Boolean? = null) {
        showBannerViews?.also {
            bannerTopBorder?.visibility = if (it) View.VISIBLE else View.GONE
            descriptionText?.visibility = if (it) View.VISIBLE else View.GONE
            bannerContainer.visibility = if (it) View.VISIBLE else View.GONE
        }
        successViewVisible?.also {
            progressBar?.visibility = if (it) View.GONE else View.VISIBLE
            successIcon?.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * A drawable name that does not resolve (id 0) falls back to the default icon. styleChatButton
     * receives true exactly when the default is used.
     */
    private fun setButtonImageOfDefault(
        context: Context,
        button: ImageView,
        drawableResName: String?,
        @DrawableRes defaultIconResId: Int
    ) {
        val drawableResId = StyleUtil.getDrawableResIdByName(context, drawableResName)
        if (drawableResId == 0) {
            button.setImageResource(defaultIconResId)
        } else {
            button.setImageResource(drawableResId)
        }
        ujetStyle?.also {
            UjetViewStyler.styleChatButton(it, button, drawableResId == 0)
        }
    }

    /**
     * The photo button goes through setSendPhotoEnabled, which ignores the call while the banner
     * is visible.
     */
    private fun setMainContainerEnabled(isEnabled: Boolean) {
        messageEditText.isEnabled = isEnabled
        setSendPhotoEnabled(isEnabled)
        cobrowseButton.isEnabled = isEnabled
        escalateButton.isEnabled = isEnabled
    }

    /**
     * Hides the banner while the cached views are still set, then drops those references; later
     * banner calls skip them through safe calls.
     */
    fun clearResources() {
        hideTransferBanner()

        bannerTopBorder = null
        descriptionText = null
        progressBar = null
    }

    /**
     * An empty message never clears the field, and text equal to the current input is skipped. Any
     * setText here fires the watcher and may queue a preview.
     */
    fun displaySavedChatInput(message: String) {
        if (message.isNotEmpty() && message != getOngoingInputMessage()) {
            messageEditText.setText(message)
        }
    }

    fun getCoBrowseButtonView(): ImageView {
        return cobrowseButton
    }

    /**
     * True only when cobrowse is supported and connected and the options do not set the icon to
     * invisible.
     */
    fun getCoBrowseButtonVisibility(isCoBrowseSupportedAndConnected: Boolean): Boolean {
        return when {
            isCoBrowseSupportedAndConnected ->
                inputBarStyles?.cobrowseIcon?.visible != false
            else -> false
        }
    }

    /**
     * Assigns the fields first, because the apply methods read ujetStyle and inputBarStyles.
     * Banner styling runs first so its views are cached before any banner call.
     */
    fun init(
        ujetStyle: UjetStyle,
        listener: ChatInputBarListener,
        hideMediaAttachment: Boolean,
        ujetStylesOptions: UjetStylesOptions?,
        sendPhotoButtonText: String,
        escalateButtonText: String,
        coBrowseButtonText: String
    ) {
        this.ujetStyle = ujetStyle
        this.listener = listener
        inputBarStyles = ujetStylesOptions?.chatStyles?.userInputBar

        // Captured before any setChatInputVisible call could set the height to 0.
        footerViewHeight = rootView.layoutParams.height

        quickReplyButtons = rootView.findViewById<View>(R.id.footer_quick_reply_buttons)

        applyBannerContainerStyles()
        applyMainInputContainerStyles(inputBarStyles)
        applySendPhotoButtonStyles(hideMediaAttachment, inputBarStyles, sendPhotoButtonText)
        applyEscalateButtonStyles(escalateButtonText)
        applyCobrowseButtonStyles(inputBarStyles, coBrowseButtonText)
        applyMessageBoxStyles(inputBarStyles)
    }

    fun invokeFocusEventOnEscalateButton() {
        // After 300 ms, focuses the escalate button and sends a focus accessibility event so it is
        // announced.
        handler.postDelayed({
            escalateButton.requestFocus()
            escalateButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, ESCALATE_BUTTON_ANNOUNCEMENT_DELAY_DURATION)
    }

    fun onStop() {
        // Drops any pending preview, so no preview callback fires after stop; text typed in the
        // last window is not previewed.
        messageUpdateHandler.removeMessages(MSG_UPDATE_MESSAGE_PREVIEW)
    }

    /**
     * Hides the footer by setting its height to 0 rather than making it GONE, and restores the
     * saved height when shown again. Does nothing if rootView has no layout params.
     */
    fun setChatInputVisible(activity: Activity, isVisible: Boolean) {
        val layoutParams = rootView.layoutParams ?: return
        messageEditText.setVisibility(isVisible, View.VISIBLE, View.GONE)
        if (isVisible) {
            layoutParams.height = footerViewHeight
            rootView.layoutParams = layoutParams
        } else {
            layoutParams.height = 0
            rootView.layoutParams = layoutParams
            hideKeyboard(activity)
        }
    }

    /**
     * Controls visibility, not the enabled state; visible = false in the options overrides enabled
     * = true.
     */
    fun setEscalateEnabled(enabled: Boolean) {
        escalateButton.setVisibility(
            enabled && !(inputBarStyles?.escalateIcon?.visible == false),
            View.VISIBLE, View.GONE
        )
    }

    fun setHint(hint: String) {
        messageEditText.hint = hint
    }

    fun setImeActionLabel(label: String) {
        messageEditText.setImeActionLabel(label, EditorInfo.IME_ACTION_SEND)
    }

    fun setSendPhotoEnabled(enabled: Boolean) {
        // While a transfer banner shows, this call is ignored; hideTransferBanner re-enables the
        // button afterwards.
        if (bannerContainer.visibility == View.VISIBLE) {
            return
        }
        sendPhotoButton.isEnabled = enabled
    }

    fun showTransferBanner(message: String) {
        // Disables the controls before showing the banner; in the reverse order,
        // setSendPhotoEnabled would return early and leave the photo button enabled.
        setMainContainerEnabled(false)
        setBannerViewVisibility(true, false)

        // Update description text
        descriptionText?.text = message

        // Animate entry animation
        TranslateAnimation(
            0F,
            0F,
            bannerContainer.height.toFloat(),
            0F
        ).apply {
            this.duration = 300
            this.fillAfter = true
            bannerContainer.startAnimation(this)
        }
    }

    fun showTransferFinishedView(message: String) {
        descriptionText?.text = message
        // Leaves the banner showing and swaps the spinner for the success icon; hideTransferBanner
        // runs two seconds later on the main looper.
        setBannerViewVisibility(successViewVisible = true)
        Handler(Looper.getMainLooper()).postDelayed({
            hideTransferBanner()
        }, TimeUnit.SECONDS.toMillis(2))
    }

    /**
     * Shows buttons only for a virtual-agent quick-reply message whose flag is set; any other
     * message, including null, hides the container.
     */
    fun updateQuickReplyButtons(lastMessage: ChatMessage?) {
        if (lastMessage is VirtualAgentQuickReplyButtonsChatMessage &&
            lastMessage.quickReplyButtonsVisible
        ) {
            quickReplyButtons?.apply {
                visibility = VISIBLE

                // Hides all five slots first, so a message with fewer replies leaves no stale
                // buttons from the previous one.
                virtualAgentQuickReplyButtonViewIds.forEach { viewId ->
                    findViewById<View>(viewId).visibility = GONE
                }

                // Without a style, the container stays visible with every slot hidden.
                val style = ujetStyle ?: return

                // Takes at most five replies to match the five view ids; index i fills slot i.
                lastMessage.quickReplyButtons.take(5).forEachIndexed { index, reply ->
                    val buttonId = virtualAgentQuickReplyButtonViewIds[index]
                    val button = findViewById<MaterialButton>(buttonId)

                    button.apply {
                        visibility = VISIBLE
                        UjetViewStyler.stylePrimaryButton(style, button)
                        text = reply.title
                        // Link replies are underlined; otherwise the flag is cleared, because the
                        // button views are reused.
                        if (reply is QuickReplyLinkButton) {
                            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        } else {
                            paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                        }
                        setOnClickListener {
                            val linkUrl = reply.link
                            // Opens the link with ACTION_VIEW; if no app can handle it, the
                            // failure is logged. The listener is notified in both cases.
                            if (reply is QuickReplyLinkButton && linkUrl != null) {
                                try {
                                    this@ChatInputBarLayout.context.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
                                    )
                                } catch (ex: ActivityNotFoundException) {
                                    Logger.w(ex, ex.message)
                                }
                            }
                            listener?.onQuickReplyClicked(lastMessage, reply)
                        }
                    }
                }
            }
        } else {
            quickReplyButtons?.visibility = GONE
        }
    }

    companion object {
        private const val MSG_UPDATE_MESSAGE_PREVIEW = 1
        private const val INPUT_FIELD_MAX_LINES = 4
        /**
         * Debounce window for message previews, in milliseconds.
         */
        private const val MESSAGE_PREVIEW_DELAY = 2000L
        private const val ESCALATE_BUTTON_ANNOUNCEMENT_DELAY_DURATION = 300L

        /**
         * Slot order for quick replies; its size of five matches the take(5) above.
         */
        private val virtualAgentQuickReplyButtonViewIds = listOf(
            R.id.quick_reply_button_1,
            R.id.quick_reply_button_2,
            R.id.quick_reply_button_3,
            R.id.quick_reply_button_4,
            R.id.quick_reply_button_5
        )
    }
}
