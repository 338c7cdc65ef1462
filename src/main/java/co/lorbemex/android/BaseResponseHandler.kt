/*
 * Gives ApiCallback a default that ignores responses and, with no way to override it, ignores
 * failures too.
 */
package co.lorbemex.android

open class BaseResponseHandler<T> : ApiCallback<T> {
    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<T>) {
        // No-op default implementation
    }

    final override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {}
}
