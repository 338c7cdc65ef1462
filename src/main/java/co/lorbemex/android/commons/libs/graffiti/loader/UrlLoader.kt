/*
 * Downloads a URL into the cache directory at a path built from the cache key and a compress
 * format chosen from the URL string, and returns that file. The connection is wrapped by two
 * monitoring libraries before use, and disconnect runs in finally on every path after it is
 * opened.
 */
package co.lorbemex.android.commons.libs.graffiti.loader

import android.content.Context

import co.lorbemex.android.commons.libs.graffiti.GraffitiUtil
import co.lorbemex.android.commons.util.FileUtil

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

@Instrumented
internal class UrlLoader(
    private val context: Context?,
    private val urlString: String?,
    private val cacheKey: String?
) : ImageLoader {

    override fun load(): File? {
        // A null URL returns null before any file path is built or a connection is opened.
        val urlString = urlString ?: return null

        var conn: HttpURLConnection? = null
        val format = GraffitiUtil.getCompressFormat(urlString)
        val file = GraffitiUtil.resolveFile(context?.cacheDir, cacheKey, format)
        try {
            conn = FirebasePerfUrlConnection.instrument(
                URLConnectionInstrumentation.openConnection(URL(urlString).openConnection())
            ) as HttpURLConnection
            conn.inputStream.use { stream ->
                FileUtil.copyInputStreamToFile(stream, file)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Connection or copy errors are logged and give null.
            return null
        } finally {
            conn?.disconnect()
        }

        // Null when the copy left no file at the path.
        return if (!file.exists()) null else file
    }

}
