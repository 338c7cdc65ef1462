package co.lorbemex.android

import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs one [HttpRequest] over HttpURLConnection and hands the raw response to the callback.
 * A request with multipart contents is sent as multipart/form-data, else its content as the body.
 * PATCH, which HttpURLConnection lacks, goes as POST with an X-HTTP-Method-Override header.
 * Callers log the requests themselves (logRequest tells whether a request may be logged).
 */
internal class HttpRequestTask(
    private val httpRequest: HttpRequest,
    @Suppress("UNUSED_PARAMETER") logRequest: Boolean,
    private val callback: DownloadCallback
) : Runnable {

    override fun run() {
        var attempt = 0
        while (true) {
            try {
                callback.onResponse(httpRequest, execute())
                return
            } catch (e: IOException) {
                if (attempt++ < httpRequest.retryCount) continue
                callback.onFailure(httpRequest, e)
                return
            }
        }
    }

    @Throws(IOException::class)
    private fun execute(): HttpResponseData {
        val connection = URL(httpRequest.url).openConnection() as HttpURLConnection
        connection.requestMethod = httpRequest.method.value
        if (httpRequest.method == HttpMethod.Patch) {
            connection.setRequestProperty("X-HTTP-Method-Override", "PATCH")
        }
        if (httpRequest.timeout > 0) {
            connection.connectTimeout = httpRequest.timeout
            connection.readTimeout = httpRequest.timeout
        }
        httpRequest.headers?.forEach { (key, value) -> connection.setRequestProperty(key, value) }

        val parts = httpRequest.interceptors
        val body = httpRequest.contentType
        if (!parts.isNullOrEmpty()) {
            val writer = MultipartWriter(connection, "UTF-8")
            parts.forEach { writer.writePart(it) }
            writer.writeEnd()
        } else if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
        }

        val statusCode = connection.responseCode
        val stream = (if (statusCode >= 400) connection.errorStream else connection.inputStream)
            ?: ByteArrayInputStream(ByteArray(0))
        // Header names match in any case, as in Android's HttpURLConnection.
        val headers = java.util.TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
        headers.putAll(connection.headerFields.filterKeys { it != null })
        return HttpResponseData(statusCode, stream, headers)
    }
}
