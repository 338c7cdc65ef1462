/*
 * Binds an outgoing video message. When the item already has a usable thumbnail URL, it loads that
 * URL directly. Otherwise it fetches a temporary URL for the first attachment and decodes it as a
 * bitmap with Glide. It then records that URL on the item's thumbnail and loads it, so a later
 * bind of the same item takes the direct path.
 */
package com.galtara.walker.ui.chat.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import android.widget.TextView
import com.bumptech.glide.Glide
import com.stfalcon.chatkit.messages.MessageHolders
import com.galtara.chatlibrary.manager.WAGChatLoggingSource
import com.galtara.chatlibrary.manager.WagChatLogging
import com.galtara.walker.R
import com.galtara.walker.model.chat.MessageItem
import com.galtara.walker.model.chat.VideoMessageItem
import com.galtara.walker.util.DateUtil
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.engine.DiskCacheStrategy

class OutcomingVideoMessageViewHolder(viewItem: View, payload: Any? = Any())
    : MessageHolders.BaseMessageViewHolder<MessageItem>(viewItem, payload) {

    val image: ImageView = ViewCompat.requireViewById(viewItem, R.id.image)
    val timeStamp: TextView = ViewCompat.requireViewById(viewItem, R.id.messageTime)
    /**
     * Checked by identity in the async callback, so a recycled holder does not show another item's
     * image.
     */
    private var boundItem: MessageItem? = null

    override fun onBind(data: MessageItem?) {
        val item = data as VideoMessageItem
        boundItem = item
        timeStamp.text = DateUtil.getTime(item.createdAt)

        // && binds tighter than ||, so a URL that is neither null nor "." loads directly, and so
        // does any item with a null message, even when its URL is null.
        if (item.ThumbNailImage().url != null && item.ThumbNailImage().url != "." || item.message == null) {
            imageLoader.loadImage(image, item.ThumbNailImage().url, payload)
        } else {
            // Only the first attachment is used; if there is no attachment, no image is loaded.
            item.message?.attachedMedia?.firstOrNull()?.let {
                it.getTemporaryContentUrl {  downloadedUrl ->
                    downloadedUrl?.let { videoUrl ->

                        Glide
                            .with(itemView.context)
                            .asBitmap()
                            .load(videoUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(object : CustomTarget<Bitmap?>() {
                                // Runs once Glide has decoded a bitmap from the video URL with
                                // disk caching off; the bitmap itself is discarded and only the
                                // URL is kept.
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                    item.setThumbImage(item.ThumbNailImage())
                                    item.thumbImage?.url = videoUrl
                                    if (boundItem === item) {
                                        imageLoader.loadImage(image, videoUrl, payload)
                                    }
                                }

                                // Nothing keeps a reference to the bitmap, so clearing needs no
                                // cleanup.
                                override fun onLoadCleared(placeholder: Drawable?) { }
                            })
                    } ?: run {

                        // Reached when the attachment returns no temporary URL.
                        WagChatLogging.logError(
                            WAGChatLoggingSource.TWILIO, "OutComingVideoMessageViewHolder", "onBind",
                            "noVideoUrl", "Download Video URL Failure"
                        )
                    }
                }
            }
        }
    }
}
