package co.lorbemex.android.clean.presentation.webpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import co.lorbemex.android.BaseFragment
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider

/**
 * Shows the company's FAQ page inside the SDK.
 */
class WebPageFragment @Keep constructor() : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        webView.webViewClient = WebViewClient()
        val company = LocalRepository.getInstance(requireContext(), DependencyProvider.getConfiguration()).company
        company?.faqSetting?.url?.let { webView.loadUrl(it) }
        return webView
    }
}
