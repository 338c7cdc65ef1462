/*
 * Deprecated listener that receives an error as its int code.
 */
package co.lorbemex.android;

@Deprecated
public interface UjetErrorCallback {
    void onError(int errorCode);
}
