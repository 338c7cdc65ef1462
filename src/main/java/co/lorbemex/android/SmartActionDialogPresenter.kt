/*
 * Shows the dialog for a requested smart action, one at a time. If a smart action is already
 * showing, it returns at once. Otherwise it flags the click for accessibility and maps the type to
 * a dialog fragment and its tag. VERIFY opens no dialog: it either resets or starts biometric or
 * device-credential verification, then returns. Unmapped types also return, and each other type
 * adds its fragment.
 */
package co.lorbemex.android

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.smartaction.ui.photo.selected.PhotoSelectedDialogFragment
import co.lorbemex.android.smartaction.ui.photo.source.PhotoSourceDialogFragment
import co.lorbemex.android.smartaction.ui.screenshot.preview.ScreenshotPreviewDialogFragment
import co.lorbemex.android.smartaction.ui.text.TextRequestDialogFragment
import co.lorbemex.android.smartaction.ui.video.preview.VideoPreviewDialogFragment
import co.lorbemex.android.smartaction.ui.video.source.VideoSourceDialogFragment

object SmartActionDialogPresenter {
    @JvmStatic
    fun showSmartAction(
            biometricsVerification: BiometricsVerification,
            fragmentManager: FragmentManager,
            type: SmartActionType,
            textRequestHasInput: Boolean
    ) {

        if (SmartActionManager.isSmartActionShowing(fragmentManager)) {
            AppLogger.logVerbose("Already the smart action is showing")
            return
        }
        // This is set before the type is checked, so it becomes true even when VERIFY or an
        // unmapped type adds no dialog.
        AccessibilityUtil.isPsaActionClicked = true

        val fragment = when(type) {
            SmartActionType.PHOTO -> Pair(PhotoSourceDialogFragment(), "PhotoSourceDialogFragment")
            SmartActionType.PHOTO_PREVIEW -> Pair(PhotoSelectedDialogFragment(), "PhotoSelectedDialogFragment")
            SmartActionType.SCREENSHOT -> Pair(ScreenshotPreviewDialogFragment(), "ScreenshotPreviewDialogFragment")
            SmartActionType.VERIFY -> {
                if (biometricsVerification.verificationInProgress) {
                    AppLogger.logVerbose("Already the verify smart action is showing")
                    return
                }
                // A VERIFY request after a successful verification only resets the state and
                // starts no prompt.
                if (biometricsVerification.verified) {
                    biometricsVerification.resetVerification()
                } else {
                    AppLogger.logDebug("Start biometrics")
                    // Marked in progress before any prompt starts, so a repeated VERIFY returns
                    // early above until the flag is cleared.
                    biometricsVerification.verificationInProgress = true
                    biometricsVerification.clearPreferences()

                    // The biometric prompt is used only when biometricStatus is 1 and
                    // failed_count, read after clearPreferences, is below 1 (a stored 0 or a
                    // missing key). Otherwise the credential intent is tried.
                    if (biometricsVerification.biometricStatus == 1 && biometricsVerification.preferences.getInt("failed_count", 0) < 1) {
                        biometricsVerification.biometricManager.biometricPrompt.authenticate(biometricsVerification.biometricManager.promptInfo)
                    } else if (biometricsVerification.credentialHelper.createCredentialIntent() != null) {
                        // Fall back to the device credential screen
                        biometricsVerification.keyguardLauncher.launch(biometricsVerification.credentialHelper.createCredentialIntent()!!)
                    } else {
                        // With neither biometrics nor a keyguard intent, the user only gets a
                        // toast and verificationInProgress is cleared.
                        biometricsVerification.verificationInProgress = false
                        Toast.makeText(
                                biometricsVerification.context,
                                R.string.ujet_verification_no_verification_method_android,
                                Toast.LENGTH_LONG).show()
                        AppLogger.logWarningMessage("No identification method available")
                    }
                }
                return
            }
            SmartActionType.VIDEO -> Pair(VideoSourceDialogFragment(), "VideoSourceDialogFragment")
            SmartActionType.VIDEO_PREVIEW -> Pair(VideoPreviewDialogFragment(), "VideoPreviewDialogFragment")
            SmartActionType.TEXT -> {
                val textFragment = Pair(
                        TextRequestDialogFragment().also { dialog ->
                            dialog.arguments = Bundle().apply {
                                // Passes textRequestHasInput to the text dialog through its
                                // arguments under this key.
                                putBoolean("TextRequestDialogFragmentKey", textRequestHasInput)
                            }
                        }, "TextRequestDialogFragment"
                )
                textFragment
            }
            else -> {
                // Types not listed map to null, and the elvis below returns without adding
                // anything.
                null
            }
        } ?: return
        // commitAllowingStateLoss lets the add go through even after the host's state has been
        // saved, but the transaction may be lost if that state is restored.
        fragmentManager.beginTransaction().add(fragment.first, fragment.second).commitAllowingStateLoss()
    }
}
