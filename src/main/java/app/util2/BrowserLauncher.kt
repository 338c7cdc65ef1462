/*
 * Opens a web page in a Custom Tabs browser when an installed app supports it, else in
 * WebViewActivity. openUrl builds the tab intent and asks a fresh BrowserLauncher for a package.
 * getCustomTabsPackage keeps the VIEW handlers for the URL that also resolve the Custom Tabs
 * service, picks one, and uses hasWebFilter to decide whether the default handler may win. The
 * pick lives in the companion's cachedPackageName, so once it is non-null it is reused for every
 * later URL, while a null result is recomputed on each call.
 */
package app.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.galtara.walker.R
import com.galtara.walker.ui.activity.WebViewActivity
import timber.log.Timber

class BrowserLauncher {

	/**
	 * True when any resolved activity has a filter with at least one data authority and at least
	 * one data path, plus non-null activityInfo; no such match, or a RuntimeException from the
	 * package manager, gives false.
	 */
	private fun hasWebFilter(context: Context, intent: Intent): Boolean {
		try {
			val pkgManager = context.packageManager
			val flags = PackageManager.GET_RESOLVED_FILTER
			val results = pkgManager.queryIntentActivities(intent, flags)
			if (results.isEmpty()) {
				return false
			}
			for (info in results) {
				val filter = info.filter ?: continue
				if (filter.countDataAuthorities() == 0) {
					continue
				}
				if (filter.countDataPaths() == 0) {
					continue
				}
				if (info.activityInfo == null) {
					continue
				}
				return true
			}
		} catch (ignored: RuntimeException) {
			Timber.e(ignored)
		}
		return false
	}

	/**
	 * @param context used to access PackageManager.
	 * @return The package name recommended to use for connecting to custom tabs related components.
	 */
	fun getCustomTabsPackage(context: Context, url: String): String? {
		if (cachedPackageName != null) {
			return cachedPackageName
		}
		val pm = context.packageManager
		// Get default VIEW intent handler.
		val activityIntent = Intent(
				Intent.ACTION_VIEW, Uri.parse(url))
		val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
		var defaultViewHandlerPackageName: String? = null
		if (defaultViewHandlerInfo != null) {
			defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
		}

		// Get all apps that can handle VIEW intents.
		val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
		val packagesSupportingCustomTabs = ArrayList<String>()
		for (info in resolvedActivityList) {
			// A package counts as supporting Custom Tabs when the service action, bound to that
			// package with setPackage, resolves to a service.
			val serviceIntent = Intent()
			serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
			serviceIntent.setPackage(info.activityInfo.packageName)
			if (pm.resolveService(serviceIntent, 0) != null) {
				packagesSupportingCustomTabs.add(info.activityInfo.packageName)
			}
		}
		// Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
		// and service calls.
		if (packagesSupportingCustomTabs.isEmpty()) {
			cachedPackageName = null
		} else if (packagesSupportingCustomTabs.size == 1) {
			cachedPackageName = packagesSupportingCustomTabs[0]
		} else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
				&& !hasWebFilter(context, activityIntent)
				&& packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName!!)) {
			cachedPackageName = defaultViewHandlerPackageName
		} else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
			cachedPackageName = STABLE_PACKAGE
		} else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
			cachedPackageName = BETA_PACKAGE
		} else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
			cachedPackageName = DEV_PACKAGE
		} else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
			cachedPackageName = LOCAL_PACKAGE
		}
		// When several apps qualify but none matches the branches above, this returns null,
		// because the early return means the field was null on entry.
		return cachedPackageName
	}

	companion object {
		private var cachedPackageName: String? = null
		private val STABLE_PACKAGE = "com.android.chrome"
		private val BETA_PACKAGE = "com.chrome.beta"
		private val DEV_PACKAGE = "com.chrome.dev"
		private val LOCAL_PACKAGE = "com.google.android.apps.chrome"

		fun openUrl(context: Context, title: String, pageURL: String) {
			val intentBuilder = androidx.browser.customtabs.CustomTabsIntent.Builder()
					.setStartAnimations(context, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
					.setExitAnimations(context, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
					.setToolbarColor(ContextCompat.getColor(context, R.color.wag_purple_dark))
					.build()
			val packageName = BrowserLauncher().getCustomTabsPackage(context, pageURL)
			val usedCustomTabs = if (packageName != null) {
				// Setting the package pins launchUrl to the chosen app instead of leaving the
				// choice to the system.
				intentBuilder.intent.setPackage(packageName)
				intentBuilder.launchUrl(context, Uri.parse(pageURL))
				true
			} else {
				false
			}
			if (!usedCustomTabs) {
				try {
					context.startActivity(WebViewActivity.createIntent(context, pageURL, title))
				} catch (ex: ActivityNotFoundException) {
					// No activity can show the page; log it and go on.
					Timber.e(ex)
				}

			}
		}
	}
}
