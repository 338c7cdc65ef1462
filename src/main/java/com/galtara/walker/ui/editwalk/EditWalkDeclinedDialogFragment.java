/*
 * Full-screen dialog that tells the walker an edit was declined, with the message chosen by the
 * will_owner_cancel argument. newInstance stores the flag, and onAttach requires the host context
 * to implement EditWalkScreen. onCreateView inflates the binding, and onViewCreated checks the
 * arguments and sets the text. The OK button reports back through the host's
 * dialogFragmentDismissed. The binding is cleared in onDestroyView and the listener in onDetach.
 */
package com.galtara.walker.ui.editwalk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.walker.R;
import com.galtara.walker.databinding.DialogFragmentEditWalkDeclinedBinding;
import com.galtara.walker.ui.fragment.AbstractFullScreenDialogFragment;
import com.galtara.walker.util.Preconditions;

public class EditWalkDeclinedDialogFragment extends AbstractFullScreenDialogFragment {

    private DialogFragmentEditWalkDeclinedBinding binding;

    private EditWalkScreen listener;

    private void onOkClicked(View view) {
        // This only notifies the host and does not call dismiss(), so closing the dialog is left
        // to the host's dialogFragmentDismissed.
        dismissAndNotifyScreen();
    }

    /** A factory method for creating a {@link EditWalkDeclinedDialogFragment}
     * @param willOwnerCancel - Whether the owner will cancel the booking if the walker declines the modification
     */
    public static EditWalkDeclinedDialogFragment newInstance(boolean willOwnerCancel) {
        Bundle bundle = new Bundle();
        // This key must match the one required in onViewCreated and read in bindMessage.
        bundle.putBoolean("will_owner_cancel", willOwnerCancel);
        EditWalkDeclinedDialogFragment fragment = new EditWalkDeclinedDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void dismissAndNotifyScreen() {
        // listener is null after onDetach, so a click arriving then is ignored.
        if (listener != null) {
            listener.dialogFragmentDismissed();
        }
    }

    private void bindMessage(Bundle arguments) {
        // true shows the cancellation message, and false shows the plain declined message.
        binding.textview.setText(arguments.getBoolean("will_owner_cancel") ? getString(R.string.this_walk_will_be_cancelled) : getString(R.string.you_have_declined));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that is not an EditWalkScreen fails fast here, with a message naming its
            // class.
            listener = (EditWalkScreen) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.getClass().getName() + " must implement " + EditWalkScreen.class.getName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFragmentEditWalkDeclinedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is only valid between onCreateView and onDestroyView. Clearing it stops the
        // destroyed view tree from being retained.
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

        binding.okButton.setOnClickListener(this::onOkClicked);

        // Passes the arguments, the required key and an error message to
        // Preconditions.checkBundle, and binds the bundle it returns.
        Bundle arguments = Preconditions.checkBundle(this.getArguments(),
                new String[]{"will_owner_cancel"}, "Dialog should be created using a newInstance method");
        bindMessage(arguments);

    }
}
