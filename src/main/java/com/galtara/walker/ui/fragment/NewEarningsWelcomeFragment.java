/*
 * Overlay dialog that places a circular layout at float coordinates supplied through newInstance
 * and closes when the circle is tapped. onCreate resolves the dismissal callback from the host
 * activity, or else from the parent fragment, and throws otherwise. onViewCreated applies the
 * style, positions the circle straight from the arguments and wires its click. Both dismiss and
 * dismissAllowingStateLoss are overridden to notify the callback after closing, so a close through
 * either method reports back. Unlike the emergency-contact overlay, the coordinates are applied as
 * given, without subtracting the layout's screen position.
 */
package com.galtara.walker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.galtara.walker.R;
import com.galtara.walker.databinding.FragmentDialogWelcomeNewEarningsBinding;
import com.galtara.walker.ui.CircleLinearLayout;

import timber.log.Timber;

/**
 * Overlay dialog that highlights a circular area of the screen to introduce the new earnings screen.
 */
public class NewEarningsWelcomeFragment extends BaseOverLayDialogFragment {

    public static final String TAG = "NewEarningsWelcomeFragment";
    private OnEarningScreenDismissed listener;

    private FragmentDialogWelcomeNewEarningsBinding binding;
    /**
     * Positions the {@link CircleLinearLayout} at the point given in the arguments.
     */
    private void setupLayout() {
        // Without arguments or a view, the circle keeps its position from the layout file.
        if (getArguments() == null || getView() == null) {
            return;
        }

        final CircleLinearLayout circleLinearLayout = (CircleLinearLayout) getView().findViewById(R.id.circle_linearLayout);
        // Coordinates must be read with getFloat to match putFloat in newInstance; reading them
        // with getInt would return the default 0.
        final float targetPointX = getArguments().getFloat("x");
        final float targetPointY = getArguments().getFloat("y");
        // The values go to setX/setY unchanged, so x = 120.5 puts the circle's left edge at 120.5
        // pixels in its parent's frame.
        circleLinearLayout.setX(targetPointX);
        circleLinearLayout.setY(targetPointY);
        circleLinearLayout.setWidth(getArguments().getInt("width"));
        circleLinearLayout.setHeight(getArguments().getInt("height"));
        circleLinearLayout.invalidate();
    }

    private void onCircleClicked(View source) {
        // Closing through dismissAllowingStateLoss also fires the callback, because of the
        // override below.
        dismissAllowingStateLoss();
    }

    /**
     * Used to send data to this fragment.<br/>
     * <li><code>float x</code> the x-coordinate of the circle</li>
     * <li><code>float y</code> the y-coordinate of the circle</li>
     * <li><code>int width</code> the width of circle</li>
     * <li><code>int height</code> the height of circle</li>
     *
     * @return new instance of this class
     */
    public static NewEarningsWelcomeFragment newInstance(float x, float y, int width, int height) {
        final Bundle bundle = new Bundle();
        bundle.putFloat("x", x);
        bundle.putFloat("y", y);
        bundle.putInt("width", width);
        bundle.putInt("height", height);

        Timber.d("bundle  " + bundle);
        final NewEarningsWelcomeFragment newEarningsWelcomeFragment = new NewEarningsWelcomeFragment();
        newEarningsWelcomeFragment.setArguments(bundle);
        return newEarningsWelcomeFragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the dialog is closed; listener is non-null because onCreate throws when no
        // callback is found.
        listener.onEarningScreenDismissed();
    }


    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        listener.onEarningScreenDismissed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity takes precedence when both the activity and the parent fragment implement
        // the callback.
        if (getActivity() instanceof OnEarningScreenDismissed) {
            listener = (OnEarningScreenDismissed) getActivity();
        } else if (getParentFragment() instanceof OnEarningScreenDismissed) {
            listener = (OnEarningScreenDismissed) getParentFragment();
        } else {
            throw new RuntimeException(String.format("%s must implement %s.", getActivity().getClass().getCanonicalName(), OnEarningScreenDismissed.class.getCanonicalName()));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
         binding = FragmentDialogWelcomeNewEarningsBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setStyle(STYLE_NO_FRAME, R.style.custom_dialog);
        // Runs synchronously, since no screen location has to be measured first.
        setupLayout();
        binding.circleLinearLayout.setOnClickListener(this::onCircleClicked);
    }

    public interface OnEarningScreenDismissed {
        void onEarningScreenDismissed();
    }
}
