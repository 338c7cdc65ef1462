/*
 * Adds the app's identity and auth data to outgoing OkHttp requests. On each call, intercept reads
 * the user id, advertising id and both tokens from PersistentDataManager, and appends an id query
 * parameter unless the URL is a v4 walker path or the file upload URL. It then sets user agent,
 * device, version and optional anonymous id headers, and adds an auth header when both a walker id
 * and an access token exist. Requests to the file upload URL have all these headers removed at the
 * end. The cached walkerId field is shared state that setParams and clearParams also change.
 */
package com.galtara.walker.rest;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.segment.analytics.kotlin.core.Analytics;
import com.galtara.walker.R;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.model.viewmodel.mediaupload.FileUploadUrl;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

@Singleton
@Instrumented
public class RequestInterceptor implements Interceptor {

    public static final String ID = "id";
    public static final String USER_AGENT = "User-Agent";
    public static final String AUTH_TOKEN = "AUTH-TOKEN";
    public static final String AUTHORIZATION = "Authorization";
    public static final String DEVICE_TYPE_HEADER_KEY = "X-DEVICE-TYPE";
    public static final String DEVICE_TYPE_HEADER_VALUE = "android";
    public static final String APP_VERSION_HEADER_KEY = "X-APP-VERSION";
    public static final String WALKER_ID_HEADER_KEY = "X-WALKER-ID";
    public static final String X_DEVICE_ID = "X-DEVICE-ID";
    public static final String X_ANONYMOUS_USER_ID = "X-ANONYMOUS-USER-ID";

    private final PersistentDataManager persistentDataManager;
    private final Context applicationContext;
    /**
     * Cached walker id used for both the query parameter and the walker id header; intercept only
     * fills it from storage while it is empty.
     */
    private String walkerId;

    @Inject
    public RequestInterceptor(@NonNull Application application,
                              @NonNull PersistentDataManager persistentDataManager) {
        this.persistentDataManager = persistentDataManager;
        this.applicationContext = application.getApplicationContext();
    }

    @Override
    @NonNull
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {

        final String walkerId = this.persistentDataManager.getUserId();
        final String deviceToken = this.persistentDataManager.getAdvertisingId();
        final String refreshToken = this.persistentDataManager.getRefreshToken();
        final String accessToken = this.persistentDataManager.getAccessToken();

        // Once the field is set, it stays until setParams or clearParams changes it. Example: a
        // null field and a stored id of 42 give 42; a field of 42 and a stored id of 57 keeps 42.
        if (TextUtils.isEmpty(this.walkerId) && !TextUtils.isEmpty(walkerId)) {
            this.walkerId = walkerId;
        }


        Request originalRequest = chain.request();

        /*
         * Barring a few exceptions, inject user id to all requests.
         */
        HttpUrl originalHttpUrl = originalRequest.url().newBuilder().build();

        // A substring test on the whole URL, query included. Example: with walker id 42,
        // host/api/v3/walks becomes host/api/v3/walks?id=42, while host/api/v4/walker/42/walks is
        // left as it is.
        if (!originalRequest.url().toString().contains("/api/v4/walker/")
                && !originalRequest.url().toString().contains(FileUploadUrl.INSTANCE.getFileUploadUrl())) {
            HttpUrl.Builder builder = originalRequest.url().newBuilder();
            if (!TextUtils.isEmpty(this.walkerId)) {
                // addQueryParameter appends, so a URL that already has an id parameter ends up
                // with two.
                builder.addQueryParameter(ID, this.walkerId);
            }
            originalHttpUrl = builder.build();
        }

        // Rebuilds from chain.request() with the chosen URL; header() replaces any value of the
        // same name instead of adding a second. The user agent fills a fixed format with the app
        // version, OS release, model, brand, device, a fixed literal and the default locale.
        Request.Builder requestBuilder = chain.request().newBuilder()
                .url(originalHttpUrl)
                .header(USER_AGENT, String.format(Locale.US, "Wag Walker/%s (Android %s; %s; %s %s; %s; %s)",
                        getAppVersion(),
                        android.os.Build.VERSION.RELEASE,
                        Build.MODEL,
                        Build.BRAND,
                        Build.DEVICE,
                        "4.11.0",
                        Locale.getDefault().toString()));
        requestBuilder.header(DEVICE_TYPE_HEADER_KEY, DEVICE_TYPE_HEADER_VALUE);
        requestBuilder.header(APP_VERSION_HEADER_KEY, getAppVersion());
        requestBuilder.header(X_DEVICE_ID, deviceToken);

        // The anonymous id lookup sits inside try, so any exception there is only logged and the
        // request still proceeds without that header.
        try {
            if (getSegmentAnalytics() != null && !TextUtils.isEmpty(getSegmentAnalytics().anonymousId())) {
                requestBuilder.header(X_ANONYMOUS_USER_ID, getSegmentAnalytics().anonymousId());
            }

        } catch (Exception e) {
            Timber.e(e);
        }

        /*
         * Authenticated requests carry the walker id and a token header.
         */
        if (!TextUtils.isEmpty(this.walkerId) && !TextUtils.isEmpty(accessToken)) {
            requestBuilder.header(WALKER_ID_HEADER_KEY, this.walkerId);

            // With no refresh token, the access token goes in AUTH-TOKEN with the
            // bearer_token_prefix string resource removed and then trimmed; with a refresh token,
            // it goes unchanged in Authorization. Neither header is sent if the walker id or the
            // access token is empty.
            if (TextUtils.isEmpty(refreshToken)) {
                requestBuilder.header(AUTH_TOKEN, accessToken.replace(applicationContext.getString(R.string.bearer_token_prefix),
                        "").trim());
            } else {
                requestBuilder.header(AUTHORIZATION, accessToken);
            }
        }

        // Runs after every header is set, so for upload requests the removals win over the
        // additions above.
        removeHeadersForMediaUpload(originalRequest, requestBuilder);

        // Built through the New Relic OkHttp instrumentation helper instead of
        // requestBuilder.build(), so the call is seen by that agent.
        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder));
    }

    /**
     * Overrides the cached id at once, unlike intercept, which only fills it when empty.
     */
    public void setParams(@NonNull String walkerId) {
        this.walkerId = walkerId;
    }

    /**
     * The next intercept reloads the id from PersistentDataManager if one is stored, so a clear
     * only lasts while storage is also empty.
     */
    public void clearParams() {
        this.walkerId = null;
    }

    /**
     * The same fixed string feeds both the user agent and the X-APP-VERSION header.
     */
    private String getAppVersion() {
        return "2.85.0";
    }

    /*
     * Strips the app's headers from AWS S3 media upload requests.
     */
    private void removeHeadersForMediaUpload(Request originalRequest,
                                             Request.Builder requestBuilder) {
        // Uses the same substring test as the query rule, so upload URLs get neither the id
        // parameter nor these headers; removeHeader also drops any same-named header already on
        // the original request.
        if (originalRequest.url().toString().contains(FileUploadUrl.INSTANCE.getFileUploadUrl())) {
            Timber.d("AWS S3 media upload");
            requestBuilder.removeHeader(AUTH_TOKEN);
            requestBuilder.removeHeader(AUTHORIZATION);
            requestBuilder.removeHeader(WALKER_ID_HEADER_KEY);
            requestBuilder.removeHeader(USER_AGENT);
            requestBuilder.removeHeader(WALKER_ID_HEADER_KEY);
            requestBuilder.removeHeader(DEVICE_TYPE_HEADER_KEY);
            requestBuilder.removeHeader(X_ANONYMOUS_USER_ID);
            requestBuilder.removeHeader(X_DEVICE_ID);
            requestBuilder.removeHeader(APP_VERSION_HEADER_KEY);
        }
    }

    /**
     * Returns the application's Segment Analytics instance or null; intercept checks for null
     * before reading anonymousId.
     */
    private static Analytics getSegmentAnalytics() {
        if (com.galtara.walker.Application.getInstance().getSegmentAnalytics() == null) {
            return null;
        } else {
            return com.galtara.walker.Application.getInstance().getSegmentAnalytics();
        }
    }
}
