/*
 * Hosts the Stripe Connect web flow in a WebView. For a new user, onCreate requests a JWT, and the
 * listener loads the landing page with the token and walker id. Otherwise, or when that request
 * fails or returns an empty token, the sign-in page is loaded. The WebViewClient watches
 * navigation. A request to the success path sets RESULT_OK and finishes, while a finished /login
 * page on a host containing "company" closes the screen with no result set. The chrome client
 * shows progress until a load reports 100, and the up button also returns RESULT_OK.
 */
package com.galtara.walker.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityStripeConnectBinding
import com.galtara.walker.model.JwtTokenResponse
import com.galtara.walker.rest.RequestListener
import java.lang.ref.WeakReference
import java.util.Locale
import timber.log.Timber

class StripeConnectWebViewActivity : BaseActivity() {
    var stripeSuccessCoutner = 0
    private lateinit var binding: ActivityStripeConnectBinding
    /**
     * Label sent with the JWT request in onCreate.
     */
    private val stripeSetupLabel = "stripesetup"

    companion object {
        val KEY_IS_NEW_USER = "key_is_new_user"

        fun newInstance(callingActivity: Activity, isNewUser: Boolean): Intent {
            val intent = Intent(callingActivity, StripeConnectWebViewActivity::class.java)
            intent.putExtra(KEY_IS_NEW_USER, isNewUser)
            return intent
        }
    }

    /**
     * Any update below 100 calls showProgressDialog, so the dialog stays up through each load and
     * is dismissed once a load reports 100.
     */
    private val webChromeClientListener = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {

            if (newProgress == 100) {
                dismissProgressDialog()
            } else {
                showProgressDialog()
            }
        }
    }

    private val webViewEventClient = object : WebViewClient() {
        // The String overload only logs and defers to the default, so the success check lives only
        // in the request-based overload below.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // The query is left out of the log because it may carry the auth token
            Timber.d("shouldOverrideUrlLoading ${url?.substringBefore('?')}")
            return super.shouldOverrideUrlLoading(view, url)
        }


        // The path is compared exactly, so a trailing slash or a different case would not match.
        // Returning true stops the WebView from loading that URL after the result is set.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

            val uri = request?.url
            Timber.d("path ${uri?.path}")

            if (uri?.path == "/stripe-connect/success") {

                Toast.makeText(view?.context, "Success", Toast.LENGTH_SHORT).show()
                setResult(Activity.RESULT_OK)
                finish()
                return true
            }


            Timber.tag(TAG).d("shouldOverrideUrlLoading ${uri?.toString()?.substringBefore('?') ?: "null)"}")
            return super.shouldOverrideUrlLoading(view, request)
        }

        // Because no result is set before finish, the landing screen receives RESULT_CANCELED and
        // stays open.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Timber.tag(TAG).d("onPageFinished ${url?.substringBefore('?') ?: "null)"}")

            // A null or empty URL skips parsing.
            if (!TextUtils.isEmpty(url)) {
                val uri = Uri.parse(url)
                if (uri?.path == "/login") {
                    if (uri.host?.contains("company") == true) {
                        finish()
                    }
                }
            }
        }
    }


    /**
     * Listener for getWalkerJWTWithExpiration. Formatting with Locale.US fills token "abc" and id
     * 42 into landing?token=abc&id=42, and a null id appears as the text "null". The progress
     * dialog is left to the chrome client, which dismisses it once the page reaches 100.
     */
    private val authResponseListener = object : RequestListener() {
        override fun onSuccess(response: Any?) {
            if (response is JwtTokenResponse && !TextUtils.isEmpty(response.token)) {
                val landingUrl = "${getLandingUrl()}?token=%s&id=%s".format(Locale.US, response.token, sessionManager?.walker?.id)
                binding.webview.loadUrl(landingUrl)
            } else {
                binding.webview.loadUrl(getSignInUrl())
            }
        }

        // Falls back to the sign-in page so the user can still authenticate.
        override fun onError(response: Any?) {
            binding.webview.loadUrl(getSignInUrl())
        }
    }


    /**
     * These accessors return the same instances held in fields. The auth listener is wrapped
     * weakly in onCreate, and its field keeps it reachable.
     */
    fun getWebChromeClient() = webChromeClientListener

    fun getWebViewClient() = webViewEventClient

    fun getAutResponseCodeListener() = authResponseListener


    private fun getSignInUrl(): String {
        return "https://app.company.example/walker/stripe-connect/signIn"
    }

    private fun getLandingUrl(): String {
        return "https://app.company.example/walker/stripe-connect/landing"
    }

    /**
     * The title text is set, but showing it is turned off.
     */
    private fun setUpActionBar() {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_button_green)
        supportActionBar?.title = getString(R.string.sign_up)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Back walks the WebView history first and leaves with no result set only when there is none.
     */
    override fun onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStripeConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActionBar()

        // Remote debugging of web content is enabled only for debuggable builds.
        if (0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.webChromeClient = getWebChromeClient()
        binding.webview.webViewClient = getWebViewClient()


        // getBoolean returns false when the key is absent, which selects the sign-in page.
        val isNewUser = intent?.extras?.getBoolean(KEY_IS_NEW_USER) as Boolean
        if (isNewUser) {
            showProgressDialog()
            // The field keeps the listener alive while only a weak reference goes to the API
            // client.
            val requestListener = WeakReference(getAutResponseCodeListener())
            apiClient.getWalkerJWTWithExpiration(sessionManager?.walker?.id, sessionManager?.walker?.token, stripeSetupLabel, requestListener)

        } else {
            binding.webview.loadUrl(getSignInUrl())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.walks_menu, menu)

        val deleteItem = menu.findItem(R.id.stripe_troubleshoot_icon)
        deleteItem?.isVisible = true

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webview?.run {
            clearHistory()
            clearCache(true)
            clearView()
            destroy()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.stripe_troubleshoot_icon) {
            // The item counts as handled even when nothing is loaded.
            if (StripeSignInWebViewActivity.HELP_URL.isNotEmpty()) {
                binding.webview.loadUrl(StripeSignInWebViewActivity.HELP_URL)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Up navigation reports RESULT_OK, so the landing screen refreshes feature flags and closes
     * even if the success path was never reached.
     */
    override fun onSupportNavigateUp(): Boolean {
        setResult(Activity.RESULT_OK)
        finish()
        return true
    }
}
