package com.galtara.walker.ui.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import b2.c_2
import c2.b
import com.twilio.conversations.Media
import com.galtara.walker.model.chat.VideoMessageItem
import rj.t

class SetImageAndAddVideoMessageItemTarget(
    private val item: VideoMessageItem?,
    private val thumbnailUrl: String,
    private val media: Media,
    private val addAtFirst: Boolean,
    private val activity: BaseChatMessagesActivity
) : c_2<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: b<in Bitmap>?) {
        // With no item, the loaded image is ignored.
        item?.let {
            // Thumbnail and media are filled in before the item enters the list, so it is complete
            // when shown.
            item.thumbImage = item.ThumbNailImage()
            item.thumbImage?.url = thumbnailUrl
            item.videoMedia = media
            when {
                // Prepending skips the contains check. Otherwise the item is appended only if not
                // already listed.
                addAtFirst -> {
                    activity.messages.add(item)
                    activity.messagesAdapter?.addToStart(item, true)
                }
                !activity.messages.contains(item) -> {
                    activity.messages.add(item)
                    t.c1(t.f0(activity.messages))
                }
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
