package co.lorbemex.android.modulemanager.entrypoints.configuration

import androidx.annotation.StyleRes

import co.lorbemex.android.modulemanager.common.ui.UjetStylesOptions

/**
 * Settings that SDK modules read at runtime. When no host configuration is supplied,
 * defaultImplementation gives inert values: flags false, optional fields null.
 */
interface Configuration {
    /**
     * A company key for the SDK initialization
     */
    val companyKey: String?

    /**
     * A company name for the SDK initialization
     */
    val companyName: String?

    /**
     * A logging level
     */
    val logLevel: Int

    /**
     * This identifies the host application
     */
    val appIdentifier: String

    /**
     * This is the version code of the host application
     */
    val appVersion: String

    /**
     * This is the version name of the host application
     */
    val appVersionName: String

    /**
     * Sensitivity used to decide when to fall back to a PSTN call
     */
    val pstnFallbackSensitivity: Double

    /**
     * Custom style id
     */
    @get:StyleRes
    val ujetStyleId: Int
    /**
     * Nullable; the default implementation leaves it null, so readers must handle having no style
     * options.
     */
    val ujetStylesOptions: UjetStylesOptions?

    /**
     * Phone number used for PSTN (Public switched telephone network) fallback
     */
    val fallbackPhoneNumber: String?

    /**
     * Drawable for a spinner image
     */
    val spinnerDrawableRes: Int?

    /**
     * Making UI enabled to auto minimize the call view.
     */
    val isAutoMinimizeCallView: Boolean

    /**
     * Making UI enabled to dark mode.
     */
    val isDarkModeEnabled: Boolean

    /**
     * If true, the READ_PHONE_STATE permission is ignored
     */
    val isIgnoreReadPhoneStatePermission: Boolean

    /**
     * Flag which used to hide media attachments in the chat UI
     */
    val isHideMediaAttachmentInChat: Boolean

    /**
     * If true, enables the uncaught exception handler
     */
    val isUncaughtExceptionHandlerEnabled: Boolean

    /**
     * Non-null by contract; the default implementation returns an empty string rather than null.
     */
    val endpointUrl: String

    /**
     * The default language
     */
    val defaultLanguage: String?

    /**
     * If true, shows a single channel
     */
    val isShowSingleChannelEnabled: Boolean

    /**
     * If true, removes the border around the agent icon.
     */
    val isRemoveAgentIconBorderEnabled: Boolean

    /**
     * If true, disables landscape orientation.
     */
    val isLandscapeOrientationDisabled: Boolean

    /**
     * If true, uses a static font size in PickerView so it does not
     * change when the system font size changes
     */
    val staticFontSizeInPickerView: Boolean

    companion object {
        /**
         * Fallback used internally when no real configuration exists. companyKey and companyName
         * are empty strings, not null, so a null-only check treats them as present. ujetStyleId 0
         * is not a valid Android resource id, so no custom style applies.
         */
        internal val defaultImplementation: Configuration = object : Configuration {
            override val companyKey: String? = ""
            override val companyName: String? = ""
            override val logLevel: Int = 0
            override val appIdentifier: String = ""
            override val appVersion: String = ""
            override val appVersionName: String = ""
            override val pstnFallbackSensitivity: Double = 0.0
            @get:StyleRes
            override val ujetStyleId: Int = 0
            override val ujetStylesOptions: UjetStylesOptions? = null
            override val fallbackPhoneNumber: String? = null
            override val spinnerDrawableRes: Int? = null
            override val isAutoMinimizeCallView: Boolean = false
            override val isDarkModeEnabled: Boolean = false
            override val isIgnoreReadPhoneStatePermission: Boolean = false
            override val isHideMediaAttachmentInChat: Boolean = false
            override val isUncaughtExceptionHandlerEnabled: Boolean = false
            override val endpointUrl: String = ""
            override val defaultLanguage: String? = null
            override val isShowSingleChannelEnabled: Boolean = false
            override val isRemoveAgentIconBorderEnabled: Boolean = false
            override val isLandscapeOrientationDisabled: Boolean = false
            override val staticFontSizeInPickerView: Boolean = false
        }
    }
}
