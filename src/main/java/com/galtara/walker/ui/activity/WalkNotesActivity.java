/*
 * Collects a walker's free-text notes about a walk under four tags and posts them to the API as
 * one JSON array. onCreate reads the walk and owner ids from the "bundle" extra and starts a
 * walker request whose listener fills in walkerId; submitting is refused until all three ids are
 * set. Closing, pressing back and confirming the success dialog all branch the same way: with the
 * share flag and a file path it opens DrawerActivity with that path, otherwise it restarts
 * SplashActivity in a fresh task. An intent flag can also start a Play Store in-app review on
 * open.
 */
package com.galtara.walker.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.galtara.walker.R;
import com.galtara.walker.databinding.ActivityWalkNotesBinding;
import com.galtara.walker.helper.PlayStoreManager;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.view.activity.SplashActivity;

import timber.log.Timber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalkNotesActivity extends BaseActivity {

    /**
     * Intent extra key for the review flag; onCreate reads it with a false default, so a missing
     * or null flag means no review request.
     */
    public static final String EXTRA_SHOULD_REQUEST_PLAY_STORE_IN_APP_REVIEW_POST_SERVICE
            = "EXTRA_SHOULD_REQUEST_PLAY_STORE_IN_APP_REVIEW_POST_SERVICE";

    /**
     * Set only by walkerListener.onSuccess, so it stays null until that asynchronous callback
     * runs, or for good if neither the session nor the persistent store holds a walker.
     */
    private String walkerId;
    private String walkId;
    private String ownerId;
    private EditText parkingEditText;
    private EditText accessEditText;
    private EditText triggersEditText;
    private EditText generalEditText;
    private Button submitButton;
    private ActivityWalkNotesBinding binding;
    /**
     * Taken with isShareFlow from the "bundle" extra; both must be set for any exit to go to
     * DrawerActivity instead of SplashActivity.
     */
    private String sharedFilePath;
    private boolean isShareFlow;


    @NonNull
    public static Intent createIntent(@Nullable Context context, @Nullable Bundle walkInformationBundle,
                                      @Nullable Boolean isShouldRequestInAppReview) {
        // The walk bundle goes under the key "bundle", which onCreate reads back with
        // getBundleExtra.
        Intent intent = new Intent(context, WalkNotesActivity.class);
        intent.putExtra("bundle", walkInformationBundle);
        intent.putExtra(EXTRA_SHOULD_REQUEST_PLAY_STORE_IN_APP_REVIEW_POST_SERVICE, isShouldRequestInAppReview);
        return intent;
    }


    private void onCloseClicked(View view) {
        closeActivity();
    }

    private void bindViews() {
        parkingEditText = binding.walkNotesParkingEdittext;
        accessEditText = binding.walkNotesAccessEdittext;
        triggersEditText = binding.walkNotesTriggersEdittext;
        generalEditText = binding.walkNotesGeneralEdittext;
        submitButton = binding.walkNotesSubmit;
    }

    private void bindClickListeners() {
        binding.walkNotesClose.setOnClickListener(view -> onCloseClicked(view));
        binding.walkNotesSubmit.setOnClickListener(view -> onSubmitClicked(view));
    }

    public void closeActivity() {
        // Same branch as onBackPressed and the success dialog, so a change to the exit target must
        // be made in all three places.
        if (isShareFlow && sharedFilePath != null){
            Bundle bundle = new Bundle();
            bundle.putString("KEY_SHARE_FILE_PATH", sharedFilePath);
            navigationManager.startActivityAndCloseCurrent(this, DrawerActivity.class, bundle);
        }else{
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Splash
            // starts from an empty back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            startActivity(intent);
        }
    }

    /**
     * Does not call super, so back never simply pops this screen; it takes the same two exits as
     * closeActivity.
     */
    @Override
    public void onBackPressed() {
        if (isShareFlow && sharedFilePath != null){
            Bundle bundle = new Bundle();
            bundle.putString("KEY_SHARE_FILE_PATH", sharedFilePath);
            navigationManager.startActivityAndCloseCurrent(this, DrawerActivity.class, bundle);
        }else{
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalkNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        bindClickListeners();

        // Without the bundle the method returns early: the ids stay null, no walker request is
        // made and no review is asked for, so every submit shows the error dialog. The click
        // listeners were bound before this point, so close still works.
        Bundle extra = getIntent().getBundleExtra("bundle");
        if (extra == null) {
            return;
        }
        walkId = extra.getString("walk_id");
        ownerId = extra.getString("owner_id");
        isShareFlow = extra.getBoolean("type", false);
        sharedFilePath = extra.getString("KEY_SHARE_FILE_PATH");
        // The reply comes back asynchronously, so a submit pressed before walkerListener runs
        // finds walkerId still null.
        apiClient.getWalker(walkerListener);

        if (getIntent().getBooleanExtra(
            EXTRA_SHOULD_REQUEST_PLAY_STORE_IN_APP_REVIEW_POST_SERVICE, false)) {
            PlayStoreManager playStoreManager = new PlayStoreManager();
            playStoreManager.requestForAppReview(this, this, persistentDataManager, true);
        }
    }

    private void onSubmitClicked(View view) {
        submitWalkNotes();
    }

    public void submitWalkNotes() {
        // Disabled at once so repeated taps can't post the notes twice; each dialog's OK button
        // enables it again.
        submitButton.setEnabled(false);

        // Any missing id stops the submit before a request is built; the dialog can only be closed
        // with OK, which enables the button again for a retry.
        if (walkId == null || ownerId == null || walkerId == null) {
            Timber.d("Null object");
            new AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("error uploading notes, please try again")
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        submitButton.setEnabled(true);
                        dialog.dismiss();
                    })
                    .show();
            return;
        }

        // Holds one object per non-empty field, and each object repeats the same three ids. For
        // example, with parking and general filled in and the other two empty, two objects are
        // posted. If all four fields are empty, an empty array is still sent.
        JSONArray postBody = new JSONArray();

        if (parkingEditText.getText().length() > 0) {
            JSONObject parkingObject = new JSONObject();
            try {
                // The ids are kept as strings and turned into ints here; a non-numeric id throws
                // NumberFormatException, which the JSONException catch does not handle.
                parkingObject.put("owner_id", Integer.parseInt(ownerId));
                parkingObject.put("walker_id", Integer.parseInt(walkerId));
                parkingObject.put("walk_id", Integer.parseInt(walkId));
                // The tag is the text of a string resource, so its value follows the device
                // language.
                parkingObject.put("tag", getString(R.string.parking));
                parkingObject.put("content", parkingEditText.getText().toString());
            } catch (JSONException e) {
                Timber.e(e);
            }
            // The object is appended even when a put failed inside the try, so it may lack some
            // keys.
            postBody.put(parkingObject);
        }

        if (accessEditText.getText().length() > 0) {
            JSONObject accessObject = new JSONObject();
            try {
                accessObject.put("owner_id", Integer.parseInt(ownerId));
                accessObject.put("walker_id", Integer.parseInt(walkerId));
                accessObject.put("walk_id", Integer.parseInt(walkId));
                accessObject.put("tag", getString(R.string.access));
                accessObject.put("content", accessEditText.getText().toString());
            } catch (JSONException e) {
                Timber.e(e);
            }
            postBody.put(accessObject);
        }

        if (triggersEditText.getText().length() > 0) {
            JSONObject triggersObject = new JSONObject();
            try {
                triggersObject.put("owner_id", Integer.parseInt(ownerId));
                triggersObject.put("walker_id", Integer.parseInt(walkerId));
                triggersObject.put("walk_id", Integer.parseInt(walkId));
                triggersObject.put("tag", getString(R.string.triggers));
                triggersObject.put("content", triggersEditText.getText().toString());
            } catch (JSONException e) {
                Timber.e(e);
            }
            postBody.put(triggersObject);
        }

        if (generalEditText.getText().length() > 0) {
            JSONObject generalObject = new JSONObject();
            try {
                generalObject.put("owner_id", Integer.parseInt(ownerId));
                generalObject.put("walker_id", Integer.parseInt(walkerId));
                generalObject.put("walk_id", Integer.parseInt(walkId));
                generalObject.put("tag", getString(R.string.general));
                generalObject.put("content", generalEditText.getText().toString());
            } catch (JSONException e) {
                Timber.e(e);
            }
            postBody.put(generalObject);
        }

        // The outcome of the request reaches writeNotesListener, which shows a dialog and enables
        // the submit button again.
        apiClient.writeWalkNotes(postBody, writeNotesListener);
    }

    //--------------------------------------------------------------------------------------------
    // Listeners
    //--------------------------------------------------------------------------------------------

    private final RequestListener writeNotesListener = new RequestListener() {
        @Override
        public void onSuccess(final Object response) {
            // Returns without any dialog when isDying() reports true, since a dialog needs a live
            // activity window.
            if (isDying()) {
                return;
            }

            new AlertDialog.Builder(WalkNotesActivity.this)
                    .setTitle(R.string.thanks)
                    .setMessage(R.string.These_notes_help_create_a_better_experience_for_everyone)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // Enables the button first, then takes the same exit that closeActivity
                        // would, so this screen is left after the user confirms.
                        submitButton.setEnabled(true);
                        dialog.dismiss();
                        if (isShareFlow && sharedFilePath != null){
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_SHARE_FILE_PATH", sharedFilePath);
                            navigationManager.startActivityAndCloseCurrent(WalkNotesActivity.this, DrawerActivity.class, bundle);
                        }else{
                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            finish();
                            startActivity(intent);
                        }
                    })
                    .show();
        }

        @Override
        public void onError(final Object response) {
            if (isDying()) {
                return;
            }

            // The error dialog keeps the typed text, so the user can tap submit again without
            // retyping.
            Timber.d("Request error: " + response);
            new AlertDialog.Builder(WalkNotesActivity.this)
                    .setTitle("Error")
                    .setMessage("error uploading notes, please try again")
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        submitButton.setEnabled(true);
                        dialog.dismiss();
                    })
                    .show();
        }
    };

    private final RequestListener walkerListener = new RequestListener() {
        @Override
        public void onSuccess(final Object response) {
            // Ignores the response and reads the walker from the session first, then from the
            // persistent store; if neither has one, walkerId is left unchanged.
            if (sessionManager != null && sessionManager.getWalker() != null){
                walkerId = sessionManager.getWalker().id;
            }else if (persistentDataManager != null && persistentDataManager.getWalker() != null){
                walkerId = persistentDataManager.getWalker().id;
            }
        }

        @Override
        public void onError(final Object response) {
            Timber.d("Request error: " + response);

            // The dialog is skipped when the activity is finishing. walkerId stays null after this
            // error, so a later submit will show the upload error.
            if (!isFinishing()) {
                new AlertDialog.Builder(WalkNotesActivity.this)
                        .setTitle(getString(R.string.error_title))
                        .setMessage(getString(R.string.error_body, "submit walk notes"))
                        .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                        .show();
            }
        }
    };

}
