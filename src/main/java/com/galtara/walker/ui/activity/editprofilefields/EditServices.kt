/*
 * Lets the walker choose which standard services they offer and, below them, browse allowed custom
 * services and add-ons. onCreate decodes the services and field lists from JSON intent extras,
 * turns the services into checkbox items, and stacks them with two headers and two custom-service
 * adapters in one ConcatAdapter. Each onStart triggers four fetches, and each of the four observed
 * LiveData emissions redraws both custom lists from the shared SpecialtyServicesData holder.
 * Tapping a custom row stores it in that holder and opens an editor, while Save posts the checked
 * service slugs plus the checked field tags and closes the screen once the update succeeds.
 */
package com.galtara.walker.ui.activity.editprofilefields

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galtara.walker.R
import com.galtara.walker.model.NewWalkerProfileResponse
import com.galtara.walker.model.specialty.services.AllowedCustomAddOnsItem
import com.galtara.walker.model.specialty.services.AllowedCustomServiceItem
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesViewModel
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesViewModelFactory
import com.galtara.walker.ui.activity.editprofilefields.specialty.services.CustomServiceAddonsEditActivity
import com.galtara.walker.ui.activity.editprofilefields.specialty.services.CustomServiceEditActivity
import com.galtara.walker.ui.activity.profile.specialty.services.CustomAllowedServicesAdapter
import com.galtara.walker.ui.activity.profile.specialty.services.CustomAllowedServicesAddonsAdapter
import com.galtara.walker.ui.activity.profile.specialty.services.CustomAllowedServicesAddonsHeaderAdapter
import com.galtara.walker.ui.activity.profile.specialty.services.CustomAllowedServicesHeaderAdapter
import com.galtara.walker.util.getWalkerId
import timber.log.Timber
import app.image.setGone
import app.image.setVisible

@Instrumented
class EditServices : EditProfileFieldActivity(),
    CustomAllowedServicesAdapter.SpecialtyAllowedServicesClickListener,
    CustomAllowedServicesAddonsAdapter.SpecialtyServicesAllowedAddonsClickListener {
    private lateinit var specialtyServicesViewModel: SpecialtyServicesViewModel
    /**
     * Both take this activity as their click listener and are reused across every refresh for the
     * life of the activity.
     */
    private val allowedServicesAdapter = CustomAllowedServicesAdapter(this)
    private val allowedAddonsAdapter = CustomAllowedServicesAddonsAdapter(this)
    /**
     * Stores the tapped service in the shared holder before launching the editor, since
     * newInstance is given only this activity.
     */
    override fun onItemClicked(allowedCustomServiceItem: AllowedCustomServiceItem) {
        Timber.d("allowed custom service clicked" + allowedCustomServiceItem.uuid + allowedCustomServiceItem.category)
        SpecialtyServicesData.allowedCustomServiceItemClicked = allowedCustomServiceItem
        CustomServiceEditActivity.newInstance(this)
    }

    override fun onItemClicked(allowedCustomAddOnsItem: AllowedCustomAddOnsItem) {
        Timber.d("allowed add-ons clicked" + allowedCustomAddOnsItem)
        SpecialtyServicesData.allowedCustomServiceAddonsItemClicked = allowedCustomAddOnsItem
        CustomServiceAddonsEditActivity.newInstance(this)
    }

    companion object {
        const val TITLE = "Edit services"
        const val SERVICES_DATA = "services_data"
        const val FIELDS_DATA = "fields_data"
    }

    /**
     * Checkbox rows built from walkerServices; the adapter changes their isChecked as boxes are
     * toggled.
     */
    private var serviceItems: List<EditProfileCheckBoxItem> = emptyList()
    private var walkerServices: List<NewWalkerProfileResponse.WalkerService?> = emptyList()
    /**
     * Read by position in onSaveClicked: index 0 holds the task tags and index 1 the client tags.
     */
    private var walkerFields: List<NewWalkerProfileResponse.WalkerField> = emptyList()

    private fun populateServiceItems() {
        // Each service keeps its label, current check state and slug; the slug is the value sent
        // on save.
        serviceItems = walkerServices.map {
            EditProfileCheckBoxItem(it!!.label, it.is_checked, it.slug)
        }
        setAdapter(serviceItems)
    }

    private fun onSaveClicked(editServices: EditServices) {
        // Reads the adapter's own item list, which carries the user's toggles. For example, rows
        // with slugs a (checked), b (unchecked) and c (checked) give [a, c].
        val selected = adapter?.data?.filter { it.isChecked }?.map { it.slug }
        // Blocks saving when nothing is checked; a null list (no adapter) is not treated as empty
        // and goes on to the request.
        if (selected != null && selected.isEmpty()) {
            showErrorAlertDialog(
                getString(R.string.error_title),
                "Must select at least 1 service.",
            )
        }
        else{
            val request = HashMap<String, Any?>()
            val profile = HashMap<String, Any?>()
            val fields = HashMap<String, Any?>()

            // Field tags are not toggled on this screen; their checked slugs are resent as they
            // arrived from the intent.
            val taskFields = walkerFields[0]
            val clientFields = walkerFields[1]

            val selectedFallOrder =
                taskFields.tags?.filter { it.is_checked }?.map {
                    it.slug
                }
            // Keys "1" and "2" go under profile.fields; a null tags list sends null for that key.
            fields["1"] = selectedFallOrder

            val selectedFallOrderClients = clientFields.tags?.filter { it.is_checked }?.map {
                it.slug
            }
            fields["2"] = selectedFallOrderClients

            profile["fields"] = fields
            profile["services"] = selected

            // Resulting shape: {profile: {fields: {"1": [...], "2": [...]}, services: [...]}}.
            request["profile"] = profile

            Timber.d("services filters $selected")

            // A null emission is ignored; success closes the screen, and failure shows the generic
            // error with "update your services" formatted into its body.
            newWalkerProfileViewModel.updateProfile(apiClient, request).observe(this) { it ->
                it?.let {
                    if (it.success) {
                        this.finish()
                    } else {
                        val title = getString(R.string.error_title)
                        val body = getString(R.string.error_body)
                        val custom_body = String.format(body, "update your services")
                        showErrorAlertDialog(title, custom_body)
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate because setToolBarTitle reads binding, which the base class
        // inflates there.
        setToolBarTitle(EditServices.TITLE)

        val viewModelFactory =
            SpecialtyServicesViewModelFactory(apiClientKotlin)
        specialtyServicesViewModel =
            ViewModelProvider(this, viewModelFactory).get(SpecialtyServicesViewModel::class.java)
        // All four streams call the same redraw, which reads SpecialtyServicesData rather than the
        // emitted value, so each emission repaints both lists from whatever the holder contains at
        // that moment.
        specialtyServicesViewModel.allowedCustomServicesLiveData.observe(this) { showAllowedServices() }
        specialtyServicesViewModel.offeredCustomServicesLiveData.observe(this) { showAllowedServices() }
        specialtyServicesViewModel.allowedCustomServicesAddOnsLiveData.observe(this) { showAllowedServices() }
        specialtyServicesViewModel.offeredAddonsLiveData.observe(this) { showAllowedServices() }

        val servicesJsonString = intent.getStringExtra(SERVICES_DATA)
        if (servicesJsonString != null) {
            val turnsListType =
                object : TypeToken<List<NewWalkerProfileResponse.WalkerService>>() {}.type
            walkerServices = GsonInstrumentation.fromJson(Gson(), servicesJsonString, turnsListType)
            // Drops entries whose label matches "digital training", ignoring case; null entries
            // stay, because their comparison yields false.
            walkerServices = walkerServices.filterNot {
                it?.label.equals("digital training", true)
            }
            Timber.d("profile services: ${walkerServices.joinToString()}")
        }

        // Runs even without the extra, which gives an empty checkbox section while the custom
        // lists still show.
        populateServiceItems()

        val fieldsJsonString = intent.getStringExtra(FIELDS_DATA)
        if (fieldsJsonString != null) {
            val turnsListType =
                object : TypeToken<List<NewWalkerProfileResponse.WalkerField>>() {}.type
            walkerFields = GsonInstrumentation.fromJson(Gson(), fieldsJsonString, turnsListType)
        }

        Timber.d("Fields: $walkerFields")

        binding.iconImageView.setImageResource(R.drawable.ic_edit_services_img)
        binding.iconImageView.setVisible()
        binding.editFieldTextInputLayout.setGone()
        binding.editFieldTextInputEditText.setGone()
        binding.editCheckBoxRecyclerView.setVisible()
        binding.editInstructionsTextView.text = getString(R.string.services_instructions)
        binding.saveButton.setOnClickListener { onSaveClicked(this) }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from an editor sends all four requests again and the
        // observers redraw with the new data.
        val walkerId = getWalkerId(sessionManager, persistentDataManager)
        specialtyServicesViewModel.fetchSpecialtyOfferedCustomServices(walkerId)
        specialtyServicesViewModel.fetchSpecialtyOfferedCustomServicesAddons(walkerId)
        specialtyServicesViewModel.fetchSpecialtyCustomServices()
        specialtyServicesViewModel.fetchSpecialtyServicesAllowedAddOns()
    }

    private fun showAllowedServices() {
        // Services and add-ons each get their items, then offered-item counts computed against the
        // allowed list, then a full redraw.
        allowedServicesAdapter.addItems(SpecialtyServicesData.allowedCustomServiceItems)
        allowedServicesAdapter.addOfferedCustomServiceItemCount(SpecialtyServicesData.allowedCustomServiceItems, SpecialtyServicesData.offeredCustomServiceItems)
        allowedServicesAdapter.notifyDataSetChanged()
        allowedAddonsAdapter.addItems(SpecialtyServicesData.allowedCustomServiceAddonsItems)
        allowedAddonsAdapter.addOfferedCustomServiceAddonsItemCount(SpecialtyServicesData.allowedCustomServiceAddonsItems, SpecialtyServicesData.offeredCustomServiceAddonsItems)
        allowedAddonsAdapter.notifyDataSetChanged()
    }

    /**
     * The order in the ConcatAdapter is the display order: service checkboxes, services header,
     * allowed services, add-ons header, add-ons. adapter!! depends on setAdapter having assigned
     * it first, which populateServiceItems does.
     */
    override fun setUpRecyclerView() {
        binding.editCheckBoxRecyclerView.layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        binding.editCheckBoxRecyclerView.adapter = ConcatAdapter(adapter!!, CustomAllowedServicesHeaderAdapter(), allowedServicesAdapter,
            CustomAllowedServicesAddonsHeaderAdapter(), allowedAddonsAdapter)
    }
}
