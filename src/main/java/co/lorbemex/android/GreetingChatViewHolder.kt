package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.ui.style.UjetStyle

/**
 * A view holder for a greeting message.
 */
internal class GreetingChatViewHolder(adapter: ChatAdapter,
                             parent: ViewGroup,
                             context: Context,
                             ujetStyle: UjetStyle)
    : ChatMessageViewHolder(adapter, context, ujetStyle,
        ViewInflater.inflate(context, parent, R.layout.ujet_view_chat_message_greeting))
