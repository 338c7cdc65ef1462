package co.lorbemex.android;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Applies the loaded company, or the English language when loading fails.
 */
public final class CompanyLanguageCallback
        implements Callback2 {

    @NonNull
    public final ApiClient3 client;

    public CompanyLanguageCallback(@NonNull ApiClient3 client) {
        this.client = client;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        // The cast assumes a successful load always yields a Company.
        Company company = (Company) result;
        ApiClient3.applyCompany(client, company);
    }

    /**
     * Failure carries no error detail, so English is applied whatever the cause.
     */
    @Override
    public final void onFailure() {
        // Load the default language "en".
        ApiClient3.applyLanguage(client, Locale.ENGLISH.getLanguage());
    }
}
