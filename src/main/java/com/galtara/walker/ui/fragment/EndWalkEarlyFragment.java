/*
 * Full-screen dialog that asks for a typed reason why a walk ended early and hands the text to the
 * host. onAttach casts the host context to the listener interface and fails with a formatted
 * message if the cast fails. onCreateView inflates the binding, caches views and sets the title,
 * hint and warning texts. onViewCreated caches the views again and attaches the submit and back
 * handlers. A reason under five characters shows an alert instead of submitting; otherwise the
 * text goes to the listener and the dialog closes.
 */
package com.galtara.walker.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.galtara.walker.R;
import com.galtara.walker.databinding.ExplainReasonLayoutBinding;

public class EndWalkEarlyFragment extends AbstractFullScreenDialogFragment {

    private EditText reasonEditText;
    private OnWalkEndEarlyListener listener;
    private TextView warningView;
    private TextView titleView;

    private ExplainReasonLayoutBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener makes the cast throw ClassCastException,
            // which is rethrown with the host class named so the failure is readable.
            this.listener = (OnWalkEndEarlyListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(getAttachErrorMessage(context, OnWalkEndEarlyListener.class));
        }
    }

    /**
     * @param activity parent activity to this fragment
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Mirrors the Context overload for the deprecated Activity callback; both assign the
            // same listener from the same host, so running both leaves one consistent value.
            this.listener = (OnWalkEndEarlyListener) activity;
        } catch (ClassCastException e) {
            throw new RuntimeException(getAttachErrorMessage(activity, OnWalkEndEarlyListener.class));
        }
    }

    private void bindClickListeners() {
        // Both buttons route through small adapters to public methods, so the same actions can
        // also be triggered without a click.
        binding.submitWhatWhenWrongButton.setOnClickListener(this::handleSubmitClick);
        binding.backImagebutton.setOnClickListener(this::handleBackClick);

    }

    private void handleSubmitClick(View source) {
        onSubmitClicked();
    }

    private void handleBackClick(View source) {
        onBackButtonClicked();
    }

    /**
     * standard error message
     *
     * @param context context to be checked
     * @param intf    target interface implemented by fragment
     * @return String error message
     */
    public static String getAttachErrorMessage(Context context, Class<?> intf) {
        // Produces text such as "HostActivity must implement ...OnWalkEndEarlyListener." using
        // canonical class names, which can be null for anonymous or local classes.
        return String.format("%s must implement %s.",
                context.getClass().getCanonicalName(), intf.getCanonicalName());
    }

    public static EndWalkEarlyFragment newInstance() {
        return new EndWalkEarlyFragment();
    }

    private void bindViews() {
        titleView = binding.fragmentTitle;
        warningView = binding.whatWentWrongWarning;
        reasonEditText = binding.whatWentWrongEditText;
    }

    public void onBackButtonClicked() {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = ExplainReasonLayoutBinding.inflate(inflater, container, false);
        // Views are cached here so the texts can be set before the root is returned; onViewCreated
        // caches them again from the same binding.
        bindViews();

        titleView.setText(getString(R.string.end_early_title));
        reasonEditText.setHint(R.string.end_early_reason_hint);
        warningView.setText(R.string.end_early_subtitle);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding exists only between onCreateView and onDestroyView; clearing it releases the
        // destroyed views.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onSubmitClicked() {
        // The check counts raw characters, with no trimming, so "late" (4) is rejected and "rainy"
        // (5), or five spaces, passes.
        if (reasonEditText.getText().toString().length() < 5) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.incomplete)
                    .setMessage(R.string.end_early_subtitle)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // The listener is normally set in onAttach; the null check keeps submit from crashing
            // if it was not, while the dialog still closes.
            if (listener != null) {
                listener.submitWalkEndReason(reasonEditText.getText().toString());
            }
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        bindClickListeners();
    }

    public interface OnWalkEndEarlyListener {
        void submitWalkEndReason(String reason);
    }
}
