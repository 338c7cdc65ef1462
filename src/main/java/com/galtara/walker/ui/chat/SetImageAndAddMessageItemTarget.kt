package com.galtara.walker.ui.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import b2.c_2
import c2.b
import com.galtara.walker.model.chat.MessageItem

class SetImageAndAddMessageItemTarget(
        private val activity: BaseChatMessagesActivity,
        private val item: MessageItem,
        private val imageUrl: String
    ) : c_2<Bitmap>() {

        /**
         * The message is added only from this success callback, and the loaded bitmap itself is
         * not used.
         */
        override fun onResourceReady(resource: Bitmap, transition: b<in Bitmap>?) {
            activity.addMessageWithImage(item, imageUrl)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
