/*
 * Builds RetrofitApiClientKotlin instances for Dagger from four providers. The constructor and
 * create store the providers, and each get() asks every provider for its current value and hands
 * them to newInstance, which calls the client constructor. Whether repeated get() calls share
 * dependencies depends on the providers passed in, not on this class.
 */
package com.galtara.walker.rest;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RetrofitApiClientKotlin_Factory implements Factory {
    
    private final Provider<ContentManager> contentManagerProvider;
    
    private final Provider<PersistentDataManager> persistentDataManagerProvider;
    
    private final Provider<RetrofitApiKotlin> retrofitApiKotlinProvider;
    
    private final Provider<SessionManager> sessionManagerProvider;
    
    /**
     * Parameters arrive in a different order from the field declarations; each one is matched to
     * its field by name.
     */
    public RetrofitApiClientKotlin_Factory(final Provider<ContentManager> contentManagerProvider, final Provider<RetrofitApiKotlin> retrofitApiKotlinProvider, final Provider<SessionManager> sessionManagerProvider, final Provider<PersistentDataManager> persistentDataManagerProvider) {
        this.contentManagerProvider = contentManagerProvider;
        this.retrofitApiKotlinProvider = retrofitApiKotlinProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.persistentDataManagerProvider = persistentDataManagerProvider;
    }
    
    public static RetrofitApiClientKotlin_Factory create(final Provider<ContentManager> contentManagerProvider, final Provider<RetrofitApiKotlin> retrofitApiKotlinProvider, final Provider<SessionManager> sessionManagerProvider, final Provider<PersistentDataManager> persistentDataManagerProvider) {
        return new RetrofitApiClientKotlin_Factory(contentManagerProvider, retrofitApiKotlinProvider, sessionManagerProvider, persistentDataManagerProvider);
    }
    
    /**
     * The argument order here must match the RetrofitApiClientKotlin constructor exactly, because
     * same-typed reordering would not compile but swapped meanings could.
     */
    public static RetrofitApiClientKotlin newInstance(final ContentManager contentManager, final RetrofitApiKotlin retrofitApiKotlin, final SessionManager sessionManager, final PersistentDataManager persistentDataManager) {
        return new RetrofitApiClientKotlin(contentManager, retrofitApiKotlin, sessionManager, persistentDataManager);
    }
    
    @Override
    public RetrofitApiClientKotlin get() {
        // Each call resolves all four providers anew, in the order the client constructor expects.
        return newInstance(this.contentManagerProvider.get(), this.retrofitApiKotlinProvider.get(), this.sessionManagerProvider.get(), this.persistentDataManagerProvider.get());
    }
}
