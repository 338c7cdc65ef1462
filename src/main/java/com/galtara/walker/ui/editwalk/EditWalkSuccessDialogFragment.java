/*
 * Full-screen confirmation shown after a walk edit is accepted, filled from the Bundle passed to
 * newInstance. onViewCreated caches text views from the binding, then sets the approved title with
 * the dog name, the walk type value, and date and time pills. A pill turns green when its value
 * changed and is gray otherwise. The walk type row is hidden for the speciality-services task
 * type. OK dismisses the dialog, then notifies the host EditWalkScreen, which onAttach requires
 * the context to be.
 */
package com.galtara.walker.ui.editwalk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galtara.walker.R;
import com.galtara.walker.databinding.DialogFragmentEditWalkSuccessBinding;
import com.galtara.walker.ui.fragment.AbstractFullScreenDialogFragment;
import com.galtara.walker.view_model.TaskType;

import app.image.ViewExtensions;

public class EditWalkSuccessDialogFragment extends AbstractFullScreenDialogFragment {

    public static final String TAG = "EditWalkSuccessDialogFragment";
    private TextView dateValueTextView;
    private TextView timeValueTextView;
    private TextView dateTextView;
    private TextView timeTextView;
    private TextView walkTypeTextView;
    private TextView walkTypeValueTextView;
    private EditWalkScreen listener;
    private TextView walkApprovedTextView;
    private DialogFragmentEditWalkSuccessBinding binding;

    /**
     * Must run after onCreateView has set binding. The cached fields point at the current view
     * tree only until the next onViewCreated.
     */
    private void bindViews() {
        walkApprovedTextView = binding.walkApproved;
        dateTextView = binding.dateTextview;
        dateValueTextView = binding.dateValueTextview;
        timeTextView = binding.timeTextview;
        timeValueTextView = binding.timeValueTextview;
        walkTypeTextView = binding.walkTypeTextview;
        walkTypeValueTextView = binding.walkTypeValueTextview;
    }

    private void setWalkTypeVisibility(int walkTypeId) {
        // The label and value views are toggled together.
        ViewExtensions.setVisibilityFromBoolean(walkTypeTextView, walkTypeId != TaskType.SPECIALITY_SERVICES.getId());
        ViewExtensions.setVisibilityFromBoolean(walkTypeValueTextView, walkTypeId != TaskType.SPECIALITY_SERVICES.getId());
    }

    private void onOkClicked(View view) {
        dismissAndNotifyScreen();
    }

    /** A factory method for creating a {@link EditWalkSuccessDialogFragment}
     * @param extras - Bundle containing extra values to populate the dialog with.
     * */
    public static EditWalkSuccessDialogFragment newInstance(Bundle extras) {
        EditWalkSuccessDialogFragment editWalkSuccessDialogFragment = new EditWalkSuccessDialogFragment();
        // The extras become the arguments. Keys read later are dog_name, new_time, new_date,
        // new_walk_type, date_changed, time_changed and ARG_WALK_TYPE_ID, and missing ones default
        // to null, false or 0.
        editWalkSuccessDialogFragment.setArguments(extras);
        return editWalkSuccessDialogFragment;
    }

    private void dismissAndNotifyScreen() {
        // The dialog is dismissed before the host is told, so the host callback runs with the
        // dialog already closing.
        dismiss();

        // notify the host screen
        if (listener != null) {
            listener.dialogFragmentDismissed();
        }
    }

    private void setDetailPill(TextView detailLabelText, TextView detailValueText, boolean isChanged, String value) {
        // null checking
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Only the changed case recolours the label. The unchanged case swaps only the value's
        // background and leaves the label colour as it was.
        if (isChanged) {
            detailLabelText.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_green));
            detailValueText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.pill_container_green));
        } else {
            // default
            detailValueText.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.pill_container_gray));
        }
        // Not reached when the activity is gone, so the value text is then left unset as well.
        detailValueText.setText(value);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (EditWalkScreen) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.getClass().getName() + " must implement " + EditWalkScreen.class.getName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFragmentEditWalkSuccessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();

        binding.okButton.setOnClickListener(this::onOkClicked);

        Bundle arguments = getArguments();

        // Null arguments leave every view with its layout defaults.
        if(arguments != null) {
            String dogsName = arguments.getString("dog_name");

            String newTime = arguments.getString("new_time");
            String newDate = arguments.getString("new_date");
            String newWalkType = arguments.getString("new_walk_type");

            boolean isDateChanged = arguments.getBoolean("date_changed");
            boolean isTimeChanged = arguments.getBoolean("time_changed");
            // Defaults to 0 when absent, and is then compared against the speciality-services id.
            int walkTypeId = arguments.getInt("ARG_WALK_TYPE_ID", 0);

            // dog name
            walkApprovedTextView.setText(getString(R.string.service_approved, dogsName));
            // length
            walkTypeValueTextView.setText(newWalkType);
            // date
            setDetailPill(dateTextView, dateValueTextView, isDateChanged, newDate);
            // time
            setDetailPill(timeTextView, timeValueTextView, isTimeChanged, newTime);
            setWalkTypeVisibility(walkTypeId);
        }
    }
}
