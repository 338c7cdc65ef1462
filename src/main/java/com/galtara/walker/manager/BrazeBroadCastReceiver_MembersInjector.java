/*
 * Sets the wagEventsManager field of a BrazeBroadCastReceiver from a provider, through Dagger's
 * MembersInjector interface; the field must be visible from this package.
 */
package com.galtara.walker.manager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BrazeBroadCastReceiver_MembersInjector implements MembersInjector {

    private final Provider<WagEventsManager> wagEventsManagerProvider;

    public BrazeBroadCastReceiver_MembersInjector(
            Provider<WagEventsManager> wagEventsManagerProvider) {
        this.wagEventsManagerProvider = wagEventsManagerProvider;
    }

    public static MembersInjector create(
            Provider<WagEventsManager> wagEventsManagerProvider) {
        return new BrazeBroadCastReceiver_MembersInjector(wagEventsManagerProvider);
    }

    /**
     * Untyped entry point from the MembersInjector interface; any object that is not a
     * BrazeBroadCastReceiver makes the cast throw ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((BrazeBroadCastReceiver) instance);
    }

    public void injectMembers(BrazeBroadCastReceiver instance) {
        injectWagEventsManager(instance, wagEventsManagerProvider.get());
    }

    /**
     * Static, so code that already holds a WagEventsManager can assign it without going through a
     * provider.
     */
    public static void injectWagEventsManager(BrazeBroadCastReceiver instance,
                                              WagEventsManager wagEventsManager) {
        instance.wagEventsManager = wagEventsManager;
    }
}
