/*
 * Fills a BookedWalksFragment in two stages. First it sets the seven fields inherited from
 * BaseFragment through the static setters of BaseFragment_MembersInjector. Then it sets two fields
 * of its own, a sessionManager and a restApiClient, from two further providers. The constructor
 * and create take all nine providers in that order, so the argument list must line up with the
 * fields. The extra SessionManager and ApiClient providers are separate from the base ones, so the
 * fragment can hold two different ApiClient values, apiClient and restApiClient, if the bindings
 * differ.
 */
package com.galtara.walker.ui.fragment;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BookedWalksFragment_MembersInjector implements MembersInjector {
   private final Provider<ApiClient> apiClientProvider;
   private final Provider<ApiClientKotlin> apiClientKotlinProvider;
   private final Provider<ContentManager> contentManagerProvider;
   private final Provider<NavigationManager> navigationManagerProvider;
   private final Provider<SessionManager> sessionManagerProvider;
   private final Provider<PersistentDataManager> persistentDataManagerProvider;
   private final Provider<WagEventsManager> eventsManagerProvider;
   /**
    * Providers only for this subclass's own fields; they share types with two base providers but
    * are read separately.
    */
   private final Provider<SessionManager> bookedWalksSessionManagerProvider;
   private final Provider<ApiClient> bookedWalksApiClientProvider;

   /**
    * Raw entry point; any object other than a BookedWalksFragment fails the cast with
    * ClassCastException.
    */
   public void injectMembers(Object instance) {
      this.injectMembers((BookedWalksFragment)instance);
   }

   /**
    * Base fields are written first and the subclass step runs last. When the field named
    * sessionManager on BookedWalksFragment is the inherited one, the later write replaces the
    * value from the base provider.
    */
   public void injectMembers(BookedWalksFragment instance) {
      BaseFragment_MembersInjector.injectApiClient(instance, (ApiClient)this.apiClientProvider.get());
      BaseFragment_MembersInjector.injectApiClientKotlin(instance, (ApiClientKotlin)this.apiClientKotlinProvider.get());
      BaseFragment_MembersInjector.injectContentManager(instance, (ContentManager)this.contentManagerProvider.get());
      BaseFragment_MembersInjector.injectNavigationManager(instance, (NavigationManager)this.navigationManagerProvider.get());
      BaseFragment_MembersInjector.injectSessionManager(instance, (SessionManager)this.sessionManagerProvider.get());
      BaseFragment_MembersInjector.injectPersistentDataManager(instance, (PersistentDataManager)this.persistentDataManagerProvider.get());
      BaseFragment_MembersInjector.injectEventsManager(instance, (WagEventsManager)this.eventsManagerProvider.get());
      // Reads bookedWalksSessionManagerProvider, not sessionManagerProvider, so this write can
      // carry a different SessionManager than the one set just above.
      injectSessionManagerForBookedWalksFragment(instance, (SessionManager)this.bookedWalksSessionManagerProvider.get());
      injectApiClientForBookedWalksFragment(instance, (ApiClient)this.bookedWalksApiClientProvider.get());
   }

   public BookedWalksFragment_MembersInjector(Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider, Provider<ContentManager> contentManagerProvider, Provider<NavigationManager> navigationManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<PersistentDataManager> persistentDataManagerProvider, Provider<WagEventsManager> eventsManagerProvider, Provider<SessionManager> bookedWalksSessionManagerProvider, Provider<ApiClient> bookedWalksApiClientProvider) {
      this.apiClientProvider = apiClientProvider;
      this.apiClientKotlinProvider = apiClientKotlinProvider;
      this.contentManagerProvider = contentManagerProvider;
      this.navigationManagerProvider = navigationManagerProvider;
      this.sessionManagerProvider = sessionManagerProvider;
      this.persistentDataManagerProvider = persistentDataManagerProvider;
      this.eventsManagerProvider = eventsManagerProvider;
      this.bookedWalksSessionManagerProvider = bookedWalksSessionManagerProvider;
      this.bookedWalksApiClientProvider = bookedWalksApiClientProvider;
   }

   /**
    * Factory matching the nine-argument constructor, returned as the raw MembersInjector type.
    */
   public static MembersInjector create(Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider, Provider<ContentManager> contentManagerProvider, Provider<NavigationManager> navigationManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<PersistentDataManager> persistentDataManagerProvider, Provider<WagEventsManager> eventsManagerProvider, Provider<SessionManager> bookedWalksSessionManagerProvider, Provider<ApiClient> bookedWalksApiClientProvider) {
      return new BookedWalksFragment_MembersInjector(apiClientProvider, apiClientKotlinProvider, contentManagerProvider, navigationManagerProvider, sessionManagerProvider, persistentDataManagerProvider, eventsManagerProvider, bookedWalksSessionManagerProvider, bookedWalksApiClientProvider);
   }

   /**
    * Writes the fragment's restApiClient, a field separate from the inherited apiClient set by the
    * base setter.
    */
   public static void injectApiClientForBookedWalksFragment(BookedWalksFragment instance, ApiClient restApiClient) {
      instance.restApiClient = restApiClient;
   }

   /**
    * Assigns through the static type BookedWalksFragment. If that class declares its own
    * sessionManager field, this write goes to that field and leaves the inherited BaseFragment
    * field as the base injector set it.
    */
   public static void injectSessionManagerForBookedWalksFragment(BookedWalksFragment instance, SessionManager bookedWalksSessionManager) {
      instance.sessionManager = bookedWalksSessionManager;
   }
}
