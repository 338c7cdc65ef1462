package com.galtara.walker.ui.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import b2.c_2
import c2.b

class DownloadMediaMessageTarget(
        private val activity: BaseChatMessagesActivity,
        private val tempUrl: String
    ) : c_2<Bitmap>() {

        /**
         * Only load completion matters here: the bitmap is not used, and the temporary URL is
         * added as a new media message.
         */
        override fun onResourceReady(resource: Bitmap, transition: b<in Bitmap>?) {
            activity.addNewMediaMessage(tempUrl)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
