/*
 * Receives nine events from show and start to cancel, retry and back; only onError carries data.
 */
package co.lorbemex.android;

public interface ChatEventListener {
    void onShow();

    void onStart();

    void onSuccess();

    void onComplete();

    void onDismiss();

    void onError(Exception e);

    void onCancel();

    void onRetry();

    void onBack();
}
