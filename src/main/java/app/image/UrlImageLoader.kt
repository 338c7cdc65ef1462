/*
 * Extension functions that load an image from a URL string into an ImageView with Glide. Each one
 * passes the string through StringUtil before loading, then chooses a crop or fit style and a
 * fallback image.
 */
@file:JvmName("UrlImageLoader")

package app.image

import android.util.Size
import android.widget.ImageView

import com.bumptech.glide.request.RequestOptions
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.util.StringUtil

/**
 * Circle-crops the loaded image and shows the ic_dog mipmap while it loads.
 */
fun ImageView.loadCircularUrlImage(iconUrl: String?) {
    val baseIconEncodeUrl = StringUtil.encodeUrlFromString(StringUtil.opt(iconUrl))

    GlideApp.with(context)
        .load(baseIconEncodeUrl)
        .apply(RequestOptions().circleCrop())
        .placeholder(R.mipmap.ic_dog)
        .into(this)
}

/**
 * Glide decodes at targetSize before circle-cropping, which limits the memory used for small
 * icons.
 */
fun ImageView.loadUrlImageResized(iconUrl: String?, targetSize: Size) {
    val baseIconEncodeUrl = StringUtil.encodeUrlFromString(StringUtil.opt(iconUrl))

    GlideApp.with(context)
        .load(baseIconEncodeUrl)
        .override(targetSize.width, targetSize.height)
        .apply(RequestOptions().circleCrop())
        .placeholder(R.mipmap.ic_dog)
        .into(this)
    }

/**
 * Center-crops the loaded image to fill the view, showing image_no_dog while loading.
 */
fun ImageView.loadCroppedUrlImage(iconUrl: String?) {
    val baseIconEncodeUrl = StringUtil.encodeUrlFromString(StringUtil.opt(iconUrl))

    GlideApp.with(context)
        .load(baseIconEncodeUrl)
        .centerCrop()
        .placeholder(R.drawable.image_no_dog)
        .into(this)
    }

/**
 * A null or empty URL shows errorImage directly without starting a Glide request. Otherwise the
 * image is decoded at targetSize and fitted inside the view without upscaling, with errorImage
 * shown if loading fails.
 */
fun ImageView.loadUrlImageInside(iconUrl: String?, targetSize: Size, errorImage: Int) {
    if (iconUrl.isNullOrEmpty()) {
        setImageResource(errorImage)
        return
    }
    
    val baseIconEncodeUrl = StringUtil.encodeUrlFromString(StringUtil.opt(iconUrl))

    GlideApp.with(context)
        .load(baseIconEncodeUrl)
        .override(targetSize.width, targetSize.height)
        .apply(RequestOptions().centerInside())
        .error(errorImage)
        .into(this)
}
