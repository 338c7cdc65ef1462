/*
 * Reads package metadata and system service state for the running app: a version string, the
 * display label, whether one of its packages runs in a foreground process, and whether the
 * keyguard is locked. The version and label lookups catch their own failures and fall back to
 * fixed placeholder text instead of throwing.
 */
package co.lorbemex.android

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object AppUtils {
    /**
     * Combines the version name and the long version code as "name (code)". For example, name
     * "2.3" and code 45 give "2.3 (45)", and a null name gives "Unknown Version (45)". Any
     * exception from the package lookup yields plain "Unknown Version" with no code.
     */
    fun getVersionName(context: Context): String {
        return try {
            "${getVersionName2(context) ?: "Unknown Version"} (${context.applicationContext.packageManager.getPackageInfo(context.applicationContext.packageName, 0).longVersionCode})"
        } catch (e: Exception) {
            "Unknown Version"
        }
    }

    /**
     * Returns null instead of throwing, so that getVersionName can put its placeholder in place of
     * the name and still append the code.
     */
    private fun getVersionName2(context: Context): String? {
        return try {
            context.applicationContext.packageManager.getPackageInfo(context.applicationContext.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    fun getAppName(context: Context): String {
        val packageManager = context.packageManager
        val applicationInfo: ApplicationInfo? = try {
            packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        // Falls back to "Unknown" only when the package lookup throws NameNotFoundException. The
        // label comes back as a CharSequence and is cast to String.
        return if (applicationInfo != null) {
            packageManager.getApplicationLabel(applicationInfo)
        } else {
            "Unknown"
        } as String
    }

    /**
     * Reports true only when a process at IMPORTANCE_FOREGROUND lists this app's package name in
     * its pkgList. A null process list counts as not in the foreground.
     */
    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses ?: return false

        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (activeProcess in appProcess.pkgList) {
                    if (activeProcess == context.packageName) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isDeviceLocked(context: Context): Boolean {
        val keyguardManager: KeyguardManager =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardLocked
    }
}
