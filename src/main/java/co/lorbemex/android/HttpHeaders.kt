package co.lorbemex.android

/**
 * Headers of a server response
 *
 * @param headers response headers
 */
class HttpHeaders(val headers: Map<String, List<String>>) {

    /**
     * Empty headers, for responses that carry none.
     */
    constructor() : this(HashMap())
}
