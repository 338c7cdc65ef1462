package co.lorbemex.android;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Applies the loaded company, or the English language when loading fails.
 */
public final class CompanyLanguageCallback
        implements DataCallback {

    @NonNull
    public final LanguageResolver client;

    public CompanyLanguageCallback(@NonNull LanguageResolver client) {
        this.client = client;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        // The cast assumes a successful load always yields a Company.
        Company company = (Company) result;
        LanguageResolver.applyCompany(client, company);
    }

    /**
     * Failure carries no error detail, so English is applied whatever the cause.
     */
    @Override
    public final void onFailure() {
        // Load the default language "en".
        LanguageResolver.applyLanguage(client, Locale.ENGLISH.getLanguage());
    }
}
