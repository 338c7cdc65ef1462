/*
 * Edits the walker's phone number and starts a verification session for it. The input is prefilled
 * from the intent extra, parsed and validated with libphonenumber on save. A valid number is sent
 * to the view model in E.164 form. The observer registered in onCreate then opens VerifyPhoneCode
 * with the number and the session token, or shows an error dialog. The observer must be in place
 * before any save tap, which is why it is set up during onCreate.
 */
package com.galtara.walker.ui.activity.editprofilefields

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import app.image.setVisible
import app.util2.format
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.galtara.walker.R
import com.galtara.walker.model.ContactMethod

class EditPhoneNumber : EditProfileFieldActivity() {
    /**
     * Holds the text exactly as typed, not the E.164 form, and is what gets passed on to the code
     * entry screen.
     */
    var phoneNumber: String? = null
    companion object {
        const val EDIT_FIELD = "phone number"
        const val TITLE = "Edit phone number"
        const val COUNTER_MAX = 12
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolBarTitle(TITLE)
        intent.extras?.getString(EDIT_FIELD)?.let {
            phoneNumber = it
            binding.editFieldTextInputEditText.setText(it)
        }
        binding.editInstructionsTextView.text = getString(R.string.phone_number_instructions)
        binding.editFieldTextInputEditText.hint = getString(R.string.phone_number_hint)
        binding.editFieldTextInputLayout.hint = EDIT_FIELD.format()
        binding.editFieldTextInputLayout.helperText = getString(R.string.asterisk_required)
        binding.editFieldTextInputLayout.isCounterEnabled = false
        binding.editFieldTextInputEditText.inputType = InputType.TYPE_CLASS_PHONE
        binding.iconImageView.setImageResource(R.drawable.ic_edit_phone_icon)
        binding.iconImageView.setVisible()
        // Once a verification session is started, continue to the code entry screen
        newWalkerProfileViewModel.contactMethodSessionStartLiveData.observe(this) { response ->
                    if (response.first && response.second?.token != null) {
                        val verifyPhoneCode = Intent(this, VerifyPhoneCode::class.java)
                        phoneNumber?.let {
                            verifyPhoneCode.putExtra("verification code *", phoneNumber)
                        }
                        // The token check above makes this non-null assertion hold.
                        verifyPhoneCode.putExtra("TOKEN", response.second!!.token)
                        startActivity(verifyPhoneCode)
                        // Finishing this screen means going back from code entry skips it.
                        finish()
                    } else {
                        showErrorAlertDialog(
                            getString(R.string.error_title),
                            String.format(getString(R.string.error_body), getString(R.string.verify_your_phone_number))
                        )
                    }
                }
        binding.saveButton.setOnClickListener { view -> onSaveClicked(view) }
    }
    private fun onSaveClicked(view: View) {
        // Overwrites the field with the current text before parsing; the local val below shadows
        // it.
        phoneNumber = binding.editFieldTextInputEditText.text.toString()
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            // Numbers without a country prefix are read as US numbers
            val phoneNumber = phoneUtil.parse(this.phoneNumber, "US")
            if (binding.editFieldTextInputEditText.text.isNullOrEmpty()) {
                binding.editFieldTextInputLayout.error = getString(R.string.asterisk_required)
            } else if (!phoneUtil.isValidNumber(phoneNumber)) {
                binding.editFieldTextInputLayout.error = getString(R.string.invalid_phone_number)
            } else {
                phoneNumber?.let {
                    // Sends the number in E.164 form, keeping any leading zero of the national
                    // number: "(415) 555-0123" parsed as US becomes "+14155550123".
                    newWalkerProfileViewModel.startContactMethodVerificationSession(apiClientKotlin, ContactMethod("phone", phoneUtil.format(it, PhoneNumberUtil.PhoneNumberFormat.E164), null))
                }
            }
        } catch (e: NumberParseException) {
            // Text that cannot be parsed at all shows the same invalid-number error as a failed
            // validity check.
            binding.editFieldTextInputLayout.error = getString(R.string.invalid_phone_number)
        }
    }
}
