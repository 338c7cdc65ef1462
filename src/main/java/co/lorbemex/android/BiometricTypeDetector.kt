/*
 * Reports an integer biometric type from the device's system features, checking face, then iris,
 * then fingerprint, so the first match wins; 4 means none was found.
 */
package co.lorbemex.android

import android.content.Context
import android.content.pm.PackageManager

object BiometricTypeDetector {
    @JvmStatic
    fun getBiometricType(context: Context): Int {
        return when {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE) -> 2
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS) -> 3
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) -> 1
            else -> 4
        }
    }
}
