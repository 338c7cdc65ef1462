package com.galtara.walker.ui.activity.profile.gallery

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.veinhorn.scrollgalleryview.loader.MediaLoader

/**
 * This is a [MediaLoader] implementation that loads a URL photo using Glide.
 *
 * @property hideThumbnail a [Boolean] flag; when true the thumbnail image view is shown, otherwise it is gone.
 * @property overrideWidth the width in pixels the thumbnail is resized to; 100 when not set.
 * @property overrideHeight the height in pixels the thumbnail is resized to; 100 when not set.
 * @property url the [String] URL of the image to load.
 */
class ProfileGalleryImageLoader(private val url: String, private val hideThumbnail: Boolean = true) : MediaLoader {
    // Override width and height to given resolution to the image.
    private val overrideWidth: Int? = null
    /**
     * Neither override is ever assigned, so thumbnails always load at 100 x 100 pixels.
     */
    private val overrideHeight: Int? = null

    /**
     * Always true. Every item this loader serves is treated as an image.
     */
    fun isImage(): Boolean {
        return true
    }

    override fun loadMedia(context: Context, imageView: ImageView, callback: MediaLoader.SuccessCallback) {
        // Full media is sized to 640 x 640 and center-cropped, so it fills a square whatever the
        // source aspect ratio.
        GlideApp.with(context)
                .load(url)
            .override(640, 640)
            .centerCrop()
                .placeholder(R.drawable.placeholder_image)
                .listener(CallbackRequestListener(callback))
                .into(imageView)
    }

    override fun loadThumbnail(context: Context, thumbnailView: ImageView, callback: MediaLoader.SuccessCallback) {
        GlideApp.with(context)
            .load(url)
            .override(overrideWidth ?: 100, overrideHeight ?: 100)
                .placeholder(R.drawable.placeholder_image)
                .centerCrop()
                .listener(CallbackRequestListener(callback))
                .into(thumbnailView)
        // Visibility is set right after the load is queued. It does not wait for the image to
        // arrive.
        if (hideThumbnail) thumbnailView.visibility = View.VISIBLE
        else thumbnailView.visibility = View.GONE
    }

    /**
     * A Glide [RequestListener] implementation that notifies success when the media is ready and returns false
     * so Glide still updates the target.
     *
     * @param callback the callback that is used to notify successful loading.
     */
    private class CallbackRequestListener(private val callback: MediaLoader.SuccessCallback) : RequestListener<Drawable> {
        /**
         * Failures are not passed on to the callback. Returning false lets Glide run its normal
         * failure handling on the target, so the placeholder remains.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // The callback is notified before Glide sets the drawable, because returning false
            // lets Glide update the target afterwards.
            callback.onSuccess()
            return false
        }
    }
}
