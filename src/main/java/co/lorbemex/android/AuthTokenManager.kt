/*
 * Obtains an auth token for the SDK and caches it. authenticate() bumps a request sequence number
 * and asks the host's request listener, on the main thread, to sign a payload. authenticateWithJwt
 * validates a signed JWT, saves the end user and starts a phone-number request. requestAuthToken
 * posts JSON to auth/token on the io executor, and handleAuthResponse, run on the main looper,
 * stores the token and log proxy settings under the write lock and in SharedPreferences. Each step
 * carries its seq and returns if it is below requestSeq, and listeners are notified only once
 * completedSeq, guarded by the manager's monitor, reaches requestSeq.
 */
package co.lorbemex.android

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.lorbemex.android.api.lib.AuthToken
import co.lorbemex.android.clean.entity.auth.AuthTokenRequestPayload
import co.lorbemex.android.clean.entity.enduser.EndUser
import co.lorbemex.android.commons.libs.uson.Serializer
import co.lorbemex.android.commons.libs.uson.Uson
import co.lorbemex.android.commons.util.IOUtil
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.UjetConfig
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.common.UjetModule
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Instrumented
class AuthTokenManager(appInfo: UjetConfig, context: Context, executors: ExecutorHolder, serializer: Uson, userRepository: UseCaseExecutor, userAction: SaveEndUserAction, authTokenAction: PhoneNumberHandler) {

    private val appInfo: UjetConfig = appInfo
    private val executors: ExecutorHolder = executors
    private val serializer: Serializer = serializer
    private val userRepository: UseCaseExecutor = userRepository
    private val userAction = userAction
    private val authTokenAction = authTokenAction
    /**
     * Private prefs file holding the serialized token, both log proxy fields, the generated
     * user_name and the device uuid.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("co.lorbemex.android.data.auth", Context.MODE_PRIVATE)
    val localBroadcast: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
    private val uson: Uson = Uson()
    /**
     * Guards authToken, logProxyUrl and logProxyAuthToken; the sequence counters, callId and nonce
     * use the manager's monitor instead.
     */
    val lock = ReentrantReadWriteLock()
    private val listeners = ArrayList<AuthTokenListener>()
    /**
     * Restored at construction from the serialized copy that handleAuthResponse writes, so a token
     * survives process restarts.
     */
    internal var authToken: AuthToken? = uson.deserialize(prefs.getString("auth_token", null), AuthToken::class.java)
    internal var logProxyUrl: String? = prefs.getString("log_proxy_url", null)
    internal var logProxyAuthToken: String? = prefs.getString("log_proxy_auth_token", null)

    /**
     * Raised only by authenticate; every later step compares its own seq against it and drops work
     * issued under an older number.
     */
    private var requestSeq = 0
    /**
     * Highest seq that has reached dispatch. Example: after the first authenticate, requestSeq is
     * 1 and completedSeq is 0, so further authenticate calls return until a dispatch raises
     * completedSeq to 1.
     */
    var completedSeq = 0
    /**
     * Together with nonce, added to the auth/token body only while nonce is non-null; both are
     * reset by invalidateAuthToken and after a failed attempt that used a nonce.
     */
    var callId = 0
    var nonce: String? = null

    /**
     * Example: requestSeq 3 and completedSeq 2 means one request is still outstanding, so this
     * returns true.
     */
    @Synchronized private fun hasPendingRequests() = completedSeq < requestSeq

    /**
     * Clears the in-memory token and proxy fields under the write lock and removes their persisted
     * copies, then resets callId and nonce under the monitor; the two locks are taken one after
     * the other, never nested.
     */
    @AnyThread fun invalidateAuthToken() {
        lock.writeLock().withLock {
            authToken = null
            logProxyUrl = null
            logProxyAuthToken = null
            prefs.edit()
                    ?.remove("auth_token")
                    ?.remove("log_proxy_url")
                    ?.remove("log_proxy_auth_token")
                    ?.apply()
        }
        synchronized(this) {
            callId = 0
            nonce = null
        }
        AppLogger.logDebug("Invalidated auth token")
    }

    /**
     * Read under the read lock so a caller never sees a proxy URL from one response paired with
     * state that handleAuthResponse is still replacing.
     */
    @AnyThread fun getLogProxyUrl(): String? {
        lock.read { return logProxyUrl }
    }

    @AnyThread fun getLogProxyAuthToken(): String? {
        lock.read { return logProxyAuthToken }
    }

    /**
     * Synchronized because both dispatch methods copy the listener list under the same monitor.
     */
    @AnyThread
    @Synchronized internal fun addListener(listener: AuthTokenListener) {
        listeners.add(listener)
    }

    /**
     * Coalesces calls: while a request is pending, later calls return without starting another
     * one.
     */
    @AnyThread
    @Synchronized
    fun authenticate() {
        if (hasPendingRequests()) return

        // The number is captured before posting, so the queued signing request carries the seq it
        // was issued under.
        val seq = ++requestSeq
        executors.mainExecutor.mainHandler.post {
            requestSignedPayload(seq)
        }

        if (TextUtils.isEmpty(nonce) || callId == 0) {
            AppLogger.logDebug("Begin to authenticate")
        } else {
            AppLogger.logDebug("Begin to authenticate with call id: %d, nonce: %s", callId, nonce)
        }
    }

    /**
     * Posts to the main handler so listeners always hear of failures on the main thread, whatever
     * thread failed.
     */
    @AnyThread
    private fun failAuthentication(seq: Int, t: Throwable) {
        executors.mainExecutor.mainHandler.post {
            dispatchError(this, seq, t)
        }
    }

    @AnyThread
    private fun applyAuthToken(seq: Int, token: AuthToken) {
        val payload = token.payload ?: return

        // A uid of 0 is treated as no user, so the remote logger's endUserId is only set for a
        // real id.
        val userId = payload.uid ?: 0
        if (userId != 0) {
            AppLogger.remoteLogger?.endUserId = if (userId == 0) null else userId.toString()
        }

        // The subdomain is applied only when a remote logger exists; otherwise it is ignored.
        payload.subdomain?.let { subdomain ->
            AppLogger.remoteLogger?.let { remoteLogger ->
                remoteLogger.subdomain = subdomain
                AppLogger.setRemoteLoggingDomain(subdomain)
            }
        }

        executors.mainExecutor.mainHandler.post {
            dispatchAuthToken(this, seq, token)
        }
    }

    /**
     * Generates a name from the pattern "Mobile User - MM/dd HH:mm" in the default time zone on
     * first use and persists it, so later calls return the same name until authenticateWithJwt
     * removes it.
     */
    @AnyThread
    fun getUserName(): String {
        var userName: String? = prefs.getString("user_name", null)
        if (userName == null) {
            userName = String.format("Mobile User - %s", SimpleDateFormat("MM/dd HH:mm", Locale.US).apply {
                timeZone = TimeZone.getDefault()
            }.format(Date()))
            prefs.edit().putString("user_name", userName).apply()
        }
        return userName!!
    }

    /**
     * A random UUID is created once and persisted, so it stays stable until the prefs are cleared.
     */
    @MainThread
    fun getDeviceUuid(): String {
        var uuid: String? = prefs.getString("uuid", null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            prefs.edit().putString("uuid", uuid).apply()
        }
        return uuid!!
    }

    /**
     * The payload to be signed contains only the user name; seq travels inside TokenRetryCallback
     * so the signed result can be tied back to this request.
     */
    private fun requestSignedPayload(seq: Int) {
        val payload = HashMap<String, Any>()
        payload["name"] = getUserName()

        UjetInternal.getUjetRequestListener().onSignPayloadRequest(payload, UjetPayloadType.AuthToken, TokenRetryCallback(this, seq))
    }

    @MainThread
    fun requestAuthToken(seq: Int, jwt: String?, user: EndUser, phoneNumber: String?) {
        // A reply to a superseded authenticate call stops here, before any network work.
        synchronized(this) { if (seq < requestSeq) return }

        val companyId = appInfo.companyKey
        val deviceToken = UjetInternal.getUjetRequestListener().onRequestPushToken()
        val deviceUuid = getDeviceUuid()
        val appIdentifier = DependencyProvider.getConfiguration().appIdentifier
        var data: String? = null
        // Local copies shadow the fields, so the body below is built from this one snapshot.
        val callId = callId
        val nonce = nonce
        val modules = JSONArray()

        // Lists the module name of each entry point the factory provides for UjetModule.
        for (module in EntryPointFactory.provideEntryPoints(UjetModule::class.java)) {
            modules.put(module.getModuleName())
        }

        // If a JSONException is thrown, data stays null and the request is still built and sent.
        try {
            val root = JSONObject()
                    .put("end_user", JSONObject().put("company_id", companyId)
                            .put("token", jwt)
                            .put("device", JSONObject().put("device_type", "android")
                                    .put("device_token", deviceToken)
                                    .put("device_uuid", deviceUuid)
                                    .put("app_identifier", appIdentifier)
                                    .putOpt("phone_number", phoneNumber)
                                    .put("modules", modules)))

            if (nonce != null) {
                root.putOpt("nonce", nonce)
                        .putOpt("call_id", callId)
            }
            data = root.toString()
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }

        val endpointUrl = appInfo.endpointUrl
        val request = HttpRequest.Builder(endpointUrl, "auth/token", HttpMethod.Post).run {
            var headers = this.headers ?: HashMap<String, String>()
            headers["Ujet-Sdk-Version"] = "2.8.0"
            this.headers = headers
            withJsonContent(data)
        }.build()
        // The callback keeps seq, the user, the jwt and the phone number so handleAuthResponse can
        // resend the same request.
        executors.ioExecutor.execute(HttpRequestTask(request, true, AuthTokenCallback(seq, this, user, jwt, phoneNumber)))
    }

    /**
     * IO failures go straight to failAuthentication; on a response the body is read on the io
     * thread and handling moves to the main looper.
     */
    private class AuthTokenCallback(private val seq: Int, private val manager: AuthTokenManager, private val user: EndUser, private val token: String?, private val phoneNumber: String?) : DownloadCallback {
        override fun onFailure(httpRequest: HttpRequest, e: IOException) {
            manager.failAuthentication(seq, e)
            AppLogger.logWarning(e, "Failed to authenticate")
        }

        override fun onResponse(httpRequest: HttpRequest, response: HttpResponseData) {
            val statusCode = response.statusCode
            // A missing body counts as a failed authentication for this seq.
            val responseBody = IOUtil.readString(response.inputStream) ?: return manager.failAuthentication(seq, IOException("Empty auth response body"))

            // Handling runs on the main looper because it may call requestAuthToken, which is
            // marked @MainThread.
            MainLooper.post(Runnable {
                handleAuthResponseOnMain(manager, seq, statusCode, responseBody, user, token, phoneNumber)
            })
        }

        companion object {
            private fun handleAuthResponseOnMain(manager: AuthTokenManager, seq: Int, statusCode: Int, responseBody: String, user: EndUser, requestToken: String?, phoneNumber: String?) {
                handleAuthResponse(manager, seq, statusCode, responseBody, user, requestToken, phoneNumber)
            }
        }
    }

    companion object {
        @JvmField var instance: AuthTokenManager? = null

        // A JWT has three dot-separated parts, the middle one decoding to a JSON object
        private fun validateJwt(jwt: String?): Boolean {
            if (jwt == null || jwt.isEmpty() || TextUtils.isEmpty(jwt)) return false
            // Trailing empty segments are dropped, so "a.b.c." still counts as three parts while
            // "a.b" fails.
            val parts = jwt.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size != 3) return false
            val payload = decodeJwtPart(jwt) ?: return false
            return try {
                JSONObject(payload)
                true
            } catch (e: JSONException) {
                false
            }
        }

        /**
         * Precondition: the string has at least two dot-separated parts; both callers call it only
         * after validateJwt has accepted the string. Malformed Base64 raises
         * IllegalArgumentException, which yields null.
         */
        private fun decodeJwtPart(jwt: String): String? {
            val part = jwt.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
            return try {
                val bytes = Base64.decode(part, Base64.URL_SAFE)
                if (bytes != null) String(bytes, Charsets.UTF_8) else null
            } catch (e: UnsupportedEncodingException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /**
         * Validates the signed JWT, saves the end user built from its payload, then hands off to
         * the phone-number request; any failure is dispatched as an ErrorMessage for this seq.
         */
        fun authenticateWithJwt(manager: AuthTokenManager, seq: Int, jwt: String?) {
            synchronized(manager) { if (seq < manager.requestSeq) return }

            var err: ErrorMessage?

            if (TextUtils.isEmpty(jwt) || !validateJwt(jwt)) {
                AppLogger.logWarningMessage("JWT of auth token is invalid")
                err = ErrorMessage("JWT doesn't have a payload")
            } else {
                val payload = manager.serializer.deserialize(decodeJwtPart(jwt!!), AuthTokenRequestPayload::class.java)
                if (payload == null) {
                    AppLogger.logWarningMessage("Auth token request payload doesn't exist")
                    err = ErrorMessage("JWT doesn't have a payload")
                } else {
                    err = null
                    // A payload without a name falls back to the stored or generated user name.
                    val userName = payload.name ?: manager.getUserName()
                    val user = EndUser(payload.identifier, userName, payload.email, payload.phone)
                    manager.userRepository.executeAsync(manager.userAction, SaveEndUserAction.SelectedUser(user))
                    // An empty name removes the stored user_name, so the next getUserName call
                    // generates a fresh one.
                    if (TextUtils.isEmpty(user.name)) {
                        manager.prefs.edit().remove("user_name").apply()
                    }
                    manager.userRepository.executeWithCallback(manager.authTokenAction, PhoneNumberHandler.PhoneNumberRequest(), VerificationCallback(manager, seq, jwt, user))
                    // Returning here skips the failure dispatch below; completion is left to
                    // VerificationCallback.
                    return
                }
            }

            manager.failAuthentication(seq, err!!)
        }

        /**
         * Turns an auth/token reply into a stored token and dispatch, or into an error, or into
         * one retry without the nonce.
         */
        private fun handleAuthResponse(manager: AuthTokenManager, seq: Int, statusCode: Int, responseBody: String?, user: EndUser, requestToken: String?, phoneNumber: String?) {
            val authenticated: Boolean
            val errorMsg: String?

            synchronized(manager) {
                if (seq < manager.requestSeq) return
            }

            // Any status below 400 is read as a ProxyConfig; a missing or malformed token leaves
            // errorMsg null, so the error branch below reports a UjetStatusException with no
            // message.
            if (statusCode < 400) {
                val proxySettings = manager.serializer.deserialize(responseBody, ProxyConfig::class.java)
                val authTokenString = proxySettings?.authToken

                if (TextUtils.isEmpty(authTokenString) || !validateJwt(authTokenString)) {
                    errorMsg = null
                    authenticated = false
                } else {
                    errorMsg = null

                    val tokenPayload = manager.serializer.deserialize(decodeJwtPart(authTokenString!!), TokenPayload::class.java)
                    if (tokenPayload == null) {
                        authenticated = false
                    } else {
                        // The token and proxy fields are replaced and persisted inside one
                        // write-locked block, so readers see either the old set or the new one.
                        manager.lock.writeLock().withLock {
                            manager.authToken = AuthToken(authTokenString, tokenPayload)
                            val proxyUrl = proxySettings?.getLogProxyUrl()
                            val proxyAuthToken = proxySettings?.getLogProxyAuthToken()
                            val updater = ProxySettingsUpdater(manager)

                            // Remote logging is disabled when the proxy URL or its token is
                            // missing, or when the updater returns null.
                            if ((if (proxyUrl != null && proxyAuthToken != null) updater.invoke(proxyUrl, proxyAuthToken) else null) == null) {
                                AppLogger.remoteLogger?.enabled = false
                            }

                            manager.prefs.edit()
                                    ?.putString("auth_token", manager.uson.serialize(manager.authToken))
                                    ?.putString("log_proxy_url", manager.logProxyUrl)
                                    ?.putString("log_proxy_auth_token", manager.logProxyAuthToken)
                                    ?.apply()
                        }
                        authenticated = true
                    }
                }
            } else {
                AppLogger.remoteLogger?.enabled = false
                val err = manager.serializer.deserialize(responseBody, ErrorResponse::class.java)
                errorMsg = err?.getMessage() ?: "unknown reason"
                AppLogger.logWarningMessage("Failed to authenticate by %s", errorMsg)
                authenticated = false
            }

            val tokenObj = manager.authToken

            // The authenticated flag is needed as well because authToken may still hold an older
            // token loaded from prefs.
            if (authenticated && tokenObj != null) {
                val tokenPayload = tokenObj.payload
                val userId = tokenPayload?.uid ?: 0
                manager.userRepository.executeAsync(manager.userAction, SaveEndUserAction.SelectedUser(EndUser(userId, user.name, user.email, user.identifier, user.phone)))
                manager.applyAuthToken(seq, tokenObj)
                AppLogger.logDebug("Authenticated")
            } else if (!TextUtils.isEmpty(manager.nonce)) {
                manager.callId = 0
                manager.nonce = null
                manager.requestAuthToken(seq, requestToken, user, phoneNumber)
                AppLogger.logDebug("Failed to authenticate may be caused by InAppIvr nonce expiration")
            } else {
                val err: Throwable = when {
                    // Only messages containing "token is invalid" become ErrorMessage; every other
                    // failure, including a null message, becomes UjetStatusException.
                    errorMsg != null && errorMsg.contains("token is invalid") -> ErrorMessage(errorMsg)
                    else -> UjetStatusException(errorMsg)
                }
                manager.failAuthentication(seq, err)
            }
        }

        /**
         * maxOf keeps completedSeq from moving backwards when replies arrive out of order; the
         * listener list is copied under the monitor so callbacks run outside the lock.
         */
        private fun dispatchAuthToken(manager: AuthTokenManager, seq: Int, token: AuthToken) {
            val current = synchronized(manager) {
                manager.completedSeq = maxOf(manager.completedSeq, seq)
                if (manager.completedSeq < manager.requestSeq) return
                ArrayList(manager.listeners)
            }

            current.forEach { it.onAuthenticated(token) }
        }

        /**
         * Same sequencing rules as dispatchAuthToken, but reports the error to each listener.
         */
        private fun dispatchError(manager: AuthTokenManager, seq: Int, error: Throwable) {
            val current = synchronized(manager) {
                manager.completedSeq = maxOf(manager.completedSeq, seq)
                if (manager.completedSeq < manager.requestSeq) return
                ArrayList(manager.listeners)
            }

            current.forEach { it.onAuthenticationFailed(error) }
        }
    }

    /**
     * Callbacks arrive on the main thread, since both dispatch methods are posted to the main
     * handler.
     */
    internal interface AuthTokenListener {
        fun onAuthenticated(token: AuthToken)
        fun onAuthenticationFailed(error: Throwable)
    }
}
