/*
 * Callback that reports a boolean result for a request of a given RequestType.
 */
package co.lorbemex.android;

public interface SmartActionResultCallback {

    void onResult(RequestType type, boolean result);

}
