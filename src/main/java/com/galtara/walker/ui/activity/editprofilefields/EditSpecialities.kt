/*
 * Lets a walker choose specialities from a checkbox list and saves them along with the rest of the
 * profile's fields and services. onCreate decodes JSON lists of services and fields from intent
 * extras with Gson. It turns the tags of the second field into checkbox items and swaps the text
 * input for the checkbox list. On save, the checked slugs become field "2", the first field's
 * checked tags are sent again as field "1", and the checked services are added, all nested under
 * "profile". The update result either closes the screen or shows an error dialog.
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
import java.lang.reflect.Type
import timber.log.Timber

class EditSpecialities : EditProfileFieldActivity() {

    companion object {
        const val TITLE = "Edit specialities"
        const val SERVICES_DATA = "services_data"
        const val FIELDS_DATA = "fields_data"
    }

    private var services: List<WalkerService> = emptyList()
    private var fields: List<WalkerField> = emptyList()
    private var tags: List<FieldTag> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarTitle(TITLE)


        if (intent.getStringExtra(SERVICES_DATA) != null) {
            // The TypeToken keeps the generic list type, so Gson builds WalkerService objects
            // rather than plain maps.
            val type: Type = object : TypeToken<List<WalkerService?>?>() {}.type
            services = Gson()
                .fromJson(intent.getStringExtra(SERVICES_DATA), type)
        }
        Timber.d("Services: $services")

        if (intent.getStringExtra(FIELDS_DATA) != null) {
            val type: Type = object : TypeToken<List<WalkerField?>?>() {}.type
            fields = Gson()
                .fromJson(intent.getStringExtra(FIELDS_DATA), type)
            // Only the field at index 1 feeds the checkboxes; each of its tags carries a label, a
            // checked state and a slug.
            tags = fields[1].tags
        }

        // This runs after decoding so the adapter gets the parsed tags; without the FIELDS_DATA
        // extra the list stays empty.
        populateCheckBoxAdapter()

        Timber.d("Fields: $fields")

        binding.iconImageView.setGone()
        binding.editFieldTextInputLayout.setGone()
        binding.editFieldTextInputEditText.setGone()
        binding.editCheckBoxRecyclerView.setVisible()
        binding.editInstructionsTextView.text = getString(R.string.basic_instructions_for_checkbox)
        binding.saveButton.setOnClickListener { onSaveClicked(it) }
    }

    private fun populateCheckBoxAdapter() {
        // The slug is kept on each item so saving can send it back.
        val items = tags.map { EditProfileCheckBoxItem(it.label, it.is_checked, it.slug) }
        setAdapter(items)
    }

    private fun onSaveClicked(view: View) {
        // This is null when no adapter is set, and then the empty check below is skipped, because
        // a null size is not equal to 0.
        val specialities = adapter?.data?.filter { it.isChecked }?.map { it.slug }
        if (specialities?.size == 0) {
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.speciality_error)
            )
            return
        }

        val body: HashMap<String, Any?> = HashMap()
        val profileDetails: MutableMap<String, Any?> = HashMap()
        val fields: MutableMap<String, Any?> = HashMap()


        // Keys are field ids as strings. Field "1" is rebuilt from the state received, so its
        // selection stays as it was; for example, tags a and b checked give ["a", "b"].
        fields["1"] = this.fields[0].tags?.filter { it.is_checked }?.map { it.slug }
        fields["2"] = specialities

        profileDetails["fields"] = fields
        // Only checked services are sent, as a list of slugs.
        profileDetails["services"] = services.filter { it.is_checked }.map { it.slug }

        body["profile"] = profileDetails

        // The observer is tied to this activity's lifecycle, and a null response does nothing.
        newWalkerProfileViewModel.updateProfile(apiClient, body).observe(this) { response ->
            response?.let {
                if (it.success) {
                    finish()
                } else {
                    showAlertDialog(
                        getString(R.string.error_title),
                        String.format(
                            getString(R.string.error_body),
                            "update your services"
                        )
                    )
                }
            }
        }
    }
}
