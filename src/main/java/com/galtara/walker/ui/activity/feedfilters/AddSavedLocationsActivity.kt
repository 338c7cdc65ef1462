/*
 * Lets a walker add a saved location by entering a name and picking an address from Mapbox search
 * results, then posts it to the API. Typing in the address field runs a search through the
 * SearchEngineUiAdapter. Picking a result fills the field and stores its coordinates in
 * staticLocationPostRequest, the shared state that validation later checks. Saving runs
 * validateAndSubmitInput, then inputValidation, then verifyMatchingLocation, which rejects names
 * already in walkerStaticLocations, sets the display type and starts the post on saveScope. The
 * reply is handled on the main thread and closes the screen on success, while a back press with
 * unsaved changes first asks whether to save or discard.
 */
package com.galtara.walker.ui.activity.feedfilters

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.galtara.walker.R
import com.galtara.walker.databinding.AddSavedLocationsFiltersBinding
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.StaticLocationPostRequest
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.StaticLocationPostResponse
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.WalkerStaticLocationsItem
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.NetworkUtil
import com.galtara.walker.util.initSearchEngineUiAdapter
import com.galtara.walker.util.logNewRelicError
import com.galtara.walker.util.logNewRelicSuccess
import com.galtara.walker.util.searchOptions

import app.image.addDebouncedTextListener
import app.image.clearSearchResults
import app.image.hideKeyboard
import app.image.setGone
import app.image.showKeyboard

import com.mapbox.search.result.SearchAddress
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

import timber.log.Timber
import com.mapbox.search.ui.adapter.engines.SearchEngineUiAdapter

import com.mapbox.search.ResponseInfo

import retrofit2.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements SearchEngineUiAdapter.SearchListener so the search view's callbacks arrive here; only
 * onError and onSearchResultSelected do work, and the other callbacks are empty. The class,
 * setupToolbar and verifyMatchingLocation are open, so a subclass can change the title or the save
 * step.
 */
open class AddSavedLocationsActivity : BaseActivity(), SearchEngineUiAdapter.SearchListener {

    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AddSavedLocationsFiltersBinding

    protected var toolbarViewHolder: ActionBarUtils.WagActionBarViewHolderViewBinding? = null

    /**
     * Set when the name field changes while focused or when a search result fills the address, and
     * cleared on a save click; handleBackPress reads it to decide whether to ask before leaving.
     */
    private var hasUnsavedChanges = false
    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    private val className: String
        get() = javaClass.simpleName
    /**
     * Null until initAutoCompleteClient runs, and stays null if initSearchEngineUiAdapter returns
     * null, in which case typing starts no search.
     */
    private var searchEngineUiAdapter: SearchEngineUiAdapter? = null

    /**
     * Built up across the screen: coordinates from a picked result, name and address from
     * inputValidation, displayType and setDefaultLocation from verifyMatchingLocation, and then
     * posted as it stands.
     */
    protected var staticLocationPostRequest: StaticLocationPostRequest? = StaticLocationPostRequest()
    /**
     * Runs the post on IO threads; SupervisorJob keeps one failed child from cancelling the whole
     * scope, and onDestroy cancels the scope.
     */
    protected val saveScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun getSearchEngineUIAdapter(): SearchEngineUiAdapter? {
        return initSearchEngineUiAdapter(this, binding.searchResultsView)
    }

    /**
     * Registers this activity as the listener so onSearchResultSelected and onError get called;
     * onDestroy removes it again.
     */
    private fun initAutoCompleteClient() {
        searchEngineUiAdapter = getSearchEngineUIAdapter()?.apply {
            addSearchListener(this@AddSavedLocationsActivity)
        }
    }

    private fun addAddressTextWatcher() {
        binding.editLocationAddressTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Each non-empty change starts a search with the full text and clears the results
            // view; a change that empties the field searches nothing.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                runOnUiThread {
                    if (!TextUtils.isEmpty(s)) {
                        val query = s.toString()
                        searchEngineUiAdapter?.search(query, searchOptions)
                        binding.searchResultsView.clearSearchResults()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    private fun clearAddressAndFocus(view: View) {
        // Tapping the address field always erases the current address, and the place picked for
        // it, before focusing it.
        binding.editLocationAddressTextInputEditText.text?.clear()
        // With the coordinates cleared, hasInputErrors rejects the address until a new search
        // result is picked.
        staticLocationPostRequest?.apply { latitude = null; longitude = null }
        binding.editLocationAddressTextInputEditText.apply {
            isFocusableInTouchMode = true
            requestFocus()
        }
        this.showKeyboard(binding.editLocationAddressTextInputEditText)
    }

    /**
     * The flag is cleared before validation runs, whatever the outcome of that validation.
     */
    private fun onSaveListClick(view: View) {
        hasUnsavedChanges = false
        Timber.d("unsaved changes $hasUnsavedChanges")
        validateAndSubmitInput()
    }

    /**
     * Switches to Main because it closes dialogs and calls finish. It first closes the progress
     * dialog shown by verifyMatchingLocation, and finishes only when the body reports success ==
     * true; a false or missing success shows the error dialog.
     */
    private suspend fun saveLocationSettings(response: StaticLocationPostResponse?) {
        withContext(Dispatchers.Main) {
            dismissProgressDialog()
            if (response == null) {
                this@AddSavedLocationsActivity.showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(
                        R.string.error_body,
                        "process your service filter",
                    )
                )
            }
            if (response?.success == true) {
                Timber.d("editSaveLocationSettings: ${response.data}")
                finish()
            } else {
                Timber.d("editSaveLocationSettings: ${response?.success}")
                this@AddSavedLocationsActivity.showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(
                        R.string.error_body,
                        "process your service filter",
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Set by newInstance before the activity starts and read by isMatchingLocation for
         * duplicate-name checks. As companion state it is shared by every instance and stays set
         * after the activity finishes.
         */
        var walkerStaticLocations: List<WalkerStaticLocationsItem>? = null

        /**
         * Stores the list and then starts the activity with a plain intent, so the list reaches
         * the screen through the companion field rather than through intent extras.
         */
        fun newInstance(
            context: Context,
            staticLocationsItems: List<WalkerStaticLocationsItem>
        ) {
            walkerStaticLocations = staticLocationsItems
            val intent = Intent(context, AddSavedLocationsActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set here, because setupToolbar, initAutoCompleteClient and the listeners
        // below all read it.
        binding = AddSavedLocationsFiltersBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupToolbar()
        initAutoCompleteClient()
        binding.editLocationAddressTextInputEditText.setOnClickListener {
            clearAddressAndFocus(it)
        }

        binding.editSavedLocationListSave?.setOnClickListener { onSaveListClick(it) }
        // Only edits made while the name field has focus count as changes, so text set without
        // focus does not mark the screen as changed.
        binding.locationNameTextInputEditText?.addDebouncedTextListener {
            if (binding.locationNameTextInputEditText.hasFocus()) {
                hasUnsavedChanges = true
                Timber.d("unsaved changes$hasUnsavedChanges")
            }
        }
        addAddressTextWatcher()
    }

    /**
     * The listener is removed and saveScope cancelled before super, so a save still in flight is
     * cancelled together with its reply handling.
     */
    override fun onDestroy() {
        searchEngineUiAdapter?.removeSearchListener(this)
        saveScope.cancel()
        super.onDestroy()
    }

    /**
     * Search failures are only logged and the user sees no dialog; an exception without a message
     * reaches Timber but not logNewRelicError.
     */
    override fun onError(e: Exception) {
        Timber.e(e)
        e.message?.let { logNewRelicError(className, "onError", it) }
    }

    override fun onFeedbackItemClick(responseInfo: ResponseInfo) {
    }

    override fun onHistoryItemClick(historyRecord: com.mapbox.search.record.HistoryRecord) {
    }

    override fun onOfflineSearchResultSelected(
        searchResult: com.mapbox.search.offline.OfflineSearchResult,
        responseInfo: com.mapbox.search.offline.OfflineResponseInfo
    ) {
    }

    override fun onOfflineSearchResultsShown(
        results: List<com.mapbox.search.offline.OfflineSearchResult>,
        responseInfo: com.mapbox.search.offline.OfflineResponseInfo
    ) {
    }

    override fun onPopulateQueryClick(
        suggestion: SearchSuggestion,
        responseInfo: ResponseInfo
    ) {
    }

    override fun onResume() {
        super.onResume()
        // Hides the results list each time the screen resumes.
        binding.searchResultsView.setGone()
    }

    override fun onSearchResultSelected(
        searchResult: SearchResult,
        responseInfo: ResponseInfo
    ) {
        hideKeyboard()
        // This path is the only one that sets coordinates, and hasInputErrors requires them.
        handleSearchResultPicked(searchResult)
        logNewRelicSuccess(className, "onSearchResultSelected")
    }

    override fun onSearchResultsShown(
        suggestion: SearchSuggestion,
        results: List<SearchResult>,
        responseInfo: ResponseInfo
    ) {
    }

    /**
     * Returning false leaves the handling of the chosen suggestion to the adapter.
     */
    override fun onSuggestionSelected(searchSuggestion: SearchSuggestion): Boolean {
        return false
    }

    override fun onSuggestionsShown(
        suggestions: List<SearchSuggestion>,
        responseInfo: ResponseInfo
    ) {
    }

    /**
     * Takes Any, but only a SearchResult yields values; anything else leaves the field and the
     * coordinates untouched. The coordinates are stored even when the result has no address text,
     * and in that case the field keeps its current text.
     */
    private fun handleSearchResultPicked(searchResult: Any) {
        val address: String? = when (searchResult) {
            is SearchResult -> searchResult.address?.formattedAddress(SearchAddress.FormatStyle.Short)
            else -> null
        }

        val addressAppend: String? = when (searchResult) {
            is SearchResult -> {
                staticLocationPostRequest?.latitude = searchResult.coordinate.latitude()
                staticLocationPostRequest?.longitude = searchResult.coordinate.longitude()
                searchResult.address?.place
            }
            else -> null
        }
        // With address "12 Main St" and addressAppend "Springfield" this gives "12 Main St,
        // Springfield"; a part the result lacks is left out.
        val finalAddress = listOfNotNull(address, addressAppend).joinToString(", ")
        if (finalAddress.isNotEmpty()) {
            binding.editLocationAddressTextInputEditText.setText(finalAddress)
            hasUnsavedChanges = true
            Timber.d("SearchResult clicked:$finalAddress")
        }
    }

    private fun onToolbarNavigationClick(view: View) = handleBackPress()

    /**
     * With unsaved changes it shows a dialog whose Save runs the same validation and post as the
     * save button and whose Cancel discards and finishes; otherwise it falls through to the normal
     * back behaviour.
     */
    private fun handleBackPress() {
        if (hasUnsavedChanges) {
            showAlertDialog(
                getString(R.string.save_changes_title),
                getString(R.string.save_changes_message),
                getString(R.string.save),
                { dialog, which ->
                    onSaveChangesConfirmed(
                        dialog,
                        which,
                    )
                },
                getString(R.string.cancel),
                { dialog, which ->
                    onDiscardChangesConfirmed(
                        dialog,
                        which,
                    )
                }
            )
        } else {
            onBackPressed()
        }
    }

    private fun onSaveChangesConfirmed(dialog: DialogInterface?, which: Int) {
        validateAndSubmitInput()
    }

    private fun onDiscardChangesConfirmed(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        finish()
    }

    /**
     * Both fields are trimmed, so input made only of whitespace counts as empty in hasInputErrors.
     */
    private fun validateAndSubmitInput() {
        inputValidation(
            binding.locationNameTextInputEditText.text.toString().trim(),
            binding.editLocationAddressTextInputEditText.text.toString().trim()
        )
    }

    /**
     * Checks in order and shows only the first error: an empty name, then an empty address or no
     * picked coordinates. Returns true when an error dialog was shown.
     */
    protected fun hasInputErrors(
        locationName: String,
        address: String,
    ): Boolean {
        when {
            TextUtils.isEmpty(locationName) -> {
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.new_location_name)
                )
                return true
            }

            // An address typed in without picking a search result has no place to save.
            TextUtils.isEmpty(address) || staticLocationPostRequest?.latitude == null -> {
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.please_enter_new_address)
                )
                return true
            }
            else -> return false
        }
    }

    /**
     * Name and address are copied into the request only after both pass; the duplicate-name check
     * and the post then follow.
     */
    protected fun inputValidation(
        locationName: String,
        address: String
    ) {
        val hasErrors = hasInputErrors(locationName, address)
        if (!hasErrors) {
            staticLocationPostRequest?.name = locationName
            staticLocationPostRequest?.address = address
            verifyMatchingLocation(
                locationName
            )
        }
    }

    /**
     * The navigation arrow is routed through handleBackPress, so leaving through the toolbar also
     * gets the unsaved-changes prompt.
     */
    open fun setupToolbar() {
        toolbarViewHolder = ActionBarUtils.setupWithToolbar(
            this,
            getString(R.string.add_location_filter_title),
            binding.toolbar.root
        )
        toolbarViewHolder?.toolbar?.setNavigationOnClickListener { onToolbarNavigationClick(it) }
    }

    /**
     * Returns null without sending anything when staticLocationPostRequest or apiClientKotlin is
     * null; with no walker in the session the id is sent as the string "null", because toString on
     * a null id gives that text.
     */
    protected suspend fun postFilterSavedLocations(): Response<StaticLocationPostResponse>? =
        staticLocationPostRequest?.let {
            apiClientKotlin?.feedPostFiltersSavedLocations(
                sessionManager?.walker?.id.toString(),
                it
            )
        }

    // Index of the saved location with the same name (ignoring case), -1 if none,
    // null when no saved locations are set.
    protected fun isMatchingLocation(locationName: String): Int? {
        // With saved names "Home" and "Work", input "work" gives 1 and input "Gym" gives -1; an
        // item whose name is null never matches.
        return walkerStaticLocations?.indexOfFirst {
            it?.name.equals(
                locationName,
                ignoreCase = true
            )
        }
    }

    /**
     * A duplicate name shows an error and returns before any request is made; a null or empty
     * saved list skips this check.
     */
    open fun verifyMatchingLocation(locationName: String) {
        walkerStaticLocations?.let {
            if (it.isNotEmpty()) {
                val matchingLocationIndex = isMatchingLocation(locationName)
                if (matchingLocationIndex != -1) {
                    showErrorAlertDialog(
                        getString(R.string.error_title),
                        getString(
                            R.string.matching_location_names,
                            locationName,
                        )
                    )
                    return
                }
            }
        }

        // A name containing the localized work string, such as "My Work Place", gets displayType
        // 2; every other name gets 3.
        if (locationName.contains(getString(R.string.work), ignoreCase = true)) {
            staticLocationPostRequest?.displayType = 2
        } else {
            staticLocationPostRequest?.displayType = 3
        }

        // Every request sent from this path is marked as the default location.
        staticLocationPostRequest?.setDefaultLocation = true

        // The progress dialog stays open until saveLocationSettings or the offline branch of
        // launchCoroutine dismisses it.
        showProgressDialog()
        saveScope.launch {
            val response = postFilterSavedLocations()
            launchCoroutine(response)
        }
    }

    /**
     * Called on an IO thread after the post returns. With a network available, a new child of
     * saveScope hands the body to saveLocationSettings; Retrofit's body() is null for a failed
     * status, and a missing response also gives null. Without a network, the progress dialog is
     * closed and the error is shown on the UI thread.
     */
    protected fun launchCoroutine(response: Response<StaticLocationPostResponse>?) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            saveScope.launch {
                saveLocationSettings(
                    response?.body(),
                )
            }
        } else runOnUiThread {
            dismissProgressDialog()
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(
                    R.string.error_body,
                    "process your service filter",
                )
            )
        }
    }
}
