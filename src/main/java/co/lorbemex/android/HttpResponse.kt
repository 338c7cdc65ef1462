package co.lorbemex.android

/**
 * Holds either a parsed body or a body text, never both. The private constructor is reached only
 * through the two public ones, and each passes null for the other field.
 */
class HttpResponse<T> private constructor(
    /** Returns the status code given by the server */
    @JvmField val statusCode: Int,
    /** Returns the raw body returned by the server */
    val rawBody: String,
    /**
     * Returns the body returned by the server parsed as a native object
     */
    @JvmField val body: T?,
    /**
     * Returns the body returned by the server as text
     */
    @JvmField val bodyText: String?,
    /**
     * Returns headers of response
     */
    val headers: HttpHeaders?
) {

    /**
     * Creates a server response
     *
     * @param statusCode the status code of the response
     * @param rawBody the original raw body of the response
     * @param body the parsed body
     * @param headers the header of the response
     */
    constructor(statusCode: Int, rawBody: String, body: T, headers: HttpHeaders?)
            : this(statusCode, rawBody, body, null, headers)

    /**
     * Creates a server response
     *
     * @param statusCode  the status code of the response
     * @param rawBody     the original raw body of the response
     * @param originalBody the original body of the response
     * @param headers     the header of the response
     */
    constructor(statusCode: Int, rawBody: String, originalBody: String?, headers: HttpHeaders?)
            : this(statusCode, rawBody, null, originalBody, headers)
}
