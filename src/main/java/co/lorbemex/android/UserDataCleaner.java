/*
 * Clears user data from memory and SharedPreferences and holds a callback to notify when done.
 */
package co.lorbemex.android;

import android.content.Context;

import androidx.annotation.NonNull;

import co.lorbemex.android.internal.DependencyProvider;

import java.io.File;

/**
 * Clean up user data stored in SharedPreferences
 */
public final class UserDataCleaner {

    /**
     * Stays set until notifyFinished runs it.
     */
    public static UjetResponseCallback responseCallback;

    /**
     * One-shot: the callback runs once and is cleared, so a second call does nothing.
     */
    public static void notifyFinished() {
        UjetResponseCallback callback = UserDataCleaner.responseCallback;
        if (callback != null) {
            callback.onFinished();
            UserDataCleaner.responseCallback = null;
        }
    }

    public static void clearUserData(@NonNull Context context) {
        AppLogger.logVerbose("Clear user data");
        // The user fields here are in memory only, so clearing them is separate from the file
        // sweep below.
        SessionPreferences config = DependencyProvider.INSTANCE.provideSessionPreferences(context);
        config.userName = null;
        config.userEmail = null;
        config.userPhone = null;
        config.customData = null;
        config.setSkipSplash(false);

        AuthTokenManager authTokenManager = DependencyProvider.INSTANCE.provideAuthenticator(context);
        // The auth file is skipped in the sweep below, so its token and user_name entry are
        // removed here.
        authTokenManager.invalidateAuthToken();
        context.getSharedPreferences("co.lorbemex.android.data.auth", Context.MODE_PRIVATE).edit().remove("user_name").apply();

        // Clear every SDK preferences file except the auth one
        String[] fileNames = new File(context.getFilesDir().getParent() + "/shared_prefs/").list();
        // list returns null when the shared_prefs directory does not exist.
        if (fileNames != null && fileNames.length > 0) {
            for (String fileName : fileNames) {
                // Removes every ".xml" occurrence, not just the suffix. For example,
                // "co.lorbemex.android.x.xml" becomes "co.lorbemex.android.x".
                String prefName = fileName.replace(".xml", "");
                // The prefix check is case-insensitive, but the excluded name must match exactly.
                // For example, "co.lorbemex.android.data.end_user.xml" is cleared and
                // "co.lorbemex.android.data.auth.xml" is kept.
                if (prefName.toLowerCase().startsWith("co.lorbemex.android")
                        && !prefName.equals("co.lorbemex.android.data.auth")) {
                    context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                            .edit()
                            .clear()
                            .apply();
                }
            }
        }

    }

}
