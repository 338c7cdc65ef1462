/*
 * A no-argument callback signalling that an operation has finished.
 */
package co.lorbemex.android;

public interface UjetResponseCallback {
    void onFinished();
}
