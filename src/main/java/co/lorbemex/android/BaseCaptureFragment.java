/*
 * Base for capture screens that builds the shared controls bar once the view exists. It reads the
 * output URI, primary color and retry flag from the fragment arguments, looks up the retry and
 * confirm buttons and colors them. The host activity is held as the CaptureHost listener from
 * onAttach onward. View references are cleared in onDestroyView and assigned again by the next
 * onViewCreated. getUri and onViewCreated both need arguments to have been set, because
 * getArguments() is used without a null check.
 */
package co.lorbemex.android;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class BaseCaptureFragment extends Fragment implements UriProvider, View.OnClickListener,TraceFieldInterface {

    public View controlsView;
    public Button confirmButton;
    public CaptureHost listener;
    public Button retryButton;
    public Uri outputUri;
    public int primaryColor;
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            _nr_trace = trace;
        } catch (Exception e) {
            //Ignore
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CaptureHost, or attaching throws
        // ClassCastException.
        listener = (CaptureHost) activity;
    }

    /**
     * Reads the URI from the arguments on each call instead of returning outputUri, so it gives a
     * value even before onViewCreated has run.
     */
    @Override
    public final Uri getUri() {
        Bundle args = getArguments();
        return args.getParcelable("output_uri");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the views after super releases the destroyed hierarchy; any use of them between
        // here and the next onViewCreated would see null.
        controlsView = null;
        retryButton = null;
        confirmButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        outputUri = args.getParcelable("output_uri");

        controlsView = view.findViewById(R.id.controlsFrame);
        retryButton = view.findViewById(R.id.retry);
        confirmButton = view.findViewById(R.id.confirm);

        this.primaryColor = args.getInt("primary_color");
        int actionColor;
        boolean lightColor = CaptureUtils.isLightColor(primaryColor);
        if (lightColor) {
            // Slightly dim the primary color
            float[] hsv = new float[3];
            Color.colorToHSV(primaryColor, hsv);
            hsv[2] *= 0.8f;
            this.primaryColor = Color.HSVToColor(hsv);
            actionColor = ContextCompat.getColor(view.getContext(), R.color.ujet_mcam_color_light);
        } else {
            actionColor = ContextCompat.getColor(view.getContext(), R.color.ujet_mcam_color_dark);
        }
        retryButton.setTextColor(actionColor);
        confirmButton.setTextColor(actionColor);
        controlsView.setBackgroundColor(primaryColor);

        // allow_retry defaults to true, so the retry button is hidden only when the argument is
        // explicitly false.
        retryButton.setVisibility(args.getBoolean("allow_retry", true) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which hands orientation back to
            // the system on every resume.
            getActivity().setRequestedOrientation(-1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
