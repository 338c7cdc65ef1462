/*
 * Chat row for virtual agent messages, built by inflating the virtual agent document layout into
 * the parent and passing it to DocumentChatMessageViewHolder with adapter, context and style.
 */
package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.ui.style.UjetStyle

internal class VirtualAgentVideoViewHolder(
    adapter: ChatAdapter,
    parent: ViewGroup,
    context: Context,
    ujetStyle: UjetStyle
) : DocumentChatMessageViewHolder(
    adapter,
    context,
    ujetStyle,
    BaseChatMessageViewHolder.ViewInflater.inflate(
        context, parent,
        R.layout.ujet_view_chat_message_virtual_agent_document
    )
)
