package co.lorbemex.android.commons.libs.graffiti.loader

import android.content.Context
import android.net.Uri

import co.lorbemex.android.commons.libs.graffiti.GraffitiUtil
import co.lorbemex.android.commons.util.FileUtil

import java.io.File
import java.io.IOException

internal class UriLoader(
    private val context: Context?,
    private val uri: Uri,
    private val cacheKey: String?
) : ImageLoader {

    override fun load(): File? {
        val format = GraffitiUtil.getCompressFormat(context, uri)
        val file = GraffitiUtil.resolveFile(context?.cacheDir, cacheKey, format)
        // Copy failures are logged and discard the file at this path. A null context skips the
        // copy, and a file already at this path is still returned.
        try {
            context?.contentResolver?.openInputStream(uri)?.use {
                FileUtil.copyInputStreamToFile(it, file)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
            return null
        }

        return if (!file.exists()) null else file
    }

}
