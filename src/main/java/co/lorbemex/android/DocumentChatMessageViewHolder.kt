/*
 * Binds a document chat message into a cell by filling in the file name, thumbnail icon, timestamp
 * and agent name. Tapping the document container asks the system, from the holder's context, to
 * open the file's url with an ACTION_VIEW intent.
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
 * View holder of document cell
 */
internal abstract class DocumentChatMessageViewHolder(
    adapter: ChatAdapter,
    context: Context,
    ujetStyle: UjetStyle,
    itemView: View
) : ChatMessageViewHolder(adapter, context, ujetStyle, itemView) {

    
    fun bind(view: View, message: DocumentChatMessage, agentName: String?, isGrouped: Boolean, showAvatar: Boolean, showTimestamp: Boolean) {

        // The listener is set again on each bind and replaces the one left from the message the
        // recycled view showed before.
        view.findViewById<View>(R.id.document_container).setOnClickListener {
            openDocument(this, message, it)
        }
        view.findViewById<TextView>(R.id.file_name).text = message.mediaFile.filename
        updateTimestamp(view, message, showTimestamp)
        view.findViewById<ImageView>(R.id.file_icon).setImageResource(message.thumbnail)
        bindAgentName(view, agentName, showAvatar, isGrouped)
    }

    companion object {
        private fun openDocument(viewHolder: DocumentChatMessageViewHolder, message: DocumentChatMessage, view: View) {
            val mediaFile = message.mediaFile

            // Any exception from parsing or launching, such as no installed app handling the url,
            // is logged, and the tap has no other effect.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mediaFile.url))

                viewHolder.context.startActivity(intent)
            } catch (e: Exception) {
                AppLogger.logError(e, e.message)
            }
        }
    }
}
