/*
 * Fills an inflated end-user message row for one chat message. It sets the avatar, row padding,
 * bubble and text styling, timestamp, resend controls and accessibility role, in that order.
 * Styling comes from the optional consumer bubble styles in the configuration. StyleUtil reports
 * whether it fell back to the default bubble drawable, and that result decides whether extra text
 * padding is added. Base-class helpers such as bindEndUserAvatar, bindMessageText, updateTimestamp
 * and bindResendButton do part of the binding, using the flags passed to bind.
 */
package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.commons.domain.chat.message.EndUserChatMessage
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil
import cx.ujet.android.markdown.widgets.MarkdownTextView

internal class EndUserChatViewHolder(adapter: ChatAdapter,
                            parent: ViewGroup,
                            context: Context,
                            ujetStyle: UjetStyle)
    : ChatMessageViewHolder(adapter, context, ujetStyle,
        ViewInflater.inflate(context, parent, R.layout.ujet_view_chat_message_end_user)) {

    /**
     * isAvatarVisible and isTimeStampVisible are not read here; they only go to the avatar and
     * timestamp helpers.
     */
    fun bind(chatMessage: EndUserChatMessage,
             isAvatarVisible: Boolean,
             isTimeStampVisible: Boolean) {
        bindEndUserAvatar(itemView, isAvatarVisible)

        // This is null when no chat styles are configured. Every use below goes through ?., so a
        // missing style passes null values on to StyleUtil.
        val endUserMessageBubbles =
                configuration.ujetStylesOptions?.chatStyles?.consumerMessageBubbles
        val mainContainer = itemView.findViewById<LinearLayout>(R.id.main_container)
        // Padding is 18dp at the start and end, none at the top and 12dp at the bottom. dpToPx
        // returns a float that toInt truncates, so 18dp at a density of 2.0 gives 36px.
        mainContainer.setPaddingRelative(
                ujetStyle.dpToPx(18f).toInt(),
                0,
                ujetStyle.dpToPx(18f).toInt(),
                ujetStyle.dpToPx(12f).toInt())

        val chatContentsContainer =
                itemView.findViewById<LinearLayout>(R.id.chat_contents_container)
        val messageView = itemView.findViewById<MarkdownTextView>(R.id.message)

        val backgroundDrawable = ContextCompat.getDrawable(context,
                R.drawable.ujet_chat_message_background_end_user)
        // These wrap-content params carry a 55dp start margin. They are given to applyDefaultStyle
        // for the contents container.
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = ujetStyle.dpToPx(55f).toInt()
        // The returned flag says whether the default bubble style was used instead of the
        // configured colour, radius and border. It decides whether the padding block below runs.
        val defaultStyleApplied = StyleUtil.applyDefaultStyle(context,
                ujetStyle,
                chatContentsContainer,
                endUserMessageBubbles?.backgroundColor,
                endUserMessageBubbles?.cornerRadius,
                endUserMessageBubbles?.border,
                backgroundDrawable,
                ujetStyle.chatEndUserMessageTopBubbleColor,
                layoutParams)
        // Base text and link styles are applied before the text is bound, and the configured font
        // and background are layered on afterwards.
        UjetViewStyler.styleLocalChatText(ujetStyle, messageView)
        UjetViewStyler.styleLocalChatLinkText(ujetStyle, messageView)
        bindMessageText(messageView, chatMessage.message, true)
        StyleUtil.updateFontStyle(context, messageView, endUserMessageBubbles?.font)
        StyleUtil.updateBackgroundStyle(messageView, endUserMessageBubbles?.backgroundColor,
                endUserMessageBubbles?.cornerRadius, endUserMessageBubbles?.border)

        // This runs only when a custom bubble style was applied. It widens the text padding on
        // every side by the amount derived from the corner radius and border, or by 0 when none is
        // returned. For example, a displacement of 8 turns a padding of 10 into 18.
        if (!defaultStyleApplied) {
            val paddingDisplacement = StyleUtil.getTextPaddingWithInBorder(context,
                    endUserMessageBubbles?.cornerRadius,
                    endUserMessageBubbles?.border)
                    ?: 0
            messageView.setPaddingRelative(
                    messageView.paddingStart.plus(paddingDisplacement),
                    messageView.paddingTop.plus(paddingDisplacement),
                    messageView.paddingEnd.plus(paddingDisplacement),
                    messageView.paddingBottom.plus(paddingDisplacement))
        }

        updateTimestamp(itemView, chatMessage, isTimeStampVisible)

        // Update resend button
        val sendFailedButton = itemView.findViewById<ImageButton>(R.id.btn_send_failed)
        // The failed-send button and the resend label are bound together from the message.
        val resendView = itemView.findViewById<TextView>(R.id.resend_message)
        bindResendButton(chatMessage, sendFailedButton, resendView)

        // A screen-reader role description is attached to the container, message, timestamp and
        // resend views, together with the adapter position.
        val roleDescription = context.getString(R.string.ujet_chat_mobile_user)
        val timestampView = itemView.findViewById<TextView>(R.id.timestamp)
        AccessibilityUtil.addChatUserRole(roleDescription, mainContainer, messageView,
                timestampView, resendView, adapterPosition = adapterPosition)
    }

}
