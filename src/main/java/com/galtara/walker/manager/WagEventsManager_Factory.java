/*
 * Builds WagEventsManager instances for Dagger: get() creates one from the Context provider, then
 * assigns its PersistentDataManager field from the second provider.
 */
package com.galtara.walker.manager;

import android.content.Context;

import com.galtara.walker.helper.PersistentDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WagEventsManager_Factory implements Factory {

    private final Provider<Context> contextProvider;

    private final Provider<PersistentDataManager> persistentDataManagerProvider;

    public WagEventsManager_Factory(
            Provider<Context> contextProvider,
            Provider<PersistentDataManager> persistentDataManagerProvider) {
        this.contextProvider = contextProvider;
        this.persistentDataManagerProvider = persistentDataManagerProvider;
    }

    public static WagEventsManager_Factory create(
            Provider<Context> contextProvider,
            Provider<PersistentDataManager> persistentDataManagerProvider) {
        return new WagEventsManager_Factory(
                contextProvider,
                persistentDataManagerProvider);
    }

    @Override
    public WagEventsManager get() {
        // The constructor already injects fields through the application's component, so the
        // assignment below runs afterwards and its provider's value is the one the instance keeps.
        WagEventsManager instance =
                newInstance(contextProvider.get());
        WagEventsManager_MembersInjector.injectPersistentDataManager(
                instance, persistentDataManagerProvider.get());
        return instance;
    }

    /**
     * Creates an instance without the field step, leaving persistentDataManager as the
     * constructor's component injection set it.
     */
    public static WagEventsManager newInstance(Context context) {
        return new WagEventsManager(context);
    }
}
