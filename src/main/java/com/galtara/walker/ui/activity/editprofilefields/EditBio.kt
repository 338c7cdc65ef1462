/*
 * Lets the user edit the profile bio. The launching intent may prefill the text; on save the
 * length is checked locally, and only text that passes is sent through the shared profile view
 * model with the stored user id. An observer on the update result then closes the screen or shows
 * an error dialog.
 */
package com.galtara.walker.ui.activity.editprofilefields

import android.os.Bundle
import app.util2.HtmlFormatter
import com.galtara.walker.R
import com.galtara.walker.model.ProfileUpdateRequest

class EditBio : EditProfileFieldActivity() {
    companion object {
        /**
         * Used both as the intent extra key for the current bio and as the name turned into
         * display text for the hint and error messages.
         */
        const val EDIT_FIELD = "bio"
        const val COUNTER_MIN = 100
        const val COUNTER_MAX = 1500
        const val TITLE = "Edit bio"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarTitle(TITLE)

        val extras = intent.extras
        val bio = extras?.getString(EditBio.EDIT_FIELD)
        bio?.let { binding.editFieldTextInputEditText.setText(bio) }
        binding.editInstructionsTextView.setText(getString(R.string.bio_instructions))
        binding.editFieldTextInputEditText.hint = getString(R.string.bio_hint)
        // This must be set before any save, because the too-long check reads counterMaxLength back
        // from the layout: 1501 characters fail and 1500 pass.
        binding.editFieldTextInputLayout.counterMaxLength = COUNTER_MAX
        val editFieldName = HtmlFormatter.toDisplayName(EDIT_FIELD)
        binding.editFieldTextInputLayout.hint = editFieldName

        // Close on a successful update, otherwise report the failure
        val editBioUpdateLiveData = newWalkerProfileViewModel.profileUpdateLiveData
        editBioUpdateLiveData.observe(this) { pair ->
            val success = pair.first
            // On failure the screen stays open with the entered text, so the user can retry after
            // dismissing the dialog.
            if (success) {
                finish()
            } else {
                val errorTitle = getString(R.string.error_title)
                val errorBody = getString(R.string.error_body)
                val updateText = String.format(errorBody, "update your $editFieldName")
                showErrorAlertDialog(errorTitle, updateText)
            }
        }

        binding.apply {
            saveButton.setOnClickListener { view ->
                if (editFieldTextInputEditText.text.isNullOrEmpty()) {
                    editFieldTextInputLayout.error = getString(R.string.asterisk_required)
                } else if ((editFieldTextInputEditText.text?.length ?: 0) > editFieldTextInputLayout.counterMaxLength) {
                    editFieldTextInputLayout.error = getString(
                        R.string.x_is_too_long,
                        HtmlFormatter.toDisplayName(EDIT_FIELD)
                    )
                } else if ((editFieldTextInputEditText.text?.length ?: 0) < COUNTER_MIN) {
                    editFieldTextInputLayout.error = getString(
                        R.string.x_is_too_short,
                        HtmlFormatter.toDisplayName(EDIT_FIELD)
                    )
                } else {
                    val walkerId = persistentDataManager.userId
                    // Only the fourth ProfileUpdateRequest argument carries the bio; the other
                    // three are sent as null.
                    newWalkerProfileViewModel.updateProfileViaVSix(
                        apiClientKotlin,
                        walkerId,
                        ProfileUpdateRequest(null, null, null, editFieldTextInputEditText.text.toString())
                    )
                }
            }
        }
    }
}
