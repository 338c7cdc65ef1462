/*
 * Runs a biometric check for smart-action verification and falls back to the device credential
 * screen when biometrics lock out or fail repeatedly. Success from BiometricAuthCallback and from
 * the keyguard result both lead to sendBiometricsVerification. If no communication is ongoing,
 * that method starts a fresh verify request; otherwise it posts to the ongoing communication's
 * verification endpoint. It resets afterwards. Cancel and keyguard-failure paths cancel the smart
 * action and reset too. The failed-attempt count lives in private shared preferences and stays
 * there until resetVerification clears them.
 */
package co.lorbemex.android

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity

class BiometricsVerification(
    val context: Context,
    val fragment: Fragment
) {
    val preferences: SharedPreferences = context.getSharedPreferences("co.lorbemex.android.verification", Context.MODE_PRIVATE)
    /**
     * Lazy, so the authenticator is built only on first use; its callback is the inner class
     * below, which reads and changes this object's state.
     */
    internal val biometricManager by lazy {
            BiometricAuthenticator(
                context,
                fragment,
                BiometricAuthCallback()
            )
        }
    var verificationInProgress = false
    var verified = false
    val credentialHelper = BiometricHelper(context)
    /**
     * Read once at construction and never refreshed.
     */
    val biometricStatus = credentialHelper.getBiometricStatus()

    /**
     * Registered while this object is built, so construction must happen while the fragment still
     * permits registerForActivityResult; each result goes to onKeyguardResult.
     */
    val keyguardLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onKeyguardResult(this, it) }

    fun clearPreferences() {
        preferences.edit().clear().apply()
    }

    /**
     * Clears the stored failed count and the in-progress flag, then finishes the host if it is a
     * SmartActionActivity and clears the ongoing smart action. With no attached activity it
     * returns early, after the preference clear, and leaves the smart action in place.
     */
    fun resetVerification() {
        clearPreferences()
        verificationInProgress = false

        val activity: FragmentActivity = fragment.activity ?: return
        if (activity is SmartActionActivity) {
            ActivityNavigator.finishSmartAction(activity)
        }
        val appContext: Context = activity.applicationContext
        SmartActionManager.clearOngoingSmartAction(appContext)
    }

    fun sendBiometricsVerification() {
        AppLogger.logDebug("Sending biometrics verification")

        val uiView: SmartActionUiView? = SmartActionManager.uiView
        val ongoingCommunication: Communication? = CommunicationManager.localRepository.getOngoingCommunication()
        if (ongoingCommunication == null) {
            CommunicationManager.sendVerificationRequest()
            CommunicationManager.startSmartAction(RequestType.VERIFY, null, uiView)
        } else {
            // A stored id above zero is sent; zero or less becomes null, so 0 gives
            // VerificationRequest(null).
            val smartActionId: Int? = if (CommunicationManager.localRepository.getOngoingSmartActionId() > 0)
                CommunicationManager.localRepository.getOngoingSmartActionId()
            else null

            val manager: ApiManager = CommunicationManager.apiManager
            val uujetCommunicationType: String = ongoingCommunication.channelName
            val ujetCommunicationId: Int = ongoingCommunication.id
            val verificationRequest = VerificationRequest(smartActionId)
            val callback = VerifyCallback()

            // Built by hand from ApiManager's baseUrl, serializer and apiRunner, following the
            // same path-template pattern as ApiManager's endpoints.
            val httpRequest: HttpRequest =
                HttpRequest.Builder(manager.baseUrl, "{commType}/{commId}/verification", HttpMethod.Post)
                    .withPathParam(uujetCommunicationType, "commType")
                    .withPathParam(ujetCommunicationId, "commId")
                    .withJsonContent(manager.serializer.serialize(verificationRequest))
                    .build()
            manager.apiRunner.enqueue(httpRequest, VerificationResponse::class.java, callback)
        }

        // Runs after either branch, so preferences are cleared and the smart action is finished as
        // soon as the request is queued, without waiting for its reply.
        resetVerification()
    }

    @TargetApi(23)
    inner class BiometricAuthCallback : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Lockout switches to the device credential screen when an intent is available and
            // otherwise shows the error text as a toast; error codes other than the three checked
            // here are ignored.
            if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
                AppLogger.logWarningMessage(errString.toString())

                if (credentialHelper.createCredentialIntent() != null) {
                    keyguardLauncher.launch(credentialHelper.createCredentialIntent()!!)
                } else {
                    Toast.makeText(context, errString.toString(), Toast.LENGTH_LONG).show()
                }
            } else if (errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
            ) {
                AppLogger.logWarningMessage("Biometrics canceled")
                SmartActionManager.cancelSmartAction("verification")
                resetVerification()
            }
        }

        /**
         * Each rejected attempt increments the stored count, and the fallback starts from the
         * second one. The first failure goes from 0 to 1, and 1 > 1 is false. The second goes from
         * 1 to 2 and launches the credential screen when an intent exists.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            incrementFailedCount(this@BiometricsVerification)
            if (preferences.getInt("failed_count", 0) > 1) {
                if (credentialHelper.createCredentialIntent() != null) {
                    keyguardLauncher.launch(credentialHelper.createCredentialIntent()!!)
                } else {
                    AppLogger.logWarningMessage("Failed biometric verification")
                }
            }
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            verified = true
            AppLogger.logInfo("Biometric verification successful")
            sendBiometricsVerification()
        }
    }

    companion object {
        /**
         * RESULT_OK from the credential screen counts as verified and takes the success path; any
         * other result, such as a back press, cancels the smart action and resets.
         */
        fun onKeyguardResult(verifier: BiometricsVerification, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                AppLogger.logDebug("onKeyguardResult")
                verifier.verified = true
                verifier.sendBiometricsVerification()
            } else {
                AppLogger.logWarningMessage("Failed keyguard identification")
                SmartActionManager.cancelSmartAction("verification")
                verifier.resetVerification()
            }
        }

        /**
         * Read-modify-write through apply(); apply updates the in-memory preferences at once, so
         * the next getInt sees the new count.
         */
        fun incrementFailedCount(verifier: BiometricsVerification) {
            val count: Int = verifier.preferences.getInt("failed_count", 0)
            verifier.preferences.edit().putInt("failed_count", count + 1).apply()
        }
    }
}
