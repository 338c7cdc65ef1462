package co.lorbemex.android;

import android.net.Uri;

/**
 * The activity that hosts the capture fragments: the button texts and what retry and confirm do
 * with the captured file.
 */
public interface CaptureHost {
    String getConfirmText();

    String getRetryText();

    void onRetry(Uri outputUri);

    void onConfirm(Uri outputUri);

    /**
     * A still shot was written to outputUri and waits for confirm or retry.
     */
    void onStillShot(Uri outputUri);

    void onCaptureError(Exception e);
}
