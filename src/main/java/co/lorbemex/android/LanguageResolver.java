/*
 * Works out one language code for callers and hands it to them through callbacks. A language the
 * user picked, read from the local repository, is returned at once. Otherwise callbacks wait in a
 * shared pending list, and the first of them starts a company request. applyLanguage later empties
 * the list by calling each callback with one language, which applyCompany chooses from the
 * company's enabled languages, the device locale and the configured default.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.company.Language;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.UjetConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Resolves the language requests are made in: the one the user picked, else the device's when the
 * company supports it, else the configured default, else the company's first language.
 */
public final class LanguageResolver {

    public interface LanguageCallback {
        void onLanguage(String language);
    }

    public interface TextChangeListener {
        void onTextChanged(String language);
    }

    public interface TokenCallback {
        void onTokenReceived(String language);
    }

    public interface StringCallback {
        void onResult(String language);
    }

    public final Locale locale;
    public final UjetConfig configuration;
    public final CachedCompanyRepository companyRepository;
    public final EndUserStorage endUserStorage;
    public final PhoneNumberProvider phoneNumberProvider;
    public final LocalRepository localRepository;
    /**
     * Guarded by locking on the list itself. Callbacks added here wait until applyLanguage copies
     * and clears it.
     */
    private final List<LanguageCallback> pending = new ArrayList<>();

    public LanguageResolver(@NonNull Locale locale, @NonNull UjetConfig configuration, @NonNull CachedCompanyRepository companyRepository,
                      @NonNull EndUserStorage endUserStorage, @NonNull PhoneNumberProvider phoneNumberProvider,
                      @NonNull LocalRepository localRepository) {
        this.locale = locale;
        this.configuration = configuration;
        this.companyRepository = companyRepository;
        this.endUserStorage = endUserStorage;
        this.phoneNumberProvider = phoneNumberProvider;
        this.localRepository = localRepository;
    }

    public void getLanguage(@NonNull LanguageCallback callback) {
        String preferred = localRepository.getUserPreferredLanguage();
        if (preferred != null) {
            callback.onLanguage(preferred);
            return;
        }
        boolean first;
        synchronized (pending) {
            pending.add(callback);
            // Only the callback that makes the list non-empty starts a company request, so callers
            // arriving while one is outstanding share its result.
            first = pending.size() == 1;
        }
        if (first) {
            companyRepository.getCompany(new CompanyLanguageCallback(this));
        }
    }

    /**
     * These three adapt each callback interface to LanguageCallback, so all of them go through the
     * same preferred-language check and queue.
     */
    public void execute(@NonNull TextChangeListener listener) {
        getLanguage(listener::onTextChanged);
    }

    public void execute(@NonNull TokenCallback callback) {
        getLanguage(callback::onTokenReceived);
    }

    public void requestToken(@NonNull StringCallback callback) {
        getLanguage(callback::onResult);
    }

    public static void applyCompany(@NonNull LanguageResolver client, @NonNull Company company) {
        List<String> codes = new ArrayList<>();
        if (company.getLanguages() != null) {
            for (Language language : company.getLanguages()) {
                // Disabled languages and ones without a code are skipped, so codes can be empty
                // even when the company lists languages.
                if (language.getEnabled() && language.getCode() != null) {
                    codes.add(language.getCode());
                }
            }
        }
        String device = client.locale.getLanguage();
        String configured = client.configuration.getDefaultLanguage();
        String language;
        if (codes.contains(device)) {
            language = device;
        } else if (configured != null && (codes.isEmpty() || codes.contains(configured))) {
            language = configured;
        } else if (!codes.isEmpty()) {
            language = codes.get(0);
        } else {
            language = Locale.ENGLISH.getLanguage();
        }
        applyLanguage(client, language);
    }

    public static void applyLanguage(@NonNull LanguageResolver client, @NonNull String language) {
        List<LanguageCallback> callbacks;
        synchronized (client.pending) {
            // Copying and clearing under the lock lets the callbacks run outside it, so a callback
            // that calls getLanguage again queues into an empty list and starts a new request.
            callbacks = new ArrayList<>(client.pending);
            client.pending.clear();
        }
        for (LanguageCallback callback : callbacks) {
            callback.onLanguage(language);
        }
    }
}
