/*
 * Collects options for a camera capture screen, turns them into an Intent for one of two capture
 * activities, and launches that Intent from a fragment for a result. Callers set the public fields
 * after construction and then call start. start builds the Intent through buildIntent at that
 * moment, so any field changed before start is reflected. Numeric options left at their -1
 * defaults are left out of the Intent rather than sent.
 */
package co.lorbemex.android;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import co.lorbemex.android.libs.materialcamera.CaptureActivity;
import co.lorbemex.android.libs.materialcamera.CaptureActivity2;
import co.lorbemex.android.ui.util.DesignUtil;

public final class CameraCaptureRequest {

    public final Context context;

    public final boolean fragmentAttached;

    public final Fragment fragment;

    /**
     * Sent as save_dir even while still null.
     */
    public String saveDir;

    public final int primaryColor;

    public boolean showPortraitWarning = true;

    public boolean allowRetry = true;

    public boolean autoSubmit = false;

    public boolean allowChangeCamera = true;

    public boolean defaultToFrontFacing = false;

    public boolean retryExits = false;

    public boolean restartTimerOnRetry = false;

    public boolean continueTimerInPlayback = true;

    public boolean audioDisabled = false;

    /**
     * -1 marks these numeric options as unset; buildIntent decides per field whether a value is
     * sent.
     */
    public int videoFrameRate = -1;

    public long maxFileSize = -1;

    public int qualityProfile = -1;

    public int videoPreferredHeight = -1;

    public float videoPreferredAspect = -1f;

    /**
     * Sent as still_shot, and also passed to CaptureUtils.shouldUseCamera2 to choose the activity
     * class.
     */
    public boolean stillShot;

    public CameraCaptureRequest(@NonNull Fragment fragment) {
        fragmentAttached = true;
        this.context = fragment.getContext();
        this.fragment = fragment;
        // Resolved once, here, from the host activity's theme colorPrimary attribute, and later
        // sent as primary_color.
        primaryColor = DesignUtil.resolveColor(fragment.getActivity(), R.attr.colorPrimary);
    }

    public final void start(int requestCode) {
        if (!fragmentAttached || fragment == null) {
            buildIntent();
            throw new NullPointerException();
        }
        // The result comes back to this fragment with the same requestCode.
        fragment.startActivityForResult(buildIntent(), requestCode);
    }

    public final Intent buildIntent() {
        // Uses the camera2 capture activity when CaptureUtils.shouldUseCamera2 allows it for this
        // context and still-shot mode, otherwise the older one.
        final Class<?> clazz = CaptureUtils.shouldUseCamera2(context, stillShot) ? CaptureActivity2.class : CaptureActivity.class;
        // length_limit and auto_record are fixed at -1 and countdown_immediately at false; no
        // field controls them.
        final Intent intent = new Intent(context, clazz)
                .putExtra("length_limit", -1L)
                .putExtra("allow_retry", allowRetry)
                .putExtra("auto_submit", autoSubmit)
                .putExtra("save_dir", saveDir)
                .putExtra("primary_color", primaryColor)
                .putExtra("show_portrait_warning", showPortraitWarning)
                .putExtra("allow_change_camera", allowChangeCamera)
                .putExtra("default_to_front_facing", defaultToFrontFacing)
                .putExtra("countdown_immediately", false)
                .putExtra("retry_exits", retryExits)
                .putExtra("restart_timer_on_retry", restartTimerOnRetry)
                .putExtra("continue_timer_in_playback", continueTimerInPlayback)
                .putExtra("still_shot", stillShot)
                .putExtra("auto_record", -1L)
                .putExtra("audio_disabled", audioDisabled);
        // Frame rate, height and aspect are sent only when positive, so both 0 and -1 leave the
        // extra out.
        if (videoFrameRate > 0)
            intent.putExtra("video_frame_rate", videoFrameRate);
        if (videoPreferredHeight > 0)
            intent.putExtra("video_preferred_height", videoPreferredHeight);
        if (videoPreferredAspect > 0)
            intent.putExtra("video_preferred_aspect", videoPreferredAspect);
        // Size and quality only treat -1 as unset, so 0 is still sent; for example qualityProfile
        // 0 is sent while videoFrameRate 0 is not.
        if (maxFileSize > -1)
            intent.putExtra("max_allowed_file_size", maxFileSize);
        if (qualityProfile > -1)
            intent.putExtra("quality_profile", qualityProfile);
        return intent;
    }
}
