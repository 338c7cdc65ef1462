/*
 * Binds the shared parts of a chat message row: the timestamp, the agent name, the message text,
 * the end-user and agent avatars, and the resend control. Subclasses hold the item view and call
 * these binders, and several of them find child views by id, so the row layout must contain the
 * ids that a binder looks up. Styling is applied in two layers, in order: UjetStyle defaults
 * first, then optional overrides from configuration.ujetStylesOptions, so an override that is set
 * wins. bindAgentMessageHeader picks a ChatHeaderConfig from the message's concrete type, lays out
 * the avatar around the bubble, and then hands the name to bindAgentName.
 */
package co.lorbemex.android

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.commons.domain.chat.message.ChatMessageStatus
import co.lorbemex.android.commons.domain.chat.message.GreetingChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentDocumentChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentPhotoChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentVideoChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentDocumentChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentPhotoChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentVideoChatMessage
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import co.lorbemex.android.commons.domain.chat.message.base.SendableChatMessage
import co.lorbemex.android.commons.extensions.getValueOrDefault
import co.lorbemex.android.commons.extensions.loadOrSetDefault
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.modulemanager.common.ui.domain.AgentMessageStyle
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil
import cx.ujet.android.markdown.widgets.MarkdownTextView
import java.util.Calendar
import java.util.Date
import java.text.SimpleDateFormat
import kotlin.math.max

/**
 * Base holder for message rows that need the context for resources and the UjetStyle for colours,
 * sizes and dp conversion; the adapter is passed up and later read for its enabled flag and
 * listener.
 */
internal abstract class ChatMessageViewHolder(
    adapter: ChatAdapter,
    val context: Context,
    val ujetStyle: UjetStyle,
    itemView: View
) : BaseChatMessageViewHolder(adapter, itemView) {

    companion object {
        /**
         * Set both end-user message avatar background and image visibility
         *
         * @param itemView item view
         * @param visibility visibility
         */
        @JvmStatic
        fun setEndUserAvatarVisibility(itemView: View, visibility: Int) {
            // The layout must contain both the background and the avatar image, because their
            // visibility is set without a null check.
            val endUserAvatarBackground =
                itemView.findViewById<View>(R.id.end_user_avatar_background)
            val endUserAvatar = itemView.findViewById<ImageView>(R.id.end_user_avatar)
            endUserAvatarBackground.visibility = visibility
            endUserAvatar.visibility = visibility
        }
    }

    /**
     * Shows and formats the timestamp only when asked; GONE rather than INVISIBLE lets the row
     * collapse the space the timestamp would take.
     */
    fun updateTimestamp(messageView: View, chatMessage: ChatMessage, shouldShowTimestamp: Boolean) {
        val timestamp = messageView.findViewById<TextView>(R.id.timestamp)

        if (shouldShowTimestamp) {
            timestamp.visibility = View.VISIBLE
            bindTimestamp(timestamp, chatMessage.timestamp)
        } else {
            timestamp.visibility = View.GONE
        }
        // Runs in both branches, so the accessibility state of the timestamp view is refreshed
        // even when it is hidden.
        AccessibilityUtil.updateAccessibilityAction(timestamp, true, null)
    }

    /**
     * Bind agent name view
     *
     * @param view item view
     * @param agentName agent name
     * @param shouldShowAgentName should show agent name
     * @param couldHideAgentName could hide agent name
     */
    fun bindAgentName(
        view: View,
        agentName: String?,
        shouldShowAgentName: Boolean,
        couldHideAgentName: Boolean
    ) {
        // A layout without an agent_name view is tolerated; the method then does nothing.
        val agentNameView = view.findViewById<TextView>(R.id.agent_name)
        if (agentNameView != null) {
            var visibility: Int
            // Three outcomes: GONE frees the space, INVISIBLE keeps the space but shows nothing,
            // and only the VISIBLE branch styles the view and sets its text. Example:
            // shouldShowAgentName=true with couldHideAgentName=false gives INVISIBLE.
            if (!shouldShowAgentName) {
                visibility = View.GONE
            } else if (couldHideAgentName) {
                UjetViewStyler.styleSecondaryText(ujetStyle, agentNameView)
                UjetViewStyler.overrideTypeface(ujetStyle, agentNameView)
                agentNameView.text = agentName
                visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
            }
            agentNameView.visibility = visibility
        }
    }

    /**
     * Bind message text view
     *
     * @param messageTextView messageTextView
     * @param messageText message
     * @param isAgentMessage true if chat message is agent message
     */
    fun bindMessageText(messageTextView: MarkdownTextView, messageText: String, isAgentMessage: Boolean) {
        // Sanitize the message text
        val maybeSanitizedMessage = MessageSanitizer.sanitize(messageText)
        // A changed result means the sanitizer altered the text; an unchanged result skips this
        // block and goes straight to link or plain handling.
        if (maybeSanitizedMessage != messageText) {
            // The message required sanitization. Confirm that it is not a valid slot template.
            val beginIndex = messageText.indexOf("{{")
            val endIndex = messageText.indexOf("}}")
            val separatorIndex = messageText.indexOf(" | ")

            val isValidSlot = (beginIndex != -1 &&
                separatorIndex != -1 &&
                endIndex != -1 &&
                beginIndex < separatorIndex &&
                separatorIndex < endIndex)

            // Only agent messages that are not slot templates take the markdown path with both the
            // sanitized and the raw text. Every other case continues with the raw messageText, not
            // the sanitized one.
            if (!isValidSlot && isAgentMessage) {
                messageTextView.setMarkdown(maybeSanitizedMessage, messageText)
                return
            }
        }

        // Checks run in order: link template first, then a whole-text email match, then plain
        // text, so a link template that is also an email is linkified.
        if (TextLinkifier.isLinkTemplate(messageText)) {
            // The application context is passed instead of the holder's context when building the
            // linked text.
            val applicationContext = context.applicationContext
            messageTextView.text = TextLinkifier.linkify(applicationContext, messageText, null)
            // Makes the view clickable so the generated links can receive taps.
            messageTextView.isClickable = true
        } else if (EmailValidator.isValid(messageText)) {
            ClickableLinkHelper.setLinkedText(messageTextView, messageText, null)
        } else {
            messageTextView.text = messageText
        }
    }

    fun bindTimestamp(timestampTextView: TextView, timestamp: Date) {
        // Both lookups are null-safe, so missing style options just give a null font, which is
        // passed on to updateFontStyle as is.
        val timeStampsStyles = configuration.ujetStylesOptions?.chatStyles?.timeStamps
        val timeStampsStyle = timeStampsStyles?.font

        val locale = LocaleUtils.getLocale(timestampTextView.context)
        val calendar = Calendar.getInstance()
        // A 12-hour pattern in the view's locale, for example 14:05 renders as "2:05 PM" in
        // English; the calendar only supplies the device's default time zone.
        val format = SimpleDateFormat("h:mm a", locale)
        format.timeZone = calendar.timeZone
        timestampTextView.text = format.format(timestamp)

        // The UjetStyle text style and typeface go on first, then the configured timestamp font,
        // so the configured font is applied last.
        UjetViewStyler.styleTertiaryText(ujetStyle, timestampTextView)
        UjetViewStyler.overrideTypeface(ujetStyle, timestampTextView)
        StyleUtil.updateFontStyle(context, timestampTextView, timeStampsStyle)
    }

    /**
     * Shows the end-user avatar by default, styles it, resolves its icon from the consumer bubble
     * style, resizes it, and finally decides between VISIBLE, INVISIBLE and GONE.
     */
    fun bindEndUserAvatar(messageView: View, couldHideEndUserAvatar: Boolean) {
        val avatarBackground = messageView.findViewById<View>(
            R.id.end_user_avatar_background
        )
        val endUserAvatar = messageView.findViewById<ImageView>(R.id.end_user_avatar)

        val config = configuration.ujetStylesOptions
        val chatStyles = config?.chatStyles
        val consumerMessageBubblesStyles = chatStyles?.consumerMessageBubbles

        // Starts from VISIBLE so that a recycled row that hid the avatar before shows it again
        // unless a later step hides it.
        setEndUserAvatarVisibility(messageView, View.VISIBLE)
        // The default border comes from the human agent bubble border colour; a non-empty consumer
        // border colour below replaces it.
        UjetViewStyler.applyAvatarBorderColor(ujetStyle, ujetStyle.chatHumanAgentMessageBubbleBorderColor, avatarBackground)
        UjetViewStyler.applyAvatarBackgroundColor(ujetStyle, endUserAvatar)

        val consumerBorderColor = consumerMessageBubblesStyles?.border?.color
        if (!consumerBorderColor.isNullOrEmpty()) {
            StyleUtil.applyAvatarBorderColor(ujetStyle, consumerMessageBubblesStyles?.border?.color, avatarBackground)
        }

        val resIcon = consumerMessageBubblesStyles?.icon?.icon

        // A resource id of 0 means the icon name did not resolve to a drawable, and the avatar is
        // then removed from the layout.
        val resId = StyleUtil.getDrawableResIdByName(context, resIcon)
        if (resId != 0) {
            endUserAvatar.setImageResource(resId)
            val messageContainer: LinearLayout? = messageView.findViewById(R.id.message_container)
            messageContainer?.let {
                // The new params replace the container's earlier ones, and the end margin of half
                // an avatar size leaves room beside the message for the avatar.
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.marginEnd = getDimension(R.dimen.ujet_chat_message_avatar_size_half)
                messageContainer.layoutParams = layoutParams
            }
        } else {
            setEndUserAvatarVisibility(messageView, View.GONE)
        }

        // The icon size is in dp. Example: size 40 at density 2 gives 80 px for the width, while
        // the height is chosen by getValueOrDefault from couldHideEndUserAvatar, 80 and 0.
        if (consumerMessageBubblesStyles?.icon?.size != null) {
            val iconSize = consumerMessageBubblesStyles.icon?.size?.toFloat() ?: return
            val avatarSizePx = ujetStyle.dpToPx(iconSize).toInt()

            val layoutParams = avatarBackground.layoutParams
            layoutParams.width = avatarSizePx
            layoutParams.height = layoutParams.getValueOrDefault(couldHideEndUserAvatar, avatarSizePx, 0)
            avatarBackground.layoutParams = layoutParams
        }

        // Only an explicit visible=false hides the avatar; a missing icon or a null visible value
        // leaves it shown.
        val shouldHideAvatar = consumerMessageBubblesStyles?.icon?.visible == false

        if (!shouldHideAvatar) {
            // When the avatar can't be hidden but an icon was resolved, INVISIBLE keeps its space
            // so that consecutive messages stay aligned. When no icon resolved, it stays GONE from
            // the step above.
            if (!couldHideEndUserAvatar) {
                if (resId != 0) {
                    setEndUserAvatarVisibility(messageView, View.INVISIBLE)
                }
            }
            return
        }

        // Reached only for visible=false, and it overrides every earlier visibility set in this
        // method.
        setEndUserAvatarVisibility(messageView, View.GONE)
    }

    /**
     * Bind agent message header, e.g.: agent avatar, agent avatar background, agent name
     *
     * @param messageView item view
     * @param message chat message
     * @param couldHideAgentAvatarBackground could hide agent avatar background
     * @param couldHideAgentAvatar could hide agent avatar
     */
    fun bindAgentMessageHeader(
        messageView: View,
        message: ChatMessage,
        couldHideAgentAvatarBackground: Boolean,
        couldHideAgentAvatar: Boolean
    ) {
        // Human agent message types get the human bubble border colour and the sample agent
        // drawable, virtual agent types get colorPrimary and the virtual agent drawable, and
        // greetings get no name or URL. Any other type throws, so callers must pass one of these
        // nine types.
        val headerConfig: ChatHeaderConfig = when (message) {
            is HumanAgentChatMessage -> {
                ChatHeaderConfig(
                    message.agentName,
                    ujetStyle.chatHumanAgentMessageBubbleBorderColor,
                    R.drawable.ujet_agent_sample,
                    message.agentAvatarUrl
                )
            }
            is HumanAgentPhotoChatMessage -> {
                ChatHeaderConfig(
                    message.agentName,
                    ujetStyle.chatHumanAgentMessageBubbleBorderColor,
                    R.drawable.ujet_agent_sample,
                    message.agentAvatarUrl
                )
            }
            is HumanAgentDocumentChatMessage -> {
                ChatHeaderConfig(
                    message.agentName,
                    ujetStyle.chatHumanAgentMessageBubbleBorderColor,
                    R.drawable.ujet_agent_sample,
                    message.agentAvatarUrl
                )
            }
            is HumanAgentVideoChatMessage -> {
                ChatHeaderConfig(
                    message.agentName,
                    ujetStyle.chatHumanAgentMessageBubbleBorderColor,
                    R.drawable.ujet_agent_sample,
                    message.agentAvatarUrl
                )
            }
            is VirtualAgentChatMessage -> {
                ChatHeaderConfig(
                    message.agentName,
                    ujetStyle.colorPrimary,
                    R.drawable.ujet_virtual_agent_default,
                    message.agentAvatarUrl
                )
            }
            is VirtualAgentPhotoChatMessage -> {
                ChatHeaderConfig(
                    message.agentName,
                    ujetStyle.colorPrimary,
                    R.drawable.ujet_virtual_agent_default,
                    message.agentAvatarUrl
                )
            }
            is VirtualAgentDocumentChatMessage -> {
                ChatHeaderConfig(
                    message.agentName,
                    ujetStyle.colorPrimary,
                    R.drawable.ujet_virtual_agent_default,
                    message.agentAvatarUrl
                )
            }
            is VirtualAgentVideoChatMessage -> {
                ChatHeaderConfig(
                    message.agentName,
                    ujetStyle.colorPrimary,
                    R.drawable.ujet_virtual_agent_default,
                    message.agentAvatarUrl
                )
            }
            is GreetingChatMessage -> {
                // Greeting messages have no agent name or avatar URL
                ChatHeaderConfig(
                    null,
                    ujetStyle.chatHumanAgentMessageBubbleBorderColor,
                    R.drawable.ujet_agent_sample,
                    null
                )
            }
            else -> {
                throw IllegalArgumentException("Invalid message passed into getHeaderConf(): $message")
            }
        }

        // Find avatar background, avatar, message, document and photo views
        val avatarBackground =
            messageView.findViewById<View>(R.id.agent_avatar_background)
        // Message text, document and photo may be missing depending on the row layout, so they are
        // nullable and are handled one by one below.
        val agentAvatar = messageView.findViewById<ImageView>(R.id.agent_avatar)
        val messageText: MarkdownTextView? =
            messageView.findViewById(R.id.message)
        val documentContainer: View? = messageView.findViewById(R.id.document_container)
        val photoContainer: View? = messageView.findViewById(R.id.photo_image_view)
        val styleOptions = configuration.ujetStylesOptions
        val chatStyles = styleOptions?.chatStyles
        val agentMessageBubbleStyle = chatStyles?.agentMessageBubbles

        // Greetings keep the avatar slot INVISIBLE so that the text lines up with rows that have
        // an avatar.
        val noAvatar = message is GreetingChatMessage
        val defaultVisibility = if (noAvatar) View.INVISIBLE else View.VISIBLE
        avatarBackground.visibility = defaultVisibility
        agentAvatar.visibility = defaultVisibility

        UjetViewStyler.applyAvatarBorderColor(ujetStyle, headerConfig.avatarBorderColor, avatarBackground)
        UjetViewStyler.applyAvatarBackgroundColor(ujetStyle, agentAvatar)

        // Loads the agent's avatar URL; the type-specific drawable serves as the fallback, with
        // colorPrimary also passed in.
        agentAvatar.loadOrSetDefault(
            headerConfig.avatarUrl,
            headerConfig.defaultAvatarDrawable,
            ujetStyle.colorPrimary
        )

        val agentMessageBubbleBorderColor = agentMessageBubbleStyle?.border?.color
        if (!agentMessageBubbleBorderColor.isNullOrEmpty()) {
            StyleUtil.applyAvatarBorderColor(ujetStyle, agentMessageBubbleStyle?.border?.color, avatarBackground)
        }

        // The border width is added as is, and only the 2 dp is converted. Example: width 1 at
        // density 2 gives 1 + 4 = 5 px.
        val giveMarginTop = agentMessageBubbleStyle?.border?.width ?: 0
        val topMarginSize = giveMarginTop + ujetStyle.dpToPx(2f).toInt()

        val agentAvatarPosition = agentMessageBubbleStyle?.icon?.position
        // The position string is compared case-insensitively with the LEFT enum name, so "left"
        // and "LEFT" both match; a null position is not left.
        val isLeftPosition =
            (agentAvatarPosition?.lowercase() == AgentMessageStyle.Position.LEFT.name.lowercase())

        val paddingSize = getDimension(R.dimen.ujet_chat_message_padding)
        val agentMessageBubbleSize = agentMessageBubbleStyle?.icon?.size
        // This block runs only when the style gives an icon size and the icon is visible, and it
        // positions the avatar so that it straddles the bubble's top-start corner.
        if (agentMessageBubbleSize != null) {
            val agentMessageBubbleSizeDetail = agentMessageBubbleStyle?.icon
            if (agentMessageBubbleSizeDetail != null && agentMessageBubbleSizeDetail.visible) {
                val iconSize = agentMessageBubbleSizeDetail.size?.toFloat() ?: return
                val avatarSizePx = ujetStyle.dpToPx(iconSize).toInt()
                // Example: size 32 dp at density 2 gives 64 px wide; the height comes from
                // getValueOrDefault with couldHideAgentAvatar, 64 and 0.
                val avatarSizePxHeight = getValueOrDefault(couldHideAgentAvatar, avatarSizePx, 0)

                // Half the avatar size: 16 dp, or 32 px in the example above. It is used both as
                // the negative top margin and as the start offset of the content.
                val halfAgentMessageBubble = ujetStyle.dpToPx(iconSize / 2).toInt()
                var halfAgentMessagePaddingSize = halfAgentMessageBubble

                val layoutParams = RelativeLayout.LayoutParams(avatarSizePx, avatarSizePxHeight)

                // Align the avatar with the message, else the photo, else the document
                var alignTopViewId = R.id.message
                // The avatar is anchored to the message text, else to the photo, else to the
                // document, and falls back to 0 when the row has none of them.
                if (messageText == null) {
                    alignTopViewId = if (photoContainer != null) {
                        R.id.photo_image_view
                    } else {
                        if (documentContainer != null) {
                            R.id.document_container
                        } else {
                            0
                        }
                    }
                }

                layoutParams.addRule(RelativeLayout.ALIGN_TOP, alignTopViewId)
                // The negative half-size margin lifts the avatar so that its centre sits on the
                // anchor's top edge.
                layoutParams.topMargin = -halfAgentMessageBubble

                avatarBackground.layoutParams = layoutParams

                messageText?.let {
                    val messageTextLayoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )

                    // Starting the bubble half an avatar in puts the avatar's centre on the
                    // bubble's start edge.
                    messageTextLayoutParams.marginStart = halfAgentMessageBubble
                    messageTextLayoutParams.addRule(RelativeLayout.BELOW, R.id.agent_name)
                    it.layoutParams = messageTextLayoutParams
                }

                documentContainer?.let {
                    val documentContainerLayoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Documents and photos start below the lifted avatar. Example: 5 + 32 = 37 px
                    // from the top.
                    val fullAgentMessageBubble = topMarginSize + halfAgentMessageBubble

                    documentContainerLayoutParams.topMargin = fullAgentMessageBubble
                    documentContainerLayoutParams.marginStart = halfAgentMessageBubble

                    it.layoutParams = documentContainerLayoutParams
                }

                photoContainer?.let {
                    val photoContainerLayoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )

                    val photoFullMarginTop = topMarginSize + halfAgentMessageBubble

                    photoContainerLayoutParams.topMargin = photoFullMarginTop
                    photoContainerLayoutParams.marginStart = halfAgentMessageBubble
                    // A fixed 120 dp end margin narrows the photo so that it doesn't fill the row.
                    photoContainerLayoutParams.marginEnd = ujetStyle.dpToPx(120f).toInt()

                    it.layoutParams = photoContainerLayoutParams
                }

                // With the avatar on the left, the text keeps normal start padding; otherwise the
                // start padding equals half the avatar, so the text clears the overlapping avatar.
                if (isLeftPosition) {
                    halfAgentMessagePaddingSize = paddingSize
                }

                messageText?.setPaddingRelative(halfAgentMessagePaddingSize, paddingSize, paddingSize, paddingSize)
            }
        }

        // Runs after the size block, so with left positioning these params replace the ones set
        // above. The avatar sits in its own column, and the name, text, document and photo are
        // placed after it.
        if (isLeftPosition) {
            val agentNameLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            val agentNameTextView = messageView.findViewById<TextView>(R.id.agent_name)

            // Falls back to 20 dp when the style gives no icon size.
            val agentMessageBubbleSize = agentMessageBubbleStyle?.icon?.size?.toFloat() ?: 20f

            val avatarSizePx = ujetStyle.dpToPx(agentMessageBubbleSize).toInt()
            val avatarSizePxHeight = getValueOrDefault(couldHideAgentAvatar, avatarSizePx, 0)
            val layoutParams = RelativeLayout.LayoutParams(avatarSizePx, avatarSizePxHeight)

            agentNameLayoutParams.addRule(RelativeLayout.END_OF, R.id.agent_avatar_background)

            val agentNameMarginStart = R.dimen.ujet_chat_message_avatar_size_half

            // The avatar is pushed down by one full avatar dimension so that it lines up beside
            // the content below the name.
            layoutParams.topMargin =
                context.resources.getDimensionPixelSize(R.dimen.ujet_chat_message_avatar_size)

            avatarBackground.layoutParams = layoutParams

            agentNameLayoutParams.marginStart = getDimension(agentNameMarginStart)

            agentNameTextView.layoutParams = agentNameLayoutParams

            val messageTextViewLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            messageTextViewLayoutParams.addRule(RelativeLayout.END_OF, R.id.agent_avatar_background)
            messageTextViewLayoutParams.addRule(RelativeLayout.BELOW, R.id.agent_name)
            messageTextViewLayoutParams.marginStart = getDimension(agentNameMarginStart)

            messageText?.layoutParams = messageTextViewLayoutParams
            // The document receives the same params instance as the message text, so both get
            // END_OF the avatar, BELOW the name and the same start margin.
            documentContainer?.layoutParams = messageTextViewLayoutParams

            photoContainer?.let {
                val photoContainerLayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                photoContainerLayoutParams.addRule(RelativeLayout.END_OF, R.id.agent_avatar_background)
                photoContainerLayoutParams.addRule(RelativeLayout.BELOW, R.id.agent_name)
                photoContainerLayoutParams.marginStart = getDimension(agentNameMarginStart)
                photoContainerLayoutParams.marginEnd = ujetStyle.dpToPx(120f).toInt()

                it.layoutParams = photoContainerLayoutParams
            }
        }

        // An explicit visible=false removes the avatar and its background. Otherwise, when they
        // can't be hidden, INVISIBLE keeps their space; in the remaining case the visibility set
        // earlier stands.
        if (agentMessageBubbleStyle?.icon != null && agentMessageBubbleStyle.icon?.visible == false) {
            avatarBackground.visibility = View.GONE
            agentAvatar.visibility = View.GONE
        } else {
            if (!couldHideAgentAvatar) {
                avatarBackground.visibility = View.INVISIBLE
                agentAvatar.visibility = View.INVISIBLE
            }
        }

        // Each padding side is raised to at least the standard padding and never lowered. Example:
        // standard 24 with a start of 32 keeps 32, while a start of 0 becomes 24.
        messageText?.let {
            it.setPaddingRelative(
                max(paddingSize, it.paddingStart),
                max(paddingSize, it.paddingTop),
                max(paddingSize, it.paddingEnd),
                max(paddingSize, it.paddingBottom)
            )
        }

        // The avatar flag becomes shouldShowAgentName and the background flag becomes
        // couldHideAgentName, so the name is shown only when both are true and stays INVISIBLE
        // when only the first is true.
        bindAgentName(
            messageView,
            headerConfig.agentName,
            couldHideAgentAvatar,
            couldHideAgentAvatarBackground
        )
    }

    /**
     * Bind resend button, allow user to click to resend message
     *
     * @param chatMessage chat message
     * @param resendButton resend button
     * @param resendMessageView resend message view
     */
    fun bindResendButton(chatMessage: SendableChatMessage, resendButton: ImageButton, resendMessageView: TextView) {
        // A message still Sending while the adapter's enabled flag is false is treated as failed.
        // Because the flag is compared with == false and == true, a null flag counts as neither.
        if (chatMessage.messageStatus == ChatMessageStatus.Failed ||
            chatMessage.messageStatus == ChatMessageStatus.Sending && adapter.enabled == false
        ) {
            // Change message status to Failed
            chatMessage.messageStatus = ChatMessageStatus.Failed

            resendButton.visibility = View.VISIBLE
            UjetViewStyler.overrideTypeface(ujetStyle, resendMessageView)
            resendMessageView.visibility = View.VISIBLE
            resendButton.setImageResource(R.drawable.ujet_ic_resend)
            // A tap acts only when a listener is set and the adapter is enabled at tap time;
            // otherwise it is ignored and the button stays visible.
            resendButton.setOnClickListener {
                val listener = adapter.listener
                if (listener != null) {
                    if (adapter.enabled == true) {
                        resendButton.visibility = View.GONE
                        resendMessageView.visibility = View.GONE
                        // The status is set to Resent and the controls are hidden before the
                        // listener is called, so a second tap can't reach the listener through
                        // this button while it is hidden.
                        chatMessage.messageStatus = ChatMessageStatus.Resent
                        listener.onMessageResend(chatMessage)
                    }
                }
            }
        } else {
            resendButton.visibility = View.GONE
            resendMessageView.visibility = View.GONE
        }
    }

    /**
     * A value holder for the header fields chosen per message type, with explicit structural
     * equality over all four properties.
     */
    internal class ChatHeaderConfig(
        val agentName: String?,
        @ColorInt val avatarBorderColor: Int,
        @DrawableRes val defaultAvatarDrawable: Int,
        val avatarUrl: String?
    ) {
        /**
         * Two configs are equal only when all four fields match; name and URL compare with == and
         * so allow null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChatHeaderConfig) return false

            if (agentName != other.agentName) return false
            if (avatarBorderColor != other.avatarBorderColor) return false
            if (avatarUrl != other.avatarUrl) return false
            if (defaultAvatarDrawable != other.defaultAvatarDrawable) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier combination over the same four fields as equals, with null
         * strings counting as 0. Example: a null name and URL with color c and drawable d give
         * 31*(31*(31*0 + c) + 0) + d.
         */
        override fun hashCode(): Int {
            var result = agentName?.hashCode() ?: 0
            result = 31 * result + avatarBorderColor.hashCode()
            result = 31 * result + (avatarUrl?.hashCode() ?: 0)
            result = 31 * result + defaultAvatarDrawable.hashCode()
            return result
        }

        /**
         * Lists all four fields, which is handy when an unexpected header shows up in logs.
         */
        override fun toString(): String {
            return "ChatHeaderConfig(" +
                "agentName=$agentName, " +
                "avatarBorderColor=$avatarBorderColor, " +
                "avatarUrl=$avatarUrl, " +
                "defaultAvatarDrawable=$defaultAvatarDrawable" +
                ")"
        }
    }
}
