/*
 * Lets a walker pick or photograph a new profile picture, preview it as a bordered circle, and
 * submit it for review. It reuses the shared profile-update screen with the address, bio and save
 * controls hidden. On start it fetches pending profile edits and shows a pending picture if there
 * is one, otherwise the walker's current picture. A chosen photo is handed to PhotoCapture, whose
 * stored path and file then drive both the preview and the upload. Submitting runs a chain of
 * LiveData callbacks: request an upload location, upload the file there, record the new photo on
 * the walker's profile, then close the progress dialog and show success or an error.
 */
package com.galtara.walker.ui.activity.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.RequestOptions;
import com.galtara.walker.GlideApp;
import com.galtara.walker.R;
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadUrlRequest;
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadViewModel;
import com.galtara.walker.model.viewmodel.walkerprofile.UpdateProfileViewModel;
import com.galtara.walker.model.walkerprofile.pending.edits.PendingEdits;
import com.galtara.walker.model.walkerprofile.pending.edits.ProfileEditsRootResponse;
import com.galtara.walker.model.walkerprofile.pending.edits.UpdateUserProfilePhotoResponse;
import com.galtara.walker.ui.fragment.ErrorCommonDialogFragment;
import com.galtara.walker.util.NetworkUtil;
import com.galtara.walker.util.WalkerUtilKt;

import app.image.KeyboardExtensionsKt;
import app.image.PhotoCapture;

import java.io.File;

import timber.log.Timber;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import pub.devrel.easypermissions.EasyPermissions;

public class EditPhotoProfileActivity extends WalkerProfileUpdateActivity {

    /**
     * Assigned only in initViews, so it stays null when onCreate found no session manager.
     */
    private UpdateProfileViewModel updateProfileViewModel;

    private MediaUploadViewModel mediaUploadViewModel;
    /**
     * Passed to imageUtils.showPhotoOptions; picked results come back through onPhotoPicked.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher;

    public EditPhotoProfileActivity() {
        // Registered in the constructor because result launchers must be registered before the
        // activity reaches STARTED.
        photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), (Uri uri) -> {
            onPhotoPicked(uri);
        });
    }

    private void onChangePhotoTapped(View v) {
        onChangePhotoViewClicked();
    }

    private void onSubmitPhotoTapped(View v) {
        onSubmitPhotoViewClicked();
    }

    /**
     * Runs each time the pending-edits LiveData emits. A pending picture is used only when the
     * response reports success, carries a pending-edits payload and that payload has a non-empty
     * picture. For example, a successful response with an empty picture string falls back to
     * loadWalkerPicture. With no session manager nothing is drawn.
     */
    private void onPendingEditsLoaded(ProfileEditsRootResponse profileEdits) {
        PendingEdits pendingEdits =
                profileEdits != null && profileEdits.getSuccess() && profileEdits.getWalkerPendingEditsResponse() != null
                        ? profileEdits.getWalkerPendingEditsResponse().getPendingEdits() : null;

        if (profileEdits != null && profileEdits.getSuccess() && pendingEdits != null
                && !TextUtils.isEmpty(pendingEdits.getPicture())) {
            GlideApp
                    .with(this)
                    .load(pendingEdits.getPicture())
                    .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(10, backgroundGreen)))
                    .error(R.mipmap.default_user)
                    .into(walkerProfileImage);
        } else if (sessionManager != null) {
            loadWalkerPicture();
        }
    }

    /**
     * Second step of the submit chain: a non-empty location leads to an upload of the file at
     * imageUtils' current photo path as JPEG. An empty location starts no upload.
     */
    private void onMediaUploadUrlReady(String location) {
        if (!TextUtils.isEmpty(location)) {
            mediaUploadViewModel.uploadMedia(
                    this,
                    apiClientKotlin,
                    location,
                    imageUtils.getPhotoPath(),
                    "image/jpeg",
                    false
            );
        }
    }

    /**
     * Third step: after a successful file upload, it records the new photo against the walker id
     * taken from session or persistent data. A failed upload or an empty walker id ends the chain
     * here with the error alert.
     */
    private void onUploadPhotoFileContents(Boolean isUploaded) {
        String walkerId = WalkerUtilKt.getWalkerId(sessionManager, persistentDataManager);

        if (isUploaded && !TextUtils.isEmpty(walkerId)) {
            mediaUploadViewModel.updateWalkerProfilePhotoData(apiClientKotlin, walkerId);
        } else {
            dismissProgressDialog();
            showUploadErrorAlert();
        }
    }

    /**
     * Last step of the chain. A null response is shown as an upload error. A response marked under
     * review shows the success alert, which closes the screen on confirm. Any other response only
     * closes the progress dialog.
     */
    private void onPostPendingProfilePhoto(UpdateUserProfilePhotoResponse photoResponse) {
        dismissProgressDialog();
        if (photoResponse == null) {
            showUploadErrorAlert();
        } else {
            boolean isPhotoUnderReview = photoResponse.getUnderReview();
            Timber.d("user profile photo pending approval:" + isPhotoUnderReview);
            if (isPhotoUnderReview) {
                showPhotoSubmittedAlert();
            }
        }
    }

    /**
     * Receives errors from the upload view model at any step of the chain, so it closes the
     * progress dialog before alerting.
     */
    private void onPhotoUploadError(String shortMessage) {
        dismissProgressDialog();
        showUploadErrorAlert();
        Timber.d("error photo upload " + shortMessage);
    }

    void showPhotoSubmittedAlert() {
        showAlertDialog(getString(R.string.success_header),
                getString(R.string.user_profile_photo_preview_success_message),
                this::finishAfterPreview);
    }

    /**
     * Positive-button handler for the submitted alert: the screen finishes only after the user
     * acknowledges it.
     */
    private void finishAfterPreview(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class can route its own request code before this class
        // filters on the result code.
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled captures leave the current preview untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // photo taken with the camera
        if (requestCode == 1000) {
            // The capture is read back from capture.jpg in the external cache directory, so the
            // camera must have written to that exact file. False is passed here, where the gallery
            // path in onPhotoPicked passes true.
            imageUtils.processPickedPhoto(Uri.fromFile(new File(getExternalCacheDir(), "capture.jpg")),
                    false, this);
            refreshPhotoPreview();
        }
    }

    public void onChangePhotoViewClicked() {
        imageUtils.showPhotoOptions(this, photoPickerLauncher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate inflates the layout, assigns the view fields used below and calls the
        // overridden setupToolBar, so it must run first.
        super.onCreate(savedInstanceState);
        mediaUploadViewModel =
                new ViewModelProvider(this).get(MediaUploadViewModel.class);

        // Keeps only the photo preview and its change and submit controls of the shared layout
        // visible.
        addressLayout.setVisibility(View.GONE);
        editBioLayout.setVisibility(View.INVISIBLE);
        saveChangesButton.setVisibility(View.GONE);
        walkerProfileImage.setVisibility(View.VISIBLE);
        submitPhoto.setVisibility(View.VISIBLE);
        profileChangePhoto.setVisibility(View.VISIBLE);
        binding.profileChangePhoto.setOnClickListener(this::onChangePhotoTapped);
        binding.profileSubmitPhoto.setOnClickListener(this::onSubmitPhotoTapped);
        // Every later step reads the photo path, name and file from this one instance.
        imageUtils = new PhotoCapture();

        // Without a session manager nothing is observed or loaded, so a submit would request an
        // upload URL with no observer to carry the chain on.
        if (sessionManager != null) {
            observeMediaUpload();
            // Must precede observePendingEdits and loadPendingEdits, which dereference
            // updateProfileViewModel and the LiveData set up on it.
            initViewModels();
            observePendingEdits();
            loadPendingEdits();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions so permission requests made through it can
        // continue.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * First step of the submit chain, skipped when displayNetworkErrorIfApplicable returns true.
     */
    public void onSubmitPhotoViewClicked() {
        if (!displayNetworkErrorIfApplicable()) {
            // Dismissed by onUploadPhotoFileContents on failure, onPostPendingProfilePhoto or
            // onPhotoUploadError.
            showProgressDialog();
            MediaUploadUrlRequest request =
                    new MediaUploadUrlRequest("walker",
                            "walker-profile-photo");
            mediaUploadViewModel.getMediaUploadUrl(apiClientKotlin, request);
        }
    }

    @Override
    protected void setupToolBar() {
        super.setupToolBar();
        // Runs inside the base onCreate after initViews, so title is already bound.
        title.setText(R.string.user_profile_photo_preview);
    }

    private void observePendingEdits() {
        updateProfileViewModel.getPendingEditsProfileLiveData()
                .observe(
                        this,
                        this::onPendingEditsLoaded
                );
    }

    private void loadPendingEdits() {
        // The result is delivered to onPendingEditsLoaded through the observer registered in
        // observePendingEdits.
        updateProfileViewModel.getPendingEditsProfileLiveData().fetchProfilePendingEdits();
    }

    /**
     * Shows the processed photo as the preview. It shows the submit error dialog instead when
     * there is no walker in session, PhotoCapture has no path or name, or the network is
     * unavailable. Otherwise it hides the pending-photo label.
     */
    private void refreshPhotoPreview() {
        if (sessionManager == null
                || sessionManager.getWalker() == null
                || imageUtils.getPhotoPath() == null
                || imageUtils.getPhotoName() == null
                || !NetworkUtil.Companion.isNetworkAvailable(this)) {
            showSubmitErrorDialog();
            return;
        }

        profilePhotoPending.setVisibility(View.GONE);

        File photoFile = imageUtils.getPhotoFile();
        // The Glide load is skipped when PhotoCapture has no file or isActivityAlive returns
        // false.
        if (photoFile != null && KeyboardExtensionsKt.isActivityAlive(this)) {
            GlideApp
                    .with(this)
                    .load(photoFile.toURI().getPath())
                    .placeholder(R.mipmap.ic_user)
                    .error(R.mipmap.ic_user)
                    .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(10, backgroundGreen)))
                    .fitCenter()
                    .into(walkerProfileImage);
        }
    }

    /**
     * Falls back to the walker's stored picture URL, or to the default icon when that string is
     * empty.
     */
    private void loadWalkerPicture() {
        if (!TextUtils.isEmpty(sessionManager.getWalker().picture)) {
            GlideApp
                    .with(this)
                    .load(sessionManager.getWalker().picture)
                    .placeholder(R.mipmap.ic_user)
                    .error(R.mipmap.ic_user)
                    .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(10, backgroundGreen)))
                    .into(walkerProfileImage);
        } else {
            GlideApp
                    .with(this)
                    .load(R.mipmap.ic_user)
                    .placeholder(R.mipmap.ic_user)
                    .error(R.mipmap.ic_user)
                    .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(10, backgroundGreen)))
                    .into(walkerProfileImage);
        }
    }

    /**
     * Fills the generic error body with the phrase "upload your photo" as its format argument.
     */
    private void showUploadErrorAlert() {
        showErrorAlertDialog(getString(R.string.error_title),
                getString(R.string.error_body, "upload your photo"));
    }

    private void showSubmitErrorDialog() {
        ErrorCommonDialogFragment.Companion.newInstance(
                        getString(R.string.error),
                        getString(R.string.there_was_an_error_submitting),
                        getString(R.string.okay))
                .show(getSupportFragmentManager(), "error_dialog");
    }

    /**
     * Wires the four callbacks of the submit chain. Each observer is tied to this activity's
     * lifecycle.
     */
    private void observeMediaUpload() {
        mediaUploadViewModel.getMediaUploadUrlLiveData().observe(
                this,
                this::onMediaUploadUrlReady
        );

        mediaUploadViewModel.getUploadPhotoFileContentsLiveData().observe(
                this,
                this::onUploadPhotoFileContents
        );

        mediaUploadViewModel.getPostPendingProfilePhotoLiveData().observe(
                this,
                this::onPostPendingProfilePhoto
        );

        mediaUploadViewModel.getErrorLiveData().observe(
                this,
                this::onPhotoUploadError
        );
    }

    private void initViewModels() {
        updateProfileViewModel =
                new ViewModelProvider(this).get(UpdateProfileViewModel.class);
        // Both LiveData holders get the API client here, before observePendingEdits reads the
        // pending-edits one.
        updateProfileViewModel.setUpdateProfileLiveData(apiClient);
        updateProfileViewModel.setPendingEditsProfileLiveData(apiClient);
    }

    /**
     * PickVisualMedia yields null when the user cancels, which leaves the preview unchanged. True
     * marks gallery input, in contrast to the camera path in onActivityResult.
     */
    private void onPhotoPicked(Uri galleryPhotoUri) {
        if (galleryPhotoUri != null && imageUtils != null) {
            imageUtils.processPickedPhoto(galleryPhotoUri, true, this);
            refreshPhotoPreview();
        }
    }
}
