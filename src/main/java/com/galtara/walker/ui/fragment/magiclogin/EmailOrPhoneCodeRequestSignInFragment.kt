/*
 * Runs the sign-in step that either requests a one-time sign-in code by SMS or email or hands off
 * to password entry, using a preferred method, an optional other method and a session token passed
 * in through arguments. onViewCreated reads those arguments, and configureSignInViews then either
 * acts at once or labels and wires the button and text view. A code request calls
 * apiClient.sendSignInCode on the IO scheduler and reports the result to the host Listener on the
 * main thread. Failures go through handleRequestError, which turns 429 and 400 error bodies into
 * specific dialogs. The host activity must implement Listener, and binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.galtara.walker.ui.fragment.magiclogin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.image.setVisible
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentEmailOrPhoneCodeRequestSignInBinding
import com.galtara.walker.model.magiclogin.GenericErrorResponse
import com.galtara.walker.model.magiclogin.SignInAuthenticationAllowedMethod
import com.galtara.walker.model.magiclogin.SignInCodeRequest
import com.galtara.walker.model.magiclogin.SignInCodeResponse
import com.galtara.walker.ui.fragment.BaseFragment
import com.galtara.walker.util.NetworkUtil
import timber.log.Timber
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

/**
 * Use the [EmailOrPhoneCodeRequestSignInFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@Instrumented
class EmailOrPhoneCodeRequestSignInFragment : BaseFragment() {

  private var preferredMethod: SignInAuthenticationAllowedMethod? = null
  private var otherMethod: SignInAuthenticationAllowedMethod? = null
  /**
   * Sent with every code request and passed to each Listener callback; when null, code requests
   * and the password handoff do nothing.
   */
  private var sessionToken: String? = null
  interface Listener {
    fun onCodeSent(sessionToken: String, signInCodeResponse: SignInCodeResponse)
    fun onPasswordLogin(sessionToken: String, authMethod: SignInAuthenticationAllowedMethod)
    fun onNoNetwork()
    fun onSessionTokenExpired()
  }

  /**
   * Set in onAttach, so any callback before attach would throw
   * UninitializedPropertyAccessException.
   */
  private lateinit var listener: Listener
  private var binding: FragmentEmailOrPhoneCodeRequestSignInBinding? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    listener =
      if (context is Listener) {
        context
      } else {
        // Fails at attach time rather than at the first callback when the host does not implement
        // Listener.
        throw RuntimeException(context.javaClass.name + " must implement " + Listener::class.java.name)
      }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding =
      FragmentEmailOrPhoneCodeRequestSignInBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the views; any later getBinding call, such as from a stray click handler, throws.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.run {
      preferredMethod = getSerializable(ARG_PREFERRED_METHOD) as? SignInAuthenticationAllowedMethod
      otherMethod = getSerializable(ARG_OTHER_METHOD) as? SignInAuthenticationAllowedMethod
      sessionToken = getString(ARG_SESSION_TOKEN)
    }
    // Must follow the argument reads, because it branches on both methods.
    configureSignInViews()
  }

  private fun handleAuthMethod(authMethod: SignInAuthenticationAllowedMethod) {
    when (authMethod) {
      SignInAuthenticationAllowedMethod.CODE_SMS -> requestSignInCode(SignInAuthenticationAllowedMethod.CODE_SMS)
      SignInAuthenticationAllowedMethod.CODE_EMAIL -> requestSignInCode(SignInAuthenticationAllowedMethod.CODE_EMAIL)
      // Password and 2FA share the same handoff and make no network call here.
      SignInAuthenticationAllowedMethod.PASSWORD,
      SignInAuthenticationAllowedMethod.CODE_2FA -> {
        sessionToken?.let { sessionToken ->
          listener.onPasswordLogin(sessionToken, authMethod)
        }
      }
      else -> Unit
    }
  }

  private fun requestSignInCode(signInCodeType: SignInAuthenticationAllowedMethod) {
    // The network check runs only while attached to an activity; with no activity the request
    // still proceeds.
    activity?.let {
      if (!NetworkUtil.isNetworkAvailable(it)) {
        listener.onNoNetwork()
        return
      }
    }
    // Inside run, this is the session token, reused for onCodeSent.
    sessionToken?.run {
      addDisposable(
        apiClient.sendSignInCode(SignInCodeRequest(signInCodeType.codeType, this))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe { showProgressDialog(R.string.loading) }
          .subscribe({ response: SignInCodeResponse ->
            dismissProgressDialog()
            val authMethod = response.authenticationMethod
            // A success response without an authentication method is treated as an error; the null
            // throwable leads to the retry dialog showing "1023-1".
            if (authMethod.isNullOrEmpty()) {
              handleRequestError(null)
            } else {
              listener.onCodeSent(this, response)
            }
          }) { throwable: Throwable ->
            Timber.d(throwable)
            dismissProgressDialog()
            handleRequestError(throwable)
          })
    }
  }

  private fun getBinding() = binding!!

  private fun setupSignInButton() {
    getBinding().signInButton.setOnClickListener {
      preferredMethod?.let { handleAuthMethod(it) }
    }
  }

  private fun setupSignInTextView() {
    getBinding().signInTextView.setOnClickListener {
      otherMethod?.let { handleAuthMethod(it) }
    }
  }

  private fun configureSignInViews() {
    // Example: preferred CODE_SMS with other null has a null codeType, so the SMS request starts
    // at once with no button shown; with other CODE_EMAIL, the button reads "text me" and the text
    // view "email me".
    preferredMethod?.let { method ->
      if (otherMethod?.codeType.isNullOrEmpty()) {
        handleAuthMethod(method)
      } else {
        val button = getBinding().signInButton
        button.setSignInText(method)
        setupSignInButton()
      }
    }
    // Mirrors the block above: the other method is acted on at once when the preferred method has
    // no code type.
    otherMethod?.let { method ->
      if (preferredMethod?.codeType.isNullOrEmpty()) {
        handleAuthMethod(method)
      } else {
        val button = getBinding().signInTextView
        button.setSignInText(method)
        setupSignInTextView()
      }
    }
  }

  private fun TextView.setSignInText(authMethod: SignInAuthenticationAllowedMethod) {
    // Shows the view before labeling it, so a method outside the listed cases leaves a visible
    // view with its existing text.
    setVisible()
    when (authMethod) {
      SignInAuthenticationAllowedMethod.CODE_SMS -> text = getString(R.string.text_me_a_sign_in_code)
      SignInAuthenticationAllowedMethod.CODE_EMAIL -> text = getString(R.string.email_me_a_sign_in_code)
      SignInAuthenticationAllowedMethod.PASSWORD,
      SignInAuthenticationAllowedMethod.CODE_2FA -> text = getString(R.string.sign_in_via_password)
      else -> Unit
    }
  }

  /**
   * Handles request error scenarios for request new sign in grant code.
   */
  private fun handleRequestError(throwable: Throwable?) {
    var errorResponse: GenericErrorResponse
    // Only HTTP 429 and 400 have their bodies parsed; other codes and non-HTTP errors fall to the
    // retry dialog.
    if (throwable is HttpException && throwable.isThrottledOrInvalid()) {
      try {
        val responseStr = throwable.response()?.errorBody()?.string()
        errorResponse = GsonInstrumentation.fromJson(
          Gson(),
          responseStr,
          GenericErrorResponse::class.java
        )
        // Matches on the status and type fields of the parsed body, not on the HTTP code, and the
        // type comparison ignores case.
        if (errorResponse.status == 429 && errorResponse.type.equals("_request.throttled", true)) {
          showErrorAlertDialog(
            getString(R.string.error_title),
            getString(R.string.login_tried_many_time_error_msg)
          )
        } else if (errorResponse.status == 400 && errorResponse.type.equals(
            "_request.invalid",
            true
          )
        ) {
          // Dismissing this dialog through its button tells the host that the session token has
          // expired.
          showErrorAlertDialog(
            getString(R.string.error_title),
            getString(R.string.expired_token_go_back_error_msg)
          ) { _, _ ->
            listener.onSessionTokenExpired()
          }
        } else {
          // A parsed 400 or 429 body whose status or type does not match falls back to the generic
          // authentication error.
          showErrorAlertDialog(
            getString(R.string.error_title),
            getString(R.string.error_body, "authenticate your account")
          )
        }
      } catch (e: Exception) {
        // Parsing failures show the generic error dialog; only JSON syntax and illegal-state
        // errors are logged.
        if (e is JsonSyntaxException || e is IllegalStateException) {
          Timber.d(e)
        }
        showErrorAlertDialog(
          getString(R.string.error_title),
          getString(R.string.error_body, "authenticate your account")
        )
      }
    } else {
      // Produces a message built from ERROR_CODE, for example "1023-1".
      showErrorAlertDialog(
        getString(R.string.error_title),
        getString(R.string.retry, "$ERROR_CODE-1")
      )
    }
  }

  /**
   * Decides which HTTP failures have their error body parsed.
   */
  private fun HttpException.isThrottledOrInvalid(): Boolean {
    return code() == 429 || code() == 400
  }

  companion object {
    private const val ARG_PREFERRED_METHOD = "ARG_PREFERRED_METHOD"
    private const val ARG_OTHER_METHOD = "ARG_OTHER_METHOD"
    private const val ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN"

    const val TAG = "EmailOrPhoneCodeRequestSignInFragment"
    /**
     * Used as the prefix of the retry code shown to the user.
     */
    const val ERROR_CODE = "1023"

    /**
     * otherMethod may be null, in which case a null is stored and onViewCreated reads it back as
     * null.
     */
    @JvmStatic fun newInstance(
      preferredMethod: SignInAuthenticationAllowedMethod,
      otherMethod: SignInAuthenticationAllowedMethod?,
      sessionToken: String
    ) =
      EmailOrPhoneCodeRequestSignInFragment().apply {
        arguments = Bundle().apply {
          putSerializable(ARG_PREFERRED_METHOD, preferredMethod)
          putSerializable(ARG_OTHER_METHOD, otherMethod)
          putString(ARG_SESSION_TOKEN, sessionToken)
        }
      }
  }
}
