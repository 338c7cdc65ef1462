/*
 * Runs the screen for signing in with a one-time code. When its view is created it asks the server
 * to send a code for the chosen authentication method, using the session token from its arguments,
 * then lets the user type the code and submit it with the button or the keyboard. Both network
 * calls run on the io scheduler, deliver results on the main thread, are registered through
 * addDisposable, and send failures to handleError, which turns server error types into inline
 * field errors or dialogs. The host activity must implement Listener, which receives success,
 * no-network and expired-session events. Instances should come from newInstance so that onCreate
 * finds its arguments.
 */
package com.galtara.walker.ui.fragment.magiclogin

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.image.hideKeyboard
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentCodeSignInBinding
import com.galtara.walker.manager.WagEventsManager
import com.galtara.walker.model.magiclogin.GenericErrorResponse
import com.galtara.walker.model.magiclogin.SignInAuthenticationAllowedMethod
import com.galtara.walker.model.magiclogin.SignInCodeRequest
import com.galtara.walker.model.magiclogin.SignInCodeValidateRequest
import com.galtara.walker.model.magiclogin.SignInValidateResponse
import com.galtara.walker.ui.fragment.BaseFragment
import com.galtara.walker.util.NetworkUtil
import timber.log.Timber
import retrofit2.HttpException

class CodeSignInFragment : BaseFragment() {
    /**
     * Read from the arguments in onCreate; when null, no code is requested and validation sends a
     * null codeType.
     */
    private var authenticationMethod: SignInAuthenticationAllowedMethod? = null
    /**
     * When null, requestSignInCode does nothing; when null or empty, validateCode returns silently
     * without showing an error.
     */
    private var sessionToken: String? = null
    /**
     * Assigned in onAttach, so it is available to every callback that runs after the fragment is
     * attached.
     */
    private lateinit var listener: Listener

    private var binding: FragmentCodeSignInBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val mBinding
        get() = binding!!

    /**
     * A null throwable, a non-HTTP error, or an HTTP status other than 400 or 429 goes to the
     * generic retry dialog. For 400 and 429 the error body is parsed and its status and type are
     * matched case-insensitively to pick the message.
     */
    private fun handleError(throwable: Throwable?) {
        if (throwable is HttpException && isRateLimitOrBadRequest(throwable)) {
            try {
                // A missing or empty body makes fromJson return null, and assigning that to the
                // non-null type throws, so the catch below shows the retry dialog.
                val errorResponse = throwable.response()?.errorBody()?.string()
                val genericErrorResponse: GenericErrorResponse = Gson().fromJson(errorResponse, GenericErrorResponse::class.java)

                // A wrong code shows an inline error under the field, so the user can correct it
                // and submit again.
                if (genericErrorResponse.run { status == 400 && type.equals("_auth.invalid_one_time_code", ignoreCase = true) }) {
                    mBinding.codeTextInputLayout?.apply {
                        isErrorEnabled = true
                        error = getString(R.string.sign_in_code_validate_wrong_error_msg)
                    }
                } else if (genericErrorResponse.run { status == 429 && type.equals("_request.throttled", ignoreCase = true) }) {
                    mBinding.codeTextInputLayout?.apply {
                        isErrorEnabled = true
                        error = getString(R.string.login_tried_many_time_error_msg)
                    }
                } else if (genericErrorResponse.run { status == 400 && type.equals("_request.invalid", ignoreCase = true) }) {
                    mBinding.codeTextInputLayout?.isErrorEnabled = false
                    showErrorAlertDialog(getString(R.string.error_title), getString(R.string.expired_token_go_back_error_msg)) { _, _ ->
                        listener.onSessionTokenExpired()
                    }
                } else {
                    // Other 400 or 429 bodies get the general error text, with "authenticate your
                    // account" filled into its placeholder.
                    mBinding.codeTextInputLayout?.isErrorEnabled = false
                    showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "authenticate your account"))
                }
            } catch (e: Exception) {
                // If parsing fails with JsonSyntaxException or IllegalStateException, the error is
                // logged. Any parsing failure shows the generic retry dialog.
                when(e) {
                    is JsonSyntaxException, is IllegalStateException -> Timber.e(e)
                }
                mBinding.codeTextInputLayout?.isErrorEnabled = false
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "$ERROR_CODE-1"))
            }
        } else {
            mBinding.codeTextInputLayout?.isErrorEnabled = false
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.retry, "$ERROR_CODE-1"))
        }
    }

    /**
     * For example, a 401 gives false, so handleError skips body parsing.
     */
    private fun isRateLimitOrBadRequest(throwable: HttpException) = throwable.code() == 429 || throwable.code() == 400

    private fun requestSignInCode(authenticationMethod: SignInAuthenticationAllowedMethod) {
        val activity = activity
        // With no attached activity the check is skipped and the request still goes out.
        if (activity != null && !NetworkUtil.isNetworkAvailable(activity)) {
            listener.onNoNetwork()
            return
        }

        sessionToken?.let { sessionToken ->
            val disposable = apiClient.sendSignInCode(SignInCodeRequest(authenticationMethod.codeType, sessionToken))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ signInCodeResponse ->
                        dismissProgressDialog()
                        // A non-empty authenticationMethod in the response counts as a sent code;
                        // anything else shows the generic retry dialog.
                        if (!signInCodeResponse.authenticationMethod.isNullOrEmpty()) {
                            Timber.d("code sent successfully")
                        } else {
                            handleError(null)
                        }
                    }, { throwable ->
                        Timber.e(throwable)
                        dismissProgressDialog()
                        handleError(throwable)
                    })
            addDisposable(disposable)
        }
    }

    private fun setupSignButton() {
        mBinding.signButton.setOnClickListener {
            validateCode()
        }
    }

    private fun setupViews() {
        setupCodeEditText()
        setupSignButton()
    }

    /**
     * Steps run in order: hide the keyboard, check the network, reject an empty code, then send
     * the code only when a session token exists.
     */
    private fun validateCode() {
        activity?.hideKeyboard()
        val context = context
        if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
            listener.onNoNetwork()
            return
        }

        // The text is sent exactly as typed, with no trimming, through code.toString().
        val code = mBinding.codeEditText.text
        if (code == null || code.isEmpty()) {
            mBinding.codeTextInputLayout?.apply {
                isErrorEnabled = true
                error = getString(R.string.error_login_code_empty)
            }
            return
        }

        if (!sessionToken.isNullOrEmpty()) {
            sessionToken?.let { sessionToken ->
                val disposable = apiClient.signInByCode(SignInCodeValidateRequest(code.toString(), authenticationMethod?.codeType, sessionToken))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // The progress dialog appears when the request starts and is dismissed
                            // in both the success and the error callback.
                            showProgressDialog(R.string.loading)
                        }
                        .subscribe({ response ->
                            dismissProgressDialog()
                            // Only a non-empty token counts as a successful sign-in; otherwise the
                            // generic retry dialog is shown.
                            if (!response.token.isNullOrEmpty()) {
                                listener.onCodeLoggedInSuccess(response)
                            } else {
                                handleError(null)
                            }
                        }, { throwable ->
                            Timber.e(throwable)
                            dismissProgressDialog()
                            handleError(throwable)
                        })
                addDisposable(disposable)
            }
        }
    }

    private fun setupCodeEditText() {
        // Fires on the Done action, or on an Enter key event whose action is not ACTION_UP, so one
        // hardware Enter press validates once rather than on both key down and key up. Returning
        // false leaves the event unconsumed.
        mBinding.codeEditText.setOnEditorActionListener { _, actionId, event ->
            if (event?.action != KeyEvent.ACTION_UP && ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE)) {
                validateCode()
            }
            false
        }

        mBinding.codeEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit clears the inline error from the previous attempt.
                mBinding.codeTextInputLayout.isErrorEnabled = false
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement Listener, instead of failing later at the
        // first callback.
        listener = context as? Listener ?: throw RuntimeException(context.javaClass.name + " must implement " + Listener::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The safe cast leaves the field null if the stored value has another type.
            authenticationMethod = getSerializable(ARG_AUTH_METHOD) as? SignInAuthenticationAllowedMethod
            sessionToken = getString(ARG_SESSION_TOKEN)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCodeSignInBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs every time the view is created, so a view rebuilt from the back stack requests
        // a fresh code.
        authenticationMethod?.run {
            requestSignInCode(this)
        }

        context?.run {
            // Records an analytics screen view named "Sign In Code Entry".
            WagEventsManager(this).postSegmentScreenEvents("Sign In Code Entry")
        }
        setupViews()
    }

    /**
     * Callbacks the host activity must provide; onAttach enforces this.
     */
    interface Listener {
        fun onCodeLoggedInSuccess(signInValidateResponse: SignInValidateResponse)
        fun onNoNetwork()
        fun onSessionTokenExpired()
    }

    companion object {
        /**
         * Shown in retry messages with a suffix, as in "1024-1".
         */
        const val ERROR_CODE = "1024"
        const val TAG = "CodeSignInFragment"
        private const val ARG_AUTH_METHOD = "ARG_AUTH_METHOD"
        private const val ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN"

        @JvmStatic
        fun newInstance(authMethod: SignInAuthenticationAllowedMethod, sessionToken: String): CodeSignInFragment {
            val fragment = CodeSignInFragment()
            val args = Bundle()
            args.putSerializable(ARG_AUTH_METHOD, authMethod)
            args.putString(ARG_SESSION_TOKEN, sessionToken)
            fragment.arguments = args
            return fragment
        }
    }
}
