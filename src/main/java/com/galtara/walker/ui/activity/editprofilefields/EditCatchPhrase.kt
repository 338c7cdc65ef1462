/*
 * Lets the user edit the profile catchphrase, following the same flow as the bio screen. The text
 * is prefilled from the intent, its length is validated on save, and passing text goes to the
 * shared view model; the update result observer finishes the activity or shows an error dialog.
 */
package com.galtara.walker.ui.activity.editprofilefields

import android.os.Bundle
import app.util2.HtmlFormatter
import com.galtara.walker.R
import com.galtara.walker.model.ProfileUpdateRequest

class EditCatchPhrase : EditProfileFieldActivity() {
    companion object {
        const val EDIT_FIELD = "catchphrase"
        /**
         * Accepted catchphrases are 10 to 50 characters long, inclusive.
         */
        const val COUNTER_MIN = 10
        const val COUNTER_MAX = 50
        const val TITLE = "Edit catchphrase"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarTitle(TITLE)

        val extras = intent.extras
        val catchphrase = extras?.getString(EDIT_FIELD)
        catchphrase?.let { binding.editFieldTextInputEditText.setText(catchphrase) }
        binding.apply {
            editInstructionsTextView.setText(getString(R.string.catchphrase_instructions))
            editFieldTextInputEditText.hint = getString(R.string.catchphrase_hint)
        }
        // Here the counter only drives the on-screen display; the save check compares against
        // COUNTER_MAX directly, so the two agree only while both use this constant.
        binding.editFieldTextInputLayout.counterMaxLength = COUNTER_MAX
        val editFieldName = HtmlFormatter.toDisplayName(EDIT_FIELD)
        binding.editFieldTextInputLayout.hint = editFieldName

        // Close on a successful update, otherwise report the failure
        val editCatchPhraseUpdateLiveData = newWalkerProfileViewModel.profileUpdateLiveData
        editCatchPhraseUpdateLiveData.observe(this) {
            val success = it.first
            // The first value of the pair is the success flag; on false the activity stays open so
            // the user can try again.
            if (success) {
                finish()
            } else {
                val errorTitle = getString(R.string.error_title)
                val errorBody = getString(R.string.error_body)
                val updateText = String.format(errorBody, "update your $editFieldName")
                showErrorAlertDialog(errorTitle, updateText)
            }
        }

        binding.saveButton.setOnClickListener { view ->
            if (binding.editFieldTextInputEditText.text.isNullOrEmpty()) {
                binding.editFieldTextInputLayout.error = getString(R.string.asterisk_required)
            } else if ((binding.editFieldTextInputEditText.text?.length ?: 0) > COUNTER_MAX) {
                binding.editFieldTextInputLayout.error = getString(
                    R.string.x_is_too_long,
                    HtmlFormatter.toDisplayName(EDIT_FIELD)
                )
            } else if ((binding.editFieldTextInputEditText.text?.length ?: 0) < COUNTER_MIN) {
                binding.editFieldTextInputLayout.error = getString(
                    R.string.x_is_too_short,
                    HtmlFormatter.toDisplayName(EDIT_FIELD)
                )
            } else {
                val walkerId = persistentDataManager.userId
                // Only the third ProfileUpdateRequest argument carries the catchphrase; the other
                // three are null.
                newWalkerProfileViewModel.updateProfileViaVSix(
                    apiClientKotlin,
                    walkerId,
                    ProfileUpdateRequest(null, null, binding.editFieldTextInputEditText.text.toString(), null)
                )
            }
        }
    }
}
