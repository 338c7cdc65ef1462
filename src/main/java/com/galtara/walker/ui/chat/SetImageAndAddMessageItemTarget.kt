/*
 * Glide target that, once the bitmap has loaded, attaches imageUrl to the item through
 * addMessageWithImage. That call appends the item to the activity's messages only when it is
 * absent, so the adapter shows it after the next loadMessages. The bitmap is unused, and clearing
 * does nothing.
 */
package com.galtara.walker.ui.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galtara.walker.model.chat.MessageItem

class SetImageAndAddMessageItemTarget(
        private val activity: BaseChatMessagesActivity,
        private val item: MessageItem,
        private val imageUrl: String
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            activity.addMessageWithImage(item, imageUrl)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
