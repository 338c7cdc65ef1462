/*
 * Reacts only to the max-file-size-reached info code: it shows a limit toast on the fragment's
 * activity and calls setRecording(false). All other info codes are ignored.
 */
package co.lorbemex.android;

import android.media.MediaRecorder;
import android.widget.Toast;

/**
 * Stops recording when MediaRecorder reaches its maximum file size.
 */
public final class MaxFileSizeListener implements MediaRecorder.OnInfoListener {

    public final VideoCaptureFragment fragment;

    public MaxFileSizeListener(VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInfo(MediaRecorder recorder, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            Toast.makeText(fragment.getActivity(), R.string.ujet_mcam_file_size_limit_reached, Toast.LENGTH_SHORT).show();
            fragment.setRecording(false);
        }
    }
}
