/*
 * Turns MediaRecorder error callbacks into an Exception whose message carries the what and extra
 * codes, formatted with Locale.US, and hands it to the fragment's handleError.
 */
package co.lorbemex.android;

import android.media.MediaRecorder;

import java.util.Locale;

public final class MediaRecorderErrorListener implements MediaRecorder.OnErrorListener {

    public final VideoCaptureFragment fragment;

    public MediaRecorderErrorListener(VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(MediaRecorder recorder, int what, int extra) {
        Exception exception = new Exception(String.format(Locale.US, "Occurred an unexpected error on MediaRecorder what: %d, extra: %d", what, extra));
        fragment.handleError(exception);
    }
}
