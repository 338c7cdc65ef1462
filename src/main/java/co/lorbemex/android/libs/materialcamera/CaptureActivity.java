/*
 * Hosts the capture fragments in one container and finishes with the chosen file's Uri. onCreate
 * builds the output Uri once, keeps it across recreation through saved state, and shows the video
 * fragment first. Each fragment gets the launch extras plus that Uri as its arguments. Fragments
 * report back through the CaptureHost callbacks. A still shot goes either to review or straight to
 * confirm. A retry deletes the file and then either cancels or reopens the camera.
 */
package co.lorbemex.android.libs.materialcamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.lorbemex.android.CaptureHost;
import co.lorbemex.android.R;
import co.lorbemex.android.StillShotFragment;
import co.lorbemex.android.VideoCaptureFragment;

import java.io.File;

/**
 * The capture screen CameraCaptureRequest starts. It writes one photo or video into "save_dir" and
 * returns its file Uri as the result data; a failure returns RESULT_CANCELED with "mcam_error".
 */
public class CaptureActivity extends FragmentActivity implements CaptureHost {

    /**
     * Restored from saved state after recreation, so a capture in progress keeps its file.
     */
    public Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ujet_mcam_container);
        setContentView(container);
        // On recreation the fragment manager restores the fragment that was shown, so only the Uri
        // is restored and showCamera is not called again.
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("output_uri");
        } else {
            outputUri = newOutputUri();
            showCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("output_uri", outputUri);
    }

    public Uri newOutputUri() {
        boolean stillShot = getIntent().getBooleanExtra("still_shot", false);
        String saveDir = getIntent().getStringExtra("save_dir");
        File dir = saveDir != null ? new File(saveDir) : getCacheDir();
        // The mkdirs result is ignored; a directory that already exists is fine.
        dir.mkdirs();
        // For example, a still shot taken at millisecond 1000 is named IMG_1000.jpg, and a video
        // is named VID_1000.mp4.
        String name = (stillShot ? "IMG_" : "VID_") + System.currentTimeMillis() + (stillShot ? ".jpg" : ".mp4");
        return Uri.fromFile(new File(dir, name));
    }

    public Bundle arguments() {
        // Copies the extras, so adding output_uri leaves the Intent's own extras unchanged.
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        args.putParcelable("output_uri", outputUri);
        return args;
    }

    public void show(Fragment fragment) {
        fragment.setArguments(arguments());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ujet_mcam_container, fragment)
                .commitAllowingStateLoss();
    }

    public void showCamera() {
        show(new VideoCaptureFragment());
    }

    @Override
    public String getConfirmText() {
        return getString(R.string.ujet_common_done);
    }

    @Override
    public String getRetryText() {
        return getString(R.string.ujet_common_retry);
    }

    @Override
    public void onStillShot(Uri outputUri) {
        // auto_submit skips the review screen.
        if (getIntent().getBooleanExtra("auto_submit", false)) {
            onConfirm(outputUri);
        } else {
            // Gets the same arguments, so it reviews the same output Uri.
            show(new StillShotFragment());
        }
    }

    @Override
    public void onRetry(Uri outputUri) {
        // Deletes the discarded capture. showCamera then records again into the same Uri.
        new File(outputUri.getPath()).delete();
        if (getIntent().getBooleanExtra("retry_exits", false)) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            showCamera();
        }
    }

    @Override
    public void onConfirm(Uri outputUri) {
        setResult(RESULT_OK, new Intent().setData(outputUri));
        finish();
    }

    @Override
    public void onCaptureError(Exception e) {
        // The exception goes into the result as a Serializable extra.
        setResult(RESULT_CANCELED, new Intent().putExtra("mcam_error", e));
        finish();
    }
}
