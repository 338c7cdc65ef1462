package co.lorbemex.android.commons.util

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

object IOUtil {
    /**
     * Reads the whole stream as UTF-8 and closes it; null when the stream is null or fails.
     */
    @JvmStatic
    fun readString(inputStream: InputStream?): String? {
        if (inputStream == null) return null
        return try {
            inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: IOException) {
            null
        }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
