/*
 * Reads and changes the locale of a Context's resources.
 */
package co.lorbemex.android;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class LocaleUtils {

    @NonNull
    public static Locale getLocale(@NonNull Context context) {
        // Takes the first, highest-priority entry of the configuration's locale list; getLocales
        // needs API 24.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean setLocale(@NonNull Context context, @NonNull Locale locale) {
        // Returns false without touching resources when the locale is already current.
        if (getLocale(context).equals(locale)) {
            return false;
        }

        final Configuration config = new Configuration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config,
                context.getResources().getDisplayMetrics());

        AppLogger.logDebug("Updated locale to %s in %s", locale, context);
        return true;
    }

    public static boolean setLocale(@NonNull Context context, @NonNull String languageTag) {
        // Ill-formed parts of the tag are dropped rather than causing an error.
        Locale locale = Locale.forLanguageTag(languageTag);
        if (locale == null) {
            return false;
        }

        return setLocale(context, locale);
    }
}
