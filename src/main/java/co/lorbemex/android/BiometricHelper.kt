/*
 * Reports whether the device can verify the user, first by asking BiometricManager about weak
 * biometrics and then by asking the keyguard for a device-credential confirmation intent.
 */
package co.lorbemex.android

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import androidx.biometric.BiometricManager

class BiometricHelper(private val context: Context) {

    fun isBiometricAvailable(): Boolean {
        AppLogger.logDebug("Available biometric type is: " +
                "${BiometricTypes.typeName(BiometricTypeDetector.getBiometricType(context))}.name")
        return BiometricManager.from(context)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Returns 1 when weak biometrics are ready, 2 when they are not but the keyguard returns a
     * credential intent, and 3 when neither is available.
     */
    fun getBiometricStatus(): Int {
        return if (isBiometricAvailable()) {
            1
        } else {
            val intent = createCredentialIntent()
            if (intent != null) {
                2
            } else 3
        }
    }

    fun createCredentialIntent(): Intent? {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.createConfirmDeviceCredentialIntent(null, null)
    }
}
