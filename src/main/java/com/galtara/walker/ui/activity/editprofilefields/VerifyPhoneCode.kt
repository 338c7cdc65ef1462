/*
 * Lets the user type a numeric code sent to their phone and confirms it through the shared profile
 * view model. The phone number and a session token arrive in the launching intent's extras. The
 * help button starts a fresh verification session, and its result replaces the token and
 * re-enables the save button. Saving sends the token plus the typed code. The phone-number
 * observer then either closes the screen on success or shows an error dialog.
 */
package com.galtara.walker.ui.activity.editprofilefields

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.InputType
import android.view.View
import app.image.setDisabledAppearance
import app.image.setEnabledAppearance
import app.image.setHidden
import app.util2.format
import app.util2.fromHtml
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.galtara.walker.R
import com.galtara.walker.model.ContactMethod
import com.galtara.walker.model.ContactVerification
import java.util.Locale

class VerifyPhoneCode : EditProfileFieldActivity() {

    companion object {

        const val TITLE = "Verify your phone number"
        const val EDIT_FIELD = "verification code *"
        const val TOKEN = "TOKEN"

    }

    /**
     * Raw number from the intent extras; it is parsed again each time a new code is requested.
     */
    var phoneNumber: String? = null
    /**
     * Token sent with the code; it starts from the intent and is overwritten by each successful
     * new session.
     */
    var token: String? = null
    /**
     * While true, saving is refused with a message instead of verifying.
     */
    var newCodeGenerating = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setToolBarTitle(TITLE)
        // The EDIT_FIELD constant doubles as the extras key for the phone number, so the caller
        // must use this same string.
        phoneNumber = intent.extras?.getString(EDIT_FIELD)
        token = intent.extras?.getString(TOKEN)
        val formattedPhoneNumber =
            PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().country)
        binding.editInstructionsTextView.text = String.format(
            getString(R.string.phone_number_verify_instructions),
            formattedPhoneNumber
        ).fromHtml()

        binding.editFieldTextInputEditText.hint = getString(R.string.enter_the_code)
        binding.editFieldTextInputLayout.hint = EDIT_FIELD.format()
        binding.editFieldTextInputLayout.helperText = getString(R.string.asterisk_required)
        binding.editFieldTextInputLayout.isCounterEnabled = false
        binding.editFieldTextInputEditText.inputType = InputType.TYPE_CLASS_NUMBER

        binding.helpButton.visibility = View.VISIBLE

        newWalkerProfileViewModel.contactMethodSessionStartLiveData.observe(
            this,
            { result ->
                val success = result.first
                val contactSessionToken = result.second
                // Runs on every session result, success or not, undoing the disabled look set when
                // the help button was pressed.
                binding.saveButton.setEnabledAppearance()
                // A successful call that carries no token is treated as a failure, and the
                // previous token is kept.
                if (!success || contactSessionToken?.token == null) {
                    showAlertDialog(
                        getString(R.string.error_title),
                        String.format(
                            getString(R.string.error_body),
                            getString(R.string.resending_your_code)
                        )
                    )
                } else {
                    token = contactSessionToken.token
                }
            }
        )

        binding.helpButton.setOnClickListener { onHelpButtonClicked() }

        binding.iconImageView.setImageResource(R.drawable.ic_verify_phone_number_icon)
        binding.iconImageView.setHidden()

        newWalkerProfileViewModel.phoneNumberLiveData.observe(
            this,
            { data ->
                val updated = data.first
                // Only the first element of the pair decides the outcome; a successful update
                // closes the screen.
                if (updated) {
                    finish()
                } else {
                    showAlertDialog(
                        getString(R.string.error_title),
                        String.format(
                            getString(R.string.error_body),
                            getString(R.string.verify_your_phone_number)
                        )
                    )
                }
            }
        )

        binding.saveButton.setOnClickListener { onSaveButtonClicked() }
    }

    // Starts a new verification session for the phone number so a fresh code is sent
    private fun onHelpButtonClicked() {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            // Numbers without a leading plus are read as US numbers. For example, "(555) 123-4567"
            // parses to country code 1 and national number 5551234567, which gives "+15551234567".
            val parsed = phoneNumberUtil.parse(phoneNumber, "US")
            val contactMethod = ContactMethod(
                "phone",
                "+${parsed.countryCode}${parsed.nationalNumber}",
                null
            )
            newWalkerProfileViewModel
                .startContactMethodVerificationSession(apiClientKotlin, contactMethod)
            // Marks the save button as disabled until the session observer restores it.
            binding.saveButton.setDisabledAppearance()
        } catch (ex: NumberParseException) {
            // For an unparseable number no session is started, so the token and the save button
            // stay as they were.
            showAlertDialog(
                getString(R.string.error_title),
                String.format(
                    getString(R.string.error_body),
                    "send you a confirmation code"
                )
            )
        }
    }

    private fun onSaveButtonClicked() {
        val editText = binding.editFieldTextInputEditText.text
        // An empty field shows the required-field error and stops before any other check.
        if (editText.isNullOrEmpty()) {
            binding.editFieldTextInputLayout.error = getString(R.string.asterisk_required)
            return
        }
        if (newCodeGenerating) {
            binding.editFieldTextInputLayout.error = getString(R.string.new_code_generating)
            return
        }

        // Without a token the tap does nothing and no error is shown.
        val nonNullToken = token ?: return

        // The code is read again from the field and sent as typed, paired with the current token,
        // under the "phone" method type.
        newWalkerProfileViewModel.verifyContactCode(
            apiClientKotlin,
            persistentDataManager.userId,
            "phone",
            ContactVerification(nonNullToken, binding.editFieldTextInputEditText.text.toString()),
            persistentDataManager
        )
    }
}
