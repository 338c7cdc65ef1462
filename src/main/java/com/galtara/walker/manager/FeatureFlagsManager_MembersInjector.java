/*
 * Fills the four injected fields of a FeatureFlagsManager (ApiClient, SessionManager,
 * PersistentDataManager and Gson) from providers, through Dagger's MembersInjector interface.
 * injectMembers asks each provider once per call and passes the result to the matching static
 * setter, which writes the package-visible field directly.
 */
package com.galtara.walker.manager;

import com.google.gson.Gson;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.rest.ApiClient;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FeatureFlagsManager_MembersInjector implements MembersInjector {

    private final Provider<ApiClient> apiClientProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<PersistentDataManager> persistentDataManagerProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * The providers are only stored and not read until injectMembers runs, so building the
     * injector resolves no dependency.
     */
    public FeatureFlagsManager_MembersInjector(
            Provider<ApiClient> apiClientProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<PersistentDataManager> persistentDataManagerProvider,
            Provider<Gson> gsonProvider) {
        this.apiClientProvider = apiClientProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.persistentDataManagerProvider = persistentDataManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector create(
            Provider<ApiClient> apiClientProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<PersistentDataManager> persistentDataManagerProvider,
            Provider<Gson> gsonProvider) {
        return new FeatureFlagsManager_MembersInjector(
                apiClientProvider,
                sessionManagerProvider,
                persistentDataManagerProvider,
                gsonProvider);
    }

    /**
     * Entry point from the untyped interface; passing anything that is not a FeatureFlagsManager
     * throws ClassCastException at the cast.
     */
    public void injectMembers(Object instance) {
        injectMembers((FeatureFlagsManager) instance);
    }

    /**
     * Order is ApiClient, SessionManager, PersistentDataManager, Gson; get() is called on every
     * run, so injecting the same manager twice overwrites all four fields.
     */
    public void injectMembers(FeatureFlagsManager instance) {
        injectApiClient(instance, apiClientProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
        injectPersistentDataManager(instance, persistentDataManagerProvider.get());
        injectGson(instance, gsonProvider.get());
    }

    /**
     * The static setters let code that already holds a dependency assign it without a provider.
     */
    public static void injectApiClient(FeatureFlagsManager instance, ApiClient apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectSessionManager(FeatureFlagsManager instance,
                                            SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectPersistentDataManager(FeatureFlagsManager instance,
                                                   PersistentDataManager persistentDataManager) {
        instance.persistentDataManager = persistentDataManager;
    }

    public static void injectGson(FeatureFlagsManager instance, Gson gson) {
        instance.gson = gson;
    }
}
