package co.lorbemex.android.commons.libs.graffiti.cache

import android.graphics.Bitmap

/**
 * A place a decoded bitmap is written to once a job succeeds.
 */
interface BitmapCache {
    fun cache(bitmap: Bitmap): Boolean
}
