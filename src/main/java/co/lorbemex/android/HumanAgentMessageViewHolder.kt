/*
 * Chat row for human agent messages, built by inflating the human agent message layout into the
 * parent and passing it to ChatMessageViewHolder with adapter, context and style.
 */
package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.ui.style.UjetStyle

internal class HumanAgentMessageViewHolder(
    adapter: ChatAdapter,
    parent: ViewGroup,
    context: Context,
    ujetStyle: UjetStyle
) : ChatMessageViewHolder(
    adapter, context,
    ujetStyle, BaseChatMessageViewHolder.ViewInflater.inflate(
        context,
        parent,
        R.layout.ujet_view_chat_message_human_agent
    )
)
