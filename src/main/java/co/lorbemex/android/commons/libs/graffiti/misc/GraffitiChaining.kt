/*
 * Declares a fluent request builder. The configuration calls each return GraffitiChaining, so they
 * can be chained, and into or get end the chain by handing the result to an ImageView or a
 * BitmapListener.
 */
package co.lorbemex.android.commons.libs.graffiti.misc

import android.widget.ImageView

import androidx.annotation.DrawableRes

import co.lorbemex.android.commons.libs.graffiti.BitmapListener

interface GraffitiChaining {
    fun memCache(use: Boolean): GraffitiChaining
    fun diskCache(use: Boolean): GraffitiChaining
    fun fallback(@DrawableRes resId: Int): GraffitiChaining
    fun listener(listener: BitmapListener): GraffitiChaining
    fun resize(width: Int, height: Int): GraffitiChaining
    fun radius(radius: Int): GraffitiChaining
    fun into(imageView: ImageView)
    fun get(listener: BitmapListener)
}
