/*
 * Shows an overlay dialog that places a circular layout over a screen point passed in through
 * newInstance, and fills a body text with an HTML-formatted explanation. onCreate resolves the
 * callback from the host activity, or else from the parent fragment, and throws if neither
 * implements it. onViewCreated then reads views from the binding, schedules the positioning and
 * wires the cancel button. Positioning runs in a posted runnable, so the layout's own screen
 * location is known before the absolute target is turned into an offset. Cancel dismisses while
 * tolerating state loss, then reports the clicked view to the callback.
 */
package com.galtara.walker.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galtara.walker.R;
import com.galtara.walker.databinding.FragmentDialogEmergencyContactWelcomeBinding;
import com.galtara.walker.ui.CircleLinearLayout;

import timber.log.Timber;

/**
 * Overlay dialog that highlights a circular area of the screen and explains the emergency call.
 */
public class EmergencyContactWelcomeFragment extends BaseOverLayDialogFragment {

    public static final String TAG = "EmergencyContactWelcomeFragment";

    TextView emergencyCallBody;


    private OnOkGotItClicked listener;
    private FragmentDialogEmergencyContactWelcomeBinding binding;

    /**
     * Positions the {@link CircleLinearLayout} at the target point given in the arguments.
     *
     * @param layout {@link CircleLinearLayout} to be positioned.
     */
    private void positionLayout(CircleLinearLayout layout) {

        // getLocationOnScreen fills index 0 with the layout's screen x and index 1 with its screen
        // y, in pixels.
        int[] locationOnScreen = new int[2];
        layout.getLocationOnScreen(locationOnScreen);

        // Arguments are only null-checked in setupLayout before this runs is posted; a key missing
        // from the bundle reads as 0.
        int targetPointX = getArguments().getInt("x");
        int targetPointY = getArguments().getInt("y");

        // Subtracting the layout's own screen position converts the absolute target into the value
        // passed to setX/setY; for example, target (300, 500) with the layout at screen (0, 80)
        // gives x = 300, y = 420.
        int x = targetPointX - locationOnScreen[0];
        int y = targetPointY - locationOnScreen[1];
        layout.setX(x);
        layout.setY(y);
        layout.setWidth(getArguments().getInt("width"));
        layout.setHeight(getArguments().getInt("height"));
        // Requests a redraw so the new position and size are drawn.
        layout.invalidate();
    }

    /**
     * Used to send data to this fragment.<br/>
     * <li><code>int x</code> the x-coordinate of the circle</li>
     * <li><code>int y</code> the y-coordinate of the circle</li>
     * <li><code>int width</code> the width of circle</li>
     * <li><code>int height</code> the height of circle</li>
     *
     * @return new instance of this class
     */
    public static EmergencyContactWelcomeFragment newInstance(int x, int y, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        bundle.putInt("width", width);
        bundle.putInt("height", height);

        Timber.d("bundle  " + bundle);
        final EmergencyContactWelcomeFragment emergencyContactWelcomeFragment = new EmergencyContactWelcomeFragment();
        emergencyContactWelcomeFragment.setArguments(bundle);
        return emergencyContactWelcomeFragment;
    }

    private void setupLayout() {
        // Without arguments or a view there is nothing to position, so the circle stays where the
        // layout file puts it.
        if (getArguments() == null || getView() == null) {
            return;
        }

        final CircleLinearLayout circleLinearLayout = (CircleLinearLayout) getView().findViewById(R.id.circle_linearLayout);
        // Posting defers positionLayout to the view's message queue, so the screen location is
        // read after the current layout work rather than before the view is placed.
        circleLinearLayout.post(() -> positionLayout(circleLinearLayout));
    }


    public void OnDismissClicked(View source) {
        // The dialog is closed before the callback runs; listener is non-null here because
        // onCreate throws when no callback can be found.
        dismissAllowingStateLoss();
        listener.onOkGotIt(source);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is checked first, so if both the activity and the parent fragment implement
        // the callback, the activity receives it.
        if (getActivity() instanceof EmergencyContactWelcomeFragment.OnOkGotItClicked) {
            listener = (OnOkGotItClicked) getActivity();
        } else if (getParentFragment() instanceof EmergencyContactWelcomeFragment.OnOkGotItClicked) {
            listener = (OnOkGotItClicked) getParentFragment();
        } else {
            throw new RuntimeException(String.format("%s must implement %s.", getActivity().getClass().getCanonicalName(), EmergencyContactWelcomeFragment.OnOkGotItClicked.class.getCanonicalName()));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialogEmergencyContactWelcomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops view references once the view is destroyed; binding is valid
        // only between onCreateView and onDestroyView.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setStyle(STYLE_NO_FRAME, R.style.custom_dialog);

        emergencyCallBody = binding.emergencyCallBody;

        setupLayout();
        // Html.fromHtml turns markup in the string resource into styled text before it is shown.
        emergencyCallBody.setText(Html.fromHtml(getString(R.string.emergency_call_explanation)));
        binding.emergencyCallCancel.setOnClickListener(this::OnDismissClicked);

    }

    /**
     * Callback the host must implement; it receives the view whose click closed the overlay.
     */
    public interface OnOkGotItClicked {
        void onOkGotIt(View source);
    }
}
