/*
 * ImageView helpers built on Graffiti. Each takes a nullable path and, depending on it, loads the
 * image, shows a tinted fallback, changes visibility or reports an error through callbacks.
 */
package co.lorbemex.android.commons.extensions

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import co.lorbemex.android.commons.libs.graffiti.BitmapListener
import co.lorbemex.android.commons.libs.graffiti.Graffiti

fun ImageView.loadOrSetDefault(
    path: String?,
    @DrawableRes fallback: Int,
    @ColorInt fallbackTint: Int,
    radius: Int = 0,
) {
    // Made visible first, so a view hidden earlier shows either the fallback or the loaded image.
    visibility = View.VISIBLE
    if (path.isNullOrEmpty()) {
        setImageResource(fallback)
        // SRC_IN recolors the fallback's opaque pixels with fallbackTint.
        colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            fallbackTint,
            BlendModeCompat.SRC_IN
        )
    } else {
        // Cleared so a tint left by an earlier fallback does not recolor the loaded image.
        colorFilter = null
        Graffiti.with(context)
            .from(path)
            .radius(radius)
            .into(this)
    }
}

fun ImageView.loadOrSetInvisible(
    path: String?,
    radius: Int = 0,
) = loadOrSetVisibility(path, View.INVISIBLE, radius)

fun ImageView.loadOrSetVisibility(
    path: String?,
    visibility: Int,
    radius: Int = 0,
) {
    // Only null changes visibility. An empty path still goes to Graffiti, and loading does not
    // restore visibility.
    if (path == null) {
        setVisibility(visibility)
    } else {
        Graffiti.with(context)
            .from(path)
            .radius(radius)
            .into(this)
    }
}

fun ImageView.loadRemoteImage(
    path: String?,
    radius: Float = 0F,
    onSuccess: (Bitmap) -> Unit = { },
    onError: () -> Unit = { },
) {
    path?.also {
        Graffiti.with(context)
            .from(it)
            .get(object : BitmapListener {
                override fun onReady(bitmap: Bitmap) {
                    // The bitmap is wrapped with the corner radius, anti-aliasing and filtering
                    // before it is set. onSuccess then receives the original unrounded bitmap.
                    RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
                        this.cornerRadius = radius
                        this.setAntiAlias(true)
                        this.isFilterBitmap = true
                    }.also {
                        setImageDrawable(it)
                    }
                    onSuccess.invoke(bitmap)
                }

                override fun onFailed() {
                    onError.invoke()
                }
            })
    } ?: onError.invoke()
}
