/*
 * Binds an incoming video message. It sets the time, then shows a thumbnail from the item's stored
 * URL or, if there is none, from a temporary media URL that is fetched asynchronously.
 */
package com.galtara.walker.ui.chat.viewholder

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import android.widget.TextView
import com.stfalcon.chatkit.messages.MessageHolders
import com.galtara.chatlibrary.manager.WAGChatLoggingSource
import com.galtara.chatlibrary.manager.WagChatLogging
import com.galtara.walker.R
import com.galtara.walker.model.chat.MessageItem
import com.galtara.walker.model.chat.VideoMessageItem
import com.galtara.walker.util.DateUtil

class IncomingVideoMessageViewHolder(viewItem: View, payload: Any? = Any())
    : MessageHolders.BaseMessageViewHolder<MessageItem>(viewItem, payload) {

    val image: ImageView = ViewCompat.requireViewById(viewItem, R.id.image)
    val timeStamp: TextView = ViewCompat.requireViewById(viewItem, R.id.messageTime)
    private var boundItem: MessageItem? = null

    override fun onBind(data: MessageItem?) {
        data?.createdAt?.let {
            timeStamp.text = DateUtil.getTime(it)
        }

        // The cast throws for a null or non-video item, so this holder must only be used for video
        // messages.
        val item = data as VideoMessageItem
        // Remembered so the async callback can tell whether this recycled holder still shows the
        // same item.
        boundItem = item
        if (item.thumbImage?.url != null) {
            imageLoader.loadImage(image, item.thumbImage?.url, payload)
        } else {
            item.message?.getTemporaryContentUrlsForAttachedMedia { mediaUrlMap ->
                mediaUrlMap?.let {
                    // Reference equality skips the load if the holder was rebound in the meantime;
                    // a null map logs an error instead.
                    if (boundItem === item) {
                        imageLoader.loadImage(image, mediaUrlMap.values.first(), payload)
                    }
                } ?: run {
                    WagChatLogging.logError(
                        WAGChatLoggingSource.TWILIO, "IncomingVideoMessageViewHolder", "onBind",
                        "noVideoUrl", "Download Video URL Failure"
                    )
                }
            }
        }
    }
}
