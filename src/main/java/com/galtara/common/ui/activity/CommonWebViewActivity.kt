/*
 * Displays a URL passed in intent extras inside a JavaScript-enabled WebView and keeps a progress
 * dialog up while pages load. Callers build the launch intent through the companion factories.
 * onCreate inflates the binding, then setupContent reads the extras and either starts the load or
 * shows the closing error dialog when the URL is empty or no network is reported. Both the back
 * press and the back key go through handleBack, which walks WebView history only when the caller
 * allowed it.
 */
package com.galtara.common.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityCommonWebviewBinding
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.NetworkUtil

/**
 * Shows one URL in a WebView under a toolbar titled from the intent. A main page load failure ends
 * in an error dialog, and dismissing that dialog finishes the activity.
 */
class CommonWebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityCommonWebviewBinding
    private var pageTitle: String? = null
    private var webUrl: String? = null
    /**
     * setupContent overwrites this from the intent, and a missing extra yields false there, not
     * this initializer's true.
     */
    private var shouldBackOnWebPages: Boolean = true

    companion object {

        private const val ARG_WEB_URL = "ARG_WEB_URL"
        private const val ARG_PAGE_TITLE = "ARG_PAGE_TITLE"
        private const val ARG_SHOULD_BACK_WEB_PAGES = "ARG_SHOULD_BACK_WEB_PAGES"

        fun createIntent(context: Context, url: String, title: String?): Intent {
            // Back first steps through pages visited inside the WebView and only then closes the
            // activity.
            return createIntentWithBackOption(context, url, title, true)
        }

        fun createIntentWithBackOption(
            context: Context,
            url: String,
            title: String?,
            shouldBackOnWebPages: Boolean
        ): Intent {
            return Intent(context, CommonWebViewActivity::class.java)
                .putExtra(ARG_WEB_URL, url)
                .putExtra(ARG_PAGE_TITLE, title)
                .putExtra(ARG_SHOULD_BACK_WEB_PAGES, shouldBackOnWebPages)
        }
    }

    private fun showProgressIfActive() {
        // Skips the dialog once the activity is finishing, because WebView load callbacks can
        // still arrive after finish() was called.
        if (!isFinishing) {
            showProgressDialog()
        }
    }

    private fun loadWebPage(webView: WebView, url: String) {
        // Shown before loadUrl so the wait ahead of the first onPageStarted is covered too.
        showProgressIfActive()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Pairs with onPageStarted: each page start re-shows the dialog and each finish
                // dismisses it.
                dismissProgressDialog()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgressIfActive()
            }

            // This overload also fires for failed subresources, not just the main page. Only a
            // main page failure shows the dialog that closes the activity.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // A null request or a subresource error leaves the progress dialog for
                // onPageFinished to dismiss.
                if (request?.isForMainFrame != true) return
                dismissProgressDialog()

                showErrorAlertDialog(
                    getString(R.string.trouble_connecting),
                    getString(R.string.common_web_view_load_error_msg)
                ) { _, _ -> finish() }
            }
        }
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // Passing true also clears disk cache files, so each opening fetches the page again.
        webView.clearCache(true)
        webView.loadUrl(url)
    }

    private fun setupContent() {
        webUrl = intent?.getStringExtra(ARG_WEB_URL)
        pageTitle = intent?.getStringExtra(ARG_PAGE_TITLE)
        shouldBackOnWebPages = intent?.getBooleanExtra(ARG_SHOULD_BACK_WEB_PAGES, false) ?: false
        // A missing title shows an empty toolbar title.
        ActionBarUtils.setupWithToolbar(this, pageTitle ?: "", binding.toolbar.root)
        if (TextUtils.isEmpty(webUrl) || !NetworkUtil.isNetworkAvailable(this)) {
            // Uses the same dialog as a main-page load error, so every failure path ends with
            // finish() once the dialog is dismissed.
            showErrorAlertDialog(
                getString(R.string.trouble_connecting),
                getString(R.string.common_web_view_load_error_msg)
            ) { _, _ -> finish() }
        } else {
            // isEmpty returned false, so webUrl is not null here.
            loadWebPage(binding.mainWebView, webUrl!!)
        }
    }

    private fun handleBack() {
        // Example: opened through createIntent after one link was followed, the first back returns
        // to the previous page and the second back finishes.
        if (binding.mainWebView.canGoBack() && shouldBackOnWebPages) {
            binding.mainWebView.goBack()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupContent()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true keeps the back key away from the default Activity handling; other
                // keys and actions go to super.
                handleBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
