/*
 * Lets the walker pick home info options, shown as check boxes, and saves them as a profile
 * update. onCreate decodes the services and fields lists from JSON intent extras and turns the
 * first field's tags into check box items. On save, the checked slugs are read back from the
 * adapter and placed in a nested map together with the already checked services and second-field
 * tags. The map is sent through the view model, and the activity observes the result, closing on
 * success and showing an error dialog otherwise.
 */
package com.galtara.walker.ui.activity.editprofilefields

import android.os.Bundle
import android.view.View
import app.image.setGone
import app.image.setVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtara.walker.R
import com.galtara.walker.model.NewWalkerProfileResponse.FieldTag
import com.galtara.walker.model.NewWalkerProfileResponse.WalkerField
import com.galtara.walker.model.NewWalkerProfileResponse.WalkerService
import com.galtara.walker.model.UpdateNewProfileResponse
import timber.log.Timber

class EditHomeInfo : EditProfileFieldActivity() {
    /**
     * Kept only so that its checked slugs can be sent back unchanged on save; this screen never
     * edits them.
     */
    private var services: List<WalkerService> = emptyList()
    private var fields: List<WalkerField> = emptyList()
    private var fieldTags: List<FieldTag> = emptyList()
    companion object {
        const val TITLE = "Edit home info"
        const val FIELDS_DATA = "fields_data"
        const val SERVICES_DATA = "services_data"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarTitle(TITLE)
        intent.getStringExtra(SERVICES_DATA)?.let {
            val gson = Gson()
            // A TypeToken is needed because Gson cannot recover the element type of a generic List
            // at runtime.
            val type = object : TypeToken<List<WalkerService>>() {}.type
            services = gson.fromJson(
                it,
                type
            )
        }
        Timber.d("Services: $services")
        // Both this block and onSaveClicked index the decoded list, so it needs at least two
        // fields.
        intent.getStringExtra(FIELDS_DATA)?.let {
            val gson = Gson()
            val type = object : TypeToken<List<WalkerField>>() {}.type
            fields = gson.fromJson(it, type)
            // The first field holds the home info options shown as check boxes
            fieldTags = fields[0].tags
        }
        // Runs after both extras are decoded; if the fields extra is absent, fieldTags stays empty
        // and no check boxes appear.
        loadCheckBoxItems()
        Timber.d("Fields: $fields")
        binding.iconImageView.setImageResource(R.drawable.ic_edit_home_info_icon)
        binding.iconImageView.setVisible()
        binding.editFieldTextInputLayout.setGone()
        binding.editFieldTextInputEditText.setGone()
        binding.editCheckBoxRecyclerView.setVisible()
        binding.editInstructionsTextView.text = getString(R.string.basic_instructions_for_checkbox)
        binding.saveButton.setOnClickListener { view -> onSaveClicked(view) }
    }
    private fun loadCheckBoxItems() {
        val editProfileCheckBoxItems = fieldTags.map { tag ->
            EditProfileCheckBoxItem(tag.label, tag.is_checked, tag.slug)
        }
        setAdapter(editProfileCheckBoxItems)
    }
    private fun onSaveClicked(view: View) {
        // Tags "yard" (checked) and "stairs" (unchecked) give ["yard"]; unchecking all gives an
        // empty list.
        val selectedHomeInfoSlugs = adapter?.data?.filter { info -> info.isChecked }?.map { it.slug }
        // An empty selection stops here with an error dialog, before any request is sent.
        if (selectedHomeInfoSlugs?.count() == 0) {
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.home_info_error))
            return
        }
        // Field "1" gets the selected home info, field "2" keeps its already checked tags
        val updatedFields = hashMapOf(
            "fields" to hashMapOf("1" to selectedHomeInfoSlugs, "2" to fields[1].tags?.filter { it.is_checked}?.map { it.slug }),
            "services" to services.filter { it.is_checked}.map { it.slug }
        )
        // The request body nests everything under "profile": {"profile": {"fields": {"1": [...],
        // "2": [...]}, "services": [...]}}.
        val updatedProfile = hashMapOf<String, Any?>(
            "profile" to updatedFields
        )
        // Each tap starts a new update call and observes it, tied to this activity's lifecycle.
        newWalkerProfileViewModel.updateProfile(apiClient, updatedProfile).observe(this) { response -> onUpdateResponse(response)}
    }
    private fun onUpdateResponse(response: UpdateNewProfileResponse?) {
        // A null response is ignored, so the screen stays open with no message.
        response?.let {
            if (it.success) {
                finish()
            } else {
                val errorTitle = getString(R.string.error_title)
                val body = getString(R.string.error_body)
                val errorBody = String.format(body, "update your home info")
                showErrorAlertDialog(errorTitle, errorBody)
            }
        }
    }
}
