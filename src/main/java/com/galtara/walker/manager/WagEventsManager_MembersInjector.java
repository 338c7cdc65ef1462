/*
 * Assigns the PersistentDataManager field of a WagEventsManager from a provider;
 * WagEventsManager_Factory reuses the static setter right after construction.
 */
package com.galtara.walker.manager;

import com.galtara.walker.helper.PersistentDataManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WagEventsManager_MembersInjector implements MembersInjector {

    private final Provider<PersistentDataManager> persistentDataManagerProvider;

    public WagEventsManager_MembersInjector(
            Provider<PersistentDataManager> persistentDataManagerProvider) {
        this.persistentDataManagerProvider = persistentDataManagerProvider;
    }

    public static MembersInjector create(
            Provider<PersistentDataManager> persistentDataManagerProvider) {
        return new WagEventsManager_MembersInjector(persistentDataManagerProvider);
    }

    /**
     * Any object that is not a WagEventsManager makes the cast throw ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((WagEventsManager) instance);
    }

    public void injectMembers(WagEventsManager instance) {
        injectPersistentDataManager(instance, persistentDataManagerProvider.get());
    }

    /**
     * Writes the package-visible field directly, replacing whatever the manager's constructor
     * injected through the application component.
     */
    public static void injectPersistentDataManager(WagEventsManager instance,
                                                   PersistentDataManager persistentDataManager) {
        instance.persistentDataManager = persistentDataManager;
    }
}
