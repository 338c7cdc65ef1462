/*
 * Lets a walker edit the bio text on their profile through UpdateProfileViewModel. Only when a
 * session manager exists, onCreate shows the bio section and wires two LiveData sources to the API
 * client. It then attaches observers and requests any pending edits. The field is filled with a
 * pending bio from the server when there is one, or else with the current bio from the session.
 * Saving runs length and sameness checks, shows a progress dialog and submits. The update observer
 * then shows success or error, dismisses the progress dialog, and closes the activity after the
 * success dialog.
 */
package com.galtara.walker.ui.activity.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.galtara.walker.R;
import com.galtara.walker.model.viewmodel.walkerprofile.UpdateProfileViewModel;
import com.galtara.walker.model.walkerprofile.pending.edits.PendingEdits;
import com.galtara.walker.model.walkerprofile.pending.edits.ProfileEditsRootResponse;
import com.galtara.walker.model.walkerprofile.update.profile.UpdateProfileResponse;
import com.galtara.walker.ui.fragment.ErrorCommonDialogFragment;

import java.util.Objects;

public class EditBioProfileActivity extends WalkerProfileUpdateActivity {


    private UpdateProfileViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a session manager nothing is set up, including the save button listener.
        if (sessionManager != null) {
            addressLayout.setVisibility(View.GONE);
            walkerProfileImage.setVisibility(View.GONE);
            profilePhotoPending.setVisibility(View.GONE);
            editBioLayout.setVisibility(View.VISIBLE);

            viewModel = new ViewModelProvider(this).get(UpdateProfileViewModel.class);
            viewModel.setUpdateProfileLiveData(apiClient);
            viewModel.setPendingEditsProfileLiveData(apiClient);

            // Observers are attached with this activity as lifecycle owner before the fetch
            // starts.
            observeUpdateProfile();
            observePendingEdits();
            fetchPendingEdits();

            binding.saveChangesButton.setOnClickListener(this::onSaveButtonClick);
        }
    }

    /* ------------------------------- Private Methods  ------------------------------- */
    private void fetchPendingEdits() {
        viewModel.getPendingEditsProfileLiveData().fetchProfilePendingEdits();
    }

    private boolean isBioTooLong(Editable text) {
        // True only above 150 characters; exactly 150 gives false.
        return text.length() > 150;
    }

    private boolean isBioChanged(Editable text) {
        // Compares against the stored walker bio, which must be non-null or equals is called on
        // null.
        return !sessionManager.getWalker().bio.equals(text.toString());
    }

    private void onSaveButtonClick(View view) {
        onSaveChangesClicked();
    }

    private void onPendingEditsLoaded(ProfileEditsRootResponse response) {
        PendingEdits pendingEdit = null;
        // A failed or null response leaves pendingEdit null, which falls back to the session bio.
        if (response != null && response.getSuccess()) {
            // Throws if the server reports success but sends no pending edits body.
            Objects.requireNonNull(response.getWalkerPendingEditsResponse());
            pendingEdit = response.getWalkerPendingEditsResponse().getPendingEdits();
        }
        // A pending bio is used only when it is flagged as pending and is non-empty;
        // requireNonNull throws if it is flagged but null.
        if ((pendingEdit != null) && pendingEdit.getBioPending() && (!TextUtils.isEmpty(Objects.requireNonNull(pendingEdit.getBio())))) {
            editBio.setText(pendingEdit.getBio());
        } else {
            if ((sessionManager != null) && (!TextUtils.isEmpty(sessionManager.getWalker().bio))) {
                editBio.setText(sessionManager.getWalker().bio);
            }
        }
    }

    private void onUpdateProfileResponse(UpdateProfileResponse response) {
        // Any failure, including a null response, shows the error dialog; the progress dialog is
        // dismissed either way.
        if (response != null && response.getSuccess()) {
            showSuccessDialog();
        } else {
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "decline service request"));
        }
        dismissProgressDialog();
    }

    private void submitBioUpdate() {
        // Only non-empty text is sent; when called from onSaveChangesClicked the text already has
        // more than 150 characters.
        if (!TextUtils.isEmpty(Objects.requireNonNull(editBio.getText()).toString())) {
            viewModel.getUpdateProfileLiveData().updateBioProfile(editBio.getText().toString());
        }

    }

    /* ------------------------------- Observers  ------------------------------- */

    private void observePendingEdits() {
        viewModel.getPendingEditsProfileLiveData().observe(this, this::onPendingEditsLoaded);
    }

    private void observeUpdateProfile() {
        viewModel.getUpdateProfileLiveData().observe(this, this::onUpdateProfileResponse);
    }

    @Override
    protected void setupToolBar() {
        super.setupToolBar();
        title.setText(R.string.user_profile_edit_bio);
    }

    /**
     * Method called when the user clicks the save changes button
     */
    public void onSaveChangesClicked() {
        // Block walkers from submitting the same bio
        if (editBio.getText() != null && isBioTooLong(editBio.getText())) {
            // Reached only when the text has more than 150 characters. For example, 151 characters
            // that differ from the stored bio are submitted, while 150 characters get the length
            // error below; unchanged text gets the same-bio error.
            if (isBioChanged(editBio.getText())) {
                showProgressDialog();
                submitBioUpdate();
            } else {
                showBioError(R.string.you_cannot_submit_same_bio, "error_dialog_same_bio");
            }
        } else {
            // Also taken when getText returns null.
            showBioError(R.string.your_bio_must_have, "error_dialog_bio_length");
        }
    }

    private void showBioError(int msgId, String tag) {
        ErrorCommonDialogFragment errorDialog = ErrorCommonDialogFragment.Companion.newInstance(getString(R.string.error), getString(msgId), getString(R.string.okay));
        // The tag names the dialog in the fragment manager and keeps the two error cases apart.
        errorDialog.show(getSupportFragmentManager(), tag);
    }


    void showSuccessDialog() {
        showAlertDialog(getString(R.string.success_header), getString(R.string.user_profile_bio_success_message), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The activity closes only after the user taps the dialog button.
                finish();
            }
        });
    }
}
