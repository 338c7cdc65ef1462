/*
 * Shows one web page inside the app, taking the URL and an optional title from the launching
 * intent's extras. onCreate reads the extras and sets or hides the title. It then configures the
 * WebView and installs a chrome client that tracks load progress and window closing. It also
 * installs a view client that reports selected load errors and logs SSL errors, and only then
 * loads the URL. Downloads started by the page go to the system DownloadManager, into the public
 * Downloads folder. The extras bundle is kept in a field and read back by getUrlString and
 * getTitleString, so those two work only after onCreate has stored it.
 */
package com.galtara.walker.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.walker.R;
import com.galtara.walker.databinding.ActivityWebviewBinding;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class WebViewActivity extends ActionBarActivity {

    /**
     * The Constant URL_STRING.
     */
    protected final static String URL_STRING = "url";

    /**
     * The Constant TITLE_STRING.
     */
    protected final static String TITLE_STRING = "title";

    /**
     * Taken from the view binding in onCreate; every settings, client and load call in this class
     * goes through it.
     */
    protected WebView webView;
    protected ActivityWebviewBinding binding;

    /**
     * Upper end of the 0 to 100 progress range that WebChromeClient reports; reaching it hides the
     * progress overlay.
     */
    protected final static int PROGRESS_COMPLETE = 100;
    /**
     * Intent extras stored by onCreate. It is null when the intent carried none, and then onCreate
     * stops early and the getters below must not be called.
     */
    protected Bundle bundle;
    /**
     * Overlay made visible just before loading and hidden when progress reaches PROGRESS_COMPLETE.
     */
    protected LinearLayout progressBar;

    @NonNull
    public static Intent createIntent(@Nullable Context context, @NonNull String url) {
        // No title extra is set, so getTitleString returns null and onCreate hides the action bar.
        return new Intent(context, WebViewActivity.class).putExtra(URL_STRING, url);
    }

    @NonNull
    public static Intent createIntent(@Nullable Context context, @Nullable String url, @Nullable String title) {
        // A null url is stored as is; webViewLoadUrl then logs it and loads nothing.
        return new Intent(context, WebViewActivity.class).putExtra(URL_STRING, url).putExtra(TITLE_STRING, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        webView = binding.webviewActivityWebview;
        progressBar = binding.webviewProgressBar;
        bundle = getIntent().getExtras();
        // With no extras the activity keeps its bare layout: no title change, no clients, no
        // progress overlay and no load.
        if (bundle == null) return;

        final String webviewUrl = getUrlString();
        final String webviewTitle = getTitleString();

        // A non-empty title replaces the activity title; a null or empty one hides the action bar
        // instead, when there is one.
        if (!TextUtils.isEmpty(webviewTitle)) {
            setTitle(webviewTitle);
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            if (ApplicationInfo.FLAG_DEBUGGABLE == getApplicationInfo().flags) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // Shown before the load starts, and cleared only when onProgressChanged sees 100.
        progressBar.setVisibility(View.VISIBLE);
        final WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // A page that closes its own window through script also ends the activity.
                finish();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == PROGRESS_COMPLETE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };

        final WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Only failures whose path contains "android-cover-flow" raise a dialog; other
                // load errors get just the default handling. The encoded path can be null, which
                // isEmpty checks before contains is called.
                if (!TextUtils.isEmpty(request.getUrl().getEncodedPath()) && request.getUrl().getEncodedPath().contains("android-cover-flow")) {
                    showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "load cover info"));
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Timber.d("SSL ERROR " + error.getPrimaryError() + " DETECTED");
                // The base implementation cancels the load, so a page with a certificate problem
                // stops here once its primary error code is logged.
                super.onReceivedSslError(view, handler, error);
            }
        };

        if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // An HTTPS page may not load HTTP subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Drops any SSL error decisions the WebView has remembered, so each certificate problem
        // reaches onReceivedSslError again.
        webView.clearSslPreferences();
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(webChromeClient);
        WebViewActivity activity = this;
        // Any response the page turns into a download goes to startDownload instead of being shown
        // in the WebView.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            activity.startDownload(url, userAgent, contentDisposition, mimetype, contentLength);
        });

        setWebViewClient(webViewClient);
        // Loading last means the first page already passes through both clients and the download
        // listener.
        webViewLoadUrl(webviewUrl);
    }

    private void startDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Combines URL, Content-Disposition and MIME type; for example ".../files/report.pdf" with
        // type "application/pdf" gives "report.pdf".
        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands under the guessed name in the shared public Downloads folder, and the
        // system notification stays after completion.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // enqueue returns at once while the system service runs the download, so the toast only
        // confirms that it was queued.
        dm.enqueue(request);
        Toast.makeText(getApplicationContext(), "Downloading File: " + filename, Toast.LENGTH_LONG).show();
    }

    public void setWebViewClient(@NonNull WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    public void webViewLoadUrl(@NonNull String webviewUrl) {
        // Null or empty URLs are logged and skipped, and the progress overlay shown in onCreate
        // stays on screen.
        if (TextUtils.isEmpty(webviewUrl)) {
            Timber.i("webView url is null or empty");
            return;
        }
        webView.loadUrl(webviewUrl);
    }

    public String getUrlString() {
        // Returns null when the key is absent; bundle is set in onCreate, so calling this earlier
        // throws.
        return bundle.getString(URL_STRING);
    }

    public String getTitleString() {
        return bundle.getString(TITLE_STRING);
    }

    @NonNull
    public Map<String, String> addExtraHeaders(@NonNull String k, @NonNull String v) {
        // A fresh map on each call, holding only the one key and value given.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put(k, v);
        return extraHeaders;
    }
}
