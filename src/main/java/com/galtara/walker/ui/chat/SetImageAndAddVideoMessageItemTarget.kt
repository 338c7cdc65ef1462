/*
 * Glide target that completes a VideoMessageItem once its thumbnail bitmap has loaded. It gives
 * the item a thumbnail image that points at thumbnailUrl and attaches the video media. With
 * addAtFirst, the item is appended to the activity's messages and pushed to the start of the
 * adapter without a duplicate check. Otherwise it is appended only when absent and shown at the
 * next list rebuild. A null item is ignored.
 */
package com.galtara.walker.ui.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.twilio.conversations.Media
import com.galtara.walker.model.chat.VideoMessageItem

class SetImageAndAddVideoMessageItemTarget(
    private val item: VideoMessageItem?,
    private val thumbnailUrl: String,
    private val media: Media,
    private val addAtFirst: Boolean,
    private val activity: BaseChatMessagesActivity
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        item?.let {
            item.setThumbImage(item.ThumbNailImage())
            item.thumbImage?.url = thumbnailUrl
            item.videoMedia = media
            when {
                addAtFirst -> {
                    activity.messages.add(item)
                    activity.messagesAdapter?.addToStart(item, true)
                }
                !activity.messages.contains(item) -> {
                    activity.messages.add(item)
                    activity.messages.toMutableList().reverse()
                }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
