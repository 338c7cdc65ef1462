/*
 * Lets the user rename, re-address or delete one saved location. The companion's newInstance puts
 * the chosen item and the full list into static fields and starts the activity, and onCreate reads
 * them to fill in the name and address fields. Typing an address runs a Mapbox search through the
 * search adapter, and picking a result stores its coordinates in selectedLatLng and writes a
 * formatted address back into the field. Saving checks the inputs, fills postRequest and sends the
 * edit request on an IO coroutine, and deleting does the same after a confirmation dialog; the
 * results are handled on the main thread. hasUnsavedChanges decides whether the back arrow asks to
 * save first.
 */
package com.galtara.walker.ui.activity.feedfilters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.image.addDebouncedTextListener
import app.image.hideKeyboard
import app.image.hideSearchResults
import app.image.setGone
import app.image.showKeyboard
import com.google.android.gms.maps.model.LatLng
import com.galtara.walker.R
import com.galtara.walker.databinding.EditSavedLocationsFiltersBinding
import com.galtara.walker.model.Success
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.StaticLocationPostRequest
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.StaticLocationPutResponse
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.WalkerStaticLocationsItem
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.NetworkUtil
import com.galtara.walker.util.logNewRelicError
import com.galtara.walker.util.logNewRelicSuccess
import com.galtara.walker.util.searchOptions
import com.mapbox.search.result.SearchAddress
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import timber.log.Timber
import com.mapbox.search.ui.adapter.engines.SearchEngineUiAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.mapbox.search.ResponseInfo
import retrofit2.Response

@Suppress("DEPRECATION")
class EditSavedLocationsActivity :
    BaseActivity(),
    SearchEngineUiAdapter.SearchListener {

    /**
     * Feedback, history and offline search callbacks do nothing, so only online result selection
     * and errors from the search adapter have any effect here.
     */
    override fun onFeedbackItemClick(
        responseInfo: ResponseInfo,
    ) {
    }

    override fun onHistoryItemClick(historyRecord: com.mapbox.search.record.HistoryRecord) {
    }

    override fun onOfflineSearchResultSelected(searchResult: com.mapbox.search.offline.OfflineSearchResult, responseInfo: com.mapbox.search.offline.OfflineResponseInfo) {
    }

    override fun onOfflineSearchResultsShown(results: List<com.mapbox.search.offline.OfflineSearchResult>, responseInfo: com.mapbox.search.offline.OfflineResponseInfo) {
    }

    private lateinit var binding: EditSavedLocationsFiltersBinding
    /**
     * saveLocation overwrites every field of this object before each edit request;
     * editLocationRequest skips the API call and returns null if it is null.
     */
    private var postRequest: StaticLocationPostRequest? = StaticLocationPostRequest()
    private var searchEngineAdapter: SearchEngineUiAdapter? = null

    /**
     * Set to true when the user types in the name field while it has focus, or picks a search
     * result; cleared by the save button; read only by onBackRequested.
     */
    private var hasUnsavedChanges: Boolean = false
    private val className = javaClass.simpleName

    companion object {
        /**
         * Static, so the value outlives a single activity instance; onCreate and both requests
         * read the location from here, because the intent carries no extras.
         */
        private var locationItem: WalkerStaticLocationsItem? = null
        var walkerStaticLocations: List<WalkerStaticLocationsItem>? = null
        /**
         * Must be used to open this screen, since it is the only place that assigns the static
         * fields before the activity reads them.
         */
        fun newInstance(
            context: Context,
            staticLocationItem: WalkerStaticLocationsItem,
            staticLocationsItems: List<WalkerStaticLocationsItem>
        ) {
            locationItem = staticLocationItem
            walkerStaticLocations = staticLocationsItems
            val intent = Intent(context, EditSavedLocationsActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    /**
     * Called from an IO coroutine; returns null without a request when apiClientKotlin is null,
     * and both ids are sent as strings.
     */
    private suspend fun deleteLocationRequest(): Response<Success>? {
        return apiClientKotlin?.feedDeleteSavedLocations(
            id = locationItem?.id.toString(),
            walkerId = sessionManager?.walker?.id.toString()
        )
    }

    /**
     * The PUT body is postRequest as last filled by saveLocation, so saveLocation must run first.
     */
    private suspend fun editLocationRequest(): Response<StaticLocationPutResponse>? {
        return postRequest?.let {
            apiClientKotlin?.feedEditSavedLocations(
                id = locationItem?.id.toString(),
                walkerId = sessionManager?.walker?.id.toString(),
                staticLocationPostRequest = it
            )
        }
    }

    private fun handleDeleteResponse(response: Response<Success>?) {
        // Network availability is checked after the request has already returned. The result is
        // then handed to another IO coroutine, and handleDeleteResult switches to Main; offline,
        // the error is shown on the main thread.
        if (NetworkUtil.isNetworkAvailable(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                val alertMessage = response?.body()
                handleDeleteResult(success = alertMessage)
            }
        } else runOnUiThread {
            dismissProgressDialog()
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "process your service filter")
            )
        }
    }

    /**
     * Same flow as handleDeleteResponse; a null response or body reaches handleEditResult as null
     * and ends in the error dialog.
     */
    private fun handleEditResponse(response: Response<StaticLocationPutResponse>?) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                val alertMessage = response?.body()
                handleEditResult(putResponse = alertMessage)
            }
        } else runOnUiThread {
            dismissProgressDialog()
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "process your service filter")
            )
        }
    }

    /**
     * Shows its own error dialog and returns true to stop the save. For example, name "Gym" with
     * the saved address left unchanged passes even with nothing picked, but an edited address
     * passes only once a search result has set selectedLatLng.
     */
    private fun hasInputErrors(locationName: String, address: String): Boolean {
        return when {
            TextUtils.isEmpty(locationName) -> {
                showErrorAlertDialog(
                    getString(R.string.error),
                    getString(R.string.new_location_name)
                )
                true
            }

            // A new address typed in without picking a search result has no place to save.
            TextUtils.isEmpty(address) || (selectedLatLng == null && address != locationItem?.address?.trim()) -> {
                showErrorAlertDialog(
                    getString(R.string.error),
                    getString(R.string.please_enter_new_address)
                )
                true
            }

            else -> false
        }
    }

    /**
     * The searchEngineUIAdapter getter builds a new adapter on each read, so it is read once here
     * and kept; onDestroy removes this activity as listener from that same instance.
     */
    private fun initAutoCompleteClient() {
        searchEngineAdapter = searchEngineUIAdapter
        searchEngineAdapter?.addSearchListener(this)


    }

    /**
     * Every non-empty change starts a new search with the shared searchOptions; clearing the field
     * runs no search.
     */
    private fun setupAddressWatcher() {
        binding.editLocationAddressTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                runOnUiThread {
                    if (!TextUtils.isEmpty(s)) {
                        searchEngineAdapter?.search(s.toString(), searchOptions)

                        binding.searchResultsView.hideSearchResults()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }


    /**
     * binding must be inflated before setupToolbar, initAutoCompleteClient and the getter use it.
     * The address watcher is attached last, after the saved address is set, so filling in the
     * field does not start a search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditSavedLocationsFiltersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        initAutoCompleteClient()

        Timber.d("locationItem:$locationItem")
        binding.locationNameTextInputEditText.setText(locationItem?.name)
        binding.editLocationAddressTextInputEditText.setText(locationItem?.address)
        //if Location Name is HOME then disable delete and edit location Name

        if (locationItem?.name.equals(getString(R.string.home), true)) {
            binding.locationNameTextInputEditText.isEnabled = false

            binding.locationDelete.visibility = View.GONE

        } else {
            binding.locationNameTextInputEditText.isEnabled = true

            binding.locationDelete.visibility = View.VISIBLE
        }
        // displayType 1 shows the home icon and 2 the briefcase; any other value, null included,
        // gets the map pin.
        when (locationItem?.displayType) {
            1 -> {
                binding.locationNameTextInputEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_icon, 0, 0, 0)
            }
            2 -> {
                binding.locationNameTextInputEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_work_briefcase, 0, 0, 0)
            }
            else -> {
                binding.locationNameTextInputEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location_pin_dark, 0, 0, 0)
            }
        }

        val locationNameTextInputEditText = binding.locationNameTextInputEditText

        // The focus check counts only edits made while the user is in the field as unsaved
        // changes.
        locationNameTextInputEditText?.addDebouncedTextListener {
            if (binding.locationNameTextInputEditText.hasFocus()) {
                // User typed something
                hasUnsavedChanges = true
                Timber.d("unsaved changes$hasUnsavedChanges")
            }
        }
        // Each tap empties the field, so afterwards hasInputErrors accepts the address only if a
        // result is picked or the saved address is typed back exactly.
        binding.editLocationAddressTextInputEditText.setOnClickListener {
            binding.editLocationAddressTextInputEditText.isFocusableInTouchMode = true
            binding.editLocationAddressTextInputEditText.requestFocus()
            showKeyboard(binding.editLocationAddressTextInputEditText)
            // Clear text, and the place picked for it, after focus is obtained
            binding.editLocationAddressTextInputEditText.text?.clear()
            selectedLatLng = null
        }
        // The flag is cleared before saveLocation checks the inputs, whether or not the save then
        // goes ahead.
        binding.editSavedLocationListSave?.setOnClickListener {
            hasUnsavedChanges = false
            Timber.d("unsaved changes $hasUnsavedChanges")


            saveLocation()
        }
        // Confirming shows the progress dialog, which handleDeleteResult or the offline branch of
        // handleDeleteResponse later dismisses.
        binding.locationDelete.setOnClickListener {
            showAlertDialog(
                getString(R.string.delete_title),
                getString(R.string.delete_message, locationItem?.name),
                getString(R.string.delete),
                { _, _ ->
                    showProgressDialog()
                    // Call the API to delete the location
                    CoroutineScope(Dispatchers.IO).launch {
                        val response = deleteLocationRequest()
                        handleDeleteResponse(response)
                    }
                },
                getString(R.string.cancel),
                { dialog, _ ->
                    dialog?.dismiss()
                }
            )
        }

        setupAddressWatcher()
    }

    /**
     * Unregisters from the adapter kept in searchEngineAdapter so it holds no reference to this
     * activity after it is destroyed.
     */
    override fun onDestroy() {
        searchEngineAdapter?.removeSearchListener(this)
        super.onDestroy()
    }

    /**
     * Search errors are always written to Timber, but they reach New Relic only when the exception
     * has a message.
     */
    override fun onError(e: Exception) {
        Timber.e(e)
        e.message?.let {
            logNewRelicError(
                className = className,
                methodName = "onError",
                message = it
            )
        }
    }

    override fun onPopulateQueryClick(suggestion: SearchSuggestion, responseInfo: ResponseInfo) {

    }

    /**
     * Hides the results list each time the screen comes back to the foreground, so old results are
     * not left showing.
     */
    override fun onResume() {
        super.onResume()

        binding.searchResultsView.setGone()
    }

    /**
     * The keyboard is hidden before the field is filled from the chosen result.
     */
    override fun onSearchResultSelected(searchResult: SearchResult, responseInfo: ResponseInfo) {

        hideKeyboard()
        handleSearchResult(searchResult)
        logNewRelicSuccess(className = className, methodName = "onSearchResultSelected")
    }

    override fun onSuggestionSelected(searchSuggestion: SearchSuggestion): Boolean {
        return false
    }

    override fun onSuggestionsShown(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {}
    override fun onSearchResultsShown(
        suggestion: SearchSuggestion,
        results: List<SearchResult>,
        responseInfo: ResponseInfo
    ) {
    }

    /**
     * Runs on Main because it touches dialogs and finishes the activity. Only a body whose success
     * is true closes the screen; a null body or any other value leaves it open and shows the error
     * dialog.
     */
    private suspend fun handleDeleteResult(success: Success?) {
        withContext(Dispatchers.Main) {
            dismissProgressDialog()
            if (success == null) {
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "process your service filter")
                )
            }

            if (success?.success == true) {
                Timber.d("deleteSaveLocationSettings: " + success.success.toString())

                finish()
            } else {
                Timber.d("deleteSaveLocationSettings: " + success?.success.toString())
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "process your service filter")
                )
            }
        }
    }

    /**
     * Set by handleSearchResult and cleared when the address field is tapped; when set,
     * saveLocation uses it in place of the saved item's coordinates.
     */
    private var selectedLatLng: LatLng? = null // To store the selected LatLng
    /**
     * Like handleDeleteResult, only success == true finishes the activity, and the returned data
     * is only logged.
     */
    private suspend fun handleEditResult(putResponse: StaticLocationPutResponse?) {
        withContext(Dispatchers.Main) {
            dismissProgressDialog()
            if (putResponse == null) {
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "process your service filter")
                )
            }

            if (putResponse?.success == true) {
                Timber.d("editSaveLocationSettings: " + putResponse.data)
                finish()
            } else {
                Timber.d("editSaveLocationSettings: " + putResponse?.success.toString())

                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "process your service filter")
                )
            }
        }
    }

    /**
     * Anything that is not a SearchResult turns into a null pair and an empty selectedAddress, so
     * the field and the flag stay unchanged.
     */
    private fun handleSearchResult(searchResult: Any?) {
        if (searchResult is SearchResult) {
            // The coordinate is stored before the address is checked, so a result with no address
            // still changes the saved coordinates while the field keeps its text.
            selectedLatLng = LatLng(searchResult.coordinate.latitude(), searchResult.coordinate.longitude())
        }
        val (address, detailsAddress) = when (searchResult) {
            is SearchResult -> searchResult.address?.formattedAddress(SearchAddress.FormatStyle.Short) to searchResult.address?.place
            else -> null to null
        }

        // The two parts are joined with ", ". For example, parts "A" and "B" give "A, B"; a part
        // the result lacks is left out.
        val selectedAddress = listOfNotNull(address, detailsAddress).joinToString(", ")
        if (selectedAddress.isNotEmpty()) {
            binding.editLocationAddressTextInputEditText.setText(selectedAddress)
            hasUnsavedChanges = true
            Timber.d("SearchResult clicked:$selectedAddress")
        }
    }


    private var actionBarBinding: ActionBarUtils.WagActionBarViewHolderViewBinding? = null
    /**
     * The toolbar's navigation arrow goes through onBackRequested, so it asks to save when there
     * are unsaved changes.
     */
    private fun setupToolbar() {
        actionBarBinding =
            ActionBarUtils.setupWithToolbar(this, getString(R.string.edit_location_title), binding.toolbar.root)
        actionBarBinding?.toolbar?.setNavigationOnClickListener {
            onBackRequested()
        }
    }

    /**
     * With unsaved changes, Save runs saveLocation and leaves only once the edit succeeds; Cancel
     * drops the changes and finishes at once.
     */
    private fun onBackRequested() {
        if (hasUnsavedChanges) {
            showAlertDialog(
                getString(R.string.save_changes_title),
                getString(R.string.save_changes_message),
                getString(R.string.save),
                { _, _ -> saveLocation() },
                getString(R.string.cancel),
                { dialog, _ ->
                    dialog?.dismiss()
                    finish()
                }
            )
        } else {
            onBackPressed()
        }
    }

    /**
     * Both fields are trimmed before validation, so an input of only spaces counts as empty.
     */
    private fun saveLocation() {
        val name = binding.locationNameTextInputEditText.text.toString().trim()
        val address = binding.editLocationAddressTextInputEditText.text.toString().trim()

        if (hasInputErrors(name, address)) {
            return
        }

        postRequest?.apply {
            this.name = name
            this.address = address
            // If a result at (40.7, -74.0) was picked, those values are sent; if none was picked,
            // the saved item's latitude and longitude are sent unchanged.
            this.latitude = selectedLatLng?.latitude ?: locationItem?.latitude
            this.longitude = selectedLatLng?.longitude ?: locationItem?.longitude
            displayType = locationItem?.displayType
            // Every edit sent from this screen marks the location as default.
            setDefaultLocation = true
        }

        // The progress dialog is shown before the IO coroutine starts, and the edit result
        // handling dismisses it.
        showProgressDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val response = editLocationRequest()
            handleEditResponse(response)
        }
    }


    /**
     * Each read calls initSearchEngineUiAdapter again with the current binding, so it may only be
     * read after binding is inflated.
     */
    private val searchEngineUIAdapter: SearchEngineUiAdapter
        get() {
            return com.galtara.walker.util.initSearchEngineUiAdapter(
                context = this,
                searchResultsView = binding.searchResultsView
            )
        }
}
