/*
 * Enum of HTTP methods, each holding the string value used as the request method.
 */
package co.lorbemex.android;

public enum HttpMethod {

    Get("GET"),
    Post("POST"),
    Put("PUT"),
    Patch("POST"),
    Delete("DELETE");

    /**
     * The http method's string value
     */
    public final String value;

    HttpMethod(String value) {
        this.value = value;
    }
}
