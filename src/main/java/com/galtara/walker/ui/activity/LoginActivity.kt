/*
 * Runs the sign-in flow by swapping step fragments into R.id.fragmentContainer as each fragment
 * reports back through its Listener callbacks. It opens on the email-or-phone step, then goes to a
 * code-request, code-entry or password step depending on what the session and code responses
 * carry. Password and code success both reach handleLoginSuccess, which stores the login, fetches
 * the walker record and either logs out a walker whose status is "applicationStarted" or finishes
 * into DrawerActivity. Each step is pushed onto the back stack under its own tag, which
 * popToSignIn and onSupportNavigateUp unwind.
 */
package com.galtara.walker.ui.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityLoginBinding
import com.galtara.walker.manager.WagEventsManager
import com.galtara.walker.model.magiclogin.SignInAuthenticationAllowedMethod
import com.galtara.walker.model.magiclogin.SignInCodeResponse
import com.galtara.walker.model.magiclogin.SignInSessionResponse
import com.galtara.walker.model.magiclogin.SignInValidateResponse
import com.galtara.walker.model.walker_status.WrapperV4WalkerResponse
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.fragment.magiclogin.CodeSignInFragment
import com.galtara.walker.ui.fragment.magiclogin.EmailOrPhoneCodeRequestSignInFragment
import com.galtara.walker.ui.fragment.magiclogin.EmailOrPhoneSignInFragment
import com.galtara.walker.ui.fragment.magiclogin.PasswordSignInFragment
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.NetworkUtil
import app.bottomsheet.CommonBottomSheetDialog
import kotlinx.coroutines.launch

class LoginActivity() : SnackBarActivity(), EmailOrPhoneSignInFragment.Listener,
    EmailOrPhoneCodeRequestSignInFragment.Listener,
    CodeSignInFragment.Listener,
    PasswordSignInFragment.Listener {

    /**
     * Set to this in onCreate and onNewIntent, and used as the Intent context when leaving for
     * DrawerActivity.
     */
    var context: Context? = null
    /**
     * Inflated in onCreate; onNewIntent reads binding.toolbar and depends on onCreate having run
     * first.
     */
    private lateinit var binding : ActivityLoginBinding
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Null until setupWithToolbar returns; every setTitle call goes through ?. so a missing holder
     * just skips the title update.
     */
    private var actionBarViewHolder: ActionBarUtils.WagActionBarViewHolderViewBinding? = null
    /**
     * Recorded when a sign-in session is created; onForgetPassword opens password reset only once
     * this is non-null.
     */
    private var userEmail: String? = null

    /**
     * True while an error dialog from requestListener is up, so a second onError shows nothing;
     * cleared when that dialog is dismissed or a login succeeds.
     */
    private var errorShown = false
    /**
     * Shows the wait dialog when a request starts; the success and error paths do nothing once the
     * activity is dying.
     */
    private val requestListener = object : RequestListener() {
        override fun onStart() {
            showWaitDialog()
        }

        override fun onSuccess(response: Any) {
            if (isDying) return
            dismissProgressDialog()
        }

        override fun onError(response: Any) {
            // When an error dialog is already up this returns before dismissProgressDialog, so the
            // progress dialog is left as it is.
            if (isDying || errorShown) return
            dismissProgressDialog()
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.incorrect_username_or_password)
            ) { dialog, _ ->
                dialog.dismiss()
                errorShown = false
            }
            errorShown = true
        }
    }

    /**
     * Every step is added to the back stack under the same tag it is registered with, so back
     * navigation undoes one step at a time and popBackStack can find an entry by that tag.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Opens code entry for a session response, taking the method from its preferredMethod;
     * showCodeSignInFromCode below does the same with a code response's authenticationMethod.
     */
    private fun showCodeSignInFromSession(
        sessionToken: String,
        signInSessionResponse: SignInSessionResponse
    ) {
        replaceFragment(
            CodeSignInFragment.newInstance(
                SignInAuthenticationAllowedMethod.fromValue(signInSessionResponse.preferredMethod.toString()),
                sessionToken
            ), "CodeSignInFragment"
        )
        actionBarViewHolder?.setTitle(getString(R.string.sign_in))
    }

    private fun showCodeSignInFromCode(
        sessionToken: String,
        signInCodeResponse: SignInCodeResponse
    ) {
        replaceFragment(
            CodeSignInFragment.newInstance(
                SignInAuthenticationAllowedMethod.fromValue(signInCodeResponse.authenticationMethod.toString()),
                sessionToken
            ), "CodeSignInFragment"
        )
        actionBarViewHolder?.setTitle(getString(R.string.sign_in))
    }

    private fun showEmailOrPhoneSignIn() {
        replaceFragment(EmailOrPhoneSignInFragment.newInstance(), "EmailOrPhoneSignInFragment")
        actionBarViewHolder?.setTitle(getString(R.string.sign_in))
    }

    private fun showConnectionError() {
        showErrorAlertDialog(
            getString(R.string.error_title),
            getString(R.string.error_connection)
        )
    }

    private fun showPasswordSignIn(
        sessionToken: String,
        authMethod: SignInAuthenticationAllowedMethod
    ) {
        replaceFragment(
            PasswordSignInFragment.newInstance(sessionToken, authMethod),
            "PasswordSignInFragment"
        )
        actionBarViewHolder?.setTitle(getString(R.string.sign_in))
    }

    /**
     * Opens the code-request step with the preferred method plus at most one alternate taken from
     * allowedMethods.
     */
    private fun showEmailOrPhoneCodeRequest(signInSessionResponse: SignInSessionResponse) {
        val allowedMethods = signInSessionResponse.allowedMethods
        val preferredMethod = signInSessionResponse.preferredMethod
        var preferredAuthenticationAllowedMethod: SignInAuthenticationAllowedMethod? = null
        var allowedMethod: String? = null

        // Keeps the last allowed method that differs from the preferred one
        if (allowedMethods != null) {
            // Example: allowedMethods ["a", "b", "c"] with preferredMethod "A" leaves
            // allowedMethod as "c", because the case-insensitive match skips only "a" and "c"
            // overwrites "b".
            allowedMethods.forEach { method ->
                if (!method.equals(preferredMethod, ignoreCase = true)) {
                    allowedMethod = method
                }
            }
        }

        // If the preferred method or session token is null or empty, nothing is replaced and the
        // title is unchanged, so the user stays on the current step.
        if (preferredMethod != null && preferredMethod.isNotEmpty()) {
            val sessionToken = signInSessionResponse.sessionToken
            if (sessionToken != null && sessionToken.isNotEmpty()) {
                val preferredMethodEnum =
                    SignInAuthenticationAllowedMethod.fromValue(preferredMethod)
                // The alternate stays null when allowedMethods is null or every entry matches the
                // preferred method, and the fragment then receives null for it.
                if (allowedMethod != null && allowedMethod?.isNotEmpty() == true)
                    preferredAuthenticationAllowedMethod =
                        SignInAuthenticationAllowedMethod.fromValue(allowedMethod!!)
                replaceFragment(
                    EmailOrPhoneCodeRequestSignInFragment.newInstance(
                        preferredMethodEnum,
                        preferredAuthenticationAllowedMethod,
                        signInSessionResponse.sessionToken!!
                    ),
                    "EmailOrPhoneCodeRequestSignInFragment"
                )
                actionBarViewHolder?.setTitle(getString(R.string.sign_in))
            }
        }
    }

    /**
     * Saves the login, pushes the FCM token and sets the navigation flag before the walker lookup
     * starts; the errorShown reset lets later request errors show a dialog again.
     */
    private fun handleLoginSuccess(validateResponse: SignInValidateResponse) {
        sessionManager?.formatJWTTokenAndLogin(validateResponse)
        updateFCMLatestTokenToServer()
        persistentDataManager.saveIsNavigatedFromLoggedIn(true)
        errorShown = false
        // Runs in lifecycleScope, so if the activity is destroyed first the coroutine is cancelled
        // and neither the dialog nor the navigation happens.
        lifecycleScope.launch {
            var response = apiClientKotlin.getWalker(validateResponse.id.toString(), "full")
            // Only a successful response whose walker status is "applicationStarted" keeps the
            // user here; an unsuccessful response, a null body or any other status all lead to
            // DrawerActivity.
            if (response.isSuccessful) {
                val walker = response.body() as WrapperV4WalkerResponse?
                val status = walker?.data?.status
                // The applicant is logged out again and stays on this screen behind the
                // pending-signup dialog.
                if (status == "applicationStarted") {
                    showErrorAlertDialog(
                        getString(R.string.error_title),
                        getString(R.string.signup_pending)
                    ) { dialog, _ ->
                        dialog.dismiss()
                        errorShown = false
                    }
                    sessionManager?.logout()
                } else {
                    val intent = Intent(context, DrawerActivity::class.java)
                    finish()
                    startActivity(intent)
                }
            }else{
                val intent = Intent(context, DrawerActivity::class.java)
                finish()
                startActivity(intent)
            }
        }

    }


    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }

    override fun onCodeSent(sessionToken: String, signInCodeResponse: SignInCodeResponse) {
        showCodeSignInFromCode(sessionToken, signInCodeResponse)
    }

    /**
     * The email is kept only so onForgetPassword has something to check; the session response
     * decides which step comes next.
     */
    override fun onCreateSignInSessionSuccess(
        signInSessionResponse: SignInSessionResponse,
        email: String
    ) {
        userEmail = email
        showEmailOrPhoneCodeRequest(signInSessionResponse)
    }


    override fun onPasswordLoggedInSuccess(signInValidateResponse: SignInValidateResponse) {
        handleLoginSuccess(signInValidateResponse)
    }

    override fun onCodeLoggedInSuccess(signInValidateResponse: SignInValidateResponse) {
        handleLoginSuccess(signInValidateResponse)
    }

    override fun onPasswordLogin(
        sessionToken: String,
        authMethod: SignInAuthenticationAllowedMethod
    ) {
        showPasswordSignIn(sessionToken, authMethod)
    }

    override fun onNoNetwork() {
        showConnectionError()
    }

    /**
     * An expired token drops every step and restarts at email-or-phone sign-in.
     */
    override fun onSessionTokenExpired() {
        popToSignIn()
    }

    /**
     * A password that needs a second factor continues to code entry using the session's token and
     * preferred method.
     */
    override fun onPasswordSubmit2FA(signInSessionResponse: SignInSessionResponse) {
        showCodeSignInFromSession(
            signInSessionResponse.sessionToken.toString(),
            signInSessionResponse
        )
    }

    override fun onForgetPassword() {
        if (userEmail != null) {
            val intent = ResetPasswordActivity.createIntent(this)
            startActivity(intent)
        }
    }

    /**
     * With a null name and POP_BACK_STACK_INCLUSIVE the whole back stack is popped, then a fresh
     * email-or-phone step is pushed, leaving it as the only entry.
     */
    private fun popToSignIn() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showEmailOrPhoneSignIn()
    }

    private fun showWaitDialog() {
        // Skips the progress dialog when the activity is already finishing.
        if (!isFinishing) {
            showProgressDialog(R.string.wait)
        }
    }

    /**
     * When offline, only the error dialog appears and no step fragment is added, so the container
     * stays empty.
     */
    private fun checkNetworkAndShowSignIn() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showConnectionError()
        } else
            showEmailOrPhoneSignIn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        actionBarViewHolder = ActionBarUtils.setupWithToolbar(this, title.toString(), binding.toolbar.root)
        // On recreation the FragmentManager restores the current step itself, so a first step is
        // added only on a fresh start or when the restored container is empty.
        if (savedInstanceState == null || supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            checkNetworkAndShowSignIn()
        }
        eventsManager = WagEventsManager(this)
        connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // isOnline is null when there is no active network, and the snackbar shows only when
        // network info exists and reports not connected.
        val isOnline = connectivityManager?.activeNetworkInfo?.isConnectedOrConnecting
        if (isOnline != null && !isOnline) {
            showSnackBar(
                getString(R.string.error_connection),
                true,
                getString(R.string.OK),
                Snackbar.LENGTH_INDEFINITE
            )
        }
    }

    /**
     * Repeats the onCreate setup, but calls checkNetworkAndShowSignIn without checking the
     * container, so an existing flow gets another email-or-phone step pushed on top.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        context = this
        actionBarViewHolder = ActionBarUtils.setupWithToolbar(this, title.toString(), binding.toolbar.root)
        checkNetworkAndShowSignIn()
        eventsManager = WagEventsManager(this)
        connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isOnline = connectivityManager?.activeNetworkInfo?.isConnectedOrConnecting
        if (isOnline != null && !isOnline) {
            showSnackBar(
                getString(R.string.error_connection),
                true,
                getString(R.string.OK),
                Snackbar.LENGTH_INDEFINITE
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_log_in, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val passwordSignInFragment =
            supportFragmentManager.findFragmentByTag("PasswordSignInFragment")
        // With a single entry Up leaves the screen; with the password step visible it pops back
        // through that entry and pushes a fresh email-or-phone step, so [EmailOrPhone,
        // CodeRequest, Password] ends as [EmailOrPhone, CodeRequest, EmailOrPhone]; otherwise it
        // behaves like Back.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else if (supportFragmentManager.backStackEntryCount > 1 && passwordSignInFragment is PasswordSignInFragment && passwordSignInFragment.isVisible) {
            supportFragmentManager.popBackStack(
                "PasswordSignInFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            showEmailOrPhoneSignIn()
        } else {
            super.onBackPressed()
        }
        // The super result is returned whichever branch ran above.
        return super.onSupportNavigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the info bottom sheet; both listener callbacks are empty, so its buttons
            // trigger nothing in this activity.
            R.id.login_info -> {
                CommonBottomSheetDialog.showFromActivity(this, R.string.sign_in_with_code,
                    R.string.sign_in_with_code_description,
                    R.string.okay,
                    R.color.font_white,
                    R.drawable.btn_green,
                    null,
                    null,
                    null,
                    object : CommonBottomSheetDialog.Listener {
                        override fun onOkOrCancelClick() {
                        }

                        override fun onOtherButtonClick() {
                        }
                    })
                true
            }

            else -> false
        }
    }

    /**
     * Dismisses a still-visible progress dialog so it does not outlive the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }
}
