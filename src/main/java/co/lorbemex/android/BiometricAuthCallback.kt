/*
 * Drives the prepare-and-authorize steps for creating a call. onStart, onFailed and onClosed only
 * forward to the CreateCallListener. onSelected schedules a timeout on the owner's cacheManager,
 * then asks the request listener to sign an empty CustomData payload. That request carries a
 * SignPayloadCallback built from the same timeout handler and an AuthCheckCallback. When
 * AuthCheckCallback gets its token, it sets a flag for whether the device has weak biometrics or a
 * device credential, builds an InstantCallRequestMapper, and maps it with a language (the cached
 * one, or one fetched first).
 */
package co.lorbemex.android

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory

internal class BiometricAuthCallback(
    private val owner: CallManager,
    private val sessionId: Int,
    private val reason: String?,
    private val recordingPermission: String,
    private val listener: CallManager.CreateCallListener
) : CallManager.CallTransportListener2 {

    class AuthCheckCallback(
        private val callManager: CallManager,
        private val sessionId: Int,
        private val reason: String?,
        private val recordingPermission: String,
        private val factory: CallTransportFactory,
        private val listener: CallManager.CreateCallListener
    ) : StringCallback {

        override fun onTokenReceived(result: String?) {
            // Used both for the biometric checks and for the keyguard system service lookup.
            val context = callManager.context
            val biometricType = BiometricTypeDetector.getBiometricType(context)
            AppLogger.logDebug("Available biometric type is: ${BiometricTypes.typeName(biometricType)}.name")
            // Starts as true and is cleared only when both checks below fail, so one of the two is
            // enough.
            var isAuthorized = true

            // Not authorized when the device has neither weak biometrics nor a device credential
            if (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS &&
                    (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).createConfirmDeviceCredentialIntent(null, null) == null) {
                isAuthorized = false
            }
            // The received token, possibly null, goes into the mapper with the authorization flag,
            // so it travels with the request.
            val request = InstantCallRequestMapper(
                reason,
                    sessionId, factory, callManager, isAuthorized, recordingPermission, result, listener
            )
            // A null language means none is cached yet. The chooseLanguage use case runs first,
            // and LanguageFetchCallback receives the mapper to finish the mapping.
            when (val language = callManager.language) {
                null -> {
                    callManager.useCaseHandler
                            .executeWithCallback(
                                    callManager.chooseLanguage,
                                    ConnectChatRequest.ConnectChatEvent(),
                                    LanguageFetchCallback(callManager, request)
                            )
                }
                else -> request.map(language) // No need to fetch language, skip
            }
        }
    }

    override fun onStart() {
        listener.onPrepared()
    }

    override fun onSelected(
        callTransportFactory: CallTransportFactory
    ) {
        with(owner) {
            // Without a cacheManager, the method returns at once: no timeout is scheduled, no sign
            // request is made, and the listener gets no callback from here.
            val timeoutHandler = cacheManager ?: return
            val authCheckCallback = AuthCheckCallback(
                this,
                sessionId,
                reason,
                recordingPermission,
                callTransportFactory,
                listener
            )
            // The timeout is armed before the sign request starts, so it also covers a listener
            // that never answers.
            timeoutHandler.scheduleTimeout(authCheckCallback)
            // An empty map is sent as the payload; the same AuthCheckCallback instance is shared
            // by the timeout and the sign callback.
            UjetInternal.getUjetRequestListener().onSignPayloadRequest(
                HashMap(),
                UjetPayloadType.CustomData,
                SignPayloadCallback(timeoutHandler, authCheckCallback)
            )
        }
    }

    override fun onFailed() {
        // A failed transport selection is reported as a dismissal.
        listener.onDismissed()
    }

    override fun onClosed() {
        // A closed transport is reported as a failure with code 0 and no message.
        listener.onFailure(0, null)
    }
}
