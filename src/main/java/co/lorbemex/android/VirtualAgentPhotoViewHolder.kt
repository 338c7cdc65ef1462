/*
 * Chat message view holder for virtual agent photos. It reuses the behaviour of
 * DocumentChatMessageViewHolder and only supplies its own layout, inflated into the given parent.
 */
package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.ui.style.UjetStyle

internal class VirtualAgentPhotoViewHolder(adapter: ChatAdapter, parent: ViewGroup, context: Context, ujetStyle: UjetStyle) :
    DocumentChatMessageViewHolder(adapter, context, ujetStyle, ViewInflater.inflate(context, parent, R.layout.ujet_view_chat_message_virtual_agent_photo))
