/*
 * Shows the agreement in a WebView and closes itself once the signed redirect has been reached and
 * its page body reads as JSON. Every navigation goes through webViewLoadUrl, which adds the
 * bundle's token as an auth header only for URLs with the same scheme, host and port as the
 * starting URL. Requests seen by the WebViewClient are handed to the main thread. A request whose
 * URL contains REDIRECT_URL schedules redirectRunnable on the shared handler. That runnable
 * evaluates a script that reads the page body; it finishes on success and reschedules itself on
 * failure until the activity is destroyed.
 */
package com.galtara.walker.ui.activity.legal.pcp

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.galtara.walker.R
import com.galtara.walker.model.pcp.agreement.PcpJavascriptSignedResponse
import com.galtara.walker.ui.activity.WebViewActivity
import timber.log.Timber

class PcpAgreementWebViewActivity : WebViewActivity() {
    private var webViewClient: WebViewClient? = null

    // Once the agreement redirect is reached, start polling the page body.
    private fun handleRedirectUrl(webview: WebView, url: String) {
        // The match uses contains, so the path counts on any host and with any query string. Each
        // matching request schedules one more evaluation after TIME_TO_WAIT milliseconds.
        if (url.contains(REDIRECT_URL)) {
            Timber.d("shouldInterceptRequest:$url")
            uiHandle.postDelayed(redirectRunnable, TIME_TO_WAIT.toLong())
        }
    }

    val redirectRunnable: Runnable = object : Runnable {
        override fun run() {
            evaluateRedirectScript()
        }
    }

    /**
     * Empty when the extra is absent; a present extra holding null becomes the text "null" through
     * toString.
     */
    private val tokenFromBundle: String
        get() {
            return if (bundle?.containsKey(TOKEN) == true) {
                bundle?.getString(TOKEN).toString()
            } else {
                Timber.d("bundle is null or does not have token")
                ""
            }
        }

    private val force: Boolean?
        get() {
            return sessionManager?.walker?.pcpAgreements?.petCareProvider?.force
        }

    // Closes the screen once the page body parses as a signed response, otherwise retries later.
    private fun evaluateRedirectScript() {
        // evaluateJavascript delivers its result on the main thread, so both finish and the retry
        // post run there.
        webView.evaluateJavascript(myJavascriptFunction, object : ValueCallback<String> {
            override fun onReceiveValue(value: String) {
                try {
                    // Any non-null value Gson accepts closes the screen, and the parsed object is
                    // not inspected. A parse failure reschedules, with no limit on attempts.
                    val response = gson.fromJson(value, PcpJavascriptSignedResponse::class.java)
                            ?: throw IllegalStateException("empty page body")
                    finish()
                    Timber.d("javascript load:$value")
                } catch (e: Exception) {
                    // Without this check, a failure after destruction would queue a runnable after
                    // onDestroy has already removed the pending ones.
                    if (!isDestroyed) {
                        uiHandle.postDelayed(redirectRunnable, TIME_TO_WAIT.toLong())
                    }
                }
            }
        })
    }

    /**
     * Same rule as the prompt screen, but no skip time is recorded here: back works only when
     * force is false.
     */
    override fun onBackPressed() {
        if (force != null) {
            if (force!!) {
                Timber.i("back press disabled")
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The up arrow is hidden for a forced agreement; when force is null the base class setting
        // is left alone.
        if (force != null) {
            if (force!!) {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            } else {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }

        if (0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        webViewClient = object : WebViewClient() {

            // Both overloads cancel the WebView's own navigation by returning true and reload
            // through webViewLoadUrl, so link clicks and redirects to the agreement origin also
            // carry the auth header.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                webViewLoadUrl(request.url.toString())
                return true
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                webViewLoadUrl(url)
                return true
            }

            // WebView calls shouldInterceptRequest off the main thread, so the redirect check is
            // posted to the WebView. Returning the super result keeps the normal network load.
            @Suppress("DEPRECATION")
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                Timber.d("shouldInterceptRequest:$url")
                webView?.post { forwardUrl(url) }
                return super.shouldInterceptRequest(view, url)
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                Timber.d("shouldInterceptRequest: ${request.url} headers: ${request.requestHeaders.keys}")
                webView?.post {
                    forwardRequest(request)
                }
                return super.shouldInterceptRequest(view, request)
            }

            private fun forwardUrl(url: String) {
                handleRedirectUrl(webView, url)
            }

            private fun forwardRequest(request: WebResourceRequest) {
                handleRedirectUrl(webView, request.url.toString())
            }
        }
        setWebViewClient(webViewClient!!)
        webViewLoadUrl(urlString)
    }

    override fun onDestroy() {
        uiHandle.removeCallbacks(redirectRunnable)
        super.onDestroy()
    }

    override fun setWebViewClient(webViewClient: WebViewClient) {
        webView?.webViewClient = webViewClient
    }

    /**
     * Uri.port is -1 when no port is written, so an explicit default port does not match an
     * omitted one. Hosts compare without regard to case, so A.TEST matches a.test.
     */
    private fun isAgreementOrigin(url: String): Boolean {
        val target = Uri.parse(url)
        val agreement = Uri.parse(urlString)
        val host = target.host ?: return false
        val agreementHost = agreement.host ?: return false
        return host.equals(agreementHost, ignoreCase = true) &&
                target.scheme.equals(agreement.scheme, ignoreCase = true) &&
                target.port == agreement.port
    }

    override fun webViewLoadUrl(url: String) {
        if (!TextUtils.isEmpty(url)) {
            val requestUrl = url
            if (!isAgreementOrigin(requestUrl)) {
                webView?.loadUrl(requestUrl)
                return
            }
            val token = tokenFromBundle
            val extraHeaders: Map<String, String>?
            val header: String
            // A token containing the bearer prefix string goes in Authorization; any other token,
            // including an empty one, goes in AUTH-TOKEN.
            if (token.contains(getString(R.string.bearer_token_prefix))) {
                header = AUTHORIZATION
            } else {
                header = AUTH_TOKEN
            }
            extraHeaders = addExtraHeaders(header, token)
            webView?.loadUrl(requestUrl, extraHeaders)
        }
    }

    companion object {
        const val TIME_TO_WAIT = 300

        const val REDIRECT_URL = "/api/v4/walker/agreements/pet_care_provider_redirect"

        const val AUTH_TOKEN = "AUTH-TOKEN"
        const val AUTHORIZATION = "Authorization"
        const val TOKEN = "token"

        const val HELP_CENTER = "https://help.example/petcareprovideragreement"
        /**
         * Parses the page's visible text as JSON; evaluateJavascript returns the result
         * JSON-encoded, which Gson then reads.
         */
        const val myJavascriptFunction = "function getBody() {return JSON.parse(document.body.innerText) } getBody()"

        val gson = Gson()
        /**
         * Shared across instances, so onDestroy removes the runnable this activity queued.
         */
        val uiHandle = Handler(Looper.getMainLooper())

        /**
         * Puts url, title and the token under TOKEN; this is the overload that gives
         * webViewLoadUrl a token to send.
         */
        fun createIntent(context: Context?, urlString: String, titleString: String?, token: String?): Intent {
            return Intent(context, PcpAgreementWebViewActivity::class.java).putExtra("url", urlString).putExtra("title", titleString).putExtra(TOKEN, token)
        }

        /**
         * Delegates to WebViewActivity.createIntent and adds no TOKEN extra.
         */
        fun createIntent(context: Context?, urlString: String?, titleString: String?): Intent {
            return WebViewActivity.createIntent(context, urlString, titleString)
        }
    }
}
