package co.lorbemex.android

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory
import java.util.Date

/**
 * [CallManager.CallTransportListener2] implementation that signs the call request payload
 * and starts the call request once a call transport is selected.
 *
 * 1. [AuthenticatedCallStarter.onStart] notifies
 * [CallManager.CreateCallListener.onPrepared].
 *
 * 2. [AuthenticatedCallStarter.onSelected] requests a payload signature through
 * [SignPayloadCallback]. When the signature is ready, it checks whether a biometric or device
 * credential is available and starts the request with [ScheduledCallRequestMapper], fetching
 * the language first if it is not known yet.
 *
 * 3. [AuthenticatedCallStarter.onFailed] notifies
 * [CallManager.CreateCallListener.onDismissed].
 *
 * 4. [AuthenticatedCallStarter.onClosed] notifies
 * [CallManager.CreateCallListener.onFailure].
 *
 * @param flow the [CallManager] that owns the request
 * @param requestType call request type
 * @param contactName contact name for the call
 * @param contactInfo contact info for the call
 * @param scheduledTime scheduled time for the call
 * @param resultCallback the callback to get notifications about call status
 *
 */
internal class AuthenticatedCallStarter(
    /** The [CallManager] that owns the request. */
    private val flow: CallManager,
    /** Call request type. */
    private val requestType: Int,
    /** Contact name. */
    private val contactName: String?,
    /** Contact info. */
    private val contactInfo: String,
    /** Scheduled time for the call. */
    private val scheduledTime: Date?,
    /** The callback which gets notifications about call request status. */
    private val resultCallback: CallManager.CreateCallListener
) : CallManager.CallTransportListener2 {

    override fun onStart() {
        resultCallback.onPrepared()
    }

    override fun onSelected(callTransportFactory: CallTransportFactory) {
        val cacheManager = flow.cacheManager
        // Without a cacheManager, nothing is requested and resultCallback receives no
        // notification.
        if (cacheManager == null) {
            return
        }
        val stringCallback = object : StringCallback {
            override fun onTokenReceived(signature: String?) {
                val context = flow.context

                AppLogger.logDebug("Available biometric type is: ${BiometricTypes.typeName(BiometricTypeDetector.getBiometricType(context))}.name")

                val biometricManager = BiometricManager.from(context)
                // Stays true when weak biometrics can authenticate. Otherwise it is true only if
                // the keyguard returns a confirm-credential intent, which Android returns as null
                // when no secure lock screen is set.
                var isPasscodeAvailable = true
                val canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)

                if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
                    val keyguardManager =
                        context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    val confirmDeviceCredentialIntent =
                        keyguardManager.createConfirmDeviceCredentialIntent(null, null)
                    isPasscodeAvailable = confirmDeviceCredentialIntent != null

                }

                // Start create call flow with new mapper at [ScheduledCallRequestMapper]
                val request = ScheduledCallRequestMapper(
                    requestType,
                    callTransportFactory,
                    scheduledTime,
                    flow,
                    isPasscodeAvailable,
                    contactName,
                    contactInfo,
                    signature,
                    resultCallback
                )
                // If the flow has already fetched the language, the request proceeds at once.
                // Otherwise LanguageFetchCallback continues it after the lookup.
                val language = flow.language
                if (language != null) {
                    // Proceed with the prefetched language
                    request.map(language)
                } else {
                    // Language is not prefetched yet, get the current language
                    flow.useCaseHandler.executeWithCallback(
                        flow.chooseLanguage,
                        ConnectChatRequest.ConnectChatEvent(),
                        LanguageFetchCallback(flow, request)
                    )
                }
            }
        }
        // The timeout is scheduled with the same callback before the sign request is made.
        cacheManager.scheduleTimeout(stringCallback)

        // The app is asked to sign an empty CustomData payload. SignPayloadCallback hands the
        // signature to stringCallback.
        UjetInternal.getUjetRequestListener().onSignPayloadRequest(
            HashMap(),
            UjetPayloadType.CustomData,
            SignPayloadCallback(cacheManager, stringCallback)
        )
    }

    override fun onFailed() {
        resultCallback.onDismissed()
    }

    override fun onClosed() {
        // Reported with code 0 and a null message.
        resultCallback.onFailure(0, null)
    }
}
