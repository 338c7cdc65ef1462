/*
 * Builds the biometric prompt and its prompt info once, at construction, for the given fragment.
 * Callers show the prompt with promptInfo, and results arrive through the supplied callback. Title
 * and description come from SmartActionManager for the VERIFY type, and fall back to string
 * resources when it returns null.
 */
package co.lorbemex.android

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

internal class BiometricAuthenticator(
    val context: Context,
    fragment: Fragment,
    callback: BiometricPrompt.AuthenticationCallback
) {
    val promptInfo: BiometricPrompt.PromptInfo
    val biometricPrompt: BiometricPrompt

    private val description: String
        get() {
            return SmartActionManager.getTypeDescription(SmartActionType.VERIFY)
                ?: context.getString(R.string.ujet_verification_description)
        }

    private val title: String
        get() {
            return SmartActionManager.getTypeTitle(SmartActionType.VERIFY)
                ?: context.getString(R.string.ujet_verification_title)
        }

    init {
        // The prompt is given the main executor, so the callback's methods run on the main thread.
        val executor = ContextCompat.getMainExecutor(context)
        biometricPrompt = BiometricPrompt(fragment, executor, callback)
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setDescription(description)
            .setNegativeButtonText(context.getString(R.string.ujet_common_cancel))
            .setConfirmationRequired(true)
            .build()
    }
}
