/*
 * Lets the user edit, add and delete the custom add-ons offered under one specialty category, the
 * one held in SpecialtyServicesData.allowedCustomServiceAddonsItemClicked. onCreate builds the
 * view model and attaches its observers before onStart decides whether to fetch, so every result
 * reaches a live observer. Adapter callbacks turn row edits into view model requests. The
 * observers then update the cached add-on list and the added-or-removed flag in
 * SpecialtyServicesData, and rebuild the list when new data arrives.
 */
package com.galtara.walker.ui.activity.editprofilefields.specialty.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityCustomServiceEditBinding
import com.galtara.walker.model.specialty.services.OfferedCustomAddOnsItem
import com.galtara.walker.model.specialty.services.request.AddCustomServiceAddonsRequest
import com.galtara.walker.model.specialty.services.request.EditCustomServiceAddonsRequest
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesViewModel
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesViewModelFactory
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.profile.specialty.services.OfferedCustomServicesAddonsEditAdapter
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.filterAllowedCustomServiceAddonItemsByCategory
import com.galtara.walker.util.getWalkerId
import com.galtara.walker.view_model.TaskType
import timber.log.Timber

/**
 * Registers itself as the adapter's click listener, so every row's edit, add and delete comes back
 * here and is sent on to the view model.
 */
class CustomServiceAddonsEditActivity : BaseActivity(),
    OfferedCustomServicesAddonsEditAdapter.OfferedCustomServicesAddonsClickListener {

    private var actionBarViewHolder: ActionBarUtils.WagActionBarViewHolderViewBinding? = null
    private lateinit var binding: ActivityCustomServiceEditBinding
    /**
     * Set in onCreate; every call goes through ?. so a request made before then is silently
     * skipped.
     */
    private var viewModel: SpecialtyServicesViewModel? = null
    private var adapter: OfferedCustomServicesAddonsEditAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomServiceEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // The factory hands apiClientKotlin to the view model; ViewModelProvider keeps the same
        // instance for this activity across configuration changes.
        viewModel = ViewModelProvider(
            this,
            SpecialtyServicesViewModelFactory(apiClientKotlin)
        )[SpecialtyServicesViewModel::class.java]
        // Observers use the activity as lifecycle owner, so results are delivered only while it is
        // started and are dropped once it is destroyed.
        observeLiveData()
    }

    private fun setupToolbar() {
        val viewHolder = ActionBarUtils.setupWithToolbar(
            this,
            offeredHeaderText(),
            binding.toolbar.root
        )
        actionBarViewHolder = viewHolder
        viewHolder?.toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // The walker id is read again on each start, so coming back to the screen re-checks the
        // cache and the flag.
        val walkerId = getWalkerId(sessionManager, persistentDataManager)
        loadOfferedAddons(walkerId)
    }

    private fun loadOfferedAddons(walkerId: String) {
        // The shared cache decides the source: an empty cache, or an add-on added or removed since
        // the last fetch, triggers a network fetch, otherwise rows are rebuilt from it with no
        // request. With an empty walker id and an empty cache, nothing is fetched and no list is
        // built.
        if (SpecialtyServicesData.offeredCustomServiceAddonsItems.isEmpty() || SpecialtyServicesData.isServiceAddedOrRemoved == true) {
            if (walkerId.isNotEmpty()) {
                fetchOfferedAddons(walkerId)
            }
        } else {
            setupRecyclerView()
        }
    }

    private fun observeLiveData() {
        viewModel?.let {
            it.offeredAddonsLiveData?.observe(this) {
                // Every observer dismisses the progress dialog first, whether or not the payload
                // is null.
                dismissProgressDialog()
                if (it != null) {
                    // The cache is replaced only when the response has items. An empty response
                    // keeps the old list, but the flag is still cleared and rows are rebuilt from
                    // whatever the cache holds.
                    if (it.items.isNullOrEmpty().not()) {
                        SpecialtyServicesData.offeredCustomServiceAddonsItems =
                            it.items as MutableList<OfferedCustomAddOnsItem>
                    }
                    SpecialtyServicesData.isServiceAddedOrRemoved = false
                    setupRecyclerView()
                }
            }
            it.editOfferedCustomServicesAddonsLiveData?.observe(this) {
                dismissProgressDialog()
                if (it != null) {
                    Timber.d("custom service add ons patch update success" + it)
                    // After a successful patch the cache is emptied but the rows are not rebuilt;
                    // the next onStart sees an empty cache and fetches again.
                    SpecialtyServicesData.offeredCustomServiceAddonsItems.clear()
                }
            }

            it.deleteOfferedCustomServicesAddonsLiveData?.observe(this) {
                dismissProgressDialog()
                if (it != null) {
                    Timber.d("custom service delete success" + it)
                    SpecialtyServicesData.offeredCustomServiceAddonsItems.clear()
                    // A delete both empties the cache and raises the shared flag. An add below
                    // raises the flag and reloads the rows, so the added one gets its offered uuid.
                    SpecialtyServicesData.isServiceAddedOrRemoved = true
                }
            }
            it.addOfferedCustomServicesAddonsLiveData?.observe(this) {
                dismissProgressDialog()
                if (it != null) {
                    Timber.d("custom service add on added success" + it)
                    SpecialtyServicesData.isServiceAddedOrRemoved = true
                    // Unlike edit and delete, an add refetches at once, so the new row appears
                    // without leaving the screen.
                    fetchOfferedAddons(getWalkerId(sessionManager, persistentDataManager))
                }
            }
            // Every error from the view model shows the same generic alert, whichever request
            // failed.
            it.errorLiveData?.observe(this) {
                dismissProgressDialog()
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "update your service")
                )
            }
        }
    }

    private fun setupRecyclerView() {
        binding.offeredCustomServicesRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@CustomServiceAddonsEditActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = OfferedCustomServicesAddonsEditAdapter(this@CustomServiceAddonsEditActivity)
                .apply {
                    this@CustomServiceAddonsEditActivity.adapter = this
                    // Rows are whatever filterAllowedCustomServiceAddonItemsByCategory returns,
                    // not the raw cache, and they are set before the cache size below reads
                    // itemCount.
                    addItems(filterAllowedCustomServiceAddonItemsByCategory())
                    // Keep every row's view cached so edited fields are not recycled
                    setItemViewCacheSize(itemCount)
                }
        }
        // The header and icon are refreshed together with the rows, both from the selected
        // category.
        binding.customServiceHeaderTextView.text = offeredHeaderText()
        updateCustomServiceImage()
    }

    /**
     * Chooses the icon by comparing the selected category, ignoring case, with each TaskType's
     * brandedDisplay text or the literal "misc". For example "MISC" matches the miscellaneous
     * icon. A null or unmatched category leaves the current image unchanged.
     */
    private fun updateCustomServiceImage() {
        SpecialtyServicesData.allowedCustomServiceAddonsItemClicked.category.let {
            if (it?.equals(TaskType.SPECIALTY_SERVICES_GROOMING.brandedDisplay.toString(), true) == true) {
                binding.customServiceImageView.setImageDrawable(
                    this.getDrawable(
                        R.drawable.ic_grooming
                    )
                )
            } else if (it?.equals(TaskType.EXCURSION.brandedDisplay.toString(), true) == true) {
                binding.customServiceImageView.setImageDrawable(
                    this.getDrawable(
                        R.drawable.ic_excursion
                    )
                )
            } else if (it?.equals(TaskType.MEDICAL.brandedDisplay.toString(), true) == true) {
                binding.customServiceImageView.setImageDrawable(
                    this.getDrawable(
                        R.drawable.ic_medicine
                    )
                )
            } else if (it?.equals(TaskType.HOME_CARE.brandedDisplay.toString(), true) == true) {
                binding.customServiceImageView.setImageDrawable(
                    this.getDrawable(
                        R.drawable.ic_home_care
                    )
                )
            } else if (it?.equals("misc", true) == true) {
                binding.customServiceImageView.setImageDrawable(
                    this.getDrawable(
                        R.drawable.ic_miscellaneous
                    )
                )
            } else if (it?.equals(TaskType.TRANSPORTATION.brandedDisplay.toString(), true) == true) {
                binding.customServiceImageView.setImageDrawable(
                    this.getDrawable(
                        R.drawable.ic_transportation
                    )
                )
            }
        }
    }

    /**
     * Capitalises only the first character of the category, so "misc" becomes "Misc". A null
     * category is passed on to the format as null.
     */
    private fun offeredHeaderText(): String {
        return getString(
            R.string.offered_add_ons_header,
            SpecialtyServicesData.allowedCustomServiceAddonsItemClicked.category?.replaceFirstChar { it.uppercase() }
        )
    }

    override fun onDescriptionUpdated(
        editRequest: EditCustomServiceAddonsRequest,
        customServiceId: String?
    ) {
        // The edit is dropped without notice when the id is null or empty; the second check only
        // lets the compiler treat the id as non-null.
        if (customServiceId.isNullOrEmpty().not() && customServiceId != null) {
            Timber.d("update description:" + editRequest.description)
            viewModel?.updateOfferedCustomServicesAddons(customServiceId, editRequest)
        }
    }

    /**
     * Payout edits take the same path as description edits, sending the whole edit request to the
     * same update call.
     */
    override fun onPayoutUpdated(
        editRequest: EditCustomServiceAddonsRequest,
        customServiceId: String?
    ) {
        if (customServiceId.isNullOrEmpty().not() && customServiceId != null) {
            Timber.d("payout updated" + editRequest.payout)
            viewModel?.updateOfferedCustomServicesAddons(customServiceId, editRequest)
        }
    }

    override fun onServiceAdded(addCustomServiceAddonsRequest: AddCustomServiceAddonsRequest) {
        // The walker id is required to add; when it is empty, the new add-on is not sent.
        getWalkerId(sessionManager, persistentDataManager).apply {
            if (isNullOrEmpty().not()) {
                viewModel?.addOfferedCustomServicesAddons(
                    this,
                    addCustomServiceAddonsRequest
                )
            }
        }
    }

    /**
     * The id is logged before validation, so null or empty ids still show in the log even though
     * nothing is deleted.
     */
    override fun onServiceDeleted(customServiceId: String?) {
        Timber.d("custom service deleted" + customServiceId)

        if (customServiceId.isNullOrEmpty().not() && customServiceId != null) {
            viewModel?.deleteOfferedCustomServicesAddons(customServiceId)
        }
    }

    /**
     * Single fetch entry point, used both by loadOfferedAddons and by the add observer after a
     * successful add.
     */
    private fun fetchOfferedAddons(walkerId: String) {
        viewModel?.fetchSpecialtyOfferedCustomServicesAddons(walkerId)
    }

    companion object {
        /**
         * Starts the screen directly and returns nothing. No extras are passed, so the selected
         * category must already be set in SpecialtyServicesData before this is called.
         */
        fun newInstance(context: Context) {
            Intent(context, CustomServiceAddonsEditActivity::class.java).apply {
                ContextCompat.startActivity(context, this, null)
            }
        }

    }
}
