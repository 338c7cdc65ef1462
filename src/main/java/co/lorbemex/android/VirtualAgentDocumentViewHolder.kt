package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.ui.style.UjetStyle

/**
 * View holder of document cell
 */
internal class VirtualAgentDocumentViewHolder(adapter: ChatAdapter, parent: ViewGroup, context: Context, ujetStyle: UjetStyle)
    : DocumentMessageViewHolder(adapter, context, ujetStyle, ViewInflater.inflate(
    context, parent, R.layout.ujet_view_chat_message_virtual_agent_document))
