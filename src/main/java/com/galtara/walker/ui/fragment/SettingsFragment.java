/*
 * Runs the walker's settings screen: two opt-in switches backed by a view model, a logout row, the
 * app version label, an accessibility note and rows that open policy pages in a web view.
 * onCreateView inflates the binding, fills the version text, creates the view model and wires the
 * click listeners. onActivityCreated then requests the profile and attaches the switch listeners,
 * so it relies on the view model already existing. Each profile load or switch change shows a
 * progress dialog that the matching observer dismisses.
 */
package com.galtara.walker.ui.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.galtara.walker.R;
import com.galtara.walker.databinding.FragmentSettingsBinding;
import com.galtara.walker.model.NewWalkerOptInResponse;
import com.galtara.walker.model.NewWalkerProfileResponse;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.WebViewActivity;
import com.galtara.walker.view.activity.SplashActivity;
import com.galtara.walker.view_model.NewWalkerProfileViewModel;

import timber.log.Timber;

import app.bottomsheet.CommonBottomSheetDialog;

public class SettingsFragment extends BaseFragment {

    /**
     * Created in onCreateView through ViewModelProvider scoped to this fragment, so it is null
     * until that method has run.
     */
    private NewWalkerProfileViewModel viewModel;
    /**
     * Valid only between onCreateView and onDestroyView; it is set back to null afterwards.
     */
    private FragmentSettingsBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewModel is non-null here because onCreateView runs before this callback; apiClient and
        // persistentDataManager come from BaseFragment.
        LiveData<NewWalkerProfileResponse> data = viewModel.getWalkerProfile(apiClient, persistentDataManager);
        // This dialog stays up until onWalkerProfileLoaded dismisses it.
        showProgressDialog(R.string.loading);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the callback touches binding only while it is set.
        data.observe(getViewLifecycleOwner(), this::onWalkerProfileLoaded);

        binding.settingsPublicProfileSwitch.setOnCheckedChangeListener(this::onPublicProfileSwitchChanged);
        binding.settingsPublicBrowsingBookingSwitch.setOnCheckedChangeListener(this::onBrowseBookSwitchChanged);
    }

    /**
     * Dismisses the dialog first, then copies each opt-in flag onto its switch only when the
     * profile and that flag are present. A null Boolean leaves its switch unchanged, because
     * unboxing null in setChecked would throw.
     */
    private void onWalkerProfileLoaded(NewWalkerProfileResponse response) {
        dismissProgressDialog();
        if (response != null) {
            if (response.profile != null && response.profile.is_opt_in != null) {
                binding.settingsPublicProfileSwitch.setChecked(response.profile.is_opt_in);
            }
            if (response.profile != null && response.profile.is_browse_book_opt_in != null) {
                binding.settingsPublicBrowsingBookingSwitch.setChecked(response.profile.is_browse_book_opt_in);
            }
        }
    }

    /**
     * Each toggle sends the new state through a fresh LiveData that is observed on its own; the
     * reply only closes the dialog and its contents are not read.
     */
    private void onPublicProfileSwitchChanged(CompoundButton button, boolean checked) {
        showProgressDialog(R.string.loading);
        viewModel.changeNewWalkerProfileOptIn(apiClient, checked)
                .observe(getViewLifecycleOwner(), this::onPublicProfileOptInUpdated);
    }

    private void onPublicProfileOptInUpdated(NewWalkerOptInResponse response) {
        dismissProgressDialog();
    }

    /**
     * Same pattern as the public profile switch, but for the browse and book opt-in.
     */
    private void onBrowseBookSwitchChanged(CompoundButton button, boolean checked) {
        showProgressDialog(R.string.loading);
        viewModel.changeWalkerPublicBrowseAndBookOptIn(apiClient, checked)
                .observe(getViewLifecycleOwner(), this::onBrowseBookOptInUpdated);
    }

    private void onBrowseBookOptInUpdated(NewWalkerOptInResponse response) {
        dismissProgressDialog();
    }

    /**
     * The session is ended even when the fragment is detached; only the move to the splash screen
     * and the log line depend on an attached activity.
     */
    private void logout(View view) {
        sessionManager.logout();
        if (getActivity() != null) {
            startActivity(SplashActivity.Companion.createIntent(getActivity()));
            Timber.i("Logged out");
        }
    }

    /**
     * Opens WebViewActivity with the given address and screen title; every policy row goes through
     * here.
     */
    public void openWebPageWithLink(@NonNull String url, @NonNull String title) {
        startActivity(WebViewActivity.createIntent(getActivity(), url, title));
    }

    private void openHomeAccessPolicy(View view) {
        openWebPageWithLink(getString(R.string.home_access_policy_link),
                getString(R.string.home_access_policy_label));
    }

    private void openCustomerClaimPolicy(View view) {
        openWebPageWithLink(getString(R.string.customer_claim_policy_link),
                getString(R.string.customer_claims_policy));
    }

    private void openTermsOfService(View view) {
        openWebPageWithLink(getString(R.string.terms_service_link),
                getString(R.string.terms_of_service));
    }

    private void openPrivacyPolicy(View view) {
        openWebPageWithLink(getString(R.string.privacy_police_link),
                getString(R.string.privacy_policy));
    }

    private void openCommunityGuidelines(View view) {
        openWebPageWithLink(getString(R.string.community_guideline_link),
                getString(R.string.community_guidelines));
    }

    /**
     * Called from onCreateView after the binding is inflated; each row is paired with its own link
     * and label string resources.
     */
    private void setupClickListeners() {
        setupAccessibilityListener();
        binding.termsOfService.setOnClickListener(this::openTermsOfService);
        binding.privacyPolicy.setOnClickListener(this::openPrivacyPolicy);
        binding.communityGuideline.setOnClickListener(this::openCommunityGuidelines);
        binding.homeAccessPolicy.setOnClickListener(this::openHomeAccessPolicy);
        binding.customerClaimPolicy.setOnClickListener(this::openCustomerClaimPolicy);
    }

    private void setupAccessibilityListener() {
        binding.accessibility.setOnClickListener(this::showAccessibilityDialog);
    }

    /**
     * Shows a bottom sheet with the accessibility text and an okay button, passing null for the
     * three remaining options. Both listener callbacks are empty, so neither choice does more than
     * the dialog itself does.
     */
    private void showAccessibilityDialog(View view) {
        CommonBottomSheetDialog.show(this,
                R.string.empty,
                R.string.accessibility_description,
                R.string.okay,
                R.color.font_white,
                R.drawable.btn_green,
                null, null, null,
                new CommonBottomSheetDialog.Listener() {
            @Override
            public void onOkOrCancelClick() {
                // Nothing to do
            }

            @Override
            public void onOtherButtonClick() {
                // Nothing to do
            }
        });
    }

    /**
     * Public no-argument constructor the framework uses when it recreates the fragment.
     */
    public SettingsFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);

        final View rootView = binding.getRoot();

        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        binding.settingsLogout.setOnClickListener(this::logout);

        // Stays empty if the package lookup fails, which leaves the version label blank.
        String version = "";

        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // getLongVersionCode is cast to int, keeping the low 32 bits. For example, versionName
            // "2.4.1" with code 241 yields "2.4.1 (241)".
            int longVersion = (int) packageInfo.getLongVersionCode();
            version = String.format("%s (%s)", packageInfo.versionName, longVersion);
        } catch (PackageManager.NameNotFoundException ignore) {

        }

        binding.settingsVersion.setText(version);

        // Must be set here, because onActivityCreated reads it straight away.
        viewModel = new ViewModelProvider(this).get(NewWalkerProfileViewModel.class);

        setupClickListeners();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the view references so nothing keeps the destroyed view hierarchy alive.
        binding = null;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        FragmentActivity activity = getActivity();

        // Only when hosted in a DrawerActivity does the screen switch that activity to up
        // navigation.
        if (activity instanceof DrawerActivity) {
            ((DrawerActivity)activity).upNavigation();
            Timber.i("onPrepareOptionsMenu called");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Invalidating the menu makes onPrepareOptionsMenu run again on every resume, so up
            // navigation is reapplied each time.
            getActivity().invalidateOptionsMenu();
        }
    }

}
