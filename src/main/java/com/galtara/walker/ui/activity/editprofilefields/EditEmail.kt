/*
 * Changing the email starts a contact-method verification session instead of updating the profile
 * directly. On save, any non-empty text is sent to the shared view model. An observer on the
 * session-start result opens VerifyEmailCode with the address and the returned token, or shows an
 * error dialog.
 */
package com.galtara.walker.ui.activity.editprofilefields

import android.content.Intent
import android.os.Bundle
import app.image.setVisible
import app.util2.HtmlFormatter
import com.galtara.walker.R
import com.galtara.walker.model.ContactMethod

class EditEmail: EditProfileFieldActivity() {
    /**
     * Starts as the prefilled address and is overwritten with the field's text on each save tap;
     * the session observer forwards this value to the verification screen.
     */
    var email: String? = null
    companion object {
        const val EDIT_FIELD = "email"
        const val COUNTER_MAX = 10
        const val TITLE = "Edit email"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarTitle(TITLE)
        val extras = intent.extras
        val emailArg = extras?.getString(EDIT_FIELD)
        emailArg?.let {
            email = it
            binding.editFieldTextInputEditText.setText(it)
        }
        binding.editInstructionsTextView.setText(getString(R.string.email_instructions))
        binding.editFieldTextInputEditText.hint = getString(R.string.email_hint)
        val editFieldName = HtmlFormatter.toDisplayName(EDIT_FIELD)
        binding.editFieldTextInputLayout.hint = editFieldName
        // The field has no length counter; the helper text marks it as required, and the only
        // check on save is that it is non-empty.
        binding.editFieldTextInputLayout.helperText = getString(R.string.asterisk_required)
        binding.editFieldTextInputLayout.isCounterEnabled = false
        binding.iconImageView.setImageResource(R.drawable.ic_edit_email)
        binding.iconImageView.setVisible()

        // On a started session with a token, continue to code verification
        val editEmailUpdateLiveData = newWalkerProfileViewModel.contactMethodSessionStartLiveData
        editEmailUpdateLiveData.observe(this) {
            val success = it.first
            val token = it.second
            // This branch needs both the success flag and a non-null token; a success without a
            // token falls through to the error dialog.
            if (success && token?.token != null) {
                val intent = Intent(this, VerifyEmailCode::class.java)
                email?.let { email -> intent.putExtra("verification code *", email) }
                intent.putExtra("TOKEN", token.token)
                startActivity(intent)
                // Finishing removes this screen from the back stack, so going back from
                // verification does not return to the edit form.
                finish()
            } else {
                val errorTitle = getString(R.string.error_title)
                val errorBody = getString(R.string.error_body)
                val updateText = String.format(errorBody, "${getString(R.string.verify_your_email)}")
                showErrorAlertDialog(errorTitle, updateText)
            }
        }

        binding.saveButton.setOnClickListener { view ->
            email = binding.editFieldTextInputEditText.text.toString()
            if (binding.editFieldTextInputEditText.text.isNullOrEmpty()) {
                binding.editFieldTextInputLayout.error = getString(R.string.asterisk_required)
            } else {
                email?.let {
                    // The ContactMethod is built with the type "email", the entered address and
                    // null as its third argument.
                    newWalkerProfileViewModel.startContactMethodVerificationSession(
                        apiClientKotlin,
                        ContactMethod("email", it, null)
                    )
                }
            }
        }
    }
}
