/*
 * Glide target for a downloaded media image. Once the bitmap has loaded, it passes the stored
 * temporary URL to the activity's addMediaMessageWithUrl; the bitmap itself is never used, and
 * clearing does nothing.
 */
package com.galtara.walker.ui.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DownloadMediaMessageTarget(
        private val activity: BaseChatMessagesActivity,
        private val tempUrl: String
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            activity.addMediaMessageWithUrl(tempUrl)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
