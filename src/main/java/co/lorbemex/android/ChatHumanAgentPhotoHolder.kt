/*
 * Chat message view holder that inflates the human agent photo layout into the parent and passes
 * it, with the adapter, context and style, to DocumentChatMessageViewHolder.
 */
package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.ui.style.UjetStyle

internal class ChatHumanAgentPhotoHolder(
    adapter: ChatAdapter,
    parent: ViewGroup,
    context: Context, 
    ujetStyle: UjetStyle
) : 
    DocumentChatMessageViewHolder(
        adapter, 
        context, 
        ujetStyle, 
        ViewInflater.inflate(context, parent, R.layout.ujet_view_chat_message_human_agent_photo)
    )
