/*
 * Shows system notices in the chat list as styled HTML text and announces them to accessibility
 * services. The base theme styling is applied first and the optional system-message style
 * overrides it.
 */
package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.core.text.HtmlCompat
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil

internal class NotificationMessageViewHolder internal constructor(
    adapter: ChatAdapter,
    parent: ViewGroup,
    context: Context,
    ujetStyle: UjetStyle
) : ChatMessageViewHolder(
    adapter,
    context,
    ujetStyle,
    ViewInflater.inflate(context, parent, R.layout.ujet_view_chat_message_notification)
) {

    /**
     * Styles, fills and announces the message view for one system message.
     */
    fun bindSystemMessage(message: String) {

        val messageView = itemView.findViewById<TextView>(R.id.message)
        UjetViewStyler.styleSecondaryText(ujetStyle, messageView)
        UjetViewStyler.styleSecondaryLinkText(ujetStyle, messageView)
        UjetViewStyler.overrideTypeface(ujetStyle, messageView)
        // Flag 0 is the legacy HTML mode, so markup and links in the message are rendered, not
        // shown as raw text.
        messageView.text = HtmlCompat.fromHtml(message, 0)

        // set customize style
        val systemMessageStyle = configuration.ujetStylesOptions?.chatStyles?.systemMessages
        StyleUtil.updateFontStyle(context, messageView, systemMessageStyle?.font)
        StyleUtil.updateBackgroundStyle(
            messageView, systemMessageStyle?.backgroundColor,
            systemMessageStyle?.cornerRadius, systemMessageStyle?.border
        )
        // Gets the extra padding needed to keep the text inside the custom border and corner
        // radius. A null result counts as 0.
        val paddingValue = StyleUtil.getTextPaddingWithInBorder(
            context,
            systemMessageStyle?.cornerRadius, systemMessageStyle?.border
        ) ?: 0
        // Adds the extra padding on every side, on top of the padding the view already has, so the
        // text stays clear of the border.
        messageView.setPaddingRelative(
            messageView.paddingStart + paddingValue,
            messageView.paddingTop + paddingValue,
            messageView.paddingEnd + paddingValue,
            messageView.paddingBottom + paddingValue
        )

        AccessibilityUtil.updateAccessibilityAction(messageView, true, null)
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The adapter position is passed with the text so the helper can announce each message
        // only once instead of on every rebind.
        AccessibilityUtil.invokeAnnouncementOnce(
            accessibilityManager,
            adapterPosition,
            messageView.text.toString()
        )
    }
}
