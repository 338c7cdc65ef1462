/*
 * Asks the user for a numeric code sent to their email and submits it for verification. The email
 * and a starting session token arrive as intent extras. The help button requests a new code; until
 * the session result arrives, the save button is greyed out and newCodeGenerating blocks
 * submitting. The session observer clears the flag and stores the fresh token, or shows an error.
 * Saving sends the current token with the typed code, and the email observer closes the screen
 * when its result reports success.
 */
package com.galtara.walker.ui.activity.editprofilefields

import android.os.Bundle
import android.text.InputType
import android.view.View
import app.image.setDisabledAppearance
import app.image.setEnabledAppearance
import app.image.setVisible
import app.util2.HtmlFormatter
import com.galtara.walker.R
import com.galtara.walker.model.ContactMethod
import com.galtara.walker.model.ContactVerification

class VerifyEmailCode : EditProfileFieldActivity() {

    companion object {
        const val EDIT_FIELD = "verification code *"
        const val TOKEN = "TOKEN"
        const val TITLE = "Verify your email"
    }

    var email: String? = null
    var token: String? = null
    /**
     * This is true from asking for a new code until the session result arrives; while it is true,
     * saving only shows a message.
     */
    var newCodeGenerating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarTitle(TITLE)

        // The email address is passed under the EDIT_FIELD key
        email = intent.extras?.getString(EDIT_FIELD)
        token = intent.extras?.getString(TOKEN)

        binding.editInstructionsTextView.text =
            HtmlFormatter.fromHtml(
                String.format(
                    getString(R.string.email_verify_instructions),
                    email
                )
            )
        binding.editFieldTextInputEditText.hint = getString(R.string.enter_the_code)
        binding.editFieldTextInputLayout.hint =
            HtmlFormatter.formatHint(EDIT_FIELD)
        binding.editFieldTextInputLayout.helperText = getString(R.string.asterisk_required)
        binding.editFieldTextInputLayout.isCounterEnabled = false
        binding.editFieldTextInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.helpButton.setVisible()
        // The pair's first value is the success flag and its second holds the session. The stored
        // token is replaced only when both are present, so on failure the earlier token stays in
        // use.
        newWalkerProfileViewModel.contactMethodSessionStartLiveData.observe(this) {
            // Save is restored on every result, success or not, since onHelpClicked greyed it out.
            binding.saveButton.setEnabledAppearance()
            newCodeGenerating = false
            if (it.first && it.second?.token != null) {
                token = it.second?.token
            } else {
                showAlertDialog(
                    getString(R.string.error_title),
                    String.format(
                        getString(R.string.error_body),
                        getString(R.string.resending_your_code)
                    )
                )
            }
        }
        binding.helpButton.setOnClickListener { onHelpClicked(it) }
        binding.iconImageView.setImageResource(R.drawable.ic_email_verification_icon)
        binding.iconImageView.setVisible()
        // A true first value closes the screen; anything else keeps the user here with an error so
        // they can retry.
        newWalkerProfileViewModel.emailLiveData.observe(this) {
            if (it.first) finish()
            else showAlertDialog(
                getString(R.string.error_title),
                String.format(
                    getString(R.string.error_body),
                    getString(R.string.verify_your_email)
                )
            )
        }
        binding.saveButton.setOnClickListener { onSaveCodeClicked(it) }
    }

    private fun onHelpClicked(view: View) {
        // With no email extra nothing is requested and newCodeGenerating stays false, but the save
        // button is still greyed out below.
        email?.let {
            newCodeGenerating = true
            newWalkerProfileViewModel.startContactMethodVerificationSession(
                apiClientKotlin,
                ContactMethod("email", it, null)
            )
        }
        binding.saveButton.setDisabledAppearance()
    }

    private fun onSaveCodeClicked(view: View) {
        // Empty input is checked before the pending new code, so the required message takes
        // priority.
        if (binding.editFieldTextInputEditText.text.isNullOrEmpty()) {
            binding.editFieldTextInputLayout.error =
                getString(R.string.asterisk_required)
            return
        }

        if (newCodeGenerating) {
            binding.editFieldTextInputLayout.error =
                getString(R.string.new_code_generating)
            return
        }
        // With no token, from the extra or a later session, pressing save does nothing.
        token?.let {
            // The typed code is sent unchanged, paired with whichever token was stored last.
            newWalkerProfileViewModel.verifyContactCode(
                apiClientKotlin,
                persistentDataManager.userId,
                "email",
                ContactVerification(
                    it,
                    binding.editFieldTextInputEditText.text.toString()),
                persistentDataManager
            )
        }
    }
}
