package co.lorbemex.android.commons.libs.graffiti.loader

import android.content.Context

import co.lorbemex.android.commons.libs.graffiti.GraffitiUtil

import java.io.File

internal class DiskCacheLoader(
    private val context: Context?,
    private val source: String?,
    private val cacheKey: String?
) : ImageLoader {

    /**
     * Returns the file BitmapDiskCache wrote for cacheKey, or null when there is none.
     */
    override fun load(): File? {
        val source = source ?: return null
        val format = GraffitiUtil.getCompressFormat(source)
        val file = GraffitiUtil.resolveFile(context?.cacheDir, cacheKey, format)
        return if (!file.exists()) null else file
    }

}
