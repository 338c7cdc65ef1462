/*
 * A chat view holder that only inflates the divider marker layout and passes it to
 * ChatMessageViewHolder; it adds no binding of its own.
 */
package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.ui.style.UjetStyle

internal class DividerMarkerViewHolder(adapter: ChatAdapter,
                              parent: ViewGroup,
                              context: Context,
                              ujetStyle: UjetStyle
) : ChatMessageViewHolder(adapter, context, ujetStyle, ViewInflater.inflate(context,
    parent,
    R.layout.ujet_view_chat_divider_marker)
)
