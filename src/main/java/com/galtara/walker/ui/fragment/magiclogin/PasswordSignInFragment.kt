/*
 * Collects a password for a sign-in flow that already holds a session token, and sends it to one
 * of two endpoints chosen by the allowed auth method. The host activity must implement Listener.
 * newInstance packs the token and method into arguments, which onCreate reads back, and the view
 * binding exists only between onCreateView and onDestroyView. The Enter key, the Done action and
 * the sign button all call login(), which checks the network and the field before subscribing on
 * the IO scheduler and observing on the main thread. Failures and empty tokens go through
 * handleLoginError, which turns known 400 and 429 bodies into field errors or dialogs and shows a
 * generic retry dialog for everything else.
 */
package com.galtara.walker.ui.fragment.magiclogin

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.image.hideKeyboard
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentPasswordSignInBinding
import com.galtara.walker.manager.WagEventsManager
import com.galtara.walker.model.magiclogin.GenericErrorResponse
import com.galtara.walker.model.magiclogin.SignInAuthenticationAllowedMethod
import com.galtara.walker.model.magiclogin.SignInPasswordValidateRequest
import com.galtara.walker.model.magiclogin.SignInSessionResponse
import com.galtara.walker.model.magiclogin.SignInValidateResponse
import com.galtara.walker.ui.fragment.BaseFragment
import com.galtara.walker.util.NetworkUtil
import timber.log.Timber
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

@Instrumented
class PasswordSignInFragment : BaseFragment() {

    /**
     * Callbacks to the hosting activity, which onAttach requires. Every call is made on the main
     * thread, from click handlers or from request results observed there.
     */
    interface Listener {
        /**
         * Called from login() before the password is checked, when a context is attached and
         * NetworkUtil reports no network.
         */
        fun onNoNetwork()

        /**
         * Fired when a user successfully logs in via password.
         *
         * @param response The sign-in response.
         */
        fun onPasswordLoggedInSuccess(response: SignInValidateResponse)

        /**
         * Called only for the CODE_2FA method, when the response has a non-empty sessionToken. The
         * response is passed on as received.
         */
        fun onPasswordSubmit2FA(response: SignInSessionResponse)

        /**
         * Fired when the user clicks the forgot password button.
         */
        fun onForgetPassword()

        /**
         * Fired when the session token expires.
         */
        fun onSessionTokenExpired()
    }

    /**
     * Nulled in onDestroyView so the fragment holds no views after its view is gone.
     */
    private var binding: FragmentPasswordSignInBinding? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView. Every view access
     * here goes through it, including the request callbacks and the text watcher, so those must
     * run while the view exists.
     */
    private val requireBinding: FragmentPasswordSignInBinding
        get() = binding!!

    /**
     * The magic login session token.
     */
    private var sessionToken: String? = null

    /**
     * The allowed auth method the user must use to log in.
     */
    private var authMethod: SignInAuthenticationAllowedMethod? = null

    /**
     * Set in onAttach. Reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the attached context is checked, not a parent fragment. A host that does not
        // implement Listener fails at attach time with both class names in the message.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("${context::class.java.name} must implement ${Listener::class.java.name}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            sessionToken = arguments?.getString(ARG_SESSION_TOKEN)
            // The as? cast yields null for a missing or differently typed value. With a null token
            // or method, neither request branch in login() runs.
            authMethod = arguments?.getSerializable(ARG_AUTH_ALLOWED_METHOD) as? SignInAuthenticationAllowedMethod
        }

        // Needed for onPrepareOptionsMenu to be called. The menu must contain R.id.login_info,
        // because the result of findItem is used without a null check.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPasswordSignInBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.login_info).isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so a view rebuilt from the back stack posts the
        // screen event again.
        context?.let { WagEventsManager(it).postSegmentScreenEvents("Sign In Password Entry") }
        setupViews()
    }

    /**
     * Sets up the password field.
     */
    private fun setupPasswordField() {
        // && binds tighter than ||, so this means (an Enter key-down event) or the IME Done action.
        // Returning false lets the default editor action handling still run.
        requireBinding.passwordEditText.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
                login()
            }

            return@setOnEditorActionListener false
        }

        requireBinding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            } // Empty.

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            } // Empty.

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit clears the field error, so an empty-field or wrong-password message
                // disappears as soon as the user types.
                requireBinding.passwordTextInputLayout.isErrorEnabled = false
            }
        })
    }

    private fun setupSignButton() {
        requireBinding.signButton.setOnClickListener { login() }
    }

    private fun login() {
        // Hides the keyboard before any dialog or field error appears.
        activity?.hideKeyboard()

        val context = context
        // The network check is skipped when no context is attached.
        if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
            listener.onNoNetwork()
            return
        }

        val password: Editable? = requireBinding.passwordEditText.text
        // Only a zero-length field is rejected. A whitespace-only password such as " " is still
        // sent.
        if (password == null || password.isEmpty()) {
            requireBinding.passwordTextInputLayout.isErrorEnabled = true
            requireBinding.passwordTextInputLayout.error = getString(R.string.error_login_password_empty)
            return
        }

        // Local copy so the mutable field smart-casts to a non-null String for the request
        // constructor.
        val sessionToken = sessionToken
        if (!sessionToken.isNullOrEmpty() && authMethod == SignInAuthenticationAllowedMethod.PASSWORD) {
            // Both branches send the same request type built from the password text and token.
            // Only the endpoint and the success test differ. The progress dialog is shown when
            // subscribe is called here, and each callback dismisses it first.
            val disposable = apiClient.signInByPassword(SignInPasswordValidateRequest(password.toString(), sessionToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog(R.string.loading) }
                .subscribe({ response ->
                    dismissProgressDialog()
                    // A response with a null or empty token counts as failure.
                    // handleLoginError(null) then takes the generic dialog path, because null is
                    // not an HttpException.
                    if (response.token.isNullOrEmpty()) {
                        handleLoginError(null)
                    } else {
                        listener.onPasswordLoggedInSuccess(response)
                    }
                }, { throwable ->
                    dismissProgressDialog()
                    Timber.e(throwable)
                    handleLoginError(throwable)
                })
            // Handed to BaseFragment's addDisposable along with the other subscriptions.
            addDisposable(disposable)
        } else if (!sessionToken.isNullOrEmpty() && authMethod == SignInAuthenticationAllowedMethod.CODE_2FA) {
            val disposable = apiClient.signInBy2FA(SignInPasswordValidateRequest(password.toString(), sessionToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog(R.string.loading) }
                .subscribe({ response ->
                    dismissProgressDialog()
                    // A 2FA step succeeds only when it returns a new non-empty sessionToken for
                    // the next screen.
                    if (response.sessionToken.isNullOrEmpty()) {
                        handleLoginError(null)
                    } else {
                        listener.onPasswordSubmit2FA(response)
                    }
                }, { throwable ->
                    dismissProgressDialog()
                    Timber.e(throwable)
                    handleLoginError(throwable)
                })
            addDisposable(disposable)
        }
    }

    private fun setupForgotPassword() {
        requireBinding.forgotPasswordTextView.setOnClickListener {
            listener.onForgetPassword()
        }
    }

    /**
     * Called from onViewCreated, so each newly created view gets its own listeners.
     */
    private fun setupViews() {
        setupPasswordField()
        setupSignButton()
        setupForgotPassword()
    }

    /**
     * Whether the error response body of this exception is parsed for a specific message.
     */
    private fun isRetryableError(throwable: HttpException): Boolean {
        // True only for status 429 or 400. For example, a 401 returns false and goes straight to
        // the generic retry dialog.
        return throwable.code() == 429 || throwable.code() == 400
    }

    private fun handleLoginError(throwable: Throwable?) {
        var floatingReturn = false

        // Both the HTTP code and the parsed body must match. For example, HTTP 400 with body
        // status 400 and type "_AUTH.invalid_password" shows the incorrect-password field error,
        // because type is compared ignoring case.
        if (throwable is HttpException && isRetryableError(throwable)) {
            try {
                val response = throwable.response()
                // The error body is read here as a string. If reading or parsing throws, the catch
                // below leaves floatingReturn false.
                val errorBody = response?.errorBody()?.string()
                val errorResponse = GsonInstrumentation.fromJson(Gson(), errorBody, GenericErrorResponse::class.java)
                when {
                    errorResponse.status == 400 && errorResponse.type.equals("_auth.invalid_password", ignoreCase = true) -> {
                        requireBinding.passwordTextInputLayout.isErrorEnabled = true
                        requireBinding.passwordTextInputLayout.error = getString(R.string.email_password_incorrect_error_msg)
                    }
                    errorResponse.status == 429 && errorResponse.type.equals("_request.throttled", ignoreCase = true) -> {
                        requireBinding.passwordTextInputLayout.isErrorEnabled = true
                        requireBinding.passwordTextInputLayout.error = getString(R.string.login_tried_many_time_error_msg)
                    }
                    // The dialog button calls onSessionTokenExpired, so the host decides where to
                    // go once the token is no longer accepted.
                    errorResponse.status == 400 && errorResponse.type.equals("_request.invalid", ignoreCase = true) -> {
                        requireBinding.passwordTextInputLayout.isErrorEnabled = false
                        showErrorAlertDialog(
                            getString(R.string.error_title),
                            getString(R.string.expired_token_go_back_error_msg),
                            DialogInterface.OnClickListener { _, _ -> listener.onSessionTokenExpired() })
                    }
                    else -> {
                        // A body that parses but matches none of the three cases still counts as
                        // handled, and shows the authenticate-account dialog instead of the retry
                        // one.
                        requireBinding.passwordTextInputLayout.isErrorEnabled = false
                        showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "authenticate your account"))
                    }
                }

                // Set only when the body was handled above. A handled 400 or 429 therefore never
                // also gets the generic retry dialog.
                floatingReturn = true
            } catch (exception: Exception) {
                // Any exception while reading or parsing is caught here. Only JSON syntax and
                // illegal-state errors are logged, and the generic dialog below is shown.
                if (exception is JsonSyntaxException || exception is IllegalStateException) {
                    Timber.e(exception)
                }
            }

        }

        // floatingReturn acts as a handled flag and is set only inside the try after the when
        // completes.
        if (!floatingReturn) {
            // Will get here for non-HTTP errors, for HTTP errors other than 400 and 429, and for
            // 400 or 429 bodies that could not be read or parsed
            requireBinding.passwordTextInputLayout.isErrorEnabled = false

            // Clears the field error so that only the dialog is shown.
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "1019-1"))
        }
    }

    companion object {

        const val TAG = "PasswordSignInFragment"

        /**
         * These keys are shared by newInstance and onCreate and must stay identical in both.
         */
        private const val ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN"
        private const val ARG_AUTH_ALLOWED_METHOD = "ARG_AUTH_ALLOWED_METHOD"

        /**
         * Create a new instance of this fragment.
         *
        * @param sessionToken The session token of the magic login flow.
        * @param authMethod The allowed auth method to use when logging in.
        * @return A new instance of this class.
         */
        @JvmStatic
        fun newInstance(sessionToken: String, authMethod: SignInAuthenticationAllowedMethod): PasswordSignInFragment {
            // Both arguments are non-null here. authMethod is stored as Serializable and is read
            // back with a safe cast.
            val fragment = PasswordSignInFragment()

            val args = Bundle()
            args.putString(ARG_SESSION_TOKEN, sessionToken)
            args.putSerializable(ARG_AUTH_ALLOWED_METHOD, authMethod)
            fragment.arguments = args

            return fragment
        }
    }
}
