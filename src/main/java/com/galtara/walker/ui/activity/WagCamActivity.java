/*
 * Runs a full-screen camera screen that previews on a SurfaceView, takes one still, shows it in a
 * crop view and saves the crop to a file. surfaceCreated opens and configures the camera whenever
 * a surface appears. onResume swaps in a new surface each time and onPause releases the camera and
 * the sound player, so the camera is held only between those two. A capture click sets capturing
 * and calls takePicture, and the picture callback scales and rotates the image into the crop view
 * and switches the controls from shooting to saving. Save, delete, exit and back all finish the
 * screen, and only save with reportCard returns a file path to the caller.
 */
package com.galtara.walker.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;
import com.galtara.walker.R;
import com.galtara.walker.databinding.ActivityWagcamBinding;
import com.galtara.walker.helper.CameraHelper;
import com.galtara.walker.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

import com.rodolfonavalon.shaperipplelibrary.model.Image;

public class WagCamActivity extends BaseActivity implements SurfaceHolder.Callback {

    boolean capturing = false;
    private ActivityWagcamBinding bindings;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Null until the save button produces a cropped file; delete, exit and back remove it through
     * FileUtil when it is set.
     */
    private File photoFile;

    private ImageView deletePhotoButton;
    private ImageButton captureButton;
    private LinearLayout saveContainer;
    private RelativeLayout soundButton;
    private ShapeRipple soundRipple;
    private ImageView exitButton;
    private ImageButton flashButton;
    private TextView saveLabel;
    private ImageCropView cropImageView;
    private RelativeLayout overlayContainer;
    private RelativeLayout activityLayout;

    MediaPlayer mediaPlayer;
    /**
     * Read from the boolean "report_card" in the "bundle" intent extra and false when that bundle
     * is missing; when true the save label reads use_photo and save returns the file path as the
     * result.
     */
    boolean reportCard;

    /**
     * Hides the preview and the shooting controls and shows the crop view holding the taken image,
     * with delete and save in their place.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback(){
        @Override
        public void onPictureTaken(byte[]bytes, Camera camera){
            Bitmap bmp = BitmapFactoryInstrumentation.decodeByteArray(bytes, 0,bytes.length);

            // The same call that sets the preview orientation in surfaceCreated supplies the
            // angle, so the still is turned the way the preview was.
            int rotation = CameraHelper.setCameraDisplayOrientation(WagCamActivity.this, 0,getCamera());
            Matrix matrix = new Matrix();
            // Scales the whole bitmap to fit inside the surface, keeping its aspect ratio and
            // centering it, before rotating; e.g. a 4000x3000 image on a 1080x1920 surface gets
            // scale min(1080/4000, 1920/3000) = 0.27, about 1080x810, and a 90 degree rotation
            // then gives about 810x1080.
            matrix.setRectToRect(new RectF(0,0,bmp.getWidth(), bmp.getHeight()), new RectF(0, 0,
                getSurfaceView().getWidth(), getSurfaceView().getHeight()),
                Matrix.ScaleToFit.CENTER);
            matrix.postRotate(rotation);
            // createBitmap applies the matrix with filtering on and sizes the result to the
            // transformed bounds; only this copy is shown, so the decoded original is recycled.
            Bitmap modifiedBmp = Bitmap.createBitmap(bmp, 0,0, bmp.getWidth(), bmp.getHeight(),matrix,true);
            bmp.recycle();
            getCropImageView().setImageBitmap(modifiedBmp);
            getSoundButtonLayout().setVisibility(View.GONE);
            getExitButton().setVisibility(View.GONE);
            getFlashButton().setVisibility(View.GONE);
            getSaveContainer().setVisibility(View.VISIBLE);
            if(reportCard) {
                getSaveLabel().setText(R.string.use_photo);
            }
            getDeletePhotoButton().setVisibility(View.VISIBLE);
            getCaptureButton().setVisibility(View.GONE);

            getSurfaceView().setVisibility(View.GONE);
            getCropImageView().setVisibility(View.VISIBLE);
            // Cleared here, in releaseCamera and when takePicture throws. While it is true,
            // capture clicks show the error toast and flash clicks are ignored.
            capturing = false;
        }
    };

    private ImageCropView getCropImageView() {
        return cropImageView;
    }

    public Camera getCamera() {
        return camera;
    }

    private ImageButton getCaptureButton() {
        return captureButton;
    }

    public ImageView getDeletePhotoButton() {
        return deletePhotoButton;
    }

    private LinearLayout getSaveContainer() {
        return saveContainer;
    }

    private TextView getSaveLabel() { return saveLabel; }

    private ImageView getExitButton() {
        return exitButton;
    }

    private ImageButton getFlashButton() {
        return flashButton;
    }

    private RelativeLayout getSoundButtonLayout() {
        return soundButton;
    }

    private SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * The button's selected state mirrors the flash setting, so a click on a selected button turns
     * flash off and a click on an unselected one turns it on. It opens the camera itself when none
     * is held and restarts the preview after each parameter change.
     */
    private void toggleFlash(View v) {
        if (capturing) {
            return;
        }

        if (v.isSelected()) {
            /* turn off */
            v.setSelected(false);

            if (camera == null) {
                camera = CameraHelper.getDefaultCameraInstance();
            }

            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            camera.startPreview();

        } else {
            /* turn on */
            v.setSelected(true);

            if (camera == null) {
                camera = CameraHelper.getDefaultCameraInstance();
            }

            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            camera.setParameters(params);
            camera.startPreview();
        }
    }

    /**
     * Used only by the intro overlay, so a tap anywhere on it dismisses it.
     */
    private void hideView(View v) {
        v.setVisibility(View.GONE);
    }

    /**
     * Single dispatcher, chosen by view id, for every control except flash and the overlay; ids
     * not listed fall to default and do nothing.
     */
    private void handleControlClick(View v) {
        switch(v.getId()) {
            case R.id.wag_cam_button_capture:{
                if (camera != null && !capturing) {
                    capturing = true;
                    try {
                        camera.takePicture(null, null, pictureCallback);
                    } catch (Exception e) {
                        Timber.e(e);
                        capturing = false;
                    }
                } else {
                    showToast(getString(R.string.error_camera));
                }

                break;
            }
            case R.id.wag_cam_button_delete_photo:{
                // The result is set to cancelled before finishing, and any saved crop file is
                // removed first.
                setResult(RESULT_CANCELED);
                if (photoFile == null) {
                    finish();
                } else {
                    FileUtil.cleanupVideoFiles(photoFile.getPath(), "");
                    finish();
                }

                break;
            }
            // Cropping is skipped while the crop view is still changing scale, so photoFile keeps
            // any earlier value. With reportCard a missing file keeps the screen open for another
            // try; otherwise the screen closes without a result being set, which Android reports
            // as RESULT_CANCELED.
            case R.id.wag_cam_button_save_container:
                if(!cropImageView.isChangingScale()){
                    Bitmap croppedImage = cropImageView.getCroppedImage();
                    if(null != croppedImage){
                        photoFile = CameraHelper.saveBitmapToFile(croppedImage, this);
                    }
                    else{
                        showToast("Crop Failed");
                    }
                }
                if(reportCard){
                    if (photoFile == null) {
                        break;
                    }
                    Intent result = new Intent();
                    // The caller reads the absolute path from the "photo_file" extra.
                    result.putExtra("photo_file", photoFile.getAbsolutePath());
                    setResult(RESULT_OK, result);
                    finish();
                }
                else {
                    finish();
                }
                break;
            case R.id.wag_cam_sound_button:

                Random random = new Random();

                // A previous player is stopped while it is still playing, and always released.
                if(mediaPlayer!=null){
                    if(mediaPlayer.isPlaying()){
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                }

                mediaPlayer = null;
                // nextInt(3) yields 0 to 2, so rand is 1 to 3 and each of the three sounds is
                // equally likely; the default case is never reached.
                int rand = random.nextInt((3 - 1) + 1) + 1;

                switch (rand){
                    case 1:
                    mediaPlayer= MediaPlayer.create(this, R.raw.dog_whine_yelp_01);
                    break;
                    case 2:
                    mediaPlayer= MediaPlayer.create(this, R.raw.puppy_bark_22);
                    break;
                    case 3:
                    mediaPlayer= MediaPlayer.create(this, R.raw.puppy_whining_20);
                    break;
                    default:
                    break;
                }

                // MediaPlayer.create returns null when the resource cannot be prepared, so start
                // is guarded.
                if (mediaPlayer!=null){
                    mediaPlayer.start();
                }

                break;

            // Same cleanup as delete, but no result is set here.
            case R.id.wag_cam_exit_button:{
                if (photoFile == null) {
                    finish();
                } else {
                    FileUtil.cleanupVideoFiles(photoFile.getPath(), "");
                    finish();
                }
                break;

            }

            default:
            {
                break;
            }
        }
    }

    /**
     * Does nothing when no camera is held; otherwise stops the preview, drops the preview
     * callback, releases the device and clears capturing so a later capture is not blocked.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            capturing = false;
        }
    }

    /**
     * Inflates the layout and caches each view; it must run before setClickListeners and before
     * anything in onCreate that reads these fields.
     */
    private void bindViews() {
        bindings = ActivityWagcamBinding.inflate(getLayoutInflater());
        setContentView(bindings.getRoot());
        surfaceView = bindings.wagCamSurfaceView;
        deletePhotoButton = bindings.wagCamButtonDeletePhoto;
        captureButton = bindings.wagCamButtonCapture;
        saveContainer = bindings.wagCamButtonSaveContainer;
        soundButton = bindings.wagCamSoundButton;
        soundRipple = bindings.wagCamSoundRipple;
        exitButton = bindings.wagCamExitButton;
        flashButton = bindings.wagCamFlashButton;
        saveLabel = bindings.wagCamButtonSaveLabel;
        cropImageView = bindings.wagcamActivityCropImageView;
        overlayContainer = bindings.wagcamActivityOverlayContainer;
        activityLayout = bindings.wagCamActivityRelativeLayout;
    }

    private void setClickListeners() {
        bindings.wagCamButtonDeletePhoto.setOnClickListener(v -> handleControlClick(v));
        bindings.wagCamButtonCapture.setOnClickListener(v -> handleControlClick(v));
        bindings.wagCamButtonSaveContainer.setOnClickListener(v -> handleControlClick(v));
        bindings.wagCamSoundButton.setOnClickListener(v -> handleControlClick(v));
        bindings.wagCamExitButton.setOnClickListener(v -> handleControlClick(v));
        bindings.wagCamFlashButton.setOnClickListener(v -> toggleFlash(v));
        bindings.wagcamActivityOverlayContainer.setOnClickListener(v -> hideView(v));
    }

    /**
     * Deletes any saved crop before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (photoFile == null) {
            super.onBackPressed();
        } else {
            FileUtil.cleanupVideoFiles(photoFile.getPath(), "");
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setClickListeners();

        // The intro overlay shows only while the stored value is negative, and each showing raises
        // it by one; a stored -1 shows it once, becomes 0, and the overlay then stays hidden.
        int showWagCamIntro = persistentDataManager.getInt("show_wag_cam_intro");
        if (showWagCamIntro < 0) {
            overlayContainer.setVisibility(View.VISIBLE);
            persistentDataManager.setInt("show_wag_cam_intro",
                ++showWagCamIntro);
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if(bundle != null) {
            reportCard = bundle.getBoolean("report_card", false);
        }

        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        soundRipple.setRippleShape(new Image(R.drawable.white_wag_cam_button));
    }

    /**
     * Releasing here pairs with the camera opening in surfaceCreated; the player is released and
     * nulled so the next sound click creates a fresh one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();

        if (mediaPlayer!=null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Replace the preview surface with a fresh one so the camera is set up again
        activityLayout.removeViewAt(0);

        // Index 0 must hold the surface view; adding the new one back at index 0 keeps it as the
        // first child, drawn beneath the controls and overlay.
        surfaceView = new SurfaceView(this);
        activityLayout.addView(surfaceView, 0);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each new surface opens the camera unless toggleFlash already did, paired with
        // releaseCamera in onPause.
        if (camera == null) {
            camera = CameraHelper.getDefaultCameraInstance();
        }
        // Orientation for camera id 0 is computed and applied to the preview; the picture callback
        // asks for the same value again.
        camera.setDisplayOrientation(CameraHelper.setCameraDisplayOrientation(this, 0, camera));

        Camera.Parameters parameters = camera.getParameters();

        List<Camera.Size> previewSize = parameters.getSupportedPreviewSizes();
        // The preview size comes from CameraHelper, using the supported video and preview sizes
        // and the current surface dimensions.
        Camera.Size sz = CameraHelper.getOptimalVideoSize(parameters.getSupportedVideoSizes(),
            previewSize, surfaceView.getWidth(), surfaceView.getHeight());

        // Use the widest supported picture size
        List<Camera.Size> pictureSize = parameters.getSupportedPictureSizes();
        // get(0) needs at least one supported size. Only a strictly wider size replaces the
        // current one, so the first size of the largest width wins; e.g. 1920x1080, 4032x3024,
        // 4032x2268 picks 4032x3024.
        Camera.Size ps = pictureSize.get(0);
        for(int i = 0; i<pictureSize.size(); i++){
            if(pictureSize.get(i).width > ps.width){
                ps = pictureSize.get(i);
            }
        }

        parameters.setPictureSize(ps.width, ps.height);

        parameters.setPreviewSize(sz.width, sz.height);

        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        // Flash is forced on only when the button is selected; otherwise the camera's current
        // flash mode is left as it is.
        if (flashButton.isSelected()) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        }

        camera.setParameters(parameters);

        // A failed preview setup is only logged, and the capture button below is still shown.
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Timber.e(e, "Error setting camera preview");
        }

        // The capture button is revealed only after a surface exists and the camera has been
        // configured.
        captureButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
            R.drawable.record_button_green, null));
        captureButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }
}
