/*
 * Gives a do-nothing Graffiti: every chaining call returns the same instance unchanged, and get
 * and into return without loading anything or calling any listener.
 */
package co.lorbemex.android.commons.libs.graffiti

import android.net.Uri
import android.widget.ImageView

internal class BrokenGraffiti : Graffiti() {
    override fun diskCache(use: Boolean) = this
    override fun fallback(resId: Int) = this
    override fun from(uri: Uri?) = this
    override fun listener(listener: BitmapListener) = this
    override fun memCache(use: Boolean) = this
    override fun radius(radius: Int) = this
    override fun resize(width: Int, height: Int) = this
    override fun from(path: String?) = this
    override fun get(listener: BitmapListener) {}
    override fun into(imageView: ImageView) {}
}
