/*
 * Single-method callback that signals an operation has finished.
 */
package co.lorbemex.android;

public interface CompletionCallback {
    void onComplete();
}
