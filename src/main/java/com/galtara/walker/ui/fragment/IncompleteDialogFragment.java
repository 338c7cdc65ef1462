/*
 * Full-screen dialog that inflates its layout and offers a single OK button. onViewCreated makes
 * it non-cancelable, so back presses and outside touches do not close it and the OK button, which
 * calls dismiss, is the only way out. The binding is held only between onCreateView and
 * onDestroyView.
 */
package com.galtara.walker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.walker.databinding.DialogFragmentIncompleteBinding;

public class IncompleteDialogFragment extends AbstractFullScreenDialogFragment {

    private DialogFragmentIncompleteBinding binding;

    private void onOkClicked(View source) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFragmentIncompleteBinding.inflate(inflater, container, false);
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
        // Non-cancelable means only the OK handler below can close this dialog.
        setCancelable(false);

        binding.okButton.setOnClickListener(this::onOkClicked);

    }
}
