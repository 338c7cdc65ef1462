/*
 * Builds an HttpRequest from a base url, a path suffix and a method. The Builder collects path
 * parameters, query parameters, headers, content and upload items, and build() resolves them into
 * the full url. The finished request copies the builder's settings; retryCount, interceptors and
 * timeout can be set only from within HttpRequest and its Builder.
 */
package co.lorbemex.android

import android.net.Uri

class HttpRequest(
        var url: String,
        val method: HttpMethod
) {
    class Builder(
            var url: String?,
            var urlSuffix: String?,
            val method: HttpMethod
    ) {
        /**
         * Takes only a base url: no suffix, with the method fixed to Post.
         */
        constructor(baseUrl: String?) : this(baseUrl, null, HttpMethod.Post)

        var headers: HashMap<String, String>? = null
        private var pathParams: HashMap<String, Any>? = null
        private var queryParams: HashMap<String, Any?>? = null
        private var contentType: String? = null
        var multipartContents: MutableList<MediaUploadInfo>? = null
        var retryCount: Int = 0
        var timeout: Int = 0

        /**
         * A repeated key overwrites the earlier value.
         */
        fun withPathParam(value: Any, key: String): Builder {
            pathParams = (pathParams ?: HashMap()).apply {
                put(key, value)
            }
            return this
        }

        fun withQueryParam(value: Any?, key: String): Builder {
            queryParams = (queryParams ?: HashMap()).apply {
                put(key, value)
            }
            return this
        }

        fun withJsonContent(content: String?): Builder {
            // The JSON string is stored in contentType and copied onto the request as it is.
            contentType = content
            headers = (headers ?: HashMap()).apply {
                put("Content-Type", "application/json; charset=UTF-8")
            }
            return this
        }

        fun build(): HttpRequest {
            // Every {key} in the url and the suffix is replaced by the value's text, so suffix
            // calls/{callId}/tokens with callId 7 becomes calls/7/tokens.
            pathParams?.forEach {
                val key = it.key
                val value = it.value
                url = url?.replace(Regex("\\{%s\\}".format(key)), value.toString())
                urlSuffix = urlSuffix?.replace(Regex("\\{%s\\}".format(key)), value.toString())
            }
            // Query pairs are encoded with Uri.encode and appended after a ?, so key a b with
            // value 1 adds ?a%20b=1. A null value is written as null, and with no query parameters
            // nothing is appended.
            return HttpRequest("${url}${urlSuffix ?: ""}${
            (queryParams?.map {
                "${Uri.encode(it.key)}=${Uri.encode(it.value.toString())}"
            }?.joinToString(prefix = "?", separator = "&")) ?: ""}",
                    method).apply {
                interceptors = this@Builder.multipartContents?.toList()
                timeout = this@Builder.timeout
                contentType = this@Builder.contentType
                headers = this@Builder.headers
                if (this@Builder.retryCount > 0) {
                    retryCount = this@Builder.retryCount
                }
            }
        }
    }

    var headers: HashMap<String, String>? = null

    var retryCount = 0
        private set

    var contentType: String? = null

    var interceptors: List<MediaUploadInfo>? = null
        private set

    var timeout = 0
        private set

    override fun toString(): String {
        return "[$method] $url"
    }
}
