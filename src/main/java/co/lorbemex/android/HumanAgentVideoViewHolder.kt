/*
 * Builds a document chat message holder for the chat adapter, inflating the human agent document
 * layout into the parent and passing the style through.
 */
package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.ui.style.UjetStyle

internal class HumanAgentVideoViewHolder(
    adapter: ChatAdapter,
    parent: ViewGroup,
    context: Context,
    ujetStyle: UjetStyle
) : DocumentChatMessageViewHolder(
    adapter,
    context,
    ujetStyle,
    ViewInflater.inflate(
        context,
        parent,
        R.layout.ujet_view_chat_message_human_agent_document
    )
)
