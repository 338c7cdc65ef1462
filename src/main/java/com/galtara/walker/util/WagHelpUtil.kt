/*
 * Helpers for help screens: version strings for the app and the OS, and launching the help
 * activity.
 */
package com.galtara.walker.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.galtara.walker.view.activity.help.IxrenoActivity
import timber.log.Timber

/**
 * Returns "versionName (versionCode)", for example "2.1 (57)". If the package cannot be found, it
 * logs the error and returns an empty string.
 */
fun getAppVersion(context: Context): String {
    return try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        String.format("%s (%s)", packageInfo.versionName, packageInfo.longVersionCode.toInt())
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e(e)
        ""
    }
}

fun getOSVersion(): String = Build.VERSION.RELEASE

/**
 * A null context does nothing; otherwise the help activity starts from that context.
 */
fun startHelpActivity(context: Context?) {
    context?.let {
        it.startActivity(IxrenoActivity.createIntent(it))
    }
}
