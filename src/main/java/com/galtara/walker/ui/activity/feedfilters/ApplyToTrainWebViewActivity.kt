/*
 * Opens a web page in a WebView. When the user follows a link on the same host as the starting
 * URL, it reloads that link with the walker's first and last name, email and phone added as query
 * parameters. onCreate installs a WebViewClient whose two override variants share isStartHost and
 * withWalkerDetails, then loads the starting URL.
 */
package com.galtara.walker.ui.activity.feedfilters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.galtara.walker.ui.activity.WebViewActivity

import java.net.URL

import timber.log.Timber

class ApplyToTrainWebViewActivity : WebViewActivity() {

    companion object {
        fun createIntent(context: Context?, urlString: String?, titleString: String?): Intent {
            return Intent(context, ApplyToTrainWebViewActivity::class.java)
                    .putExtra("url", urlString)
                    .putExtra("title", titleString)
        }
    }

    private var webViewClient: WebViewClient? = null

    /**
     * True only when the starting URL and the given URI both have a host and these match ignoring
     * case, so "Shop.Example" matches "shop.example". A null starting URL or host gives false.
     */
    private fun isStartHost(uri: Uri?): Boolean {
        val start = urlString ?: return false
        val startHost = Uri.parse(start).host ?: return false
        return startHost.equals(uri?.host, ignoreCase = true)
    }

    /**
     * The link with the walker's details added to its query. Uri.Builder percent-encodes each
     * appended value before adding it to the query.
     */
    private fun withWalkerDetails(uri: Uri): String = uri.buildUpon()
        .appendQueryParameter("first_name", sessionManager?.walker?.firstName.orEmpty())
        .appendQueryParameter("last_name", sessionManager?.walker?.lastName.orEmpty())
        .appendQueryParameter("email", sessionManager?.walker?.email.orEmpty())
        .appendQueryParameter("phone_number", sessionManager?.walker?.phone.orEmpty())
        .build().toString()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning true cancels the WebView's own navigation so only the rewritten link
                // loads. Returning false lets links to other hosts load unchanged.
                return if (request.url != null && isStartHost(request.url)) {
                    Timber.d("path ${request.url.path}")
                    view.loadUrl(URL(withWalkerDetails(request.url)).toString())
                    true
                } else {
                    false
                }
            }

            // This variant serves devices below API 24, where the request-based variant is not
            // called.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!isStartHost(Uri.parse(url))) {
                    return false
                }
                view.loadUrl(withWalkerDetails(Uri.parse(url)))
                return true
            }
        }
        // The client is set before the first load so that links on the starting page are already
        // intercepted.
        setWebViewClient(webViewClient!!)
        webViewLoadUrl(urlString)
    }
}
