package co.lorbemex.android

import java.io.IOException

/**
 * Result of an [HttpRequestTask]: the raw response, or the I/O failure.
 */
internal interface DownloadCallback {
    fun onFailure(httpRequest: HttpRequest, exception: IOException)

    fun onResponse(httpRequest: HttpRequest, response: HttpResponseData)
}
