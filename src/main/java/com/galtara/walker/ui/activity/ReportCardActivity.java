/*
 * Base screen for a walk report card that lets the walker attach a photo and block or unblock the
 * pet parent. A photo comes from the camera result, a file path in a result extra, or the system
 * photo picker. selectImage works out its rotation, and processAndUploadPhoto fits the image into
 * 800 by 600, shows it, saves it to a file and asks MediaUploadViewModel for an upload URL. The
 * observers registered in onCreate then chain the later steps: URL received, file uploaded to that
 * URL, photo data posted for walkId. Subclasses must supply the views through setUploadEditPicture
 * before onStart, and must set walkId.
 */
package com.galtara.walker.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.galtara.walker.R;
import com.galtara.walker.helper.CameraHelper;
import com.galtara.walker.model.Data;
import com.galtara.walker.model.PreferredWalkerReferralResponse;
import com.galtara.walker.model.report.card.SubmittedReportCardData;
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadUrlRequest;
import com.galtara.walker.model.viewmodel.mediaupload.MediaUploadViewModel;
import com.galtara.walker.ui.fragment.block.pet.parent.BlockPetParentBottomSheet;
import com.galtara.walker.util.BitmapUtil;
import com.galtara.walker.util.BlockPetParentUtil;
import com.galtara.walker.util.NewRelicErrorLogger;
import com.galtara.walker.util.WalkerUtilKt;
import com.galtara.walker.view_model.PastServicesViewModel;
import com.galtara.walker.view_model.PastServicesViewModelFactory;

import org.parceler.Parcels;

import java.io.File;

import timber.log.Timber;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.HttpException;

/**
 * It implements the bottom sheet listener so that BlockPetParentBottomSheet can call
 * blockPetParent here; subclasses assign the button and message views used by
 * togglePetParentBlockUI.
 */
@Instrumented
public class ReportCardActivity extends BaseActivity implements BlockPetParentBottomSheet.BlockPetParentListener {
    public View edit;
    /**
     * Absolute path of the last saved photo file; onUploadUrlReceived uploads the file at this
     * path, so it must be set before the upload URL arrives.
     */
    public String path;
    public String walkId;
    public String ownerId;
    public ImageView picture;
    /**
     * Becomes true only after the photo data post succeeds, not when the photo is merely shown.
     */
    protected boolean photoTaken;
    protected TextView blockPetParentTextView;
    protected ImageView blockedPetParentImageMessageView;
    protected Button unblockPetParentButton;
    protected Button shareButtonView;
    protected Button submitButtonView;
    protected PastServicesViewModel pastServicesViewModel;
    /**
     * Filled asynchronously by the referral request started in onCreate; it stays unchanged if the
     * request fails or returns no link.
     */
    protected String referralLink;
    private MediaUploadViewModel mediaUploadViewModel;
    private String fileName;
    private View uploadView;
    private ImageView errorIconView;
    /**
     * getPerms chooses one of these three arrays by the running API level.
     */
    String[] permissionsLegacy = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    String[] permissionsApi33 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_AUDIO,
    };
    String[] permissionsApi34 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_AUDIO,
    };

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires; a cancelled pick delivers null, which onPhotoPicked ignores.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            this::onPhotoPicked
    );

    private void onPhotoPicked(Uri uri) {
        if (uri != null) {
            selectImage(uri, true, walkId);
        }
    }

    /**
     * Reads the rotation in degrees from the MediaStore orientation column for content URIs or
     * from the EXIF orientation tag for file URIs, scales the bitmap, and passes both on. Any
     * exception thrown on the way is only logged at debug level, so the user sees no dialog and no
     * upload starts.
     */
    protected void selectImage(Uri uri, boolean isContentUri, String walkId) {
        try {
            Bitmap img;
            int rotation;

            if(isContentUri){
                String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
                Cursor cursor = getContentResolver().query(uri, orientationColumn, null, null, null);
                // Stays 0 when the query returns no cursor.
                rotation = 0;
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        int orientationIndex = cursor.getColumnIndex(orientationColumn[0]);
                        rotation = cursor.getInt(orientationIndex);
                    } finally {
                        cursor.close();
                    }
                }
            }else {
                // uri.getPath() works here because this branch receives file URIs, such as the
                // camera capture file.
                ExifInterface exif = new ExifInterface(uri.getPath());
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                rotation = BitmapUtil.exifToDegrees(orientation);
            }

            img = BitmapUtil.scaleBitmap(uri, this);
            processAndUploadPhoto(img, rotation, walkId);

        } catch (Exception e) {
            Timber.d("Photo error: %s", e);
        }
    }

    /**
     * Shows the photo source dialog; onPhotoOptionSelected handles the tapped index.
     */
    protected void selectImage(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.photo_title);
        builder.setItems(R.array.photo_options, (dialog, item) -> onPhotoOptionSelected(context, dialog, item));
        builder.show();
    }

    /**
     * Only HttpException errors are reported; the URL of the failed request is sent in the
     * response body argument, with an empty string as the last argument.
     */
    private void sendHttpErrorToNewRelic(Throwable t) {
        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            NewRelicErrorLogger.Companion.sendApiErrorDataToNewRelic(getHttpResponseBody(httpException), httpException.code(), getHttpErrorMessage(httpException) , "");
        }
    }

    /**
     * Scales the image to fit inside 800 by 600 while keeping its aspect ratio, then rotates it.
     * For example, a 4000 by 3000 photo scales by 0.2 to 800 by 600, and with rotation 90 the
     * result is 600 by 800. uploadView is disabled first.
     */
    private void processAndUploadPhoto(Bitmap img, int rotation, String walkId) {
        uploadView.setEnabled(false);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(
                new RectF(0, 0, img.getWidth(), img.getHeight()),
                new RectF(0, 0, 800, 600),
                Matrix.ScaleToFit.CENTER);
        matrix.postRotate(rotation);
        Bitmap scaledImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        // The source bitmap is recycled here unless createBitmap returned it, and must not be used
        // after this point.
        if (scaledImg != img) {
            img.recycle();
        }
        picture.setImageBitmap(scaledImg);

        File sdCardImage = CameraHelper.saveBitmapToFile(scaledImg, this);
        // If saving fails, the upload error dialog is shown and no upload is started.
        if (sdCardImage != null) {
            this.path = sdCardImage.getAbsolutePath();
            this.fileName = sdCardImage.getName();
        } else {
            showPhotoUploadError(null);
        }

        // The edit control is shown whether or not saving succeeded, so the user can pick another
        // photo.
        edit.setVisibility(View.VISIBLE);

        // The URL request starts only when the file was saved and displayNetworkErrorIfApplicable
        // returns false.
        if (sdCardImage != null && !displayNetworkErrorIfApplicable()) {
            final MediaUploadUrlRequest mediaUploadUrlRequest = new MediaUploadUrlRequest("walk", "post-walk-photo");
            mediaUploadViewModel.getMediaUploadUrl(apiClientKotlin, mediaUploadUrlRequest);
        }
    }

    private void observePastServicesLiveData() {
        pastServicesViewModel.getBlockPetParentLiveData().observe(this, this::onBlockPetParentStateChanged);
        pastServicesViewModel.getBlockPetParentErrorLiveData().observe(this, this::showBlockPetParentError);
    }

    /**
     * Each observer starts the next step, so the steps run in order: URL, file contents, then
     * photo data. Any error from the view model shows the generic photo upload dialog.
     */
    private void observeMediaUploadLiveData() {
        mediaUploadViewModel.getMediaUploadUrlLiveData().observe(this, this::onUploadUrlReceived);
        mediaUploadViewModel.getUploadPhotoFileContentsLiveData().observe(this, this::onPhotoFileUploaded);
        mediaUploadViewModel.getPostPhotoDataToBELiveData().observe(this, this::onPhotoDataPosted);
        mediaUploadViewModel.getErrorLiveData().observe(this, this::showPhotoUploadError);
    }

    /**
     * Runs the referral call on the IO scheduler and delivers the response or error on the main
     * thread.
     */
    private void requestPreferredWalkerReferral() {
        addDisposable(apiClient.getPreferredWalkerReferral(WalkerUtilKt.getWalkerId(sessionManager, persistentDataManager))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleReferralResponse, this::handleReferralError));
    }

    /**
     * Does nothing when BlockPetParentUtil holds no owner UUID; the outcome comes back through the
     * block pet parent LiveData observed in onCreate.
     */
    @Override
    public void blockPetParent() {
        Timber.i("blockPetParent clicked");

        final String ownerUuid = getBlockPetParentOwnerId();

        if (!TextUtils.isEmpty(ownerUuid)) {
            pastServicesViewModel.blockPetParent(persistentDataManager.getUserId(), ownerUuid);
        }
    }

    /**
     * The owner comes from the shared BlockPetParentUtil singleton, not from the ownerId field.
     */
    private String getBlockPetParentOwnerId() {
        final String ownerUuid = BlockPetParentUtil.INSTANCE.getOwnerUuid();
        Timber.i("ownerUuid: %s", ownerUuid);

        return ownerUuid;
    }

    private String getHttpErrorMessage(HttpException httpException) {
        String errorMessage = "";

        if (httpException != null && httpException.getMessage() != null) {
            errorMessage = httpException.getMessage();
        }

        return errorMessage;
    }

    /**
     * Returns the URL of the request that failed, or an empty string when there is no raw
     * response.
     */
    private String getHttpResponseBody(HttpException httpException) {
        String errorMessage = "";

        if (httpException != null && httpException.response() != null && httpException.response().raw() != null) {
            errorMessage = httpException.response().raw().request().url().toString();
        }

        return errorMessage;
    }

    /**
     * Skips the lookup when no owner UUID is stored.
     */
    protected void checkBlockedPetParent() {
        final String ownerUuid = getBlockPetParentOwnerId();

        if (!TextUtils.isEmpty(ownerUuid)) {
            pastServicesViewModel.getBlockedPetParent(persistentDataManager.getUserId(), ownerUuid);
        }
    }

    /**
     * Fetches only when the shared SubmittedReportCardData flag marks this as a past services
     * report card; onBackPressed clears that flag.
     */
    protected void fetchPastReportCardData() {
        if (SubmittedReportCardData.INSTANCE.isPastServicesReportCard()) {
            pastServicesViewModel.getSubmittedReportCard(walkId);
        }
    }

    /**
     * Keeps the previous referralLink when the response has no data or an empty link.
     */
    private void handleReferralResponse(PreferredWalkerReferralResponse preferredWalkerReferralResponse) {
        final Data data = preferredWalkerReferralResponse.getData();

        if (data != null && !TextUtils.isEmpty(data.getReferralLink())) {
            referralLink = data.getReferralLink();
            Timber.i("referralLink is: %s", referralLink);
        }
    }

    private void handleReferralError(Throwable error) {
        Timber.e(error);
        sendHttpErrorToNewRelic(error);
    }

    /**
     * Index 0 of the photo_options array launches the camera, index 1 opens the image-only photo
     * picker, and any other index just dismisses the dialog. The camera branch is skipped when
     * imageUtils or the context is null.
     */
    private void onPhotoOptionSelected(Context context, DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                if (imageUtils != null && context != null) {
                    imageUtils.launchCamera(context);
                }
                break;

            case 1:
                pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
                break;

            default:
                dialog.dismiss();
        }
    }

    /**
     * Returns permissionsApi34 on API 34 and above, permissionsApi33 on API 33, and
     * permissionsLegacy below API 33.
     */
    public String[] getPerms() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? permissionsApi34 : permissionsApi33) : permissionsLegacy;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result other than RESULT_OK, including a cancellation, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Photo taken with the camera
            case 1000:
                // Reads the fixed capture file in the external cache directory, so it relies on
                // the camera launch having written the photo there.
                File photo = new File(getExternalCacheDir(), "capture.jpg");
                selectImage(Uri.fromFile(photo), false, walkId);
                break;

            // Photo file path returned in the result extras
            case 7:
                String photoFilePath = intent.getExtras().getString("photo_file");
                if (photoFilePath != null && !photoFilePath.isEmpty()) {
                    Bitmap photoBitmap = BitmapFactoryInstrumentation.decodeFile(photoFilePath);
                    if (photoBitmap != null) {
                        // Rotation 0 is passed because no orientation is read for photos that
                        // arrive as a file path.
                        processAndUploadPhoto(photoBitmap, 0, walkId);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (SubmittedReportCardData.INSTANCE.isPastServicesReportCard()) {
            // Clears the shared flag so that a later report card screen does not treat itself as a
            // past services card.
            SubmittedReportCardData.INSTANCE.setPastServicesReportCard(false);
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models must exist before the observers below are registered and before any
        // photo is processed.
        mediaUploadViewModel = new ViewModelProvider(this).get(MediaUploadViewModel.class);

        pastServicesViewModel = new ViewModelProvider(this,
                new PastServicesViewModelFactory(apiClientKotlin)
        ).get(PastServicesViewModel.class);

        observeMediaUploadLiveData();
        requestPreferredWalkerReferral();
        observePastServicesLiveData();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the session walker under the key "user" before the superclass saves its own state.
        savedInstanceState.putParcelable("user", Parcels.wrap(sessionManager.getWalker()));
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Listeners are attached in onStart, after subclasses have supplied the views through
        // setUploadEditPicture; they are reattached on every start.
        edit.setOnClickListener(this::onEditClicked);
        errorIconView.setOnClickListener(this::onErrorIconClicked);
    }

    private void onEditClicked(View v) {
        selectImage(this);
    }

    /**
     * The error icon works as a retry by reopening the same photo source dialog as the edit
     * control.
     */
    private void onErrorIconClicked(View v) {
        selectImage(this);
    }

    public void setEdit(View edit) {
        this.edit = edit;
    }

    public void setErrorIconView(ImageView errorIconView) {
        this.errorIconView = errorIconView;
    }

    public void setPicture(ImageView picture) {
        this.picture = picture;
    }

    public void setUpload(View upload) {
        this.uploadView = upload;
    }

    /**
     * Supplies the views this class uses for upload state, editing, the preview and retry; call it
     * before onStart.
     */
    protected void setUploadEditPicture(View upload, View edit, ImageView picture, ImageView errorIconView) {
        setUpload(upload);
        setEdit(edit);
        setPicture(picture);
        setErrorIconView(errorIconView);
    }

    /**
     * When blocked, submit and the block link are hidden and the blocked message, unblock and
     * share buttons are shown; when not blocked, each is reversed. Submit uses INVISIBLE so it
     * keeps its space, while the others use GONE.
     */
    protected void togglePetParentBlockUI(final boolean isPetParentBlocked) {
        Timber.i("isPetParentBlocked: %s", isPetParentBlocked);

        if (isPetParentBlocked) {
            submitButtonView.setVisibility(View.INVISIBLE);
            blockPetParentTextView.setVisibility(View.GONE);
            blockedPetParentImageMessageView.setVisibility(View.VISIBLE);
            unblockPetParentButton.setVisibility(View.VISIBLE);
            shareButtonView.setVisibility(View.VISIBLE);
        } else {
            submitButtonView.setVisibility(View.VISIBLE);
            blockPetParentTextView.setVisibility(View.VISIBLE);
            blockedPetParentImageMessageView.setVisibility(View.GONE);
            unblockPetParentButton.setVisibility(View.GONE);
            shareButtonView.setVisibility(View.GONE);
        }
    }

    /**
     * Only attaches the click listener. The owner UUID is read now, so a later change in
     * BlockPetParentUtil does not affect what the click sends.
     */
    protected void unblockPetParent() {
        final String ownerUuid = getBlockPetParentOwnerId();
        unblockPetParentButton.setOnClickListener(view -> {
            Timber.i("unblockPetParent clicked");

            if (!TextUtils.isEmpty(ownerUuid)) {
                pastServicesViewModel.unblockPetParent(persistentDataManager.getUserId(), ownerUuid);
            }
        });
    }

    private void onBlockPetParentStateChanged(Boolean isPetParentBlocked) {
        togglePetParentBlockUI(isPetParentBlocked);
    }

    private void showBlockPetParentError(final String errorMessage) {
        Timber.i("error block pet parent %s", errorMessage);
        showErrorAlertDialog(getString(R.string.error_title),
                getString(R.string.error_body, "block the Pet Parent"));
    }

    /**
     * An empty URL is ignored; otherwise the file at path is uploaded as JPEG.
     */
    private void onUploadUrlReceived(String signedUrl) {
        if (!TextUtils.isEmpty(signedUrl)) {
            mediaUploadViewModel.uploadMedia(this, apiClientKotlin, signedUrl, path, "image/jpeg", false);
        }
    }

    /**
     * Photo data is posted for walkId only after the file upload reports success.
     */
    private void onPhotoFileUploaded(Boolean success) {
        if (success) {
            mediaUploadViewModel.postPhotoData(apiClientKotlin, walkId);
        }
    }

    private void onPhotoDataPosted(Boolean success) {
        if (success) {
            edit.setVisibility(View.VISIBLE);
            photoTaken = true;
        }
    }

    /**
     * The errorMessage is only logged, and the dialog always shows the same text;
     * processAndUploadPhoto calls this with null when saving fails.
     */
    private void showPhotoUploadError(final String errorMessage) {
        Timber.i("error photo upload %s", errorMessage);
        showErrorAlertDialog(getString(R.string.error_title),
                getString(R.string.error_body, "upload your photo"));
    }
}
