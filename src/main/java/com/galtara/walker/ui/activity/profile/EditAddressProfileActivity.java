/*
 * Lets a walker pick a new address from place search results and save it to their profile.
 * onCreate starts the autocomplete client, registers this activity as its search listener and
 * shows only the address section of the shared profile edit layout. Choosing a result stores its
 * formatted address, with the postcode appended, in addressToBeSaved and shows the place name in
 * the field. The save button sends that stored value to the API. On success the address goes back
 * to the caller as the ADDRESS_RESULT extra, and the activity closes after the user dismisses a
 * confirmation; the listener is removed again in onDestroy.
 */
package com.galtara.walker.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.galtara.walker.R;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.util.AutoCompleteUtilKt;

import com.mapbox.search.ResponseInfo;
import com.mapbox.search.offline.OfflineResponseInfo;
import com.mapbox.search.offline.OfflineSearchResult;

import com.mapbox.search.record.HistoryRecord;

import com.mapbox.search.result.SearchResult;
import com.mapbox.search.result.SearchSuggestion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.KeyboardExtensionsKt;

import timber.log.Timber;

import com.mapbox.search.ui.adapter.engines.SearchEngineUiAdapter;


/**
 * The type Edit address profile activity.
 */
public class EditAddressProfileActivity extends WalkerProfileUpdateActivity implements SearchEngineUiAdapter.SearchListener {


    /**
     * The constant ADDRESS_RESULT.
     */
    public static final String ADDRESS_RESULT = "address_result";





    /**
     * Callbacks for the setWalkerAddress call; both paths dismiss the progress dialog shown in
     * onSaveAddressClicked.
     */
    private final RequestListener addressRequestListener = new RequestListener() {
        @Override
        public void onError(Object error) {
            super.onError(error);
            dismissProgressDialog();
            // A null error gets a generic message; otherwise the error's toString text is shown as
            // is.
            if (error == null) {
                showErrorAlertDialog(EditAddressProfileActivity.this.getString(R.string.error_title), EditAddressProfileActivity.this.getString(R.string.error_body, "update your address"));
            } else {
                showErrorAlertDialog(EditAddressProfileActivity.this.getString(R.string.error_title), error.toString());
            }
        }

        @Override
        public void onSuccess(Object response) {
            super.onSuccess(response);
            dismissProgressDialog();

            Intent intent = new Intent();
            // The result carries the exact string that was sent to the API.
            intent.putExtra(ADDRESS_RESULT, addressToBeSaved);
            // Set before the dialog, so the result is already in place whenever finish runs.
            setResult(RESULT_OK, intent);



            showAlertDialog(EditAddressProfileActivity.this.getString(R.string.success_header), EditAddressProfileActivity.this.getString(R.string.user_profile_edit_address_success_message), (dialog, which) -> {
                dialog.dismiss();
                // The activity closes only once the user taps the dialog button.
                finish();
            });
        }
    };

    /**
     * Adapts the click listener signature to onSaveAddressClicked.
     */
    private void onSaveAddressButtonClick(View view) {
        onSaveAddressClicked();
    }

    @Override
    protected void setupToolBar() {
        super.setupToolBar();
        title.setText(R.string.edit_address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        initAutoCompleteClient();
        // If initAutoCompleteClient leaves the adapter null, no selection callbacks arrive and
        // search never fills addressToBeSaved.
        if (this.searchEngineUiAdapter != null) {
            searchEngineUiAdapter.addSearchListener(this);
        }

        // The bio section is made INVISIBLE, so it still takes its layout space, while the photo
        // views are removed with GONE.
        editBioLayout.setVisibility(View.INVISIBLE);
        walkerProfileImage.setVisibility(View.GONE);
        profilePhotoPending.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);

        binding.saveChangesButton.setOnClickListener(this::onSaveAddressButtonClick);
    }

    /**
     * Removes the search listener registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        // Same null check as in onCreate, so removal mirrors the registration.
        if (this.searchEngineUiAdapter != null) {
            searchEngineUiAdapter.removeSearchListener(this);
        }
        super.onDestroy();
    }



    /**
     * Used for logging API errors.
     *
     * @param e API exception.
     */
    @Override
    public void onError(@NonNull Exception e) {
        Timber.e(e);
        // Every exception is logged locally; only those with a message also go to the
        // AutoCompleteUtilKt error logger.
        if (e.getMessage() != null) {
            AutoCompleteUtilKt.logNewRelicError(getClassName(), getMethodName(), e.getMessage());
        }
    }

    /**
     * UNUSED
     */
    @Override
    public boolean onSuggestionSelected(@NonNull SearchSuggestion searchSuggestion) {
        return false;
    }

    /**
     * Stores the address of the selected {@link SearchResult} and shows its name.
     *
     * @param searchResult The accepted {@link SearchResult}.
     */
    private void applySearchResult(SearchResult searchResult) {

        // A result without address data changes nothing and keeps any address picked earlier.
        if (searchResult.getAddress() != null) {
            String address = searchResult.getAddress().formattedAddress();
            String postcode = searchResult.getAddress().getPostcode();
            if (!TextUtils.isEmpty(postcode)) {
                // For example, address "12 Mill Road" with postcode "AB1 2CD" becomes "12 Mill
                // Road, AB1 2CD"; an empty or null postcode leaves the address unchanged.
                address = address + ", " + postcode;
            }
            Timber.d("SearchResult clicked:%s", new Object[]{address});

            // The saved value is this full address, while the field only shows the place name, so
            // text typed into the field is not what gets sent.
            addressToBeSaved = address;
            editAddress.setText(searchResult.getName());
        }
    }

    /**
     * Called when a search result has been selected.
     */
    @Override
    public void onSearchResultSelected(@NonNull SearchResult searchResult, @NonNull ResponseInfo feedback) {
        // The keyboard is closed before the chosen name is written into the field.
        KeyboardExtensionsKt.hideKeyboard(this, null);
        applySearchResult(searchResult);
        // The success entry is logged whether or not applySearchResult found an address.
        AutoCompleteUtilKt.logNewRelicSuccess(getClassName(), getMethodName(), "Successfully selected Mapbox address");
    }

    /**
     * UNUSED
     */
    @Override
    public void onOfflineSearchResultSelected(@NonNull OfflineSearchResult offlineSearchResult, @NonNull OfflineResponseInfo feedback) {

    }

    /**
     * UNUSED
     */
    @Override
    public void onOfflineSearchResultsShown(@NonNull List<OfflineSearchResult> offlineSearchResults, @NonNull OfflineResponseInfo feedback) {

    }

    /**
     * UNUSED
     */
    @Override
    public void onSearchResultsShown(@NonNull SearchSuggestion searchSuggestion, @NonNull List<SearchResult> results, @NonNull ResponseInfo feedback) {
    }

    /**
     * UNUSED
     */
    @Override
    public void onSuggestionsShown(@NonNull List<SearchSuggestion> suggestions, @NonNull ResponseInfo feedback) {
    }

    /**
     * UNUSED
     */
    @Override
    public void onFeedbackItemClick(@NonNull ResponseInfo feedback) {

    }

    /**
     * UNUSED
     */
    @Override
    public void onPopulateQueryClick(@NonNull SearchSuggestion suggestion, @NonNull ResponseInfo feedback) {

    }

    /**
     * UNUSED
     */
    @Override
    public void onHistoryItemClick(@NonNull HistoryRecord selectedSearch) {

    }


    /**
     * Method called to save the address entered by the user
     */
    public void onSaveAddressClicked() {

        // The value stays empty until a search result with an address is chosen; while empty, the
        // error dialog below is shown.
        if (!TextUtils.isEmpty(addressToBeSaved)) {

            // Create the request parameters
            Map<String, Object> params = new HashMap<>();
            // Sent under the single key "address".
            params.put("address", addressToBeSaved);

            // Shown before the request and dismissed in either addressRequestListener callback.
            showProgressDialog();

            apiClient.setWalkerAddress(params, this.addressRequestListener);
        } else {

            showErrorAlertDialog(EditAddressProfileActivity.this.getString(R.string.error), EditAddressProfileActivity.this.getString(R.string.please_enter_new_address));
        }
    }
}
