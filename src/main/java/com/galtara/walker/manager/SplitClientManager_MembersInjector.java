/*
 * Sets the SessionManager and PersistentDataManager fields of a SplitClientManager from providers,
 * through Dagger's MembersInjector interface; both fields must be visible from this package.
 */
package com.galtara.walker.manager;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SplitClientManager_MembersInjector implements MembersInjector {

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<PersistentDataManager> persistentDataManagerProvider;

    /**
     * Providers are only stored; nothing is resolved until injectMembers runs.
     */
    public SplitClientManager_MembersInjector(Provider<SessionManager> sessionManagerProvider,
                                              Provider<PersistentDataManager> persistentDataManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.persistentDataManagerProvider = persistentDataManagerProvider;
    }

    public static MembersInjector create(Provider<SessionManager> sessionManagerProvider,
                                                    Provider<PersistentDataManager> persistentDataManagerProvider) {
        return new SplitClientManager_MembersInjector(sessionManagerProvider, persistentDataManagerProvider);
    }

    /**
     * Casts to SplitClientManager, so any other type throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((SplitClientManager) instance);
    }

    /**
     * SessionManager is set before PersistentDataManager, with one get() call per provider on
     * every run.
     */
    public void injectMembers(SplitClientManager instance) {
        injectSessionManager(instance, sessionManagerProvider.get());
        injectPersistentDataManager(instance, persistentDataManagerProvider.get());
    }

    /**
     * The static setters write the field directly and can be called with any instance and
     * dependency already at hand.
     */
    public static void injectSessionManager(SplitClientManager instance,
                                            SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectPersistentDataManager(SplitClientManager instance,
                                                   PersistentDataManager persistentDataManager) {
        instance.persistentDataManager = persistentDataManager;
    }
}
