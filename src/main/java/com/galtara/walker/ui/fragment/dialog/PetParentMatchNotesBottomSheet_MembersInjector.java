/*
 * Fills the three injectable fields of PetParentMatchNotesBottomSheet from Dagger providers. The
 * constructor, or create, stores one provider per dependency. injectMembers then takes a fresh
 * get() from each provider on every call and hands the result to the matching static inject
 * method, in this order: API client, session manager, persistent data manager. The static inject
 * methods also let other code assign a single field directly, without the providers.
 */
package com.galtara.walker.ui.fragment.dialog;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.rest.ApiClientKotlin;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PetParentMatchNotesBottomSheet_MembersInjector implements MembersInjector<PetParentMatchNotesBottomSheet> {
    /**
     * Providers are held as raw types, so injectMembers casts each get() result back to its
     * dependency type.
     */
    private final Provider apiClientKotlinProvider;
    private final Provider persistentDataManagerProvider;
    private final Provider sessionManagerProvider;

    /**
     * Arguments arrive as API client, session manager, persistent data manager, which is not the
     * field declaration order, so callers must pass them in exactly this order.
     */
    public PetParentMatchNotesBottomSheet_MembersInjector(Provider<ApiClientKotlin> provider, Provider<SessionManager> provider2, Provider<PersistentDataManager> provider3) {
        this.apiClientKotlinProvider = provider;
        this.sessionManagerProvider = provider2;
        this.persistentDataManagerProvider = provider3;
    }

    public static MembersInjector<PetParentMatchNotesBottomSheet> create(Provider<ApiClientKotlin> provider, Provider<SessionManager> provider2, Provider<PersistentDataManager> provider3) {
        return new PetParentMatchNotesBottomSheet_MembersInjector(provider, provider2, provider3);
    }

    public static void injectApiClientKotlin(PetParentMatchNotesBottomSheet petParentMatchNotesBottomSheet, ApiClientKotlin apiClientKotlin) {
        petParentMatchNotesBottomSheet.apiClientKotlin = apiClientKotlin;
    }

    public static void injectPersistentDataManager(PetParentMatchNotesBottomSheet petParentMatchNotesBottomSheet, PersistentDataManager persistentDataManager) {
        petParentMatchNotesBottomSheet.persistentDataManager = persistentDataManager;
    }

    public static void injectSessionManager(PetParentMatchNotesBottomSheet petParentMatchNotesBottomSheet, SessionManager sessionManager) {
        petParentMatchNotesBottomSheet.sessionManager = sessionManager;
    }

    @Override
    public void injectMembers(PetParentMatchNotesBottomSheet petParentMatchNotesBottomSheet) {
        // Whether repeated injections share one instance depends on how each provider is scoped,
        // because get() is called anew per injection.
        injectApiClientKotlin(petParentMatchNotesBottomSheet, (ApiClientKotlin) this.apiClientKotlinProvider.get());
        injectSessionManager(petParentMatchNotesBottomSheet, (SessionManager) this.sessionManagerProvider.get());
        injectPersistentDataManager(petParentMatchNotesBottomSheet, (PersistentDataManager) this.persistentDataManagerProvider.get());
    }
}
