package co.lorbemex.android.commons.libs.graffiti

import android.graphics.Bitmap

/**
 * Result of an image load.
 */
interface BitmapListener {
    fun onReady(bitmap: Bitmap)

    fun onFailed()
}
