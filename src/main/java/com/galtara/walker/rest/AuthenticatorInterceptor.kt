/*
 * Handles OkHttp's 401 callback by re-signing the request with a token another thread already
 * stored, or by trading the stored refresh token for a new access token and retrying. A refresh
 * rejected with 401 logs the user out on the main thread; any other failure returns null, so
 * OkHttp gives up.
 */
package com.galtara.walker.rest

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.galtara.walker.di.RestModule
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.login.Session
import com.galtara.walker.ui.activity.LoginActivity

import java.net.HttpURLConnection
import java.util.Locale

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response as OkHttpResponse
import okhttp3.Route

import timber.log.Timber

/**
 * This interceptor is called whenever we get a 401 response
 */
class AuthenticatorInterceptor(val application: Application, val persistentDataManager: PersistentDataManager, val sessionManager: SessionManager): Authenticator {
    /**
     * Refresh client, built on first use by buildRetrofit and reused; only touched inside the
     * synchronized authenticate.
     */
    private var retrofit: Retrofit? = null

    /**
     * Synchronized so one refresh runs at a time; threads that waited here find the token changed
     * and take the early re-sign path.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: OkHttpResponse): Request? {
        val currentToken: String = persistentDataManager.accessToken
        val responseToken: String? = response.request.header("Authorization")
        // Stays 200 unless the refresh reports otherwise, so a missing refresh token or a network
        // error returns null without logging out.
        var statusCode = 200
        // The header holds the full "type token" string saved below, so a mismatch means a refresh
        // finished after this request was sent. Example: the request used "Bearer a" and another
        // thread stored "Bearer b", so the request is re-signed with "Bearer b" and no refresh
        // runs.
        if (!TextUtils.isEmpty(currentToken) && !TextUtils.isEmpty(responseToken) && currentToken != responseToken) {
            // Another thread just handled 401, just sign with the new token.
            return signRequest(response, currentToken)
        }
        var newToken = ""
        // Refresh the current auth token
        val retrofitApi: RetrofitApi = buildRetrofit().create(
            RetrofitApi::class.java
        )
        if (persistentDataManager.refreshToken.isNotEmpty()) {
            val sessionCall: Call<Session> =
                retrofitApi.generateFreshSessionToken(persistentDataManager.refreshToken)
            try {
                // A non-2xx refresh response has a null body, so the !! below throws. statusCode
                // is already set and the catch keeps it, which is how a 401 from the refresh
                // reaches the logout check.
                val sessionResponse: Response<Session> = sessionCall.execute()
                statusCode = sessionResponse.code()
                val session: Session = sessionResponse.body()!!
                newToken = "${session.type} ${session.token}"
                // Stored before returning, so waiting threads match it in the check above.
                persistentDataManager.setAccessToken(newToken)
            } catch (e: Exception) {
                Timber.e("authenticate() onResponse: $e")
                if (e is HttpException) {
                    statusCode = (e as HttpException).code()
                }
            }
        }
        return if (newToken.trim().toString().isNotEmpty()) {
            // Retry the request with the new token
            signRequest(response, newToken)
        } else {
            // Refresh was rejected: log out
            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                runLogoutOnMainThread()
            }
            null
        }
    }

    /**
     * authenticate runs on an OkHttp thread, so the logout and the activity start are posted to
     * the main looper.
     */
    private fun runLogoutOnMainThread() {
        Handler(Looper.getMainLooper()).post({
            logoutAndRedirect(this)
        })
    }

    companion object {

        /**
         * Clears the session, has the app's Application subclass rebuild its component, then
         * starts LoginActivity from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
         * FLAG_ACTIVITY_CLEAR_TASK removes the existing back stack.
         */
        private fun logoutAndRedirect(authenticatorInterceptor: AuthenticatorInterceptor) {

            authenticatorInterceptor.sessionManager.logout()
            val activity: Application = authenticatorInterceptor.application
            (activity as com.galtara.walker.Application).updateComponent()
            val intent: Intent = LoginActivity.createIntent(activity.getApplicationContext())
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
    }

    /**
     * This client has no Authenticator, so a 401 from the refresh endpoint comes back as a
     * response instead of calling authenticate again. The device and user id headers are read each
     * time a request is sent.
     */
    private fun buildRetrofit(): Retrofit {
        if (retrofit == null) {
            val userAgent: String = String.format(
                Locale.US,
                "Wag Owner/%s (Android %s; %s; %s %s; %s; %s)",
                210113137,
                Build.VERSION.RELEASE,
                Build.MODEL,
                Build.BRAND,
                Build.DEVICE,
                "4.11.0",
                Locale.getDefault().toString()
            )
            val okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            okHttpClient.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): OkHttpResponse {
                    val original: Request = chain.request()
                    val request: Request.Builder = original.newBuilder()
                        .addHeader("X-APP-VERSION", "2.85.0")
                        .addHeader("android", "android")
                        .addHeader("X-DEVICE-ID", persistentDataManager.getAdvertisingId())
                        .addHeader("X-WALKER-ID", persistentDataManager.getUserId())
                        .addHeader("User-Agent", userAgent)
                    return chain.proceed(request.build())
                }
            })
            retrofit =
                Retrofit.Builder().baseUrl(RestModule.getBaseURL(application)).addConverterFactory(
                    GsonConverterFactory.create()
                ).client(okHttpClient.build()).build()
        }
        return retrofit!!
    }


    /**
     * header() replaces the old Authorization value rather than adding a second one.
     */
    private fun signRequest(response: OkHttpResponse, newToken: String): Request {
        val signedRequest: Request.Builder = response.request.newBuilder().header("Authorization", newToken)
        return signedRequest.build()
    }
}
