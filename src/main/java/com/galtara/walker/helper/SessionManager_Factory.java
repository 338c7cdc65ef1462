/*
 * Creates SessionManager instances for Dagger from three providers, one for each constructor
 * argument. Each call to get() builds a new SessionManager from whatever the providers return at
 * that moment.
 */
package com.galtara.walker.helper;

import com.galtara.walker.rest.RequestInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionManager_Factory implements Factory {
    /**
     * The providers are held untyped, so get() casts each provided value back to its constructor
     * parameter type.
     */
    private final Provider contentManagerProvider;

    private final Provider persistentDataManagerProvider;
    private final Provider requestInterceptorProvider;

    public SessionManager_Factory(Provider<ContentManager> contentManagerProvider, Provider<PersistentDataManager> persistentDataManagerProvider, Provider<RequestInterceptor> requestInterceptorProvider) {
        this.contentManagerProvider = contentManagerProvider;

        this.persistentDataManagerProvider = persistentDataManagerProvider;
        this.requestInterceptorProvider = requestInterceptorProvider;
    }

    public static SessionManager_Factory create(Provider<ContentManager> contentManagerProvider, Provider<PersistentDataManager> persistentDataManagerProvider, Provider<RequestInterceptor> requestInterceptorProvider) {
        return new SessionManager_Factory(contentManagerProvider, persistentDataManagerProvider, requestInterceptorProvider);
    }

    /**
     * Builds an instance directly, so callers can pass the dependencies without going through
     * providers.
     */
    public static SessionManager newInstance(ContentManager contentManager, PersistentDataManager persistentDataManager, RequestInterceptor requestInterceptor) {
        return new SessionManager(contentManager, persistentDataManager, requestInterceptor);
    }


    @Override
    public SessionManager get() {
        return newInstance((ContentManager) this.contentManagerProvider.get(), (PersistentDataManager) this.persistentDataManagerProvider.get(), (RequestInterceptor) this.requestInterceptorProvider.get());
    }
}
