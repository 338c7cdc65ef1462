/*
 * An Android screen for editing the custom services a walker offers within one category, where
 * that category was chosen earlier and is read from the shared SpecialtyServicesData object.
 * onCreate inflates the layout, titles the toolbar with the formatted category, binds the
 * SpecialtyServicesViewModel and registers its observers. onStart then either shows the cached
 * offered items or asks the view model to fetch them. The adapter calls back into the listener
 * overrides, which pass edits, additions and deletions to the view model. The observers keep the
 * shared cache in step: an edit or deletion empties it, an addition triggers a refetch, and a
 * fetch result rebuilds the list.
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
import com.galtara.walker.model.specialty.services.OfferedCustomServiceItem
import com.galtara.walker.model.specialty.services.request.AddCustomServiceRequest
import com.galtara.walker.model.specialty.services.request.EditCustomServiceRequest
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesViewModel
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesViewModelFactory
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.profile.specialty.services.OfferedCustomServicesEditAdapter
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.filterAllowedCustomServiceItemsByCategory
import com.galtara.walker.util.getWalkerId
import com.galtara.walker.view_model.TaskType

import app.util2.HtmlFormatter
import timber.log.Timber
/**
 * Row edits made in the adapter reach this screen through the listener overrides below, each of
 * which becomes a view model request.
 */
class CustomServiceEditActivity : BaseActivity(),
    OfferedCustomServicesEditAdapter.SpecialtyOfferedServicesClickListener {

    /**
     * The whole edit request is sent as a patch for the given service id; a null or empty id means
     * no request is made and nothing is shown to the user.
     */
    override fun onAdditionalPayoutUpdated(
        editRequest: EditCustomServiceRequest,
        customServiceId: String?
    ) {
        Timber.d("additional payout updated$editRequest")
        if (!customServiceId.isNullOrEmpty()) {
            Timber.d("payout updated${editRequest.payout}")
            specialtyServicesViewModel?.updateOfferedCustomServices(
                customServiceId,
                editRequest
            )
        }
    }

    override fun onDescriptionUpdated(
        editRequest: EditCustomServiceRequest,
        customServiceId: String?
    ) {
        // patch viewmodel
        if (!customServiceId.isNullOrEmpty()) {
            Timber.d("update description:${editRequest.description}")
            specialtyServicesViewModel?.updateOfferedCustomServices(
                customServiceId,
                editRequest
            )
        }
    }

    /**
     * Uses the same patch call as the other two edit callbacks, and its result also goes to
     * editOfferedCustomServicesLiveData.
     */
    override fun onPayoutUpdated(editRequest: EditCustomServiceRequest, customServiceId: String?) {
        if (!customServiceId.isNullOrEmpty()) {
            Timber.d("payout updated${editRequest.payout}")
            specialtyServicesViewModel?.updateOfferedCustomServices(
                customServiceId,
                editRequest
            )
        }
    }

    /**
     * Creating a service is keyed by the walker id rather than a service id, so with no stored
     * walker id the request is dropped; the result comes back through
     * addOfferedCustomServicesLiveData.
     */
    override fun onServiceAdded(addCustomServiceRequest: AddCustomServiceRequest) {
        // add new service item viewmodel
        getWalkerId(sessionManager, persistentDataManager).let { walkerId ->
            if (walkerId.isNotEmpty()) {
                specialtyServicesViewModel?.addOfferedCustomServices(walkerId, addCustomServiceRequest)
            }
        }
    }

    /**
     * The result goes to the deletion observer, which marks the cache for a refetch.
     */
    override fun onServiceDeleted(customServiceId: String?) {
        // delete service item viewmodel
        Timber.d("custom service deleted$customServiceId")
        if (!customServiceId.isNullOrEmpty()) {
            specialtyServicesViewModel?.deleteOfferedCustomServices(customServiceId)
        }
    }

    /**
     * Assigned in onCreate before any view is touched.
     */
    private lateinit var viewBinding: ActivityCustomServiceEditBinding
    private var actionBarBinding: ActionBarUtils.WagActionBarViewHolderViewBinding? = null

    /**
     * Created in onCreate; the callbacks reach it with safe calls.
     */
    private var specialtyServicesViewModel: SpecialtyServicesViewModel? = null

    /**
     * Replaced on every setupRecyclerView call, so a refetch installs a new adapter rather than
     * updating the old one.
     */
    private var offeredServicesAdapter: OfferedCustomServicesEditAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityCustomServiceEditBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The category has HTML formatting applied; a null category gives an empty toolbar title.
        val category = SpecialtyServicesData.allowedCustomServiceItemClicked.category?.let { HtmlFormatter.format(it) } ?: ""
        setupToolbar(category)
        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes, and the factory supplies the API client.
        specialtyServicesViewModel = ViewModelProvider (this, SpecialtyServicesViewModelFactory(
             apiClientKotlin
        )
        )[SpecialtyServicesViewModel::class.java]
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the screen, so a cache emptied or flagged while the user was
        // here is fetched again.
        loadOfferedServices(getWalkerId(sessionManager, persistentDataManager))
    }

    private fun loadOfferedServices(walkerId: String) {
        // A non-empty shared cache is shown without a network call. An empty cache, or a service
        // added or removed since the last fetch, triggers a fetch only when a walker id exists;
        // otherwise the list stays unbuilt.
        if (SpecialtyServicesData.offeredCustomServiceItems.isEmpty() || SpecialtyServicesData.isServiceAddedOrRemoved == true) {
            if (walkerId.isNotEmpty()) {
                fetchOfferedServices(walkerId)
            }
        } else {
            setupRecyclerView()
        }
    }

    /**
     * The fetched items arrive through offeredCustomServicesLiveData in observeViewModel.
     */
    private fun fetchOfferedServices(walkerId: String) {
        specialtyServicesViewModel?.fetchSpecialtyOfferedCustomServices(walkerId)
    }

    private fun observeViewModel() {
        specialtyServicesViewModel?.offeredCustomServicesLiveData?.observe(
            this
        ) {
            // Each observer dismisses the progress dialog first, even when the value is null.
            dismissProgressDialog()
            if (it != null) {
                val customServiceResponse = it.items
                // A null or empty item list leaves the old cache in place, but the flag is still
                // reset and the list is rebuilt from that old cache.
                if(!customServiceResponse.isNullOrEmpty()){
                    SpecialtyServicesData.offeredCustomServiceItems =
                        customServiceResponse as MutableList<OfferedCustomServiceItem>
                }
                // Resetting the flag lets the next onStart reuse the cache unless it is empty.
                SpecialtyServicesData.isServiceAddedOrRemoved = false
                setupRecyclerView()
            }

        }
        specialtyServicesViewModel?.editOfferedCustomServicesLiveData?.observe(
            this
        ) {
            dismissProgressDialog()
            // An edit does not set isServiceAddedOrRemoved; emptying the cache is enough to make
            // the next onStart fetch, and the list now on screen stays as it is.
            if (it != null) {
                Timber.d("custom service patch update success$it")
                // clear cached items so they are fetched again
                SpecialtyServicesData.offeredCustomServiceItems.clear()
            }
        }
        specialtyServicesViewModel?.deleteOfferedCustomServicesLiveData?.observe(
            this
        ) {
            dismissProgressDialog()
            if (it != null) {
                Timber.d("custom service delete success$it")
                // Emptying the cache and setting the flag both force a fetch on the next onStart;
                // nothing here rebuilds the visible list.
                SpecialtyServicesData.offeredCustomServiceItems.clear()
                SpecialtyServicesData.isServiceAddedOrRemoved  = true
            }
        }
        specialtyServicesViewModel?.addOfferedCustomServicesLiveData?.observe(
            this
        ) {
            dismissProgressDialog()
            if (it != null) {
                Timber.d("custom service added success$it")
                // The rows are reloaded, so the added service's row gets its offered uuid.
                SpecialtyServicesData.isServiceAddedOrRemoved  = true
                // The fetch result lands in the first observer, which clears the flag and rebuilds
                // the list.
                fetchOfferedServices(getWalkerId(sessionManager, persistentDataManager))
            }
        }
        // Whatever errorLiveData carries, the same generic dialog is shown and the value itself is
        // not read.
        specialtyServicesViewModel?.errorLiveData?.observe(
            this
        ) {
            dismissProgressDialog()
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "update your service")
            )
        }

    }

    companion object {
        /**
         * Starts the screen rather than returning an instance;
         * SpecialtyServicesData.allowedCustomServiceItemClicked should be set beforehand, because
         * onCreate and the header read its category.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, CustomServiceEditActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    private fun setupToolbar(title: String) {

        actionBarBinding = ActionBarUtils.setupWithToolbar(this, title,viewBinding.toolbar.root )

        // The toolbar's back arrow acts like the system back action.
        actionBarBinding?.toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }

    }

    private fun setupRecyclerView() {

        // A new layout manager and adapter are built on each call, so repeated fetches do not
        // stack up items in an old adapter.
        val offeredServicesManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        viewBinding.offeredCustomServicesRecyclerView.layoutManager = offeredServicesManager

        offeredServicesAdapter = OfferedCustomServicesEditAdapter(this)

        // The rows come from filterAllowedCustomServiceItemsByCategory, not directly from the
        // cached offered items that the observers manage.
        val allowedItems = filterAllowedCustomServiceItemsByCategory()
        offeredServicesAdapter?.addItems(allowedItems)
        viewBinding.offeredCustomServicesRecyclerView.adapter = offeredServicesAdapter

        // The header uses the same formatted category as the toolbar, but here a null category
        // sets null text rather than an empty string.
        viewBinding.customServiceHeaderTextView.text =
            SpecialtyServicesData.allowedCustomServiceItemClicked.category?.let { HtmlFormatter.format(it) }

        updateHeaderImage()
    }

    private fun updateHeaderImage() {

        // The raw, unformatted category is compared, ignoring case, with each TaskType
        // brandedDisplay and with the literal "misc", and the first match picks the icon; for
        // example "MISC" selects the miscellaneous icon, while a null or unmatched category leaves
        // the layout's existing image in place.
        SpecialtyServicesData.allowedCustomServiceItemClicked.category.let{ category ->

            if (category!=null && category.equals(TaskType.SPECIALTY_SERVICES_GROOMING.brandedDisplay.toString(),true)) {
                viewBinding.customServiceImageView.setImageDrawable(getDrawable(R.drawable.ic_grooming))
            } else if (category!=null && category.equals(TaskType.EXCURSION.brandedDisplay.toString(),true)) {
                viewBinding.customServiceImageView.setImageDrawable(getDrawable(R.drawable.ic_excursion))
            } else if (category!=null && category.equals(TaskType.MEDICAL.brandedDisplay.toString(),true)) {
                viewBinding.customServiceImageView.setImageDrawable(getDrawable(R.drawable.ic_medicine))
            } else if (category!=null && category.equals(TaskType.HOME_CARE.brandedDisplay.toString(),true)) {
                viewBinding.customServiceImageView.setImageDrawable(getDrawable(R.drawable.ic_home_care))
            } else if (category!=null && category.equals("misc",true)) {
                viewBinding.customServiceImageView.setImageDrawable(getDrawable(R.drawable.ic_miscellaneous))
            } else if (category!=null && category.equals(TaskType.TRANSPORTATION.brandedDisplay.toString(),true)) {
                viewBinding.customServiceImageView.setImageDrawable(getDrawable(R.drawable.ic_transportation))
            }

        }
    }

}
