/*
 * Holds the SDK's company, endpoint and UI settings, and builds them once at startup.
 * ConfigLoader.load looks up the company key, company name and subdomain in shared preferences,
 * then in manifest meta-data, then in string resources, and throws UjetRuntimeException when all
 * three are empty. It then derives the API endpoint and copies the remaining flags from
 * UjetOption. The result is stored in the companion's lateinit instance and registered as the
 * Configuration entry point, after which the remote log uploader is installed. The is-prefixed
 * overrides expose plain constructor flags through the Configuration interface.
 */
package co.lorbemex.android.internal

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.annotation.StyleRes
import co.lorbemex.android.AppLogger
import co.lorbemex.android.AppUtils
import co.lorbemex.android.ExecutorHolder
import co.lorbemex.android.LogUploader
import co.lorbemex.android.R
import co.lorbemex.android.UjetOption
import co.lorbemex.android.UjetRuntimeException
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.configuration.Configuration
import co.lorbemex.android.modulemanager.common.ui.UjetStylesOptions

/**
 * Company SDK configuration loaded from shared preferences or manifest meta-data.
 */
class UjetConfig(
        override val companyKey: String,
        override val companyName: String,
        override val endpointUrl: String,
        override val fallbackPhoneNumber: String?,
        override val logLevel: Int,
        override val defaultLanguage: String?,
        @StyleRes
        val themeResId: Int,
        override val appVersionName: String,
        override val appVersion: String,
        val uncaughtExceptionHandlerEnabled: Boolean,
        override val pstnFallbackSensitivity: Double,
        val darkModeEnabled: Boolean,
        val showSingleChannelEnabled: Boolean,
        val autoMinimizeCallView: Boolean,
        val removeAgentIconBorderEnabled: Boolean,
        override val staticFontSizeInPickerView: Boolean,
        val hideMediaAttachmentInChat: Boolean,
        val ignoreReadPhoneStatePermission: Boolean,
        override val appIdentifier: String,
        val customChatHeaderTitle: String?,
        override val ujetStylesOptions: UjetStylesOptions?,
        val blockChatTerminationByEndUser: Boolean,
        val hideStatusBar: Boolean,
        override val spinnerDrawableRes: Int?,
        val disableLandscapeOrientation: Boolean
) : Configuration {
    /**
     * Returns themeResId, which load reads from the "ujet_style" preference with R.style.Ujet as
     * the default.
     */
    override val ujetStyleId: Int
        get() = themeResId
    override val isAutoMinimizeCallView: Boolean
        get() = autoMinimizeCallView
    override val isDarkModeEnabled: Boolean
        get() = darkModeEnabled
    override val isIgnoreReadPhoneStatePermission: Boolean
        get() = ignoreReadPhoneStatePermission
    override val isHideMediaAttachmentInChat: Boolean
        get() = hideMediaAttachmentInChat
    override val isUncaughtExceptionHandlerEnabled: Boolean
        get() = uncaughtExceptionHandlerEnabled
    override val isShowSingleChannelEnabled: Boolean
        get() = showSingleChannelEnabled
    override val isRemoveAgentIconBorderEnabled: Boolean
        get() = removeAgentIconBorderEnabled
    override val isLandscapeOrientationDisabled: Boolean
        get() = disableLandscapeOrientation

    /**
     * These two runtime flags start false. Load leaves them untouched, and since they are var they
     * can be changed after construction.
     */
    var isBotFinishedChat = false
    var finishChatOnDisconnect = false

    companion object {
        /**
         * Reading this before load assigns it throws UninitializedPropertyAccessException. Each
         * load call replaces the stored config.
         */
        lateinit var instance: UjetConfig
    }

    object ConfigLoader {

        fun load(context: Context, ujetOption: UjetOption): UjetConfig {
            // Mode 0 is Context.MODE_PRIVATE.
            val sharedPreferences = context.getSharedPreferences("co.lorbemex.android.internal.config", 0)
            var company = sharedPreferences.getString("company_key", null)
            // isNullOrEmpty treats a missing key and an empty string alike, so an empty stored
            // value falls through to meta-data and then to resources.
            if (company.isNullOrEmpty()) {
                company = loadFromMetaData(context, "co.lorbemex.android.companyKey")
            }
            if (company.isNullOrEmpty()) {
                company = loadFromResources(context, "ujet_company_key")
            }
            if (company.isNullOrEmpty()) {
                throw UjetRuntimeException("Please put 'co.lorbemex.android.companyKey' in AndroidManifest.xml")
            }

            // The subdomain is required even when an explicit endpoint URL is configured, so a
            // missing subdomain makes load throw in every case.
            val subdomain = retrieveSubdomain(context, sharedPreferences)

            var companyName = sharedPreferences.getString("company_name", null)
            if (companyName.isNullOrEmpty()) {
                companyName = loadFromMetaData(context, "co.lorbemex.android.companyName")
            }
            if (companyName.isNullOrEmpty()) {
                companyName = loadFromResources(context, "ujet_company_name")
            }
            if (companyName.isNullOrEmpty()) {
                throw UjetRuntimeException("Please put 'co.lorbemex.android.companyName' in AndroidManifest.xml")
            }

            // The endpoint uses a different order from the other settings: manifest meta-data
            // first, then the preference, then a URL built from the subdomain. A preference value
            // is used as stored, without adding a trailing slash.
            var endpointUrl: String? = loadFromMetaData(context, "co.lorbemex.android.companyUrl")

            if (endpointUrl.isNullOrEmpty()) {
                endpointUrl = sharedPreferences.getString("endpoint_url", null)
                if (endpointUrl.isNullOrEmpty()) {
                    endpointUrl = "https://$subdomain.api.lorbemex.co/api/v2/"
                }
            } else {
                // Here endpointUrl is smart-cast to non-null, because the isNullOrEmpty check
                // above failed. For example, a meta-data URL without a trailing "/" gets one
                // appended.
                endpointUrl = if (endpointUrl.contains(".ujet.")) {
                    // Hosted URLs are rebuilt from the subdomain
                    "https://$subdomain.api.lorbemex.co/api/v2/"
                } else if (!endpointUrl.endsWith("/")) {
                    "$endpointUrl/"
                } else {
                    endpointUrl
                }
            }

            // The style resource comes only from preferences, never from meta-data or UjetOption.
            val ujetStyleRes = sharedPreferences.getInt("ujet_style", R.style.Ujet)
            val logLevel = ujetOption.logLevel
            val defaultLanguage = ujetOption.defaultLanguage
            val fallbackPhoneNumber = ujetOption.fallbackPhoneNumber
            val uncaughtExceptionHandlerEnabled = ujetOption.isUncaughtExceptionHandlerEnabled
            val pstnFallbackSensitivity = ujetOption.pstnFallbackSensitivity
            val darkModeEnabled = ujetOption.isDarkModeEnabled
            val showSingleChannelEnabled = ujetOption.isShowSingleChannelEnabled
            val autoMinimizeCallView = ujetOption.autoMinimizeCallView
            val removeAgentIconBorderEnabled = ujetOption.isRemoveAgentIconBorderEnabled
            val staticFontSizeInPickerView = ujetOption.staticFontSizeInPickerView
            val hideMediaAttachmentInChat = ujetOption.hideMediaAttachmentInChat
            val ignoreReadPhoneStatePermission = ujetOption.ignoreReadPhoneStatePermission
            // The app identifier is the application package name.
            val appIdentifier = context.applicationContext.packageName
            val customChatHeaderTitle = ujetOption.customChatHeaderTitle
            val ujetStylesOptions = ujetOption.ujetStylesOptions
            val blockChatTerminationByEndUser = ujetOption.blockChatTerminationByEndUser
            val hideStatusBar = ujetOption.hideStatusBar
            val spinnerDrawableRes = ujetOption.spinnerDrawableRes
            val disableLandscapeOrientation = ujetOption.disableLandscapeOrientation
            // Two version values are passed: appVersionName from PackageInfo.versionName, with a
            // fallback, and appVersion from AppUtils.getVersionName.
            val config = UjetConfig(
                    company,
                    companyName,
                    endpointUrl,
                    fallbackPhoneNumber,
                    logLevel,
                    defaultLanguage,
                    ujetStyleRes,
                    getAppVersionName(context),
                    AppUtils.getVersionName(context),
                    uncaughtExceptionHandlerEnabled,
                    pstnFallbackSensitivity,
                    darkModeEnabled,
                    showSingleChannelEnabled,
                    autoMinimizeCallView,
                    removeAgentIconBorderEnabled,
                    staticFontSizeInPickerView,
                    hideMediaAttachmentInChat,
                    ignoreReadPhoneStatePermission,
                    appIdentifier,
                    customChatHeaderTitle,
                    ujetStylesOptions,
                    blockChatTerminationByEndUser,
                    hideStatusBar,
                    spinnerDrawableRes,
                    disableLandscapeOrientation

            )
            // Assigned before the logger block, because that block reads the config back through
            // DependencyProvider.getConfiguration.
            UjetConfig.instance = config
            EntryPointFactory.registerEntryPoint(Configuration::class.java, config)

            // set remote logger
            DependencyProvider.getConfiguration().run {
                // Inside run, this is the config just stored. ExecutorHolder is created lazily,
                // the same way DependencyProvider does it.
                if (ExecutorHolder.instance == null) {
                    ExecutorHolder.instance = ExecutorHolder()
                }
                val service = ExecutorHolder.instance
                val localStorage = LocalRepository.getInstance(context, DependencyProvider.getConfiguration())
                // Each load call replaces any remote logger installed before.
                AppLogger.remoteLogger = LogUploader(context, this, service, localStorage)
            }
            return config
        }

        /**
         * Uses the same three-source order as the company key. The return type is nullable, but
         * the method throws before it can return null or an empty string.
         */
        private fun retrieveSubdomain(context: Context, sharedPreferences: SharedPreferences): String? {
            var subdomain = sharedPreferences.getString("subdomain", null)
            if (subdomain.isNullOrEmpty()) {
                subdomain = loadFromMetaData(context, "co.lorbemex.android.subdomain")
            }
            if (subdomain.isNullOrEmpty()) {
                subdomain = loadFromResources(context, "ujet_subdomain")
            }
            if (subdomain.isNullOrEmpty()) {
                throw UjetRuntimeException("Please put 'co.lorbemex.android.subdomain' in AndroidManifest.xml")
            }

            return subdomain
        }

        private fun loadFromResources(context: Context, resName: String): String? {
            // getIdentifier returns 0 when the app package has no string resource with that name.
            val keyId = context.resources.getIdentifier(resName, "string", context.packageName)
            return if (keyId == 0) {
                null
            } else context.getString(keyId)

        }

        private fun getAppVersionName(context: Context): String {
            return try {
                // PackageInfo.versionName can be null. Both that case and any exception during
                // lookup yield "Unknown Version".
                val info = context.applicationContext.packageManager.getPackageInfo(context.applicationContext.packageName, 0)
                info.versionName ?: "Unknown Version"
            } catch (e: Exception) {
                "Unknown Version"
            }

        }

        private fun loadFromMetaData(context: Context, key: String): String? {
            try {
                // GET_META_DATA is needed for metaData to be filled in. Both caught exceptions log
                // a warning and return null, so the caller moves on to its next source.
                val ai = context.applicationContext.packageManager.getApplicationInfo(context.applicationContext.packageName, PackageManager.GET_META_DATA)
                val bundle = ai?.metaData
                return bundle?.getString(key)
            } catch (e: PackageManager.NameNotFoundException) {
                AppLogger.logWarning(e, "%s not found", key)
            } catch (e: NullPointerException) {
                AppLogger.logWarning(e, "%s not found", key)
            }

            return null
        }
    }
}
