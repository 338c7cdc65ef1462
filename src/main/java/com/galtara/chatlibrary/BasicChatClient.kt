/*
 * Keeps one ConversationsClient and the tokens it needs. login either gives the current
 * accessToken to the live client, or, when the client or the token is missing, creates a new
 * client for the given region. It stores that client only once creation succeeds. Both paths
 * report through the LoginListener. The push token is kept in a field, so it can be registered
 * with the client after creation or whenever setFCMToken supplies a new one.
 */
package com.galtara.chatlibrary

import android.content.Context
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.StatusListener
import com.twilio.util.ErrorInfo
import com.galtara.chatlibrary.manager.WAGChatLoggingSource
import com.galtara.chatlibrary.manager.WagChatErrorLogger
import com.galtara.chatlibrary.manager.WagChatLogging
import timber.log.Timber

/**
 * Holds the app's one chat client. The access token comes from the app's backend; login makes
 * the client with it, or hands a fresh token to the client already made.
 */
class BasicChatClient(private val context: Context) {

    interface LoginListener {
        fun onLoginStarted()

        fun onLoginFinished()

        fun onLoginError(error: String)

        fun onLogoutFinished()
    }

    /**
     * Set only by the successful create callback, so it stays null while creation is still
     * running.
     */
    var conversationsClient: ConversationsClient? = null
        private set

    /**
     * Null until the app sets a token, and again once the token expires, so the app knows to
     * fetch a new one.
     */
    var accessToken: String? = null

    /**
     * The last push token that was not empty. login never replaces it with an empty string, but
     * setFCMToken stores whatever it is given.
     */
    private var fcmToken: String? = null

    fun login(walkerId: String?, registerForPush: Boolean, region: String, fcmToken: String, listener: LoginListener) {
        if (fcmToken.isNotEmpty()) {
            this.fcmToken = fcmToken
        }
        // onLoginStarted fires before either path, and the callbacks below then report finished or
        // error.
        listener.onLoginStarted()
        val token = accessToken
        val client = conversationsClient
        // A token refresh reuses the existing client. A missing client and a null token both lead
        // to creating a new client.
        if (client != null && token != null) {
            client.updateToken(token, object : StatusListener {
                override fun onSuccess() {
                    listener.onLoginFinished()
                }

                override fun onError(errorInfo: ErrorInfo?) {
                    onLoginFailed(errorInfo, listener)
                }
            })
            return
        }
        val properties = ConversationsClient.Properties.newBuilder().setRegion(region).createProperties()
        ConversationsClient.create(context, token, properties, object : CallbackListener<ConversationsClient> {
            override fun onSuccess(result: ConversationsClient) {
                conversationsClient = result
                Timber.i("Chat client created for walker $walkerId")
                WagChatLogging.logSuccess(WAGChatLoggingSource.TWILIO, TAG, "login", "clientCreated", "Chat client created")
                // Push registration happens only for a newly created client, never on a token
                // refresh.
                if (registerForPush) {
                    registerFcmToken()
                }
                listener.onLoginFinished()
            }

            override fun onError(errorInfo: ErrorInfo?) {
                onLoginFailed(errorInfo, listener)
            }
        })
    }

    /**
     * If errorInfo or its message is null, the listener receives the string "null", because
     * toString is called on the null message.
     */
    private fun onLoginFailed(errorInfo: ErrorInfo?, listener: LoginListener) {
        Timber.e("Chat login failed: ${errorInfo?.message}")
        WagChatErrorLogger.recordCustomEvent(errorInfo, WagChatErrorLogger.EMPTY, TAG, "login")
        listener.onLoginError(errorInfo?.message.toString())
    }

    /**
     * Both expiry callbacks only clear the token, so the next login creates a new client instead
     * of refreshing the existing one.
     */
    fun onTokenAboutToExpire() {
        accessToken = null
    }

    fun onTokenExpired() {
        accessToken = null
    }

    fun setFCMToken(token: String) {
        fcmToken = token
        registerFcmToken()
    }

    private fun registerFcmToken() {
        val token = fcmToken
        // Nothing is registered without a stored token or before a client exists. A token set
        // before login is registered after creation if registerForPush is true.
        if (token.isNullOrEmpty()) return
        conversationsClient?.registerFCMToken(ConversationsClient.FCMToken(token), object : StatusListener {
            override fun onSuccess() {
                Timber.i("FCM token registered with the chat client")
            }

            override fun onError(errorInfo: ErrorInfo?) {
                WagChatErrorLogger.recordCustomEvent(errorInfo, WagChatErrorLogger.EMPTY, TAG, "registerFcmToken")
            }
        })
    }

    companion object {
        private const val TAG = "BasicChatClient"
    }
}
