@file:JvmName("ImageViewUtils")

package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.galtara.walker.GlideApp
import com.galtara.walker.R

import timber.log.Timber
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.max

/** Draw the view into a bitmap and save it as a PNG file. */
fun captureViewToFile(view: View, fileName: String): File? {
    // The view must already be laid out. A width or height of 0 makes createBitmap throw
    // IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return saveBitmapAsPng(bitmap, fileName)
}

/** Save the bitmap as a PNG file in external storage. */
private fun saveBitmapAsPng(bitmap: Bitmap, filename: String): File? {
    // Written to the root of external storage, overwriting any file with the same name. On
    // IOException or a failed compress the method returns null.
    val filePath = Environment.getExternalStorageDirectory().toString() + File.separator + filename
    val file = File(filePath)
    return try {
        FileOutputStream(file).use { fileOutputStream ->
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) return null
            fileOutputStream.flush()
        }
        file
    } catch (e: IOException) {
        Timber.e(e)
        null
    }
}

/** Scale a bitmap to fill the given size and crop it around its center. */
fun centerCropBitmap(source: Bitmap, newHeight: Int, newWidth: Int): Bitmap{

    // Bitmap src, with width w and height h
    val srcWidth: Int = source.width
    // The parameters are height, then width, the reverse of the usual order.
    val ssrcHeight: Int = source.height

    // We calculate the scaled dimension of the source bitmap to create the rectangle needed
    // to draw it on the destination bitmap of specified size, e.g. 32x32
    val scale = max(newWidth.toFloat() / srcWidth, newHeight.toFloat() / ssrcHeight)
    // Using the larger ratio makes the scaled image cover the whole target. For 800x600 into
    // 640x640, the scale is max(0.8, 1.067) = 1.067, giving 853x640.
    val scaledWidth = scale * srcWidth
    val scaledHeight = scale * ssrcHeight

    // Rectangle calculation, from the point (x, y) to the point (width, height)
    val x = (newWidth - scaledWidth) / 2
    // Negative offsets push the overflow off both edges equally. Here x = (640 - 853) / 2 ≈ -107
    // and y = 0.
    val y = (newHeight - scaledHeight) / 2
    val dstRect = RectF(x, y, x + scaledWidth, y + scaledHeight)

    val dstBitmap = Bitmap.createBitmap(newWidth, newHeight, source.config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(dstBitmap)
    // A null source rect draws the whole bitmap into dstRect, and anything outside the canvas is
    // clipped.
    canvas.drawBitmap(source, null, dstRect, null)

    return dstBitmap
}

/**
 * Set circular image resource using Glide with circle crop transformation
 */
fun ImageView.setCircularImageResource(imageResId: Int) {
    // Handler() binds to the calling thread's Looper, so this must be called on a thread that has
    // one. The load runs on the next pass of that loop.
    Handler().post {
        applyCircularResource(this, imageResId)
    }
}

/**
 * Set circular image from URL using Glide with circle crop transformation
 */
fun ImageView.setCircularImageUrl(imageUrl: String?, placeholder: Int) {
    if (TextUtils.isEmpty(imageUrl) || !imageUrl.orEmpty().contains(".")) {
        setCircularImageResource(placeholder)
        return
    }
    
    GlideApp.with(context)
        .load(imageUrl)
        .apply(RequestOptions().circleCrop())
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}

/**
 * Apply circular transformation to a resource image
 */
private fun applyCircularResource(imageView: ImageView, imageResId: Int) {
    GlideApp.with(imageView.context)
        .load(imageResId)
        .apply(RequestOptions().circleCrop())
        .into(imageView)
}

/**
 * Set circular image with border using Glide
 */
fun ImageView.setCircularImageWithBorder(
    imageResId: Int,
    borderSize: Int,
    borderColorResId: Int
) {
    val borderColor = ContextCompat.getColor(context, borderColorResId)
    
    GlideApp.with(context)
        .load(imageResId)
        .apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(10, borderColor)))
        .into(this)
}

/**
 * Load a bordered circular image from a URL, falling back to the given resource image.
 */
fun ImageView.loadCircularImageWithBorder(
    imageUrl: String?,
    imageResId: Int,
    borderSize: Int,
    borderColorResId: Int
) {
    if (TextUtils.isEmpty(imageUrl) || !imageUrl.orEmpty().contains(".")) {
        setCircularImageWithBorder(imageResId, borderSize, borderColorResId)
        return
    }
    
    val borderColor = ContextCompat.getColor(context, borderColorResId)
    
    GlideApp.with(context)
        .load(imageUrl)
        .apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(10, borderColor)))
        .placeholder(R.drawable.ic_dog_icon)
        .listener(object : RequestListener<Drawable> {
            // The fallback is a new request on the same view, and it replaces this failed one.
            override fun onLoadFailed(
                e: com.bumptech.glide.load.engine.GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Fall back to the resource image through the view's handler, if the view has one
                this@loadCircularImageWithBorder.handler?.post {
                    applyCircularBorder(this@loadCircularImageWithBorder, imageResId, borderSize, borderColorResId)
                }
                return false // Let Glide handle the failure as well
            }
            
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                dataSource: com.bumptech.glide.load.DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false // Allow Glide to set the resource
            }
        })
        .into(this)
}

/**
 * Apply circular border to an image
 */
private fun applyCircularBorder(
    imageView: ImageView,
    imageResId: Int,
    borderSize: Int,
    borderColorResId: Int
) {
    imageView.setCircularImageWithBorder(imageResId, borderSize, borderColorResId)
}

/**
 * Set screen-sized image using Glide with center crop
 */
fun ImageView.setScreenSizedImage(imageResId: Int) {
    // The target is the full screen width and half its height; for example, a 1080x2400 display
    // gives 1080x1200.
    val screenWidth = context.resources.displayMetrics.widthPixels
    val halfScreenHeight = context.resources.displayMetrics.heightPixels / 2
    
    Glide.with(context)
        .load(imageResId)
        .apply((RequestOptions()
            .override(screenWidth, halfScreenHeight) as RequestOptions)
            .optionalCenterCrop())
        .into(this)
}

/**
 * Load screen-sized image from URL using Glide with center crop
 */
fun ImageView.loadScreenSizedImage(imageUrl: String?, placeholder: Int) {
    if (TextUtils.isEmpty(imageUrl) || !imageUrl.orEmpty().contains(".")){
        setScreenSizedImage(placeholder)
        return
    }

    val screenWidth = context.resources.displayMetrics.widthPixels
    // Same size rule as setScreenSizedImage, so the placeholder and the loaded image take the same
    // size.
    val halfScreenHeight = context.resources.displayMetrics.heightPixels / 2
    
    GlideApp.with(context)
        .load(imageUrl)
        .apply((RequestOptions()
            .override(screenWidth, halfScreenHeight) as RequestOptions)
            .optionalCenterCrop())
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}
