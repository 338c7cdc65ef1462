/*
 * Holds a response's status code, body stream and headers, with the headers wrapped as
 * HttpHeaders.
 */
package co.lorbemex.android

import java.io.InputStream

internal class HttpResponseData(val statusCode: Int, val inputStream: InputStream, headers: Map<String, List<String>>) {
    val headers: HttpHeaders

    init {
        this.headers = HttpHeaders(headers)
    }
}
