/*
 * Renders a chat-ended row. It styles the message text and an end-chat button from the configured
 * system-message styles, then announces the text to accessibility services. bind fills the
 * inflated view each time the holder is bound. Pressing the button forwards to the adapter's
 * listener as onDismiss.
 */
package co.lorbemex.android

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.TextView

import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.commons.domain.chat.message.ChatEndedMessage
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil

/**
 * View Holder for a [ChatEndedMessage].
 *
 *
 * Displays a chat ended message and an end chat button.
 */
internal class ChatEndedViewHolder(adapter: ChatAdapter,
                                   parent: ViewGroup,
                                   context: Context,
                                   ujetStyle: UjetStyle) : ChatMessageViewHolder(adapter, context, ujetStyle,
        ViewInflater.inflate(context, parent, R.layout.ujet_view_chat_ended)) {

    fun bind(message: ChatEndedMessage) {
        val content = message.message
        val messageTextView: TextView = itemView.findViewById(R.id.message_text_view)
        UjetViewStyler.styleSecondaryText(ujetStyle, messageTextView)
        UjetViewStyler.overrideTypeface(ujetStyle, messageTextView)

        val systemMessages = configuration.ujetStylesOptions?.chatStyles?.systemMessages
        val buttonStyle = systemMessages?.buttonStyle

        // The trailing newline is dropped only when a button background style is available. For
        // example, "Chat ended\n" shows as "Chat ended". Only one "\n" is removed.
        val isSpaceXAdded = if (StyleUtil.isBackgroundStyleAvailable(
                        context,
                        buttonStyle?.backgroundColor,
                        buttonStyle?.cornerRadius, buttonStyle?.border)) {
            true
        } else {
            false
        }

        messageTextView.text = if (isSpaceXAdded) {
            content.removeSuffix("\n")
        } else {
            content
        }
        StyleUtil.updateFontStyle(context, messageTextView, systemMessages?.font)
        StyleUtil.updateBackgroundStyle(messageTextView,
                systemMessages?.backgroundColor,
                systemMessages?.cornerRadius,
                systemMessages?.border)
        // This padding keeps the text inside the border. When the helper returns null, no extra
        // padding is added. The value is added on all four sides, on top of the padding the view
        // already has.
        val textPadding = StyleUtil.getTextPaddingWithInBorder(context, systemMessages?.cornerRadius, systemMessages?.border)
                ?: 0
        messageTextView.setPaddingRelative(
                messageTextView.paddingStart + textPadding,
                messageTextView.paddingTop + textPadding,
                messageTextView.paddingEnd + textPadding,
                messageTextView.paddingBottom + textPadding)

        val endButton: FancyButton = itemView.findViewById(R.id.chat_ended_button)
        // hideEndChatButtonView takes precedence: the button is hidden, left unstyled and given no
        // click listener.
        if (message.hideEndChatButtonView) {
            endButton.visibility = View.GONE
        } else {
            val isTimeout = message.isTimeout

            // A timeout also hides the button, but it is still styled and given its listener
            // below.
            endButton.visibility = if (isTimeout) View.GONE else View.VISIBLE
            UjetViewStyler.stylePrimaryButton(ujetStyle, endButton)
            endButton.setOnClickListener { v -> onEndChatClicked(v) }

            StyleUtil.updateFontStyle(context, endButton, buttonStyle?.font)
            StyleUtil.updateBackgroundStyle(endButton,
                    buttonStyle?.backgroundColor,
                    buttonStyle?.cornerRadius,
                    buttonStyle?.border)
        }

        AccessibilityUtil.updateAccessibilityAction(itemView, true, null)

        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The announcement uses the text as displayed, after the newline trimming above, together
        // with the holder's adapterPosition.
        AccessibilityUtil.invokeAnnouncementOnce(manager, adapterPosition, messageTextView.text.toString())
    }

    /**
     * With no listener set on the adapter, a press does nothing. The clicked view is not used.
     */
    private fun onEndChatClicked(v: View) {
        val listener = adapter.listener
        listener?.onDismiss()
    }
}
