/*
 * Shows the report card for one walk and submits it. onCreate reads the walk id, distance, time
 * and end reason from the intent, fetches the walk, and binds it to views copied out of the
 * generated binding. The walker toggles pee, poo and door-lock, adds a photo and a note, then
 * submits. validateAndSubmit either opens a MissingInfoBottomSheet, whose callbacks set
 * leftPeeOrPooOnPurpose or submit with a reason, or uploads at once. A successful upload makes the
 * share logo visible, and that visibility change triggers the layout listener that snapshots the
 * card and calls saveBitmap, which leaves the screen. When SubmittedReportCardData reports a
 * past-services card, the note is read-only and the button shares instead of submitting.
 */
package com.galtara.walker.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.galtara.walker.R;
import com.galtara.walker.databinding.ActivityWalkReportCardBinding;
import com.galtara.walker.model.Walk;
import com.galtara.walker.model.report.card.ReportCardSubmittedResponse;
import com.galtara.walker.model.report.card.SubmittedReportCardData;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.ui.fragment.ExplanationBottomSheet;
import com.galtara.walker.ui.fragment.MissingInfoBottomSheet;
import com.galtara.walker.ui.fragment.block.pet.parent.BlockPetParentBottomSheet;
import com.galtara.walker.view.activity.RateWagExperienceActivity;
import com.galtara.walker.view.fragment.dialogfragment.ReportCardTipsDialogFragment;
import com.galtara.walker.view_model.BookedType;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

import app.image.ControlCharFilters;
import app.image.ImageViewUtils;

import app.util2.HtmlFormatter;

public class WalkReportCardActivity extends ReportCardActivity implements MissingInfoBottomSheet.MissingInfoInterface, ExplanationBottomSheet.ExplanationBottomSheetListener {

    private static final int RC_PERMISSIONS = 2;
    private static final int RC_CAMERA = 1;
    private String distance;
    private String time;
    /**
     * Appended directly to the note on every submit, so onCreate replaces a missing extra with an
     * empty string.
     */
    private String endReason = "";
    /**
     * Set only by onLeftPeeOrPooOnPurpose and never cleared here. Once true, the pee/poo check in
     * validateAndSubmit no longer stops submission.
     */
    private boolean leftPeeOrPooOnPurpose = false;
    /**
     * Stays null until fetchWalk succeeds. bindWalkData, buildAccessNotes and saveBitmap all read
     * it.
     */
    private Walk.WalkData walkData;

    /**
     * Remains NONE until bindWalkData resolves the walk type. updateNoteHint uses it to fill the
     * note hint.
     */
    private BookedType bookedType = BookedType.NONE;
    private ActivityWalkReportCardBinding binding;

    /**
     * Registered as a field initializer so registration happens while the activity is created,
     * before it is started, as registerForActivityResult requires.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                    this::onPhotoPicked);

    /**
     * The picker yields a null Uri when nothing is chosen, and then nothing happens.
     */
    private void onPhotoPicked(Uri uri) {
        if (uri != null) {
            selectImage(uri, true, walkId);
        }
    }

    /**
     * Must run before any code that reads the view fields below, which is why onCreate calls it
     * straight after super.onCreate. submitButtonView ends up as the same button as submitButton.
     */
    private void initBinding() {
        binding = ActivityWalkReportCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        distanceText = binding.walkSummaryDistance;
        noteInput = binding.walkSummaryNote;

        peeCheckBox = binding.walkSummaryPee;
        pooCheckBox = binding.walkSummaryPoo;
        doorLockCheckBox = binding.walkSummaryLock;
        submitButton = binding.walkSummarySubmit;

        timeText = binding.walkSummaryTime;
        timeContainer = binding.walkSummaryTimeContainer;

        accessNotesContainer = binding.accessNotesContainer;
        accessNotesText = binding.accessNotesTextview;
        accessNotesButtonView = binding.accessNotesButton;
        accessNotesTitleText = binding.accessNotesTitleTextview;
        shareLogoView = binding.walkSummaryShareLogo;
        uploadCompleteTitleText = binding.walkSummaryUploadCompleteTitle;
        uploadImageTitleText = binding.walkSummaryUploadImageTitle;
        reportDistanceView = binding.walkReportDistance;
        doorLockImageView = binding.doorLockUnLockImageView;
        uploadImageView = binding.walkSummaryUploadImage;
        wagCamView = binding.walkSummaryWagcam;
        uploadContainerView = binding.reportCardUploadContainer;
        editView = binding.reportCardEdit;
        pictureView = binding.reportCardPicture;
        uploadErrorView = binding.reportCardUploadError;
        blockPetParentTextView = binding.blockPetParent;
        unblockPetParentButton = binding.unblockPetParent;
        blockedPetParentImageMessageView = binding.blockedPetParentImageMessage;
        shareButtonView = binding.shareButton;
        submitButtonView = submitButton;
    }

    /**
     * uploadImage only installs the upload-image click listener. The share button and the submit
     * button both lead to onShareOrSubmit.
     */
    private void setClickListeners() {
        binding.pooLinearLayout.setOnClickListener(this::onPooClick);
        binding.peeLinearLayout.setOnClickListener(this::onPeeClick);
        binding.lockLinearLayout.setOnClickListener(this::onLockClick);
        binding.walkSummarySubmit.setOnClickListener(this::onSubmitClick);
        binding.accessNotesButton.setOnClickListener(this::onAccessNotesOpen);
        binding.accessNotesClose.setOnClickListener(this::onAccessNotesClose);
        uploadImage();
        binding.reportCardEdit.setOnClickListener(this::onEditPictureClick);
        binding.walkSummaryWagcam.setOnClickListener(this::onWagCamViewClick);
        binding.blockPetParent.setOnClickListener(this::onBlockPetParentClick);
        shareButtonView.setOnClickListener(this::onShareClick);
        unblockPetParent();
    }

    private void onShareClick(View view) {
        onShareOrSubmit();
    }

    private void onWagCamViewClick(View view) {
        wagCamClick();
    }

    private void onEditPictureClick(View view) {
        selectWalkImage(this);
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private void observeViewModel() {
        pastServicesViewModel.getSubmittedReportCardLiveData().observe(this, this::onReportCardSubmitted);
        pastServicesViewModel.getErrorLiveData().observe(this, this::showServicesError);
    }

    /**
     * The dialog text comes only from string resources, with a fixed phrase filled into
     * error_body, whatever message is passed in.
     */
    private void showServicesError(String message) {
        showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "retrieve your services"));
    }

    /**
     * The response is stored in the singleton first because updateShareViews and
     * restoreCheckStates read the singleton's state. Once the views are filled, the singleton is
     * left with no response and an empty custom service name.
     */
    private void onReportCardSubmitted(ReportCardSubmittedResponse reportCardSubmittedResponse) {
        if (reportCardSubmittedResponse != null) {
            Timber.d("reportCardSubmittedResponse: %s", reportCardSubmittedResponse);
            SubmittedReportCardData.INSTANCE.setReportCardSubmittedResponse(reportCardSubmittedResponse);
            updateShareViews();
            updateNoteHint(reportCardSubmittedResponse);
            restoreCheckStates(reportCardSubmittedResponse);
            loadPhoto(reportCardSubmittedResponse);
            SubmittedReportCardData.INSTANCE.setReportCardSubmittedResponse(null);
            SubmittedReportCardData.INSTANCE.setCustomServiceName("");
        }
    }

    /**
     * Loads into the picture view with image_no_dog as the placeholder. Nothing is loaded when the
     * URL is null.
     */
    private void loadPhoto(ReportCardSubmittedResponse reportCardSubmittedResponse) {
        if (reportCardSubmittedResponse != null && reportCardSubmittedResponse.getPhotoUrl() != null) {
            ImageViewUtils.loadScreenSizedImage(picture, reportCardSubmittedResponse.getPhotoUrl(), R.drawable.image_no_dog);
        }
    }

    /**
     * Applies only in past-services mode. Boolean.TRUE.equals turns a null flag into unchecked,
     * and the door icon is kept in step with the box, as in onLockClick.
     */
    private void restoreCheckStates(ReportCardSubmittedResponse reportCardSubmittedResponse) {
        if (SubmittedReportCardData.INSTANCE.isPastServicesReportCard()) {
            peeCheckBox.setChecked(Boolean.TRUE.equals(reportCardSubmittedResponse.isPee()));
            pooCheckBox.setChecked(Boolean.TRUE.equals(reportCardSubmittedResponse.isPoo()));
            doorLockCheckBox.setChecked(Boolean.TRUE.equals(reportCardSubmittedResponse.isDoorLocked()));
            doorLockImageView.setImageResource(doorLockCheckBox.isChecked() ?
                    R.drawable.ic_report_card_walk_door_locked : R.drawable.ic_report_card_walk_door_unlocked);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        // Must follow initBinding, because it receives view fields that initBinding assigns.
        setUploadEditPicture(uploadContainerView, editView, pictureView, uploadErrorView);

        // The tag holds the last seen visibility. onShareLayoutChanged compares against it, so it
        // reacts only when the visibility actually changes, not on every layout pass.
        shareLogoView.setTag(shareLogoView.getVisibility());
        shareLogoView.getViewTreeObserver().addOnGlobalLayoutListener(this::onShareLayoutChanged);

        Intent intent = getIntent();
        // Without an intent, nothing is fetched, observed or wired up.
        if (intent == null) return;
        walkId = intent.getStringExtra("ARG_WALK_ID");
        distance = intent.getStringExtra("ARG_DISTANCE");
        time = intent.getStringExtra("ARG_TIME");
        endReason = intent.getStringExtra("ARG_END_REASON");
        if (endReason == null) {
            endReason = "";
        }
        // fetchWalk is asynchronous, so the observers and click listeners below are installed
        // before walkData is available.
        fetchWalk(walkId);
        checkBlockedPetParent();
        observeViewModel();
        ControlCharFilters.installFilter(noteInput);
        setClickListeners();
    }

    /**
     * The extra keys must match those read in onCreate. endReason is stored as given and later
     * appended to the note.
     */
    public static Intent createIntent(@NonNull Context context,
                                      @NonNull String walkId,
                                      @NonNull String distance,
                                      @NonNull String time,
                                      @NonNull String endReason) {
        Intent intent = new Intent(context, WalkReportCardActivity.class);
        intent.putExtra("ARG_WALK_ID", walkId);
        intent.putExtra("ARG_DISTANCE", distance);
        intent.putExtra("ARG_TIME", time);
        intent.putExtra("ARG_END_REASON", endReason);
        return intent;
    }

    /**
     * When the share logo's visibility changes, captures the report card layout as a bitmap and saves it.
     */
    private void onShareLayoutChanged() {
        int visibility = shareLogoView.getVisibility();
        // The tag is unboxed from the Integer stored in onCreate. Any change triggers a capture,
        // including a change back to hidden.
        if ((Integer) shareLogoView.getTag() != visibility) {
            // Updating the tag first means later layout passes with the same visibility do not
            // capture again.
            shareLogoView.setTag(shareLogoView.getVisibility());
            View reportCardView = findViewById(R.id.report_card_frame_layout);
            if (reportCardView != null) {
                // The drawing cache is enabled only for this capture and turned off again straight
                // afterwards. The cached bitmap is center-cropped to 640 by 640 before it is
                // saved.
                reportCardView.setDrawingCacheEnabled(true);
                Bitmap bitmap = ImageViewUtils.centerCropBitmap(reportCardView.getDrawingCache(), 640, 640);
                reportCardView.setDrawingCacheEnabled(false);
                saveBitmap(bitmap);
            }
        }
    }

    /**
     * Tapping the surrounding row flips the checkbox, so the whole row acts as the toggle.
     */
    private void onPooClick(View view) {
        boolean isChecked = pooCheckBox.isChecked();
        pooCheckBox.setChecked(!isChecked);
    }

    private void onPeeClick(View v) {
        boolean isChecked = peeCheckBox.isChecked();
        peeCheckBox.setChecked(!isChecked);
    }

    /**
     * The lock icon follows the new checked state: the locked drawable when checked, the unlocked
     * one otherwise.
     */
    private void onLockClick(View v) {
        boolean isChecked = doorLockCheckBox.isChecked();
        doorLockCheckBox.setChecked(!isChecked);
        doorLockImageView.setImageResource(doorLockCheckBox.isChecked() ?
                R.drawable.ic_report_card_walk_door_locked : R.drawable.ic_report_card_walk_door_unlocked);
    }

    private void onSubmitClick(View view) {
        onShareOrSubmit();
    }

    private void onAccessNotesOpen(View view) {
        accessNotesContainer.setVisibility(View.VISIBLE);
    }

    private void onAccessNotesClose(View view) {
        accessNotesContainer.setVisibility(View.GONE);
    }

    /**
     * Writes the share image to a fixed file name, overwriting the previous one, and then always
     * leaves this screen. A write failure is logged, and no path is passed on then.
     */
    public void saveBitmap(Bitmap bitmap) {
        // The image always goes to the same file at the external storage root, so each share
        // replaces the last one.
        File imagePath = new File(Environment.getExternalStorageDirectory() + "/shareReportCard.png");
        FileOutputStream fos;
        boolean saved = false;
        try {
            fos = new FileOutputStream(imagePath);
            // saved is true only if compress reported success and no IOException was thrown while
            // writing, flushing or closing.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            saved = compressed;
        } catch (IOException e) {
            Timber.e(e);
        }
        dismissProgressDialog();
        Bundle args = new Bundle();
        // Without a saved file, the share path is put in as null, while the walk id, owner id and
        // type flag are passed either way.
        args.putString("KEY_SHARE_FILE_PATH", saved ? imagePath.getAbsolutePath() : null);
        args.putString("walk_id", walkId);
        args.putString("owner_id", ownerId);
        args.putBoolean("type", true);

        // A non-empty walk id from the fetched walk opens the rating screen and finishes this one.
        // Otherwise navigationManager opens WalkNotesActivity and closes this screen.
        if (!TextUtils.isEmpty(walkData.walkId)) {
            startActivity(RateWagExperienceActivity.createIntent(this, walkData.walkId, args));
            finish();
        } else {
            navigationManager.startActivityAndCloseCurrent(this, WalkNotesActivity.class, args);
        }
    }

    private void onBlockPetParentClick(View view) {
        Timber.d("blockPetParent clicked");
        BlockPetParentBottomSheet.show(getSupportFragmentManager());
    }

    /**
     * Binds the fetched walk data to the views and restores the pee/poo checkbox states
     * stored in {@code persistentDataManager} for this walk.
     */
    private void bindWalkData() {
        layoutInflater = getLayoutInflater();
        // Lets the note wrap onto new lines instead of scrolling sideways, with at most 10 visible
        // lines.
        noteInput.setHorizontallyScrolling(false);
        noteInput.setMaxLines(10);
        ownerId = walkData.ownerId;
        // fromValue returns null for a walk type id it does not know, and NONE is used then.
        BookedType bookedTypeOrNull = BookedType.Companion.fromValue(walkData.walkTypeId);
        bookedType = bookedTypeOrNull == null ? BookedType.NONE : bookedTypeOrNull;
        // The access-notes button appears only when there are key modes. The title includes the
        // dog's name only when exactly one dog is listed; with two dogs, for example, the generic
        // owner-note title is used.
        if (walkData.keyMode != null && walkData.keyMode.length > 0) {
            accessNotesButtonView.setVisibility(View.VISIBLE);
            String accessNotesTitle = getString(R.string.note_from_owner);
            if (walkData.dogList != null && walkData.dogList.size() == 1) {
                accessNotesTitle = String.format(Locale.US, getString(R.string.note_from_owner_with_dog_name), walkData.dogList.get(0).name);
            }
            accessNotesTitleText.setText(accessNotesTitle);
            updateAccessNotes();
        }
        // Restores pin states saved per walk id: the boolean argument is true for pee and false
        // for poo. A null stored value counts as unchecked.
        peeCheckBox.setChecked(Boolean.TRUE.equals(persistentDataManager.getServiceDroppedPeePooPin(walkData.walkId, true)));
        pooCheckBox.setChecked(Boolean.TRUE.equals(persistentDataManager.getServiceDroppedPeePooPin(walkData.walkId, false)));
        distanceText.setText(distance + " mi");
        timeText.setText(time + " m");

        // Drop-ins hide the distance row and change both titles. Every other type shows the tips
        // dialog each time the walk is bound.
        if (bookedType.isDropIn()) {
            if (reportDistanceView != null) {
                reportDistanceView.setVisibility(View.GONE);
            }
            uploadImageTitleText.setText(R.string.drop_in_completed_e);
            uploadCompleteTitleText.setText(R.string.drop_in_completed_e);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            ReportCardTipsDialogFragment.Companion.show(fragmentManager, false, null);
        }

        // Must come after bookedType is set above, because the hint includes the type's full name.
        updateNoteHint(null);
        updateSubmitButtonText();
    }

    /**
     * In past-services mode the card is shared with referralLink. Otherwise it goes through
     * validation.
     */
    private void onShareOrSubmit() {
        if (SubmittedReportCardData.INSTANCE.isPastServicesReportCard()) {
            SubmittedReportCardData.INSTANCE.share(this, referralLink);
        } else {
            validateAndSubmit();
        }
    }

    /**
     * After RC_PERMISSIONS is granted, EasyPermissions calls this again. That only reinstalls the
     * listener, so the user has to tap the upload image again.
     */
    @AfterPermissionGranted(RC_PERMISSIONS)
    private void uploadImage() {
        binding.walkSummaryUploadImage.setOnClickListener(this::onUploadImageClick);
    }

    private void onUploadImageClick(View view) {
        // With permissions granted, the chooser from selectImage(Context) opens. Otherwise they
        // are requested with an empty rationale.
        if (EasyPermissions.hasPermissions(WalkReportCardActivity.this, getPerms())) {
            selectImage(WalkReportCardActivity.this);
        } else {
            EasyPermissions.requestPermissions(WalkReportCardActivity.this, "", RC_PERMISSIONS, getPerms());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed to EasyPermissions so it can handle the request codes it asked for.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, WalkReportCardActivity.this);
    }

    /**
     * Static helpers that let the anonymous RequestListener in fetchWalk set the walk and bind it.
     */
    static void setWalkData(WalkReportCardActivity walkReportCardActivity, Walk.WalkData walkData) {
        walkReportCardActivity.walkData = walkData;
    }

    static void bindWalkDataFromActivity(WalkReportCardActivity walkReportCardActivity) {
        walkReportCardActivity.bindWalkData();
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown. First, pee and poo are
     * both unchecked and not excused; this is the one sheet with edit/yes buttons and the final
     * true flag. Then a missing photo, then a note shorter than 50 characters, then an unlocked
     * door. For example, a 49-character note with a photo and a locked door opens the character
     * sheet with 49 filled in, and a 50-character note passes.
     */
    private void validateAndSubmit() {
        if (!pooCheckBox.isChecked() && !peeCheckBox.isChecked() && !leftPeeOrPooOnPurpose) {
            MissingInfoBottomSheet.show(getSupportFragmentManager(), getString(R.string.Warning), getString(R.string.pee_and_poo_check),
                    getString(R.string.edit),
                    getString(R.string.yes), true);
        } else if (!photoTaken || noteInput.getText().length() <= 49 || !doorLockCheckBox.isChecked()) {
            if (!photoTaken) {
                MissingInfoBottomSheet.show(getSupportFragmentManager(), getString(R.string.Warning), getString(R.string.photo_required), null, null, false);
            } else if (noteInput.getText().length() < 50) {
                MissingInfoBottomSheet.show(getSupportFragmentManager(), getString(R.string.report_card_dialog_char_title), getString(R.string.report_card_dialog_char_message, noteInput.getText().length()), null, null, false);
            } else if (!doorLockCheckBox.isChecked()) {
                MissingInfoBottomSheet.show(getSupportFragmentManager(), getString(R.string.report_card_dialog_lock_title), getString(R.string.report_card_dialog_lock_message), getString(R.string.report_card_dialog_lock_cancel_button), getString(R.string.report_card_dialog_lock_confirm_button), false);
            }
        } else {
            submitWalkSummary();
        }
    }

    private void updateSubmitButtonText() {
        // The label follows the same past-services flag that onShareOrSubmit uses to choose
        // between sharing and submitting.
        if (SubmittedReportCardData.INSTANCE.isPastServicesReportCard()) {
            submitButton.setText(getString(R.string.share));
        } else {
            submitButton.setText(getString(R.string.submit));
        }
    }

    private void updateShareViews() {
        // Past cards cannot take a new photo, so both photo entry points are hidden.
        if (SubmittedReportCardData.INSTANCE.isPastServicesReportCard()) {
            uploadImageView.setVisibility(View.GONE);
            wagCamView.setVisibility(View.GONE);
        } else {
            uploadImageView.setVisibility(View.VISIBLE);
            wagCamView.setVisibility(View.VISIBLE);
        }
    }

    private void updateNoteHint(ReportCardSubmittedResponse reportCardSubmittedResponse) {
        // A hint showing the booked type's full name is set first. In past-services mode the input
        // is disabled and the saved note is shown as the hint instead, or an empty hint when no
        // note was saved.
        String noteHint = String.format(Locale.US, getString(R.string.walk_summary_note), getString(bookedType.getTypeNameFullId()));
        noteInput.setEnabled(true);
        noteInput.setHint(noteHint);
        if (SubmittedReportCardData.INSTANCE.isPastServicesReportCard()) {
            noteInput.setEnabled(false);
            if (reportCardSubmittedResponse == null || TextUtils.isEmpty(reportCardSubmittedResponse.getNote())) {
                noteInput.setHint("");
            } else {
                noteInput.setHint(reportCardSubmittedResponse.getNote());
            }
        }
    }

    @Override
    public void onOpenExplanationBottomSheet() {
        ExplanationBottomSheet.show(getSupportFragmentManager());
    }

    @Override
    public void onLeftPeeOrPooOnPurpose() {
        // Lets a later submit pass the pee/poo check.
        leftPeeOrPooOnPurpose = true;
    }

    @Override
    public void onFinishedExplanation(String reasonForIncompleteReportCard) {
        // The explanation text is sent as reason_door_unlocked.
        showProgressDialog(false);
        submitWalkSummaryWithReason(reasonForIncompleteReportCard);
    }

    void submitWalkSummary() {
        // Checkbox states are sent as 1 or 0. A null distance becomes "0" and is kept in the
        // field. The note is the typed text with endReason appended and no separator between them.
        Map<String, Object> params = new HashMap<>();
        params.put("walk_id", walkId);
        params.put("is_pee", (peeCheckBox.isChecked())?1:0);
        params.put("is_poo", (pooCheckBox.isChecked())?1:0);
        if( distance == null ) {
            distance = "0";
        }
        params.put("distance", distance);
        params.put("is_door_locked", (doorLockCheckBox.isChecked())?1:0);
        params.put("note", noteInput.getText().toString() + endReason);
        showProgressDialog(R.string.wait);
        // The result reaches uploadReportCardRequestListener, which closes the progress dialog
        // shown just above.
        apiClient.uploadWalkSummary(params, uploadReportCardRequestListener);
    }

    void submitWalkSummaryWithReason(String reason) {
        // Same fields as submitWalkSummary plus reason_door_unlocked. Here distance is sent as it
        // is, without the "0" default.
        Map<String, Object> params = new HashMap<>();
        params.put("walk_id", walkId);
        params.put("is_pee", (peeCheckBox.isChecked())?1:0);
        params.put("is_poo", (pooCheckBox.isChecked())?1:0);
        params.put("distance", distance);
        params.put("is_door_locked", (doorLockCheckBox.isChecked())?1:0);
        params.put("reason_door_unlocked", reason);
        params.put("note", noteInput.getText().toString() + endReason);
        showProgressDialog(R.string.wait);
        apiClient.uploadWalkSummary(params, uploadReportCardRequestListener);
    }

    @AfterPermissionGranted(RC_CAMERA)
    public void wagCamClick() {
        // With permissions granted, WagCamActivity opens with report_card set and request code 7.
        // Otherwise permissions are requested with a rationale, and the annotation reruns this
        // method once they are granted.
        if (EasyPermissions.hasPermissions(this, getPerms())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("report_card", true);
            navigationManager.startActivityForResult(this, WagCamActivity.class, bundle, 7);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.photo_permissions_rationale), RC_CAMERA, getPerms());
        }
    }

    /**
     * The dialog is built on this activity. context is passed through only to the option handler.
     */
    protected void selectWalkImage(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.photo_title_wag_cam);
        builder.setItems(R.array.photo_options_wag_cam, (dialog, which) -> handlePhotoOption(context, dialog, which));
        builder.show();
    }

    /**
     * which is the position in photo_options_wag_cam: 0 opens the camera, 1 the system picker
     * limited to images, 2 WagCamActivity with request code 7. Any other value just dismisses the
     * dialog.
     */
    private void handlePhotoOption(Context context, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                imageUtils.launchCamera(context);
                break;
            case 1:
                photoPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putBoolean("report_card", true);
                navigationManager.startActivityForResult(context, WagCamActivity.class, bundle, 7);
                break;
            default:
                dialog.dismiss();
        }
    }

    private String buildAccessNotes() {
        // Builds HTML bullet lines, each ending in a br tag, for rendering in updateAccessNotes.
        StringBuilder accessNotesBuilder = new StringBuilder();
        if (walkData.keyMode != null && walkData.keyMode.length > 0) {
            for (String keyMode : walkData.keyMode) {
                try {
                    // A key mode that is not an integer throws NumberFormatException, which is
                    // logged, and only that entry is skipped. Values that fromValue does not
                    // recognize give null and are skipped as well.
                    Walk.AccessOption accessOption = Walk.AccessOption.fromValue(Integer.parseInt(keyMode));
                    if (accessOption != null) {
                        switch (accessOption) {
                            case ACCESS_OPTION_KEY_IN_LOCKBOX:
                                if (TextUtils.isEmpty(walkData.lockboxCode)) {
                                    accessNotesBuilder.append("• <b>Key is in Wag Lockbox.</b><br/>");
                                } else {
                                    accessNotesBuilder.append("• <b>Key is in Wag Lockbox. Code: </b>").append(walkData.lockboxCode).append("<br/>");
                                }
                                break;
                            case ACCESS_OPTION_HIDDEN_KEY:
                                accessNotesBuilder.append("• <b>Hidden Key.</b><br/>");
                                break;
                            case ACCESS_OPTION_KEY_WITH_DOORMAN:
                                accessNotesBuilder.append("• <b>Key is with Doorman.</b><br/>");
                                break;
                            case ACCESS_OPTION_SOMEONE_HOME:
                                accessNotesBuilder.append("• <b>Someone will be Home.</b><br/>");
                                break;
                        }
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }
        // Owner-entered fields are HTML-encoded so that characters such as < show as text instead
        // of markup; for example, 12<3 becomes 12&lt;3.
        if (!TextUtils.isEmpty(walkData.gateCode)) {
            accessNotesBuilder.append("• <b>Gate/Door Code: </b>").append(TextUtils.htmlEncode(walkData.gateCode)).append("<br/>");
        }
        if (!TextUtils.isEmpty(walkData.apt)) {
            accessNotesBuilder.append("• <b>Apt/Suite: </b>").append(TextUtils.htmlEncode(walkData.apt)).append("<br/>");
        }
        if (!TextUtils.isEmpty(walkData.lockboxInfo)) {
            accessNotesBuilder.append("• <b>Access Notes: </b>").append(TextUtils.htmlEncode(walkData.lockboxInfo)).append("<br/>");
        }

        return accessNotesBuilder.toString();
    }

    private void updateAccessNotes() {
        // Turns the built markup into styled text for the access-notes view.
        accessNotesText.setText(HtmlFormatter.fromHtml(buildAccessNotes()));
    }

    private void fetchWalk(String walkId) {
        // Each failure shows a different code in its error dialog: no walk data, a null response,
        // or a request error. On success, fetchPastReportCardData runs only after the walk is
        // stored and bound.
        showProgressDialog();
        apiClient.getWalk(walkId, new RequestListener() {
            @Override
            public void onSuccess(Object response) {
                dismissProgressDialog();
                if (response != null) {
                    Walk.WalkData fetchedWalkData = ((Walk) response).walkData;
                    if (fetchedWalkData != null) {
                        setWalkData(WalkReportCardActivity.this, fetchedWalkData);
                        bindWalkDataFromActivity(WalkReportCardActivity.this);
                        fetchPastReportCardData();
                    } else {
                        showErrorAlertDialog(getString(R.string.error), getString(R.string.an_error_occurred_please_try_again, "1002-1"));
                    }
                } else {
                    showErrorAlertDialog(getString(R.string.error), getString(R.string.an_error_occurred_please_try_again, "1002-2"));
                }
            }

            @Override
            public void onError(Object object) {
                dismissProgressDialog();
                showErrorAlertDialog(getString(R.string.error), getString(R.string.an_error_occurred_please_try_again, "1002-3"));
            }
        });
    }

    /**
     * Both callbacks return early when isDying() is true. Making the share logo visible on success
     * trips the layout listener installed in onCreate, which captures the card and passes it to
     * saveBitmap.
     */
    protected RequestListener uploadReportCardRequestListener = new RequestListener() {
        @Override
        public void onSuccess(Object response) {
            if (isDying()) return;
            dismissProgressDialog();
            showToast(R.string.walk_summary);
            // Removes this walk from contentManager once the upload succeeds.
            contentManager.removeWalk(walkId);
            shareLogoView.setVisibility(View.VISIBLE);
            uploadCompleteTitleText.setVisibility(View.VISIBLE);
            // Hides time, door-lock and edit controls so the captured share image shows only the
            // finished card.
            timeText.setVisibility(View.GONE);
            doorLockCheckBox.setVisibility(View.GONE);
            timeContainer.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
        }

        @Override
        public void onError(Object error) {
            if (isDying()) return;
            dismissProgressDialog();
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1002-4"));
        }
    };

    /**
     * View references filled in initBinding and read by the handlers above. They are null until
     * onCreate has run initBinding.
     */
    TextView timeText;
    View timeContainer;
    CheckBox peeCheckBox;
    CheckBox pooCheckBox;
    EditText noteInput;
    Button submitButton;
    LayoutInflater layoutInflater;
    TextView distanceText;
    View accessNotesContainer;
    TextView accessNotesText;
    TextView accessNotesButtonView;
    TextView accessNotesTitleText;
    ImageView shareLogoView;
    TextView uploadCompleteTitleText;
    TextView uploadImageTitleText;
    View reportDistanceView;
    ImageView doorLockImageView;
    CheckBox doorLockCheckBox;
    ImageView uploadImageView;
    ImageView wagCamView;
    View uploadContainerView;
    View editView;
    ImageView pictureView;
    ImageView uploadErrorView;
}
