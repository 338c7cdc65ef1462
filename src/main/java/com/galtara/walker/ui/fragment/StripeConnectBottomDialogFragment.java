/*
 * Bottom sheet offering to sign the user in through the SignMeIntoStripeConnect callback. On
 * attach it looks for a host implementing that interface, checking the activity first and then the
 * parent fragment. Sign-in notifies the host and dismisses the sheet; cancel only dismisses. show
 * commits the add at once with state loss allowed.
 */
package com.galtara.walker.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtara.walker.R;
import com.galtara.walker.databinding.FragmentDialogStripeConnectBinding;

public class StripeConnectBottomDialogFragment extends BottomSheetDialogFragment {

    private FragmentDialogStripeConnectBinding binding;

    /**
     * Stays null when neither the activity nor the parent fragment implements the interface;
     * sign-in then only dismisses.
     */
    private SignMeIntoStripeConnect host;

    public StripeConnectBottomDialogFragment() {
        // Required empty public constructor
    }

    public static final String TAG = "StripeConnectBottomDialogFragment";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (getActivity() instanceof SignMeIntoStripeConnect) {
            host = (SignMeIntoStripeConnect) getActivity();
        } else if (getParentFragment() instanceof SignMeIntoStripeConnect) {
            host = (SignMeIntoStripeConnect) getParentFragment();
        }
    }

    /**
     * The Activity overload repeats the same lookup, so whichever callback runs, the activity is
     * preferred over the parent fragment.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        if(getActivity() instanceof SignMeIntoStripeConnect) {
            host = (SignMeIntoStripeConnect) getActivity();
        } else if(getParentFragment() instanceof SignMeIntoStripeConnect) {
            host = (SignMeIntoStripeConnect) getParentFragment();
        }
    }
    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The host is notified before the sheet is dismissed.
     */
    private void onSignInClicked(View view) {
        if (host != null) {
            host.onLogMeIntoStripe();
        }

        dismissAllowingStateLoss();
    }

    public static StripeConnectBottomDialogFragment newInstance() {
        return new StripeConnectBottomDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.transparent_bottom_sheet_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDialogStripeConnectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.signIn.setOnClickListener(this::onSignInClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Replaces the normal show with a transaction that is committed synchronously and allows state
     * loss, so it also works after the host's state has been saved.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Implemented by the activity or parent fragment that should start the sign-in.
     */
    public interface SignMeIntoStripeConnect {
        void onLogMeIntoStripe();
    }

}
