package co.lorbemex.android;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.internal.UjetInternal;

import java.util.Map;

/**
 * Static facade: every method forwards to UjetInternal, so the SDK's behaviour lives there and not
 * here.
 */
public class Ujet {
    /**
     * Initializes the SDK with the default options.
     *
     * @param app the app context
     * @return true when SDK is successfully initialized
     */
    public static boolean init(@NonNull Application app) {
        // The default options are whatever an empty UjetOption.Builder builds.
        return UjetInternal.init(app, new UjetOption.Builder().build());
    }

    /**
     * Initializes the SDK.
     *
     * @param app    the app context
     * @param config the SDK configuration
     * @return true when SDK is successfully initialized
     */
    public static boolean init(@NonNull Application app, @NonNull UjetOption config) {
        return UjetInternal.init(app, config);
    }

    /**
     * Start the SDK with overrided settings.
     *
     * @param ujetStartOptions settings overrides that will be applied
     */
    public static void start(@NonNull UjetStartOptions ujetStartOptions) {
        UjetInternal.start(ujetStartOptions);
    }

    /**
     * Updates the SDK configuration options
     *
     * @param config the SDK configuration
     */
    public static void setOptions(@NonNull UjetOption config) {
        UjetInternal.setOptions(config);
    }

    /**
     * Set the CoBrowseAlertProvider
     *
     * @param provider the CoBrowseAlertProvider
     */
    public static void setCoBrowseAlertProvider(@NonNull CoBrowseAlertProvider provider) {
        UjetInternal.setCoBrowseAlertProvider(provider);
    }

    /**
     * Sets a UjetEventListener which will listen to SDK events
     *
     * @param listener a UjetEventListener to receive notification when events occur
     * @see UjetEventType
     */
    public static void setUjetEventNotificationListener(@NonNull UjetEventListener listener) {
        UjetInternal.setUjetEventListener(listener);
    }

    /**
     * Sets a UjetErrorListener which will be called when SDK errors occur
     *
     * @param callback a UjetErrorListener to receive notification when errors occur
     */
    public static void setUjetErrorListener(@NonNull UjetErrorListener callback) {
        UjetInternal.setUjetErrorListener(callback);
    }

    @Deprecated
    public static void start() {
        // The deprecated overloads differ only in five positional arguments: menu key first,
        // custom data second, number third, true in the fourth for the IVR variants, and true in
        // the fifth for startWithoutSplash.
        UjetInternal.start(null, null, null, false, false);
    }

    @Deprecated
    public static void start(@NonNull String key) {
        // The key argument is not forwarded, so this call behaves exactly like start().
        UjetInternal.start(null, null, null, false, false);
    }

    @Deprecated
    public static void startWithMenuKey(@NonNull String menuKey) {
        UjetInternal.start(menuKey, null, null, false, false);
    }

    @Deprecated
    public static void startWithoutSplash() {
        UjetInternal.start(null, null, null, false, true);
    }

    @Deprecated
    public static void startIvr() {
        UjetInternal.start(null, null, null, true, false);
    }

    @Deprecated
    public static void startIvr(@NonNull String number) {
        // The number goes in the third slot, with the same flags as startIvr().
        UjetInternal.start(null, null, number, true, false);
    }

    @Deprecated
    public static void start(@NonNull String key, @NonNull String menuKey) {
        // Only menuKey is forwarded; key is dropped, as in the other key-taking overloads.
        UjetInternal.start(menuKey, null, null, false, false);
    }

    @Deprecated
    public static void startWithCustomData(@NonNull UjetCustomData customData) {
        UjetInternal.start(null, customData, null, false, false);
    }

    @Deprecated
    public static void startWithCustomData(@NonNull String key, @NonNull UjetCustomData customData) {
        UjetInternal.start(null, customData, null, false, false);
    }

    @Deprecated
    public static void startWithMenuKeyAndCustomData(@NonNull String menuKey, @NonNull UjetCustomData customData) {
        UjetInternal.start(menuKey, customData, null, false, false);
    }

    @Deprecated
    public static void startWithCustomData(@NonNull String key, @NonNull String menuKey, @NonNull UjetCustomData customData) {
        UjetInternal.start(menuKey, customData, null, false, false);
    }

    @Deprecated
    public static void setUjetErrorCallback(@NonNull UjetErrorCallback callback) {
        UjetInternal.setUjetErrorCallback(callback);
    }

    /**
     * Gets the UjetStatus of the SDK
     *
     * @return A UjetStatus of the Sdk
     */
    public static @NonNull UjetStatus getStatus() {
        return UjetInternal.getStatus();
    }

    /**
     * Disconnect with current SDK session.
     *
     * @param callback response callback
     */
    public static void disconnect(@Nullable UjetResponseCallback callback) {
        UjetInternal.disconnect(callback);
    }

    /**
     * Checks whether the SDK can handle the given push data.
     */
    public static boolean canHandlePush(@NonNull Map<String, String> data) {
        return UjetInternal.canHandlePush(data);
    }

    /**
     * Clears user data from the SDK
     */
    public static void clearUserData() {
        UjetInternal.clearUserData();
    }
}
