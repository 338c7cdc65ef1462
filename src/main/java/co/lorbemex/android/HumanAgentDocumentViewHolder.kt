/*
 * Reuses DocumentMessageViewHolder unchanged except for its row view, which
 * BaseChatMessageViewHolder.ViewInflater inflates from the human-agent document layout into the
 * parent.
 */
package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.ui.style.UjetStyle

internal class HumanAgentDocumentViewHolder(
    adapter: ChatAdapter,
    parent: ViewGroup,
    context: Context,
    ujetStyle: UjetStyle
) : DocumentMessageViewHolder(
    adapter,
    context,
    ujetStyle,
    BaseChatMessageViewHolder.ViewInflater.inflate(
        context, parent, R.layout.ujet_view_chat_message_human_agent_document
    )
)
