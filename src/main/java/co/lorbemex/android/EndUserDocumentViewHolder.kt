/*
 * Binds a document message sent by the end user into its chat row. bindMessage styles the document
 * bubble from the configured consumer bubble styles, with the end-user drawable and top bubble
 * color as defaults. It then styles the file name and wires the resend controls. Next it runs the
 * inherited bind for date, avatar and error state. The accessibility description is set last.
 */
package co.lorbemex.android

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.commons.domain.chat.message.EndUserDocumentChatMessage
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil

internal class EndUserDocumentViewHolder
constructor(
        adapter: ChatAdapter,
        parent: ViewGroup,
        context: Context,
        ujetStyle: UjetStyle
) : DocumentMessageViewHolder(adapter, context, ujetStyle,
        ViewInflater.inflate(context, parent, R.layout.ujet_view_chat_message_end_user_document)) {

    fun bindMessage(message: EndUserDocumentChatMessage, showDate: Boolean,
                    showAvatar: Boolean, hasError: Boolean) {
        bindEndUserAvatar(itemView, showAvatar)

        val documentContainer = itemView.findViewById<View>(R.id.document_container)
        val bubblesStyle = configuration.ujetStylesOptions?.chatStyles?.consumerMessageBubbles
        val drawable = ContextCompat.getDrawable(context, R.drawable.ujet_chat_message_background_end_user)
        // For consumer element
        val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The 55dp start margin is converted to pixels by the style and truncated to Int before it
        // goes into the layout params.
        layoutParams.marginStart = ujetStyle.dpToPx(55f).toInt()
        StyleUtil.applyDefaultStyle(
                context,
                ujetStyle,
                documentContainer,
                bubblesStyle?.backgroundColor,
                bubblesStyle?.cornerRadius,
                bubblesStyle?.border,
                drawable,
                ujetStyle.chatEndUserMessageTopBubbleColor,
                layoutParams
        )
        // This runs after applyDefaultStyle with the same three bubble values, so it is the last
        // background call made on the container.
        StyleUtil.updateBackgroundStyle(
                documentContainer,
                bubblesStyle?.backgroundColor,
                bubblesStyle?.cornerRadius,
                bubblesStyle?.border
        )

        val fileName = itemView.findViewById<TextView>(R.id.file_name)
        UjetViewStyler.styleLocalChatText(ujetStyle, fileName)

        val btnSend = itemView.findViewById<ImageButton>(R.id.btn_send_failed)
        val resendMessage = itemView.findViewById<TextView>(R.id.resend_message)
        // The failed-send button and resend text are looked up here and handed over together with
        // the message.
        bindResendButton(message, btnSend, resendMessage)

        bind(itemView, message, null, showDate, showAvatar, hasError)

        // The user role label and the document type string go in with two empty strings and fixed
        // flags. adapterPosition is read at bind time, so it reflects the holder's position when
        // this row is bound.
        AccessibilityUtil.addChatUserRole(context.getString(R.string.ujet_chat_mobile_user),
                documentContainer,
                fileName,
                itemView.findViewById<TextView>(R.id.timestamp),
                itemView.findViewById<TextView>(R.id.resend_message),
                context.getString(R.string.ujet_chat_type_document),
                "",
                "",
                false,
                false,
                true, true, adapterPosition)
    }
}
