/*
 * Collects a free-text explanation in an AlertDialog built on a custom layout. newInstance stores
 * the prompt in the arguments, onCreateDialog inflates the layout and wires its buttons, and Done
 * trims the input and checks its length before passing it on. The host activity must implement
 * ExplanationDialogListener, because Done casts it without a check and a wrong host throws
 * ClassCastException.
 */
package com.galtara.walker.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galtara.walker.R;
import com.galtara.walker.databinding.DialogExplanationBinding;

/**
 * Asks the walker for a written explanation and hands it to the host activity. An explanation of
 * four characters or fewer shows a warning instead.
 */
public class ExplanationDialogFragment extends DialogFragment {

    public interface ExplanationDialogListener {
        void onFinishedWithExplanation(String explanation);
    }

    private static final String BUNDLE_KEY_MESSAGE = "bundle_key_message";

    private DialogExplanationBinding binding;

    public static ExplanationDialogFragment newInstance(@Nullable final String message) {
        ExplanationDialogFragment fragment = new ExplanationDialogFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated here rather than in onCreateView because the layout is the dialog's own content
        // view.
        binding = DialogExplanationBinding.inflate(LayoutInflater.from(requireContext()));
        binding.explanationDialogMessage.setText(requireArguments().getString(BUNDLE_KEY_MESSAGE));
        binding.explanationDialogPositiveButton.setOnClickListener(this::onDoneClicked);
        // Cancel closes the dialog without calling the listener.
        binding.explanationDialogNegativeButton.setOnClickListener(v -> dismiss());
        return new AlertDialog.Builder(requireContext()).setView(binding.getRoot()).create();
    }

    private void onDoneClicked(View v) {
        // Trimmed first, so surrounding spaces do not count: "  ab  " has length 2.
        String explanation = binding.explanationDialogEdittext.getText().toString().trim();
        // "late!" has 5 characters and is sent; "late" has 4 and gets the warning.
        if (explanation.length() > 4) {
            ((ExplanationDialogListener) requireActivity()).onFinishedWithExplanation(explanation);
            dismiss();
        } else {
            // The explanation dialog stays open behind the warning, so the text can be extended.
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.Warning)
                    .setMessage(R.string.explanation_not_long_enough)
                    .setPositiveButton(R.string.ok, new DismissClickListener(this))
                    .show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view so the layout is not kept after destruction.
        binding = null;
    }
}
