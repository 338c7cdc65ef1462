/*
 * Binds a document chat message into a given item view: a tappable container that opens the file,
 * its filename, a thumbnail icon resource, the timestamp and the agent name. Concrete subclasses
 * supply the inflated layout.
 */
package co.lorbemex.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.commons.domain.chat.message.DocumentChatMessage
import co.lorbemex.android.ui.style.UjetStyle

/**
 * View holder for document messages
 */
internal abstract class DocumentMessageViewHolder internal constructor(
    adapter: ChatAdapter, context: Context, ujetStyle: UjetStyle,
    itemView: View
) : ChatMessageViewHolder(adapter, context, ujetStyle, itemView) {
    fun bind(
        view: View,
        message: DocumentChatMessage,
        agentName: String?,
        showAvatar: Boolean,
        showName: Boolean,
        showTimestamp: Boolean,
    ) {
        // Views are looked up in the passed view, not itemView, so the caller decides which layout
        // is bound.
        val container = view.findViewById<View>(R.id.document_container)
        container.setOnClickListener { v -> openDocument(message, v) }

        // Filename
        val filenameText = view.findViewById<TextView>(R.id.file_name)
        filenameText.text = message.mediaFile.filename

        // Timestamp
        updateTimestamp(view, message, showTimestamp)

        // Icon
        val icon = view.findViewById<ImageView>(R.id.file_icon)
        icon.setImageResource(message.thumbnail)

        bindAgentName(view, agentName, showName, showAvatar)
    }

    private fun openDocument(message: DocumentChatMessage, view: View) {
        val mediaFile = message.mediaFile
        // Any failure, such as no installed app handling ACTION_VIEW for the URL, is logged and
        // swallowed, so a tap on the document never propagates an exception.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mediaFile.url))
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logError(e, e.message)
        }
    }
}
