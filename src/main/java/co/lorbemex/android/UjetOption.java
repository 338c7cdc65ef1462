/*
 * Immutable set of SDK options assembled through the nested Builder: each setter stores one value
 * on the Builder and returns it for chaining, and build passes the Builder to the private
 * constructor, which copies all twenty values into final fields. The constructor is private, so
 * Builder.build is the only way to get an instance, and since it has getters only, its values are
 * fixed once built. Setters do no checking, so any value the caller passes, null or an
 * out-of-range number, is kept as given.
 */
package co.lorbemex.android;

import co.lorbemex.android.modulemanager.common.ui.UjetStylesOptions;

/**
 * Options given to {@link Ujet#init}; an empty Builder gives the defaults.
 */
public class UjetOption {
    private final int logLevel;
    private final String defaultLanguage;
    private final String fallbackPhoneNumber;
    private final boolean uncaughtExceptionHandlerEnabled;
    /**
     * No bounds are checked on this double, so a negative value or one above 1 is stored and
     * returned as given.
     */
    private final double pstnFallbackSensitivity;
    private final boolean darkModeEnabled;
    private final boolean showSingleChannelEnabled;
    private final boolean autoMinimizeCallView;
    private final boolean removeAgentIconBorderEnabled;
    private final boolean staticFontSizeInPickerView;
    private final boolean hideMediaAttachmentInChat;
    private final boolean ignoreReadPhoneStatePermission;
    private final String customChatHeaderTitle;
    /**
     * Null when setUjetStylesOptions was never called or was given null.
     */
    private final UjetStylesOptions ujetStylesOptions;
    private final boolean blockChatTerminationByEndUser;
    private final boolean hideStatusBar;
    /**
     * Boxed Integer so null can mean no resource was given; the getter returns that null as is,
     * and unboxing it into an int would throw NullPointerException.
     */
    private final Integer spinnerDrawableRes;
    private final boolean disableLandscapeOrientation;
    /**
     * Both cobrowse values default to null and are stored independently; nothing here requires one
     * when the other is set.
     */
    private final String cobrowseLicenseKey;
    private final String cobrowseURL;

    /**
     * Reads the Builder's fields at the moment build is called; setter calls on the Builder
     * afterwards leave this instance as it was, since they only replace Builder fields.
     */
    private UjetOption(Builder builder) {
        logLevel = builder.logLevel;
        defaultLanguage = builder.defaultLanguage;
        fallbackPhoneNumber = builder.fallbackPhoneNumber;
        uncaughtExceptionHandlerEnabled = builder.uncaughtExceptionHandlerEnabled;
        pstnFallbackSensitivity = builder.pstnFallbackSensitivity;
        darkModeEnabled = builder.darkModeEnabled;
        showSingleChannelEnabled = builder.showSingleChannelEnabled;
        autoMinimizeCallView = builder.autoMinimizeCallView;
        removeAgentIconBorderEnabled = builder.removeAgentIconBorderEnabled;
        staticFontSizeInPickerView = builder.staticFontSizeInPickerView;
        hideMediaAttachmentInChat = builder.hideMediaAttachmentInChat;
        ignoreReadPhoneStatePermission = builder.ignoreReadPhoneStatePermission;
        customChatHeaderTitle = builder.customChatHeaderTitle;
        ujetStylesOptions = builder.ujetStylesOptions;
        blockChatTerminationByEndUser = builder.blockChatTerminationByEndUser;
        hideStatusBar = builder.hideStatusBar;
        spinnerDrawableRes = builder.spinnerDrawableRes;
        disableLandscapeOrientation = builder.disableLandscapeOrientation;
        cobrowseLicenseKey = builder.cobrowseLicenseKey;
        cobrowseURL = builder.cobrowseURL;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getFallbackPhoneNumber() {
        return fallbackPhoneNumber;
    }

    public boolean isUncaughtExceptionHandlerEnabled() {
        return uncaughtExceptionHandlerEnabled;
    }

    public double getPstnFallbackSensitivity() {
        return pstnFallbackSensitivity;
    }

    public boolean isDarkModeEnabled() {
        return darkModeEnabled;
    }

    public boolean isShowSingleChannelEnabled() {
        return showSingleChannelEnabled;
    }

    public boolean getAutoMinimizeCallView() {
        return autoMinimizeCallView;
    }

    public boolean isRemoveAgentIconBorderEnabled() {
        return removeAgentIconBorderEnabled;
    }

    public boolean getStaticFontSizeInPickerView() {
        return staticFontSizeInPickerView;
    }

    public boolean getHideMediaAttachmentInChat() {
        return hideMediaAttachmentInChat;
    }

    public boolean getIgnoreReadPhoneStatePermission() {
        return ignoreReadPhoneStatePermission;
    }

    public String getCustomChatHeaderTitle() {
        return customChatHeaderTitle;
    }

    public UjetStylesOptions getUjetStylesOptions() {
        return ujetStylesOptions;
    }

    public boolean getBlockChatTerminationByEndUser() {
        return blockChatTerminationByEndUser;
    }

    public boolean getHideStatusBar() {
        return hideStatusBar;
    }

    public Integer getSpinnerDrawableRes() {
        return spinnerDrawableRes;
    }

    public boolean getDisableLandscapeOrientation() {
        return disableLandscapeOrientation;
    }

    public String getCobrowseLicenseKey() {
        return cobrowseLicenseKey;
    }

    public String getCobrowseURL() {
        return cobrowseURL;
    }

    /**
     * Holds the defaults in its field initializers; every setter returns this, so calls chain, and
     * the same Builder can be built more than once.
     */
    public static class Builder {
        /**
         * Default log level; the number is passed through unchanged and not checked against any
         * range.
         */
        private int logLevel = 5;
        /**
         * Every String, UjetStylesOptions and Integer option starts null, so its getter returns
         * null unless the caller set a value.
         */
        private String defaultLanguage = null;
        private String fallbackPhoneNumber = null;
        /**
         * The only option that defaults to true; every other boolean starts false, so of all the
         * flags an empty Builder sets only this one.
         */
        private boolean uncaughtExceptionHandlerEnabled = true;
        /**
         * The default of 0.85 applies whenever setPstnFallbackSensitivity is not called.
         */
        private double pstnFallbackSensitivity = 0.85;
        private boolean darkModeEnabled = false;
        private boolean showSingleChannelEnabled = false;
        private boolean autoMinimizeCallView = false;
        private boolean removeAgentIconBorderEnabled = false;
        private boolean staticFontSizeInPickerView = false;
        private boolean hideMediaAttachmentInChat = false;
        private boolean ignoreReadPhoneStatePermission = false;
        private String customChatHeaderTitle = null;
        private UjetStylesOptions ujetStylesOptions = null;
        private boolean blockChatTerminationByEndUser = false;
        private boolean hideStatusBar = false;
        private Integer spinnerDrawableRes = null;
        private boolean disableLandscapeOrientation = false;
        private String cobrowseLicenseKey = null;
        private String cobrowseURL = null;

        /**
         * Any int is accepted; for example setLogLevel(0) replaces the default 5 with 0.
         */
        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setDefaultLanguage(String defaultLanguage) {
            this.defaultLanguage = defaultLanguage;
            return this;
        }

        public Builder setFallbackPhoneNumber(String fallbackPhoneNumber) {
            this.fallbackPhoneNumber = fallbackPhoneNumber;
            return this;
        }

        /**
         * Passing false is the only way to turn this option off, since the Builder default is
         * true.
         */
        public Builder setUncaughtExceptionHandlerEnabled(boolean uncaughtExceptionHandlerEnabled) {
            this.uncaughtExceptionHandlerEnabled = uncaughtExceptionHandlerEnabled;
            return this;
        }

        /**
         * No clamping happens: setPstnFallbackSensitivity(1.5) makes getPstnFallbackSensitivity
         * return 1.5.
         */
        public Builder setPstnFallbackSensitivity(double pstnFallbackSensitivity) {
            this.pstnFallbackSensitivity = pstnFallbackSensitivity;
            return this;
        }

        public Builder setDarkModeEnabled(boolean darkModeEnabled) {
            this.darkModeEnabled = darkModeEnabled;
            return this;
        }

        public Builder setShowSingleChannelEnabled(boolean showSingleChannelEnabled) {
            this.showSingleChannelEnabled = showSingleChannelEnabled;
            return this;
        }

        public Builder setAutoMinimizeCallView(boolean autoMinimizeCallView) {
            this.autoMinimizeCallView = autoMinimizeCallView;
            return this;
        }

        public Builder setRemoveAgentIconBorderEnabled(boolean removeAgentIconBorderEnabled) {
            this.removeAgentIconBorderEnabled = removeAgentIconBorderEnabled;
            return this;
        }

        public Builder setStaticFontSizeInPickerView(boolean staticFontSizeInPickerView) {
            this.staticFontSizeInPickerView = staticFontSizeInPickerView;
            return this;
        }

        public Builder setHideMediaAttachmentInChat(boolean hideMediaAttachmentInChat) {
            this.hideMediaAttachmentInChat = hideMediaAttachmentInChat;
            return this;
        }

        public Builder setIgnoreReadPhoneStatePermission(boolean ignoreReadPhoneStatePermission) {
            this.ignoreReadPhoneStatePermission = ignoreReadPhoneStatePermission;
            return this;
        }

        /**
         * A null title is stored like any other value and matches the default, so it reads back as
         * unset.
         */
        public Builder setCustomChatHeaderTitle(String customChatHeaderTitle) {
            this.customChatHeaderTitle = customChatHeaderTitle;
            return this;
        }

        public Builder setUjetStylesOptions(UjetStylesOptions ujetStylesOptions) {
            this.ujetStylesOptions = ujetStylesOptions;
            return this;
        }

        public Builder setBlockChatTerminationByEndUser(boolean blockChatTerminationByEndUser) {
            this.blockChatTerminationByEndUser = blockChatTerminationByEndUser;
            return this;
        }

        public Builder setHideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        /**
         * Passing null puts the option back to its default unset state, even after an earlier call
         * gave a resource.
         */
        public Builder setSpinnerDrawableRes(Integer spinnerDrawableRes) {
            this.spinnerDrawableRes = spinnerDrawableRes;
            return this;
        }

        public Builder setDisableLandscapeOrientation(boolean disableLandscapeOrientation) {
            this.disableLandscapeOrientation = disableLandscapeOrientation;
            return this;
        }

        public Builder setCobrowseLicenseKey(String cobrowseLicenseKey) {
            this.cobrowseLicenseKey = cobrowseLicenseKey;
            return this;
        }

        /**
         * The URL is kept as a plain string; nothing here parses or validates it.
         */
        public Builder setCobrowseURL(String cobrowseURL) {
            this.cobrowseURL = cobrowseURL;
            return this;
        }

        /**
         * Each call makes a new instance from the Builder's current values, so building, calling a
         * setter and building again yields two option objects that differ only in that value.
         */
        public UjetOption build() {
            return new UjetOption(this);
        }
    }
}
