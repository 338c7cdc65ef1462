/*
 * Shows a full-screen dialog where the walker types an ETA into two text fields, then records it
 * and moves on to the matching in-progress screen. show() packs the meet flag, walk id and service
 * type id into the arguments, and onViewCreated reads them back into fields before any click can
 * happen. On submit, the two texts are joined and parsed as one number, stored through
 * persistentDataManager, broadcast as a data update and sent through the view model. Then one of
 * three screens is opened, chosen by the service type id. onAttach keeps the host context used to
 * build those intents.
 */
package com.galtara.walker.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.galtara.walker.R;
import com.galtara.walker.databinding.DialogSubmitEtaBinding;
import com.galtara.walker.event.Events;
import com.galtara.walker.ui.activity.WalkActivity;
import com.galtara.walker.util.BundleUtil;
import com.galtara.walker.view.activity.DropInVisitActivity;
import com.galtara.walker.view.activity.specialty.services.CustomServiceInProgressActivity;
import com.galtara.walker.view_model.TaskType;
import com.galtara.walker.view_model.WalkerLiveWalkViewModel;

import de.greenrobot.event.EventBus;

public class SubmitEtaDialogFragment extends BaseDialogFragment {



    private DialogSubmitEtaBinding dialogBinding;

    /**
     * Both fields point at views of the current binding; they are assigned in onViewCreated and
     * read only in onSubmitClicked.
     */
    EditText leftEtaEdit;
    EditText rightEtaEdit;

    int serviceTypeId;

    String walkId;
    String leftEtaText;
    String rightEtaText;
    String etaText;

    boolean isMeet;

    /**
     * Set in onAttach and never cleared here; the intent branches in onSubmitClicked check it for
     * null before using it.
     */
    private Context hostContext;


    public static SubmitEtaDialogFragment newInstance(){
        return new SubmitEtaDialogFragment();
    }

    /**
     * If a fragment with TAG is already registered, the call does nothing, so repeated calls show
     * one dialog. showNow commits at once, so the tag can be found as soon as this returns.
     */
    public static void show(final FragmentManager fm, final boolean isMeet, @Nullable final String walkId, int serviceTypeId) {
        if (fm.findFragmentByTag(TAG) != null) {
            return;
        }

        final Bundle params = new Bundle();

        params.putBoolean(EXTRA_IS_MEET, isMeet);
        params.putString(EXTRA_WALK_ID, walkId);
        params.putInt(EXTRA_SERVICE_TYPE_ID, serviceTypeId);

        final SubmitEtaDialogFragment dialogFragment = newInstance();
        dialogFragment.setArguments(params);
        dialogFragment.showNow(fm, TAG);
    }


    private static final String TAG = "SUBMIT_ETA_DIALOG";

    public static final String EXTRA_WALK_ID = "walk_id";
    public static final String EXTRA_IS_MEET = "is_meet";
    public static final String EXTRA_SERVICE_TYPE_ID = "service_type_id";


    private WalkerLiveWalkViewModel walkerLiveWalkViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialogBinding = DialogSubmitEtaBinding.inflate(inflater, container, false);
        return dialogBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding belongs to the view's lifetime, so it is dropped here and rebuilt by
        // onCreateView if the view is created again.
        dialogBinding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        leftEtaEdit = dialogBinding.submitDialogEdittextLeft;
        rightEtaEdit = dialogBinding.submitDialogEdittextRight;
        dialogBinding.dialogSubmitEtaButton.setOnClickListener(this::onSubmitClicked);

        // The provider is scoped to this dialog fragment, so the view model is not shared with the
        // host activity.
        walkerLiveWalkViewModel = new ViewModelProvider(this).get(WalkerLiveWalkViewModel.class);

        final Bundle params = getArguments();
        // Without arguments the fields keep their defaults: isMeet false, walkId null and
        // serviceTypeId 0.
        if (params != null) {
            isMeet = params.getBoolean(EXTRA_IS_MEET);
            walkId = params.getString(EXTRA_WALK_ID);
            serviceTypeId = params.getInt(EXTRA_SERVICE_TYPE_ID);
        }

    }


    void onSubmitClicked(View view) {
        leftEtaText = leftEtaEdit.getText().toString();
        rightEtaText = rightEtaEdit.getText().toString();

        // If either field is empty, nothing happens and the dialog stays open. For example, left
        // "1" and right "5" give eta 15 and etaText "15min". Integer.parseInt throws
        // NumberFormatException for text that is not an int, such as non-digit characters or a
        // value past the int range.
        if (leftEtaText.length() > 0 && rightEtaText.length() > 0) {
            int eta = Integer.parseInt(leftEtaText + rightEtaText);
            persistentDataManager.setETAInMin(eta);
            etaText = leftEtaText + rightEtaText + "min";
            dismiss();
            EventBus.getDefault().post(new Events.DataUpdate());
            walkerLiveWalkViewModel.setWalkEngagement(walkId, etaText, apiClient);

            // Drop-in task types open DropInVisitActivity with request code 3000, and the
            // speciality id opens CustomServiceInProgressActivity. Any other id, or a null
            // hostContext in the first two cases, falls through to WalkActivity with the
            // walk-and-meet bundle.
            TaskType taskType = (TaskType) TaskType.Companion.fromValue(serviceTypeId);
            if (hostContext != null && (taskType == TaskType.EXPRESS_DROP_IN || taskType == TaskType.DELUXE_DROP_IN)) {
                startActivityForResult(DropInVisitActivity.createIntent(hostContext, walkId),
                        3000);
            } else if (hostContext != null && serviceTypeId == TaskType.SPECIALITY_SERVICES.getId()) {
                startActivity(CustomServiceInProgressActivity.createIntent(hostContext, walkId));
            } else {
                navigationManager.startActivityForResult(getActivity(),
                        WalkActivity.class,
                        BundleUtil.getWalkAndMeetBundle
                                (walkId, isMeet, null),
                        3000);

            }

        }
    }

}
