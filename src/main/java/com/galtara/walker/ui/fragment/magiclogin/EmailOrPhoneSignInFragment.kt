/*
 * Runs a sign-in entry screen that asks the backend which identification method is allowed and
 * then shows either an email field or a phone field to match. When the view is created, initViews
 * starts fetchAllowedMethods and wires the fields, buttons and links. That fetch sets
 * allowedMethod, which later decides both which field createSignInSession validates and which
 * field handleSignInError marks. A successful session request is handed to the attached Listener.
 * The binding exists only between onCreateView and onDestroyView, so getBinding may only be called
 * in that window.
 */
package com.galtara.walker.ui.fragment.magiclogin

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentEmailOrPhoneSignInBinding
import com.galtara.walker.manager.WagEventsManager
import com.galtara.walker.model.magiclogin.GenericErrorResponse
import com.galtara.walker.model.magiclogin.SignInAllowedMethod
import com.galtara.walker.model.magiclogin.SignInSessionRequest
import com.galtara.walker.model.magiclogin.SignInSessionResponse
import com.galtara.walker.ui.fragment.BaseFragment
import com.galtara.walker.util.NetworkUtil
import app.image.PhoneNumberFormatter
import app.image.hideKeyboard
import app.image.setGone
import app.image.setVisible
import app.util2.BrowserLauncher
import retrofit2.HttpException

/**
 * Fragment whose host must implement Listener; attaching it to any other context throws in
 * onAttach.
 */
@Instrumented
class EmailOrPhoneSignInFragment : BaseFragment() {

    /**
     * Nullable so onDestroyView can release it; reads go through getBinding, which throws while
     * this is null.
     */
    private var viewBinding: FragmentEmailOrPhoneSignInBinding? = null
    private lateinit var loginEmailLayout: TextInputLayout
    private lateinit var loginPhoneLayout: TextInputLayout
    /**
     * Assigned in onAttach, so it is set before any view callback or network result can use it.
     */
    private lateinit var listener: Listener
    /**
     * Stays EMAIL until fetchAllowedMethods succeeds, so the email path is used if Continue is
     * pressed before the response arrives.
     */
    private var allowedMethod: SignInAllowedMethod = SignInAllowedMethod.EMAIL

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(context.javaClass.name + " must implement " + Listener::class.java.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentEmailOrPhoneSignInBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * The action bar is hidden while the fragment is resumed and shown again in onStop; both casts
     * throw if the host is not an AppCompatActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity).supportActionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            WagEventsManager(it).postSegmentScreenEvents(SEGMENT_SIGN_IN_EMAIL_SCREEN)
        }
        // Falls back to findViewById when the binding does not provide the layout
        loginEmailLayout = getBinding().loginEmailTextInputLayout ?: view.findViewById<TextInputLayout>(
            R.id.loginEmailTextInputLayout
        )!!
        loginPhoneLayout = getBinding().loginPhoneTextInputLayout ?: view.findViewById<TextInputLayout>(
            R.id.loginPhoneTextInputLayout
        )!!
        // Runs after both layouts are assigned, because the fetch result and the validators write
        // to them.
        initViews()
    }

    private fun setupContinueButton() {
        getBinding().continueButton?.setOnClickListener {
            createSignInSession()
        }
    }

    /**
     * Triggered by the Continue button and by Enter or Done on either field. It validates only the
     * field for allowedMethod and sends a request only if validation produced a non-empty
     * identifier.
     */
    private fun createSignInSession() {
        activity?.let {
            it.hideKeyboard()
        }
        val context = context
        // With a null context the network check is skipped and the request is attempted.
        if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
            listener.onNoNetwork()
        } else {
            var loginEmail = ""
            var loginPhone = ""
            when (allowedMethod) {
                SignInAllowedMethod.EMAIL -> {
                    loginEmail = getBinding().loginEmailEditText.text.toString()
                    if (validateEmail(loginEmail)) {
                        // The request's first argument is loginPhone, so in email mode the email
                        // is copied here to be sent as the identifier.
                        loginPhone = loginEmail
                    }
                }
                SignInAllowedMethod.PHONE -> {
                    val phone = getBinding().loginPhoneEditText.text.toString()
                    if (validatePhone(phone)) {
                        // The raw text goes through PhoneNumberFormatter.stripNonDigits and then
                        // stripCountryCode before it is sent.
                        loginPhone =
                            PhoneNumberFormatter.stripCountryCode(
                                PhoneNumberFormatter.stripNonDigits(phone)
                            )
                    }
                }
            }
            // A failed validator has already set a field error and left loginPhone empty, so no
            // request goes out.
            if (!loginPhone.isNullOrEmpty()) {
                val request = SignInSessionRequest(
                    loginPhone, allowedMethod.method,
                    "walker"
                )
                // The progress dialog is shown on subscribe and dismissed in both callbacks. The
                // disposable is passed to addDisposable.
                addDisposable(apiClient.createSignInSession(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        showProgressDialog(R.string.loading)
                    }
                    .subscribe({
                        dismissProgressDialog()
                        // A response without a session token counts as a failure and takes the
                        // null branch of handleSignInError.
                        if (!it.sessionToken.isNullOrEmpty()) {
                            listener.onCreateSignInSessionSuccess(it, loginEmail)
                        } else {
                            handleSignInError(null)
                        }
                    }, {
                        timber.log.Timber.e(it)
                        dismissProgressDialog()
                        handleSignInError(it)
                    }))
            }
        }
    }

    /**
     * HTTP 400 errors are parsed for a field-level message. Anything else, including null, clears
     * both field errors and shows the retry dialog.
     */
    private fun handleSignInError(throwable: Throwable?) {
        if (throwable is HttpException && throwable.isBadRequest()) {
            try {
                // The error body is read here; the JSON parse below can throw, and the catch block
                // turns that into the generic dialog.
                val responseBody = throwable.response()?.errorBody()?.string()
                val genericErrorResponse = Gson().fromJson(
                    responseBody, GenericErrorResponse::class.java
                )
                // Only a body with status 400 and type "_request.invalid" (case ignored) is shown
                // inline; any other 400 body gets the dialog with "authenticate your account".
                if (genericErrorResponse.status == 400 && genericErrorResponse.type.equals(
                        "_request.invalid", true
                    )
                ) {
                    // The message goes on the field for the current method, so an
                    // account-not-found error appears under the input the user typed in.
                    when (allowedMethod) {
                        SignInAllowedMethod.PHONE -> {
                            loginPhoneLayout.isErrorEnabled = true
                            loginPhoneLayout.error =
                                getString(R.string.no_phone_account_error_msg)
                        }
                        else -> {
                            loginEmailLayout.isErrorEnabled = true
                            loginEmailLayout.error =
                                getString(R.string.no_email_account_error_msg)
                        }
                    }
                } else {
                    loginPhoneLayout.isErrorEnabled = false
                    loginEmailLayout.isErrorEnabled = false
                    showErrorAlertDialog(
                        getString(R.string.error_title),
                        getString(R.string.error_body, "authenticate your account")
                    )
                }
            } catch (exception: Exception) {
                // When the body cannot be read or parsed, the generic dialog is shown. Only these
                // two exception types are logged.
                if (exception is JsonSyntaxException || exception is IllegalStateException) {
                    timber.log.Timber.e(exception)
                }
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "authenticate your account")
                )
            }
        } else {
            loginPhoneLayout.isErrorEnabled = false
            loginEmailLayout.isErrorEnabled = false

            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.retry, "1027-3")
            )
        }
    }

    /**
     * An empty or missing method list, or a failed request, leaves Continue disabled; a non-empty
     * list enables it and picks the first entry.
     */
    private fun fetchAllowedMethods() {
        val context = context
        if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
            listener.onNoNetwork()
        } else {
            addDisposable(apiClient.fetchAllowedIdentificationMethodForAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showProgressDialog(R.string.loading)
                }
                .subscribe({
                    dismissProgressDialog()
                    // Each callback checks viewBinding first because the response can arrive after
                    // onDestroyView has cleared it.
                    if (it.allowedMethods == null || it.allowedMethods?.isEmpty() == true) {
                        if (viewBinding != null) {
                            showErrorAlertDialog(
                                getString(R.string.error_title),
                                getString(R.string.retry, "1027-1")
                            )
                            getBinding().continueButton?.setEnabled(false)
                        }
                    } else {
                        if (viewBinding != null) {
                            getBinding().continueButton?.setEnabled(true)
                            // Only index 0 is used; its toString value is mapped through
                            // SignInAllowedMethod.fromValue, and any further entries are ignored.
                            allowedMethod =
                                SignInAllowedMethod.fromValue(it.allowedMethods?.get(0).toString())
                            showActiveLayout()
                        }
                    }
                }, {
                    dismissProgressDialog()
                    timber.log.Timber.e(it)
                    if (viewBinding != null) {
                        getBinding().continueButton?.setEnabled(false)
                        showErrorAlertDialog(
                            getString(R.string.error_title),
                            getString(R.string.retry, "1027-2")
                        )
                    }
                }))
        }
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): FragmentEmailOrPhoneSignInBinding {
        return viewBinding!!
    }

    private fun HttpException.isBadRequest(): Boolean {
        return code() == 400
    }

    private fun validateEmail(email: String?): Boolean {
        if (email.isNullOrEmpty()) {
            loginEmailLayout.isErrorEnabled = true
            loginEmailLayout.error = getString(R.string.error_login_emailaddress_empty)
            return false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches()) {
            loginEmailLayout.isErrorEnabled = true
            loginEmailLayout.error = getString(R.string.error_email_invalid)
            return false
        }
        return true
    }

    /**
     * Returns true only for non-empty text that PhoneNumberUtil accepts as valid for the US
     * region, and sets a field error in every false case.
     */
    private fun validatePhone(phoneNumber: String?): Boolean {
        if (phoneNumber.isNullOrEmpty()) {
            loginPhoneLayout.isErrorEnabled = true
            loginPhoneLayout.error = getString(R.string.error_login_phone_empty)
            return false
        } else {
            // isValid starts true, so if PhoneNumberUtil.getInstance() returns null the number is accepted without this
            // check.
            var isValid = true
            val phoneNumberUtil: PhoneNumberUtil? = PhoneNumberUtil.getInstance()
            phoneNumberUtil?.run {
                try {
                    // "US" is the default region, so numbers written without a leading + are read
                    // as US numbers.
                    val phone = phoneNumberUtil.parse(phoneNumber, "US")
                    isValid = phone != null && phoneNumberUtil.isValidNumberForRegion(phone, "US")
                } catch (e: NumberParseException) {
                    isValid = false
                    timber.log.Timber.d(e)
                    loginPhoneLayout.isErrorEnabled = true
                    loginPhoneLayout.error = getString(R.string.error_phone_invalid)
                }
            }
            if (!isValid) {
                loginPhoneLayout.isErrorEnabled = true
                loginPhoneLayout.error = getString(R.string.error_phone_invalid)
            }
            return isValid
        }
    }

    private fun setupEmailField() {
        // Enter key-down or the Done action submits the form; returning false leaves the event
        // unconsumed.
        getBinding().loginEmailEditText.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
                createSignInSession()
            }
            false
        }
        getBinding().loginEmailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Any edit clears the error on this layout, so a stale message disappears as soon as
            // the user starts correcting the input.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                loginEmailLayout.isErrorEnabled = false
            }
        })
    }

    private fun setupPhoneField() {
        getBinding().loginPhoneEditText.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
                createSignInSession()
            }
            false
        }

        getBinding().loginPhoneEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                loginPhoneLayout.isErrorEnabled = false
            }
        })
    }

    /**
     * Does nothing for an empty url or when the fragment has no context.
     */
    private fun openWebLink(url: String){
        if (url.isNotEmpty()) {
            context?.run {
                BrowserLauncher.openUrl(
                    this,
                    "", url
                )
            }
        }
    }

    private fun setupBecomeCaregiverLink() {
        getBinding().becomePetCaregiver.setOnClickListener{
            val url = getString(R.string.become_caregiver_link)
            openWebLink(url)
        }
    }

    private fun setupPetParentLink() {
        getBinding().petParentLogin.setOnClickListener{
            val url = getString(R.string.pet_parent_login_link)
            openWebLink(url)
        }
    }

    /**
     * The fetch is started first, but its results are delivered on the main thread, so the field
     * and button setup below finishes before they are handled.
     */
    private fun initViews() {
        fetchAllowedMethods()
        setupEmailField()
        setupPhoneField()
        setupContinueButton()
        setupBecomeCaregiverLink()
        setupPetParentLink()
    }

    /**
     * Shows one input layout and hides the other; any value other than EMAIL or PHONE leaves
     * visibility unchanged.
     */
    private fun showActiveLayout() {
        when (allowedMethod) {
            SignInAllowedMethod.EMAIL -> {
                setVisible(loginEmailLayout)
                setGone(loginPhoneLayout)
            }
            SignInAllowedMethod.PHONE -> {
                setVisible(loginPhoneLayout)
                setGone(loginEmailLayout)
            }
            else -> {
                // No Operation
            }
        }
    }

    interface Listener {
        /**
         * For phone sign-in the email argument is the empty string.
         */
        fun onCreateSignInSessionSuccess(signInSessionResponse: SignInSessionResponse, email: String)
        fun onNoNetwork()
    }

    companion object {
        const val TAG = "EmailOrPhoneSignInFragment"
        /**
         * Screen name posted through WagEventsManager each time the view is created.
         */
        const val SEGMENT_SIGN_IN_EMAIL_SCREEN = "Sign In Email Entry"

        @JvmStatic
        fun newInstance(): EmailOrPhoneSignInFragment {
            return EmailOrPhoneSignInFragment()
        }
    }
}
