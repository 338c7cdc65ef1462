/*
 * Lets a walker choose a public service status and when it should expire, then saves it. The view
 * model's fetch and update calls post ApiRequestStatus values to one observer, so
 * handleRequestStatus handles both loading and saving. Each Success stores the response, then
 * rebuilds the type list, the overlay, the expiry spinner and the Save item from it.
 * serviceStatusResponse, the type adapter and optionsMenu are shared by these steps. Tapping Save
 * sets savePending and sends the update, and the next Success closes the screen.
 */
package com.galtara.walker.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.R
import com.galtara.walker.adapters.WalkerServiceStatusAdapter
import com.galtara.walker.databinding.ActivityWalkerServiceStatusSetupBinding
import com.galtara.walker.model.walker_status.AvailableDate
import com.galtara.walker.model.walker_status.AvailableType
import com.galtara.walker.model.walker_status.WalkerServiceStatusRequest
import com.galtara.walker.model.walker_status.WalkerServiceStatusResponse
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.ApiRequestStatus
import com.galtara.walker.view_model.WalkerServiceStatusViewModel
import app.util2.formatDayMonth
import app.util2.parseDateTime
import timber.log.Timber
class WalkerServiceStatusSetupActivity : BaseActivity(), WalkerServiceStatusAdapter.Listener, AdapterView.OnItemSelectedListener {

    /**
     * Ids here are compared with the response's type_id and the adapter's activeServiceTypeId.
     */
    private enum class ServiceType(private val id: Int) {
        AVAILABLE_FOR_REQUESTS(1),
        LOOKING_FOR_WALKS(2),
        VACATION(3),
        LOOKING_FOR_BOARDINGS(4),
        LOOKING_FOR_SITTINGS(5);

        fun getId() = id
    }

    private lateinit var binding: ActivityWalkerServiceStatusSetupBinding
    private lateinit var walkerServiceStatusViewModel: WalkerServiceStatusViewModel
    private var optionsMenu: Menu? = null
    private var adapter: WalkerServiceStatusAdapter? = null
    private var serviceStatusResponse: WalkerServiceStatusResponse? = null
    /**
     * Set only by the Save item. It is cleared before navigating, so a later Success does not
     * navigate a second time.
     */
    private var savePending: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalkerServiceStatusSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        walkerServiceStatusViewModel = ViewModelProvider(this).get(WalkerServiceStatusViewModel::class.java)
        initView()
    }

    /**
     * Kept so the toolbar's navigation click can be wired to back navigation.
     */
    private var actionBarBinding: ActionBarUtils.WagActionBarViewHolderViewBinding? = null

    private fun initView() {
        val title = getString(R.string.set_a_public_status)
        actionBarBinding = ActionBarUtils.setupWithToolbar(this, title, binding.toolbarInclude.root)
        actionBarBinding?.toolbar?.setNavigationOnClickListener { onNavigateClicked(it) }
        setupClickListeners()

        adapter = WalkerServiceStatusAdapter(this)
        binding.availableTypeRecyclerView.adapter = adapter
        observeStatus()
        // The fetch result reaches handleRequestStatus through the observer registered just above.
        walkerServiceStatusViewModel.fetchWalkerServiceStatusInfo(this, persistentDataManager.userId, apiClient)
    }

    private fun onNavigateClicked(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun setupClickListeners() {
        binding.clearAfterConstraintLayout.setOnClickListener { onClearAfterClicked(it) }
    }

    private fun onClearAfterClicked(view: View) {
        // Tapping the row opens the spinner's drop-down, as if the spinner itself had been tapped.
        binding.expireValueSpinner.performClick()
    }

    private fun handleRequestStatus(status: ApiRequestStatus<*>) {
        when (status) {
            ApiRequestStatus.Loading -> {
                showProgressDialog()
            }

            is ApiRequestStatus.Error -> {
                dismissProgressDialog()
                // The code "1031-1" marks a failed request. "1031-2" in onStatusResponse marks a
                // Success with no data.
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1031-1"))
            }

            ApiRequestStatus.NetworkNotAvailable -> {
                dismissProgressDialog()
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_connection))
            }

            is ApiRequestStatus.Success<*> -> {
                dismissProgressDialog()
                // If data is null, the stored response is null and onStatusResponse shows the
                // error dialog; finishIfSavePending still runs after it.
                serviceStatusResponse = status.data as WalkerServiceStatusResponse?
                onStatusResponse(serviceStatusResponse)
                finishIfSavePending()
            }
        }
    }

    /**
     * The adapter is updated first because populateExpireSpinner reads its active id and label.
     * The Save item is refreshed last, once the spinner has entries to read.
     */
    private fun onStatusResponse(serviceStatusResponse: WalkerServiceStatusResponse?) {
        if (serviceStatusResponse != null) {
            val selectedServiceTypeId = serviceStatusResponse.type_id
            adapter?.updateWalkerService(selectedServiceTypeId, serviceStatusResponse.available_types)
            updateOverlayVisibility(selectedServiceTypeId)
            populateExpireSpinner(serviceStatusResponse)
            updateSaveMenuItem()
        } else {
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1031-2"))
        }
    }

    /**
     * Only AVAILABLE_FOR_REQUESTS (id 1) hides the gray overlay and the "clear after" row. For
     * example, VACATION (id 3) shows both.
     */
    private fun updateOverlayVisibility(activeServiceTypeId: Int) {
        val isAvailableForRequests = isAvailableForRequests(activeServiceTypeId)
        when {
            isAvailableForRequests -> {
                binding.grayView.visibility = View.GONE
                binding.clearAfterConstraintLayout.visibility = View.GONE
            }

            else -> {
                binding.grayView.visibility = View.VISIBLE
                binding.clearAfterConstraintLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the expiry choices for the type the adapter currently has selected. With dates titled
     * Today, This week and Two weeks, LOOKING_FOR_WALKS (id 2) keeps Today and This week, sittings
     * or boardings (ids 5, 4) keep This week and Two weeks, and other types keep all three.
     */
    private fun populateExpireSpinner(response: WalkerServiceStatusResponse) {
        // A change of spinner choice comes back through onItemSelected(AdapterView...) and
        // refreshes the Save item.
        binding.expireValueSpinner.onItemSelectedListener = this

        val expirableList: MutableList<String> = ArrayList()
        var hidingItemIndex: Int? = null
        val selectedServiceTypeId = adapter?.activeServiceTypeId
        val selectedServiceTypeLabel = adapter?.activeServiceLabel

        // The current expiry date is shown as the selected entry but hidden from the drop-down
        if (selectedServiceTypeId == response.type_id && !response.expires_at.isNullOrEmpty()) {
            // If parsing or formatting fails or gives an empty string, hidingItemIndex stays null
            // and no entry is hidden. After switching to another type the list starts straight
            // with date titles.
            response.expires_at.parseDateTime()?.let {
                it.formatDayMonth()?.let { entry ->
                    if (entry.isNotEmpty()) {
                        expirableList.add(entry)
                        hidingItemIndex = 0
                    }
                }
            }
        }

        Timber.d("selectedServiceTypeId: $selectedServiceTypeId")

        when {
            // Either the id or a case-insensitive label prefix is enough to pick the walk filter.
            selectedServiceTypeId == ServiceType.LOOKING_FOR_WALKS.getId()
                    || selectedServiceTypeLabel?.startsWith(LOOKING_FOR_WALKS, ignoreCase = true) == true -> {
                val filteredAvailableDates = response.available_dates?.filter {
                    it.title.startsWith(TODAY, ignoreCase = true)
                            || it.title.startsWith(THIS_WEEK, ignoreCase = true)
                }
                appendDateTitles(filteredAvailableDates, expirableList)
            }

            // A null label becomes "", which matches neither prefix, so only the id check can
            // match.
            isOvernightServiceType(selectedServiceTypeId)
                    || isLookingForOvernight(selectedServiceTypeLabel ?: "") -> {
                val filteredAvailableDates = response.available_dates?.filter {
                    it.title.startsWith(THIS_WEEK, ignoreCase = true)
                            || it.title.startsWith(TWO_WEEKS, ignoreCase = true)
                }
                appendDateTitles(filteredAvailableDates, expirableList)
            }

            else -> {
                // Other types, such as 1 and 3, get every title unfiltered and in order.
                response.available_dates?.forEach { expirableList.add(it.title) }
            }
        }

        // hidingItemIndex is 0 when the current expiry was added, otherwise null.
        val adapter: ArrayAdapter<String> = CustomAdapter(
            this,
            android.R.layout.simple_spinner_item,
            expirableList,
            hidingItemIndex
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.expireValueSpinner.adapter = adapter
    }

    /**
     * True for ids 5 and 4 only.
     */
    private fun isOvernightServiceType(selectedServiceTypeId: Int?): Boolean {
        return selectedServiceTypeId == ServiceType.LOOKING_FOR_SITTINGS.getId()
                || selectedServiceTypeId == ServiceType.LOOKING_FOR_BOARDINGS.getId()
    }

    private fun appendDateTitles(
        filteredAvailableDates: List<AvailableDate>?,
        availableDateList: MutableList<String>
    ) {
        // A null list adds nothing, and titles keep their order.
        filteredAvailableDates?.forEach { availableDate ->
            availableDateList.add(availableDate.title)
        }
    }

    private fun observeStatus() {
        walkerServiceStatusViewModel.getWalkerServiceStatusInfo().observe(this) {
            handleRequestStatus(it)
        }
    }

    /**
     * The menu is kept so updateSaveMenuItem can show or hide Save later. Until this runs,
     * optionsMenu is null and that method changes nothing.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.walker_service_status_menu, menu)
        optionsMenu = menu
        val menuItem = menu.findItem(R.id.save)
        val actionView = menuItem.actionView as TextView
        actionView.text = getText(R.string.save)
        // The action view swallows the normal item click, so it routes through
        // onOptionsItemSelected to keep one save path.
        actionView.setOnClickListener { onSaveClicked(menuItem, it) }
        return super.onCreateOptionsMenu(menu)
    }

    private fun onSaveClicked(menuItem: MenuItem, view: View) {
        onOptionsItemSelected(menuItem)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            // Set before submitting, so the Success posted by the update closes the screen.
            savePending = true
            submitStatus()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun finishIfSavePending() {
        if (savePending) {
            savePending = false
            navigateBack()
        }
    }

    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
        // finish() follows the dispatcher's back call.
        finish()
    }

    private fun updateSaveMenuItem() {
        val menuItem = optionsMenu?.findItem(R.id.save)
        // serviceType holds expires_at, not a type.
        val serviceType = serviceStatusResponse?.expires_at
        val selectedItem = binding.expireValueSpinner.selectedItem?.toString()

        // Save is hidden when the saved status has no expiry, the saved type is still selected and
        // the spinner shows "Don't clear".
        if (serviceType.isNullOrEmpty() && serviceStatusResponse?.type_id == adapter?.activeServiceTypeId && selectedItem.equals("Don't clear", ignoreCase = true)) {
            // This is the case where no save should be enabled.
            menuItem?.isVisible = false
        } else {
            // Otherwise Save shows only when the spinner text equals an available_dates title
            // exactly. The hidden expiry entry therefore hides Save unless its text matches a
            // title.
            val availableDate = serviceStatusResponse?.available_dates?.firstOrNull { it.title == selectedItem }
            menuItem?.isVisible = availableDate != null
        }
    }

    private fun isAvailableForRequests(id: Int) = id == ServiceType.AVAILABLE_FOR_REQUESTS.getId()

    private fun submitStatus() {
        // With no adapter, the type id falls back to 0.
        val activeServiceTypeId = adapter?.activeServiceTypeId ?: 0
        val selectedItem = binding.expireValueSpinner.selectedItem?.toString()
        // Nothing is sent unless the spinner text matches a title exactly.
        val availableDate = serviceStatusResponse?.available_dates?.firstOrNull { it.title == selectedItem }
        if (availableDate != null) {
            var value: String? = availableDate.value
            if (isAvailableForRequests(activeServiceTypeId)) {
                // AVAILABLE_FOR_REQUESTS is sent with a null value whatever date was picked.
                value = null
            }
            val request = WalkerServiceStatusRequest("", value, activeServiceTypeId)
            walkerServiceStatusViewModel.updateWalkerServiceStatusInfo(this, persistentDataManager.userId, request, apiClient)
        }
    }

    /**
     * Called when a type row is tapped. A fresh copy of the adapter's list is passed back with the
     * tapped id. The spinner is then rebuilt so its filter and hidden entry follow the new type.
     */
    override fun onItemSelected(availableType: AvailableType) {
        val availableTypeList = adapter?.availableTypeList
        val newList: MutableList<AvailableType> = ArrayList()
        if (availableTypeList != null) {
            newList.addAll(availableTypeList)
        }
        adapter?.updateWalkerService(availableType.id, newList)
        updateOverlayVisibility(availableType.id)
        serviceStatusResponse?.let { populateExpireSpinner(it) }
        updateSaveMenuItem()
    }

    /**
     * A spinner choice changes only whether Save is shown.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        updateSaveMenuItem()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * The closed spinner still shows the hidden entry. Only the drop-down collapses it.
     */
    inner class CustomAdapter(
        context: Context,
        textViewResourceId: Int,
        entryList: List<String>,
        private val hidingItemIndex: Int?,
    ) : ArrayAdapter<String>(
        context,
        textViewResourceId,
        entryList
    ) {
        /**
         * The hidden position returns a zero-height GONE TextView. Other positions pass a null
         * convertView to super, so that collapsed view is never recycled into a visible row.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val mView: View
            if (hidingItemIndex == null || position != hidingItemIndex) {
                mView = super.getDropDownView(position, null, parent)
            } else {
                val textView = TextView(context)
                textView.height = 0
                textView.visibility = View.GONE
                mView = textView
            }
            return mView
        }
    }

    /**
     * Date titles and type labels are matched against these by case-insensitive prefix.
     */
    companion object {
        const val TODAY = "Today"
        const val THIS_WEEK = "This week"
        const val TWO_WEEKS = "Two weeks"
        const val LOOKING_FOR_WALKS = "Looking for Walks"
        const val LOOKING_FOR_SITTING = "Looking for Sittings"
        const val LOOKING_FOR_BOARDING = "Looking for Boardings"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, WalkerServiceStatusSetupActivity::class.java)
        }

        /**
         * True for labels starting with the sittings or boardings text, which
         * populateExpireSpinner uses with the id check in isOvernightServiceType.
         */
        fun isLookingForOvernight(label: String): Boolean {
            return label.startsWith(LOOKING_FOR_SITTING, ignoreCase = true)
                    || label.startsWith(LOOKING_FOR_BOARDING, ignoreCase = true)
        }
    }

}
