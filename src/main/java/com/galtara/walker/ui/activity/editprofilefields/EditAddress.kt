/*
 * Edits the walker's postal address through place search. Text typed into the field goes to a
 * search adapter, whose results appear in a results view, and picking a result fills the street,
 * city, state, postcode and country properties. Saving checks those properties and asks the
 * profile view model to update the address. The profileUpdateLiveData observer registered in
 * onCreate closes the screen on success or shows an error. Only a selected result fills the
 * properties; typed text and the address passed in the intent do not, so a result must be picked
 * before Save can pass. The activity adds itself as the adapter's listener in onCreate and removes
 * itself in onDestroy.
 */
package com.galtara.walker.ui.activity.editprofilefields

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.mapbox.search.ui.view.SearchResultsView
import com.galtara.walker.R
import com.galtara.walker.model.AddressUpdateRequest
import com.galtara.walker.util.initSearchEngineUiAdapter
import com.galtara.walker.util.logNewRelicError
import com.galtara.walker.util.logNewRelicSuccess
import com.galtara.walker.util.searchOptions
import com.mapbox.search.ResponseInfo
import com.mapbox.search.offline.OfflineResponseInfo
import com.mapbox.search.offline.OfflineSearchResult
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchAddress
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.mapbox.search.ui.adapter.engines.SearchEngineUiAdapter
import timber.log.Timber
import app.image.setVisible
import app.image.hideKeyboard
import app.util2.format

class EditAddress : EditProfileFieldActivity(), SearchEngineUiAdapter.SearchListener {

    var postcode: String? = null
    private var displayAddress: String = ""

    fun getClassName(): String? = EditAddress::class.java.simpleName
    fun getMethodName(): String = EditAddress::class.java.enclosingMethod?.name ?: ""

    private var searchEngineUIAdapter: SearchEngineUiAdapter? = null

    /**
     * Each call builds a new adapter bound to the results view. onCreate stores one in
     * searchEngineUIAdapter, so the listener added there and removed in onDestroy belong to the
     * same instance.
     */
    fun getSearchEngineUIAdapter(): SearchEngineUiAdapter? {
        val searchResultsView: SearchResultsView = binding.searchResultsView
        return initSearchEngineUiAdapter(this, searchResultsView)
    }

    /**
     * These address parts are filled by applySearchResult and checked by onSaveClick. Only country
     * has a starting value, "USA", so it passes validation even before any selection.
     */
    var houseAndStreet: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = "USA"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolBarTitle(TITLE)

        val extras = intent.extras
        // The prefilled text is for display only and does not set any of the address parts.
        val address: String? = extras?.getString(EDIT_FIELD)

        if (address != null) {
            binding.editFieldTextInputEditText.setText(address)
        }

        // Specific to Edit Address
        binding.iconImageView.setImageResource(R.drawable.ic_edit_address_icon)
        binding.iconImageView.setVisible()
        binding.editInstructionsTextView.text = getString(R.string.address_instructions)

        val fieldName = EDIT_FIELD.format()
        binding.editFieldTextInputLayout.hint = fieldName

        binding.editFieldTextInputLayout.helperText = getString(R.string.asterisk_required)
        binding.editFieldTextInputLayout.isCounterEnabled = false
        binding.editFieldTextInputEditText.hint = getString(R.string.address_hint)

        searchEngineUIAdapter = getSearchEngineUIAdapter()
        searchEngineUIAdapter?.addSearchListener(this)
        // Every edit, including setText calls made by this class, starts a search for the current
        // text.
        binding.editFieldTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this@EditAddress.runOnUiThread { search(s) }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // A true first value closes the screen; false shows an error that names the field.
        newWalkerProfileViewModel.profileUpdateLiveData.observe(this) { result ->
            if (result.first) {
                finish()
            } else {
                // Error
                val errorTitle = getString(R.string.error_title)
                val errorBody =
                        String.format(getString(R.string.error_body), "update your $fieldName")
                showErrorAlertDialog(errorTitle, errorBody)
            }
        }

        binding.saveButton.setOnClickListener { onSaveClick(it) }
    }

    /**
     * Checks run in order and stop at the first missing part. With both city and postcode missing,
     * for example, only "City required." is shown.
     */
    private fun onSaveClick(v: View) {
        if (houseAndStreet.isNullOrEmpty()) {
            binding.editFieldTextInputLayout.error = "Street and number required."
            return
        }
        if (city.isNullOrEmpty()) {
            binding.editFieldTextInputLayout.error = "City required."
            return
        }
        if (state.isNullOrEmpty()) {
            binding.editFieldTextInputLayout.error = "State required."
            return
        }
        if (postcode.isNullOrEmpty()) {
            binding.editFieldTextInputLayout.error = "Postal code required."
            return
        }
        if (country.isNullOrEmpty()) {
            binding.editFieldTextInputLayout.error = "Country required."
            return
        }


        // The properties are mutable, so Kotlin cannot smart-cast them after the checks above; the
        // explicit null test and !! take the place of that.
        if (houseAndStreet != null && city != null && postcode != null
            && state != null && country != null
        ) {
            val addressUpdateRequest = AddressUpdateRequest(
                houseAndStreet!!,
                null,
                city!!,
                postcode!!,
                state!!,
                country!!
            )

            newWalkerProfileViewModel.updateAddress(
                apiClientKotlin,
                persistentDataManager.userId, addressUpdateRequest
            )
        }
    }

    /**
     * The chosen result is applied to the fields before logging. simpleName is never null for this
     * named class, so the let block always runs.
     */
    override fun onSearchResultSelected(searchResult: SearchResult, responseInfo: ResponseInfo) {
        hideKeyboard(null)
        applySearchResult(searchResult)
        getClassName()?.let {
            logNewRelicSuccess(it, getMethodName(), "Successfully selected Mapbox address")
        }
    }

    /**
     * The remaining listener callbacks are left empty; only a selected result and errors change
     * this screen.
     */
    override fun onSearchResultsShown(
        suggestion: SearchSuggestion,
        results: MutableList<SearchResult>,
        responseInfo: ResponseInfo
    ) {

    }

    override fun onOfflineSearchResultSelected(
        offlineSearchResult: OfflineSearchResult,
        offlineResponseInfo: OfflineResponseInfo
    ) {

    }

    override fun onOfflineSearchResultsShown(
        results: MutableList<OfflineSearchResult>,
        responseInfo: OfflineResponseInfo
    ) {

    }

    override fun onFeedbackItemClick(responseInfo: ResponseInfo) {
    }

    override fun onHistoryItemClick(historyRecord: HistoryRecord) {
    }

    override fun onPopulateQueryClick(searchSuggestion: SearchSuggestion, responseInfo: ResponseInfo) {
    }

    override fun onSuggestionsShown(list: MutableList<SearchSuggestion>, responseInfo: ResponseInfo) {
    }

    override fun onSuggestionSelected(searchSuggestion: SearchSuggestion): Boolean {
        return false
    }

    /**
     * Removing the listener before super.onDestroy stops the adapter from calling back into a
     * destroyed activity.
     */
    override fun onDestroy() {
        searchEngineUIAdapter?.removeSearchListener(this)
        super.onDestroy()
    }

    /**
     * Errors without a message go only to Timber and are not sent to New Relic.
     */
    override fun onError(e: Exception) {
        // Log the error to New Relic
        Timber.d(e)
        if (e.message != null) {
            logNewRelicError(getClassName()!!, getMethodName(), e.message!!)
        }
    }

    /**
     * Empty text starts no search and leaves the results view as it was; nothing in this class
     * hides the view again.
     */
    private fun search(s: CharSequence) {
        if (searchEngineUIAdapter != null && !TextUtils.isEmpty(s)) {
            searchEngineUIAdapter?.search(s.toString(), searchOptions)
            binding.searchResultsView.visibility = View.VISIBLE
        }
    }

    private fun applySearchResult(searchResult: SearchResult) {
        // When the address is null nothing is assigned, and values from an earlier selection remain.
        if (searchResult.address != null) {
            searchResult.address?.let { address ->
                val formattedAddress = address.formattedAddress()
                // The short format style gives the house number and street used as the first line
                // of the update request.
                houseAndStreet = address.formattedAddress(SearchAddress.FormatStyle.Short)
                city = address.place
                state = address.region
                // Only the exact text "United States" is mapped: it becomes "USA", while a value
                // such as "Canada" is kept as given.
                country =
                    if (address.country == "United States") "USA" else address.country
                postcode = address.postcode
                val selectedAddress = formattedAddress + ", " + postcode
                Timber.d("SearchResult clicked:$selectedAddress")
                displayAddress = selectedAddress
                // The field shows the result's name rather than the composed address. This setText
                // also fires the watcher, so another search starts.
                binding.editFieldTextInputEditText.setText(
                        searchResult.name
                )
            }
        }
    }

    companion object {
        const val TITLE = "Edit address"
        const val EDIT_FIELD = "address"
        const val ADDRESS_RESULT = "address_result"

    }
}
