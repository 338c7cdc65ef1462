/*
 * Runs the report card screen shown after a sitting-style service, where the walker adds a photo
 * and a note, and also shows a past service's submitted card read-only so it can be shared.
 * onCreate hands the bound views to the base class, reads the intent bundle to fill the service
 * title, the note hint and the check-in and check-out labels, and then watches the past-services
 * view model. A submitted card from that model sits in the SubmittedReportCardData singleton only
 * long enough to redraw the views. The submit and share buttons both run one primary action: it
 * either shares a past card or checks for a photo and a long enough note, then posts the note.
 * After a successful post the walk is dropped from local content and the app moves on to rating or
 * notes.
 */
package com.galtara.walker.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.galtara.walker.R;
import com.galtara.walker.databinding.ActivityReportCardCareBinding;
import com.galtara.walker.model.Walk;
import com.galtara.walker.model.report.card.ReportCardSubmittedResponse;
import com.galtara.walker.model.report.card.SubmittedReportCardData;
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.ui.fragment.MissingInfoBottomSheet;
import com.galtara.walker.ui.fragment.block.pet.parent.BlockPetParentBottomSheet;
import com.galtara.walker.util.SpecialtyServicesMapperUtilKt;
import com.galtara.walker.view.activity.RateWagExperienceActivity;
import com.galtara.walker.view.fragment.dialogfragment.ReportCardTipsDialogFragment;
import com.galtara.walker.view_model.BookedType;
import com.galtara.walker.view_model.TaskType;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import app.image.ControlCharFilters;
import app.image.ImageViewUtils;

import app.util2.DateFormatKt;

public class SittingReportCardActivity extends ReportCardActivity implements EasyPermissions.PermissionCallbacks, MissingInfoBottomSheet.MissingInfoInterface {

    ActivityReportCardCareBinding binding;

    /**
     * Filled from getPerms() when the instance is built, before onCreate runs; both the photo
     * request and the permission callbacks check this same array.
     */
    private final String[] permissions = getPerms();

    /**
     * Starts as NONE and is replaced in readIntentExtras once walk data is found; getWalkTypeLabel
     * reads it, so the label is only right after that assignment.
     */
    private BookedType bookedType = BookedType.NONE;

    /**
     * Holds the bundle's "walktype" string, which Bundle.getString leaves null when the key is
     * absent; it is later passed as the title label to refreshReportCardViews.
     */
    private String walkType = "";
    /**
     * Receives the result of uploadWalkSummary; both branches dismiss the progress dialog that
     * uploadSummary opened.
     */
    protected RequestListener summaryRequestListener = new RequestListener() {
        @Override
        public void onSuccess(Object jsonObject) {
            // Skips all UI work if the activity is already going away when the reply arrives.
            if (isDying()) {
                return;
            }
            dismissProgressDialog();
            contentManager.removeWalk(walkId);
            Bundle bundle = new Bundle();
            bundle.putString("walk_id", walkId);
            bundle.putString("owner_id", ownerId);
            bundle.putBoolean("type", false);
            // With a walk id the rating screen opens on top of this one; without it the walk notes
            // screen replaces this activity.
            if (!TextUtils.isEmpty(walkId)) {
                startActivity(RateWagExperienceActivity.createIntent(SittingReportCardActivity.this, walkId, bundle));
            } else {
                navigationManager.startActivityAndCloseCurrent(SittingReportCardActivity.this, WalkNotesActivity.class, bundle);
            }
        }

        @Override
        public void onError(Object errorVolley) {
            if (isDying()) {
                return;
            }
            dismissProgressDialog();

            // Tells the user to retry, tagging the message with the code "1011-1".
            showErrorAlertDialog( getString(R.string.error_title), getString(R.string.retry, "1011-1"));
        }
    };

    /**
     * Appends the date formatted as "M/d" and the time as "h:mm a" straight after the label text,
     * so any space between them has to come from the label resource.
     */
    private String buildDateTimeLabel(int labelResId, Date date, Date time) {
        return  getString(labelResId) +
                DateFormatKt.formatDateAndTime(date, "M/d", time, "h:mm a");
    }

    /**
     * Returns null when there is no walk data; a specialty-service walk is named by the
     * custom-service mapper, and any other walk by the booked type's name string.
     */
    private String getWalkTypeLabel(Walk.WalkData walkData) {
        if (walkData == null) {
            return null;
        }
        Integer id = walkData.walkTypeId;
        if(id ==TaskType.SPECIALITY_SERVICES.getId()) {
            return SpecialtyServicesMapperUtilKt.getDisplayNameForSpecialtyCustomServiceType(id, walkData.allowedCustomService, SpecialtyServicesData.INSTANCE.getAllowedCustomServiceItems());
        } else {
            return getString(bookedType.getTypeNameId());
        }


    }
    private void onSubmitClicked(View view) {
        onPrimaryActionClicked();
    }

    private void onUploadClicked(View view) {
        requestPhotoOrPick();
    }

    private void onBlockPetParentClicked(View view) {
        Timber.i("blockPetParent clicked");
        BlockPetParentBottomSheet.show(getSupportFragmentManager());
    }

    private void onShareClicked(View view) {
        onPrimaryActionClicked();
    }

    /**
     * Null emissions are ignored. The response is stored in the singleton just so
     * refreshReportCardViews can read it, and then it is cleared together with the custom service
     * name.
     */
    private void onReportCardSubmitted(ReportCardSubmittedResponse cardData) {
        if (cardData != null) {
            Timber.i("reportCardSubmittedResponse: " + cardData);
            SubmittedReportCardData.INSTANCE.setReportCardSubmittedResponse(cardData);
            refreshReportCardViews(walkType);
            SubmittedReportCardData.INSTANCE.setCustomServiceName("");
            SubmittedReportCardData.INSTANCE.setReportCardSubmittedResponse(null);
        }
    }

    /**
     * Shows a fixed "retrieve your services" error, whatever text arrives from the view model.
     */
    private void showServicesError(String error) {
        showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "retrieve your services")
        );
    }

    /**
     * For a past card, this shows the server photo if one exists and makes the upload area
     * unclickable so no new photo can be picked. Otherwise it loads photoPath, with the no-dog
     * image as a fallback.
     */
    private void showPhoto(String photoPath, ReportCardSubmittedResponse reportCardSubmittedResponse) {
        if(reportCardSubmittedResponse != null && SubmittedReportCardData.INSTANCE.isPastServicesReportCard()){
            String photoUrl = reportCardSubmittedResponse.getPhotoUrl();
            if(!TextUtils.isEmpty(photoUrl)){
                ImageViewUtils.loadScreenSizedImage(picture, photoUrl, R.drawable.image_no_dog);
            }

            findViewById(R.id.sitting_report_card_upload_image).setVisibility(View.INVISIBLE);
            findViewById(R.id.reportCardPhotoHint).setVisibility(View.INVISIBLE);
            binding.reportCardUploadContainer.setClickable(false);
        } else {
            ImageViewUtils.loadScreenSizedImage(picture, photoPath, R.drawable.image_no_dog);
            findViewById(R.id.sitting_report_card_upload_image).setVisibility(View.INVISIBLE);
            findViewById(R.id.reportCardPhotoHint).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The note field is enabled first and then disabled again only for a past card, so the same
     * method works for both an editable and a read-only card.
     */
    private void  bindServiceTitleAndNote (String walkTypeLabel, ReportCardSubmittedResponse reportCardSubmittedResponse){

        String customServiceName = SubmittedReportCardData.INSTANCE.getCustomServiceName();
        binding.sittingReportCardNote.setEnabled(true);

        // The custom service name wins only when it is set and the label text contains the
        // specialty-service id written as decimal digits; otherwise the label itself fills both
        // the title and the hint.
        if(!TextUtils.isEmpty(customServiceName) && !TextUtils.isEmpty(walkTypeLabel) && walkTypeLabel.contains(String.valueOf(TaskType.SPECIALITY_SERVICES.getId()))){
            binding.reportCardServiceTitle.setText(String.format(getString(R.string.s_completed),customServiceName));
            binding.sittingReportCardNote.setHint(String.format(getString(R.string.leave_message_recapping_the_sitting),customServiceName));
        } else {
            binding.reportCardServiceTitle.setText(String.format(getString(R.string.s_completed),walkTypeLabel));
            binding.sittingReportCardNote.setHint(String.format(getString(R.string.leave_message_recapping_the_sitting),walkTypeLabel));
        }

        // For a past card the submitted note is shown as the hint of the disabled field, or the
        // hint is cleared if no note was given.
        if(reportCardSubmittedResponse != null && SubmittedReportCardData.INSTANCE.isPastServicesReportCard()){
            binding.sittingReportCardNote.setEnabled(false);

            if (!TextUtils.isEmpty(reportCardSubmittedResponse.getNote())){
                binding.sittingReportCardNote.setHint(reportCardSubmittedResponse.getNote());
            } else {
                binding.sittingReportCardNote.setHint("");
            }
        }

    }

    /**
     * Both observers are tied to this activity's lifecycle, so no updates arrive after it is
     * destroyed.
     */
    private void observeViewModel() {
        pastServicesViewModel.getSubmittedReportCardLiveData().observe(this, this::onReportCardSubmitted);
        pastServicesViewModel.getErrorLiveData().observe(this, this::showServicesError);
    }

    /**
     * With no "bundle" extra this returns at once: the defaults stay in place, and neither the
     * tips dialog nor the date labels are set.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle == null){
            return;
        }
        binding.sittingReportCardNote.setHorizontallyScrolling(false);
        binding.sittingReportCardNote.setMaxLines(10);
        walkId = bundle.getString("id");
        ownerId = bundle.getString("owner_id");
        walkType = bundle.getString("walktype");
        Walk.WalkData walkData = contentManager.getWalk(walkId);
        if(walkData!=null) {
            // fromValue may find no match for the id, so a null result falls back to NONE to keep
            // the isDropIn and isTraining checks below free of nulls.
            bookedType = (BookedType) BookedType.Companion.fromValue(walkData.walkTypeId);
            if(bookedType==null){
                bookedType = BookedType.NONE;
            }

            String walkTypeLabel=getWalkTypeLabel(walkData);

            bindServiceTitleAndNote(walkTypeLabel,null);

            // Drop-ins and training sessions take their check-in and check-out times from the walk
            // itself and return early, so they skip the tips dialog and the bundle's date strings.
            if(bookedType.isDropIn() || bookedType.isTraining()){
                binding.sittingReportCardCheckInDate.setText(buildDateTimeLabel(R.string.dropInCompletedStart, walkData.date, walkData.startTime));
                binding.sittingReportCardCheckOutDate.setText(buildDateTimeLabel(R.string.dropInCompletedEnd, walkData.date, walkData.endTime));
                return;
            }
        } else {
            // Without local walk data the views are filled from the singleton, using the bundle's
            // walk type string as the label.
            refreshReportCardViews(walkType);
            Timber.d("walk data is null");

        }

        FragmentManager fm = getSupportFragmentManager();
        // Reached by every path that did not return early, including the one with no walk data.
        ReportCardTipsDialogFragment.Companion.show(fm, false,null);

        // The check-in and check-out texts come from the bundle's "startdate" and "enddate"
        // strings.
        binding.sittingReportCardCheckInDate.setText(String.format(getString(R.string.check_in_report_card_label), bundle.getString("startdate")));
        binding.sittingReportCardCheckOutDate.setText(String.format(getString(R.string.check_out_report_card_label), bundle.getString("enddate")));
    }

    // A photo and a note of at least 50 characters are required before submitting
    private void validateAndSubmit() {
        // "> 49" is the same as at least 50 characters. The photo is checked first, so when both
        // are missing only the photo warning appears; a 49-character note with a photo opens the
        // count sheet showing 49.
        if (photoTaken && binding.sittingReportCardNote.getText().length() > 49) {
            uploadSummary();
        } else if (!photoTaken) {
            MissingInfoBottomSheet.show(getSupportFragmentManager(),
                    getString(R.string.Warning),
                    getString(R.string.photo_required),
                    null,
                    null,
                    false);

        } else if (binding.sittingReportCardNote.getText().length() < 50) {
            MissingInfoBottomSheet.show(getSupportFragmentManager(),
                    getString(R.string.report_card_dialog_char_title),
                    getString(R.string.report_card_dialog_char_message, binding.sittingReportCardNote.getText().length()),
                    null,
                    null,
                    false);
        }
    }

    /**
     * A past card turns the submit button into a share button.
     */
    private void updateSubmitButtonText(){
        if(SubmittedReportCardData.INSTANCE.isPastServicesReportCard()){
            binding.sittingReportCardSubmit.setText(getString(R.string.share));
        } else {
            binding.sittingReportCardSubmit.setText(getString(R.string.submit));
        }
    }

    /**
     * Redraws the title, note, photo and button text from whatever response the singleton holds
     * right now; passing an empty photo path means a new card shows the placeholder image.
     */
    private void refreshReportCardViews(String walkTypeLabel){
        ReportCardSubmittedResponse reportCardSubmittedResponse = SubmittedReportCardData.INSTANCE.getReportCardSubmittedResponse();
        bindServiceTitleAndNote(walkTypeLabel,reportCardSubmittedResponse);
        showPhoto("", reportCardSubmittedResponse);
        updateSubmitButtonText();
    }

    /**
     * Both the submit and share buttons route here, so the past-card flag alone decides between
     * sharing and validating.
     */
    void onPrimaryActionClicked(){
        if(SubmittedReportCardData.INSTANCE.isPastServicesReportCard()){
            SubmittedReportCardData.INSTANCE.share(this, referralLink);
        } else {
            validateAndSubmit();
        }
    }

    /**
     * Sends only the walk id and the note text; summaryRequestListener later closes the progress
     * dialog opened here.
     */
    void uploadSummary() {
        Map<String, Object> map = new HashMap<>();
        map.put("walk_id", walkId);
        map.put("note", binding.sittingReportCardNote.getText().toString());

        showProgressDialog(R.string.wait);
        apiClient.uploadWalkSummary(map, summaryRequestListener);
    }

    /**
     * Opens the picker at once if every permission is held; otherwise it asks for them with
     * request code 111 and no rationale text.
     */
    void requestPhotoOrPick() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            selectImage(SittingReportCardActivity.this);
        } else {
           EasyPermissions.requestPermissions(this, null, 111, permissions);
        }
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReportCardCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Gives the base class the upload container, edit control, picture and error view before
        // anything reads them.
        setUploadEditPicture(
          binding.reportCardUploadContainer,
          binding.reportCardEdit,
          binding.reportCardPicture,
          binding.reportCardUploadError
        );
        blockPetParentTextView = binding.blockPetParent;
        unblockPetParentButton = binding.unblockPetParent;
        submitButtonView = binding.sittingReportCardSubmit;
        shareButtonView = binding.shareButton;
        blockedPetParentImageMessageView = binding.blockedPetParentImageMessage;

        // readIntentExtras sets walkId and ownerId, which the later steps and the upload listener
        // rely on.
        readIntentExtras();
        observeViewModel();
        fetchPastReportCardData();
        checkBlockedPetParent();

        // Installs the control-character filter on the note field before the user can type.
        ControlCharFilters.installFilter(
                binding.sittingReportCardNote);
        binding.sittingReportCardSubmit.setOnClickListener(this::onSubmitClicked);
        binding.reportCardUploadContainer.setOnClickListener(this::onUploadClicked);
        binding.blockPetParent.setOnClickListener(this::onBlockPetParentClicked);
        unblockPetParent();
        shareButtonView.setOnClickListener(this::onShareClicked);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // All permissions are checked again, and any that are still missing are requested while the
        // system can still ask for them; a permanently denied one is left to onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            selectImage(this);
        } else if (EasyPermissions.somePermissionDenied(this, permissions)) {
            EasyPermissions.requestPermissions(this, null, 111, permissions);
        }
    }

    /**
     * Shows an error dialog saying camera and file access are needed; OK only dismisses it, and no
     * new request is made.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        AlertDialog dialog = new AlertDialog.Builder(this)
          .setTitle(R.string.error)
          .setMessage(R.string.camera_and_file_access_required)
          .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
              }
          })
          .show();
    }

    /**
     * The missing-info sheet's callbacks do nothing on this screen.
     */
    @Override
    public void onOpenExplanationBottomSheet() {}

    @Override
    public void onLeftPeeOrPooOnPurpose() {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Forwards the result to EasyPermissions, passing this activity as the callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
