/*
 * Checks and requests runtime permissions for audio, camera and notifications. Check methods
 * funnel into hasAllPermissions, which requires every listed permission to be granted. Request
 * methods hand permission arrays to Fragment.requestPermissions, so results return to that
 * fragment's callback, keyed by request code. Audio permissions include BLUETOOTH_CONNECT on API
 * 31 (S) and later.
 */
package co.lorbemex.android

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Utility class for permission operations.
 */
object PermissionUtil {

    /**
     * @return Boolean `true` if all required permissions are granted.
     */
    @JvmStatic
    fun hasAudioPermission(context: Context?): Boolean {
        val audioPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            listOf(Manifest.permission.RECORD_AUDIO)
        }
        // A null context counts as not granted.
        return context?.let { hasAllPermissions(it, audioPermissions) } ?: false
    }

    /**
     * On Android API 33 or greater permission
     * POST_NOTIFICATIONS is needed to show any Notification
     *
     * @return Boolean `true` if POST_NOTIFICATIONS permission is granted.
     */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
        // Below API 33 notifications need no runtime permission, so this returns true without
        // checking.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasAllPermissions(context, listOf(Manifest.permission.POST_NOTIFICATIONS))
        } else {
            true
        }
    }

    @JvmStatic
    fun hasAllPermissions(context: Context, permissions: List<String>): Boolean {
        // all stops at the first denied permission and returns true for an empty list.
        return permissions.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun hasCameraAndAudioPermissions(context: FragmentActivity): Boolean {
        val cameraAndAudioPermissions = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        return hasAllPermissions(context, cameraAndAudioPermissions)
    }

    @JvmStatic
    fun hasCameraPermission(context: FragmentActivity): Boolean {
        val cameraPermissions = listOf(Manifest.permission.CAMERA)
        return hasAllPermissions(context, cameraPermissions)
    }

    /**
     * Starts a permission request for Camera and Audio permission.
     */
    @JvmStatic
    fun requestCameraAndAudioPermissions(fragment: Fragment) {
        val permissions = listOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        )

        // The request code is fixed at 4, so the fragment's result handler must match on 4.
        fragment.requestPermissions(
            permissions.toTypedArray(),
            4
        )
    }

    /**
     * Starts a permission request for Audio permission.
     */
    @JvmStatic
    fun requestAudioPermissions(fragment: Fragment, requestCode: Int) {
        // This is the same list hasAudioPermission checks, so a later check covers exactly what
        // was requested.
        val audioPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            listOf(Manifest.permission.RECORD_AUDIO)
        }
        fragment.requestPermissions(
            audioPermissions.toTypedArray(),
            requestCode
        )
    }

    @JvmStatic
    fun requestCameraPermission(fragment: Fragment) {
        val cameraPermission = listOf(Manifest.permission.CAMERA)
        // The request code is fixed at 3, unlike the audio request, whose code comes from the
        // caller.
        fragment.requestPermissions(
            cameraPermission.toTypedArray(),
            3
        )
    }
}
