/*
 * Shows a dialog that previews a walk length from a distance and time passed to newInstance.
 * onCreateView removes the window title and inflates the binding, and onViewCreated caches the
 * views through bindViews. When arguments exist it fills the title, distance and time texts, hides
 * the end-walk button and puts both progress bars into preview mode. Tapping walkState dismisses
 * the dialog, which also sits inside a rounded white background inset from the window edges.
 */
package com.galtara.walker.ui.fragment;

import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.walker.R;
import com.galtara.walker.databinding.FragmentDialogWalkerLengthBinding;
import com.galtara.walker.ui.component.WalkDistanceProgressBar;

public class WalkDistanceRequestDialogFragment extends BaseDialogFragment {


    private FragmentDialogWalkerLengthBinding dialogBinding;

    public static final String TAG = "WalkDistanceRequestDialogFragment";


    private TextView titleText;

    private TextView distanceText;

    private TextView timeText;

    private Button endWalkButton;

    private WalkDistanceProgressBar distanceProgressBar;

    private WalkDistanceProgressBar scoreProgressBar;



    /**
     * Copies views out of dialogBinding, so it must run after onCreateView has set the binding;
     * called earlier it would throw NullPointerException.
     */
    private void bindViews(){
        titleText = dialogBinding.dialogTitle;
        distanceText = dialogBinding.walkDistance;
        timeText = dialogBinding.walkTime;
        endWalkButton = dialogBinding.endWalkButton;
        distanceProgressBar = dialogBinding.walkerDistaceProgressbar;
        scoreProgressBar = dialogBinding.walkerScoreProgressbar;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The dialog takes a window feature only before its content view is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      dialogBinding =
                FragmentDialogWalkerLengthBinding.inflate(inflater, container, false);

        return dialogBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        dialogBinding = null;
    }

    /**
     * Distance is stored as a double and time as an int under private keys that only onViewCreated
     * reads back.
     */
    public static WalkDistanceRequestDialogFragment newInstance(final double distance, final int time){
        final WalkDistanceRequestDialogFragment fragment = new WalkDistanceRequestDialogFragment();
        final Bundle bundle = new Bundle();

        bundle.putDouble(EXTRA_PREFERRED_WALK_DISTANCE, distance);
        bundle.putInt(EXTRA_PREFERRED_WALK_TIME, time);

        fragment.setArguments(bundle);

        return  fragment;
    }


    private static final String EXTRA_PREFERRED_WALK_DISTANCE = "preferred_walk_distance";
    private static final String EXTRA_PREFERRED_WALK_TIME = "preferred_walk_time";


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();

        // When arguments are missing, the texts keep their layout values, the end-walk button
        // stays visible and neither bar enters preview mode, but the click listener and background
        // are still set.
        if (getArguments() != null) {
            final int time = getArguments().getInt(EXTRA_PREFERRED_WALK_TIME);
            final double distance = getArguments().getDouble(EXTRA_PREFERRED_WALK_DISTANCE);
            // Double.toString always includes a decimal part, so a distance of 2 shows as "2.0"
            // and 1.5 as "1.5"; the same string fills both the distance and title templates.
            distanceText.setText(getString(R.string.walk_distance, Double.toString(distance)));
            titleText.setText(getString(R.string.walk_length_message, Double.toString(distance)));
            timeText.setText(getString(R.string.walk_time_shorter, Integer.toString(time)));
            endWalkButton.setVisibility(View.GONE);
            distanceProgressBar.enterPreviewMode();
            scoreProgressBar.enterPreviewMode();
        }

        // The dismiss action is wired to walkState, while endWalkButton is hidden whenever
        // arguments are present.
        dialogBinding.walkState.setOnClickListener(this::onEndWalkClicked);

        // InsetDrawable with a single value of 40 pads the rounded white drawable by 40 pixels on
        // every side inside the dialog window.
        getDialog().getWindow().setBackgroundDrawable(new InsetDrawable(getResources().getDrawable(R.drawable.background_dialog_white_rounded), 40));

    }



    private void onEndWalkClicked(View v){
        dismiss();
    }

}
