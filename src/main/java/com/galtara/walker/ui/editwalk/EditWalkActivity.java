/*
 * Shows an owner's proposed change to a walk and sends the walker's answer through a presenter
 * from the app module's factory. The presenter is attached in onCreate and asked for the edit
 * details. It then calls back through EditWalkScreen with pill texts, which pills changed, the
 * owner's image, whether a specific start time must be picked, and the offered times. Those
 * callbacks fill fields that onAcceptClicked and showSuccessDialogFragment read later, so an
 * answer depends on the details having arrived first. dialogFragmentDismissed finishes the
 * activity.
 */
package com.galtara.walker.ui.editwalk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.galtara.walker.R;
import com.galtara.walker.databinding.ActivityEditWalkBinding;
import com.galtara.walker.di.MainModule_ProvideEditWalkPresenterFactory;
import com.galtara.walker.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows an owner's edit of a walk next to the original and lets the walker accept it, picking one
 * of the offered start times when there are several, or keep the walk as it was.
 */
public class EditWalkActivity extends BaseActivity implements EditWalkScreen {

    private ActivityEditWalkBinding binding;
    private EditWalkScreen.Presenter presenter;
    private int editRequestId;

    /**
     * New values in pill order: dog name, date, walk type, time; showSuccessDialogFragment reads
     * them by these indexes.
     */
    private List<String> newValues = new ArrayList<>();
    private boolean isWalkDateChanged;
    private boolean isWalkTimeChanged;
    private boolean willOwnerCancel;
    private boolean willGoToPickSpecificTimePage;
    private ArrayList<SpecificTime> specificTimes = new ArrayList<>();
    /**
     * Label of the time chosen in the picker; null until one is chosen, and then used instead of
     * the fourth new value.
     */
    private String selectedTime;

    public static Intent createIntent(Context context, int editRequestId) {
        return new Intent(context, EditWalkActivity.class).putExtra(RequestedService.EXTRA_EDIT_WALK_ID, editRequestId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditWalkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Falls back to -1 when the extra is missing, and that value still goes to every presenter
        // call.
        editRequestId = getIntent().getIntExtra(RequestedService.EXTRA_EDIT_WALK_ID, -1);
        presenter = MainModule_ProvideEditWalkPresenterFactory.provideEditWalkPresenter(apiClient, persistentDataManager);
        // Attached before getWalkEditDetails so its callbacks reach this screen; detached in
        // onDestroy.
        presenter.attach(this);

        binding.acceptChangesButton.setOnClickListener(v -> onAcceptClicked());
        // Declines straight away, with no confirmation step.
        binding.keepAsIsButton.setOnClickListener(v -> presenter.postDeclineWalkEdit(editRequestId));

        presenter.getWalkEditDetails(editRequestId);
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    private void onAcceptClicked() {
        // Accepts with no start time when no time pick was requested or no times were offered.
        if (!willGoToPickSpecificTimePage || specificTimes == null || specificTimes.isEmpty()) {
            presenter.postAcceptWalkEdit(editRequestId, null);
            return;
        }
        // Picker rows follow specificTimes order, so a choice maps back by index: with labels
        // "9:00" and "9:30", tapping the second sends specificTimes.get(1).timeIntValue.
        String[] labels = new String[specificTimes.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = specificTimes.get(i).timeDisplayValue;
        }
        new AlertDialog.Builder(this)
                .setItems(labels, (dialog, which) -> {
                    // Stored before the accept call so the success dialog can show the chosen
                    // label.
                    selectedTime = labels[which];
                    presenter.postAcceptWalkEdit(editRequestId, specificTimes.get(which).timeIntValue);
                })
                .show();
    }

    @Override
    public void onStartLoading() {
        showProgressDialog();
    }

    @Override
    public void onFinishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showApiError() {
        showErrorAlertDialog(getString(R.string.error), getString(R.string.an_error_occurred_please_try_again, ""));
    }

    @Override
    public void showTimeExpiredError() {
        // Unlike showApiError, the dialog's button also finishes the activity.
        showErrorAlertDialog(getString(R.string.error), getString(R.string.edit_walk_time_expired), (dialog, which) -> finish());
    }

    @Override
    public void populateOriginalRequestFields(List<String> values) {
        // Fills at most four pills in order; further values are ignored and pills past the list's
        // end keep their text.
        TextView[] pills = {binding.ogPillTextview0, binding.ogPillTextview1, binding.ogPillTextview2, binding.ogPillTextview3};
        for (int i = 0; i < pills.length && i < values.size(); i++) {
            pills[i].setText(values.get(i));
        }
    }

    @Override
    public void populateNewRequestFields(List<String> newValues) {
        // Kept for the success dialog's extras.
        this.newValues = newValues;
        TextView[] pills = {binding.newPillTextview0, binding.newPillTextview1, binding.newPillTextview2, binding.newPillTextview3};
        for (int i = 0; i < pills.length && i < newValues.size(); i++) {
            pills[i].setText(newValues.get(i));
        }
    }

    @Override
    public void setImageUrl(String url) {
        Glide.with(this).load(url).into(binding.ownerDogImageview);
    }

    /**
     * Green marks a changed value, gray an unchanged one.
     */
    private void markChanged(TextView pill, boolean changed) {
        pill.setBackground(ContextCompat.getDrawable(this, changed ? R.drawable.pill_container_green : R.drawable.pill_container_gray));
    }

    @Override
    public void setIsDogNameChanged(boolean changed) {
        markChanged(binding.newPillTextview0, changed);
    }

    @Override
    public void setIsWalkDateChanged(boolean changed) {
        // Stored for the success dialog's date flag.
        isWalkDateChanged = changed;
        markChanged(binding.newPillTextview1, changed);
    }

    @Override
    public void setIsWalkLengthChanged(boolean changed) {
        markChanged(binding.newPillTextview2, changed);
    }

    @Override
    public void setIsWalkTimeChanged(boolean changed) {
        // Stored for the success dialog's time flag.
        isWalkTimeChanged = changed;
        markChanged(binding.newPillTextview3, changed);
    }

    @Override
    public void setWillOwnerCancel(boolean willCancel) {
        willOwnerCancel = willCancel;
        // The same flag is later passed to the declined dialog.
        binding.keepOrCancelTextview.setText(willCancel ? R.string.this_walk_will_be_cancelled : R.string.label_keep_this_walk);
    }

    @Override
    public void showDeclinedDialogFragment() {
        dismissProgressDialog();
        EditWalkDeclinedDialogFragment.newInstance(willOwnerCancel).show(getSupportFragmentManager(), "EditWalkDeclinedDialogFragment");
    }

    @Override
    public void showSuccessDialogFragment() {
        dismissProgressDialog();
        Bundle extras = new Bundle();
        extras.putString(RequestedService.EXTRA_DOG_NAME, valueAt(0));
        extras.putString(RequestedService.EXTRA_NEW_DATE, valueAt(1));
        extras.putString(RequestedService.EXTRA_NEW_WALK_TYPE, valueAt(2));
        // A chosen time label wins over the new time value.
        extras.putString(RequestedService.EXTRA_NEW_TIME, selectedTime != null ? selectedTime : valueAt(3));
        extras.putBoolean(RequestedService.EXTRA_DATE_CHANGED, isWalkDateChanged);
        extras.putBoolean(RequestedService.EXTRA_TIME_CHANGED, isWalkTimeChanged);
        // createIntent does not add this extra, so it is 0 unless the starting code put it there.
        extras.putInt("ARG_WALK_TYPE_ID", getIntent().getIntExtra("walk_type_id", 0));
        EditWalkSuccessDialogFragment.newInstance(extras).show(getSupportFragmentManager(), EditWalkSuccessDialogFragment.TAG);
    }

    private String valueAt(int index) {
        // Gives null for a null list or an index past its end, so missing pills become null
        // extras.
        return newValues != null && index < newValues.size() ? newValues.get(index) : null;
    }

    @Override
    public void dialogFragmentDismissed() {
        finish();
    }

    @Override
    public void populateDate(Date newDate) {
    }

    @Override
    public void setWillGoToPickSpecificTimePage(boolean willGoToPickSpecificTimePage) {
        this.willGoToPickSpecificTimePage = willGoToPickSpecificTimePage;
    }

    @Override
    public void populateSpecificTimes(ArrayList<SpecificTime> specificTimes) {
        // Only stored; onAcceptClicked reads it when accept is tapped.
        this.specificTimes = specificTimes;
    }
}
