/*
 * Deletes the cache-directory file that matches a source's compress format and cache key; the
 * bitmap it is given is ignored.
 */
package co.lorbemex.android.commons.libs.graffiti.cache

import android.content.Context
import android.graphics.Bitmap

import co.lorbemex.android.commons.libs.graffiti.GraffitiUtil

internal class BitmapDiskCacheRemover(
    private val context: Context?,
    private val source: String?,
    private val cacheKey: String?
) : BitmapCache {

    override fun cache(bitmap: Bitmap): Boolean {
        // Without a source no path can be built, so nothing is deleted.
        val source = source ?: return false
        val format = GraffitiUtil.getCompressFormat(source)
        val file = GraffitiUtil.resolveFile(context?.cacheDir, cacheKey, format)
        // False when no file exists or the deletion fails.
        return file.exists() && file.delete()
    }

}
