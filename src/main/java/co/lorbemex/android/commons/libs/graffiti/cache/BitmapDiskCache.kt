/*
 * Writes a bitmap into the context's cache directory, at a path built from the cache key and a
 * compress format chosen from the source string, unless a file already exists there.
 */
package co.lorbemex.android.commons.libs.graffiti.cache

import android.content.Context
import android.graphics.Bitmap

import co.lorbemex.android.commons.libs.graffiti.GraffitiUtil

internal class BitmapDiskCache(
    private val context: Context?,
    private val source: String?,
    private val cacheKey: String?
) : BitmapCache {

    override fun cache(bitmap: Bitmap): Boolean {
        val source = source ?: return false
        val format = GraffitiUtil.getCompressFormat(source)
        val file = GraffitiUtil.resolveFile(context?.cacheDir, cacheKey, format)
        // An existing file is kept and reported as false, so an earlier entry is never
        // overwritten.
        return !file.exists() && GraffitiUtil.writeFile(bitmap, file, format, 100)
    }

}
