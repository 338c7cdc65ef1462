/*
 * Helpers shared by the loading and caching code: they turn a location into a hashed cache key,
 * pick JPEG or PNG from a path or a content Uri, name the cache file after the key and format, and
 * write a bitmap to that file.
 */
package co.lorbemex.android.commons.libs.graffiti

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap

import co.lorbemex.android.modulemanager.entrypoints.log.Logger

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object GraffitiUtil {
    /**
     * For example, a.png at 100 by 50 becomes a.png_100x50 before hashing, so each size gets its
     * own key.
     */
    fun getCacheKey(path: String, width: Int, height: Int): String {
        return getCacheKey("${path}_${width}x$height")
    }

    fun getCompressFormat(path: String): Bitmap.CompressFormat {
        val extension = MimeTypeMap.getFileExtensionFromUrl(path)

        // Only an extension ending in jpg gives JPEG; jpeg, an empty extension and every other one
        // give PNG.
        return if (extension.endsWith("jpg")) {
            Bitmap.CompressFormat.JPEG
        } else {
            Bitmap.CompressFormat.PNG
        }
    }

    fun getCacheKey(path: String): String {
        return try {
            // The key is the MD5 digest as lowercase hex, 16 bytes giving 32 characters; if MD5 is
            // unavailable, the decimal String.hashCode of the path is used instead, which can be
            // negative.
            val mdInstance = MessageDigest.getInstance("MD5")
            val bytes = mdInstance.also { it.update(path.toByteArray()) }.digest()
            fun Byte.toHex(): String {
                // Masking with 0xFF stops sign extension, so byte -1 prints ff rather than
                // ffffffff, and padStart turns a into 0a.
                val hex = 0xFF and toInt()
                return Integer.toHexString(hex).padStart(2, '0')
            }
            val hex = bytes.map(Byte::toHex).reduce(String::plus)
            hex
        } catch (e: NoSuchAlgorithmException) {
            path.hashCode().toString()
        }
    }

    fun getCompressFormat(context: Context?, uri: Uri): Bitmap.CompressFormat {
        return when {
            // Content scheme
            uri.scheme == "content" -> {
                // Guess a mime type
                val mime = context?.contentResolver?.getType(uri)
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
                if (extension?.endsWith("jpg") == true) {
                    Bitmap.CompressFormat.JPEG
                } else {
                    Bitmap.CompressFormat.PNG
                }
            }

            // Http request or file scheme, guess from the extension of the path
            uri.scheme?.startsWith("http") == true || uri.scheme == "file" -> {
                GraffitiUtil.getCompressFormat(uri.toString())
            }

            // Other scheme, fallback on default format
            else -> Bitmap.CompressFormat.PNG
        }
    }

    fun resolveFile(dir: File?, cacheKey: String?, compressFormat: Bitmap.CompressFormat): File {
        // A null cacheKey is written into the name as the text null.
        val name = if (compressFormat == Bitmap.CompressFormat.PNG) {
            "$cacheKey.png"
        } else {
            "$cacheKey.jpg"
        }

        return File(dir, name)
    }

    fun writeFile(bitmap: Bitmap, file: File, compressFormat: Bitmap.CompressFormat, quality: Int): Boolean {
        return try {
            val written = FileOutputStream(file).use { output ->
                bitmap.compress(compressFormat, quality, output)
            }
            // A false result from compress deletes the partly written file so no incomplete image
            // is left under this name; the stream is already closed by use.
            if (!written) {
                file.delete()
                Logger.d("Failed to write a bitmap to file: %s", file.absolutePath)
                return false
            }
            Logger.d("Succeed to write a bitmap to file: %s", file.absolutePath)
            true
        } catch (e: IOException) {
            Logger.w(e, "saveTempFile failed")
            false
        }
    }
}
