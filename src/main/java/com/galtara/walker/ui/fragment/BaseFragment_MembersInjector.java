/*
 * Fills the seven @Inject fields of BaseFragment with values from Dagger providers, one provider
 * per field, captured by the constructor or the static create factory. injectMembers calls get on
 * each provider and passes the result to a static setter that assigns the field. Subclass
 * injectors, such as the one for BookedWalksFragment, also call these static setters, so renaming
 * or removing one breaks those callers. BaseFragment requests injection in onAttach, before
 * super.onAttach, and only when getActivity is not null.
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

public final class BaseFragment_MembersInjector implements MembersInjector {
   /**
    * Final providers set once by the constructor; nothing here checks them for null.
    */
   private final Provider<ApiClient> apiClientProvider;
   private final Provider<ApiClientKotlin> apiClientKotlinProvider;
   private final Provider<ContentManager> contentManagerProvider;
   private final Provider<NavigationManager> navigationManagerProvider;
   private final Provider<SessionManager> sessionManagerProvider;
   private final Provider<PersistentDataManager> persistentDataManagerProvider;
   private final Provider<WagEventsManager> eventsManagerProvider;

   /**
    * Untyped MembersInjector entry point; the cast throws ClassCastException for any object that
    * is not a BaseFragment.
    */
   public void injectMembers(Object instance) {
      this.injectMembers((BaseFragment)instance);
   }

   /**
    * Fetches a value from every provider on each call. BaseFragment later reads apiClient in
    * onActivityCreated to build its LocationManager, and reads eventsManager when reporting an
    * error dialog, so both must be bound for those paths to work.
    */
   public void injectMembers(BaseFragment instance) {
      injectApiClient(instance, (ApiClient)this.apiClientProvider.get());
      injectApiClientKotlin(instance, (ApiClientKotlin)this.apiClientKotlinProvider.get());
      injectContentManager(instance, (ContentManager)this.contentManagerProvider.get());
      injectNavigationManager(instance, (NavigationManager)this.navigationManagerProvider.get());
      injectSessionManager(instance, (SessionManager)this.sessionManagerProvider.get());
      injectPersistentDataManager(instance, (PersistentDataManager)this.persistentDataManagerProvider.get());
      injectEventsManager(instance, (WagEventsManager)this.eventsManagerProvider.get());
   }

   public BaseFragment_MembersInjector(Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider, Provider<ContentManager> contentManagerProvider, Provider<NavigationManager> navigationManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<PersistentDataManager> persistentDataManagerProvider, Provider<WagEventsManager> eventsManagerProvider) {
      this.apiClientProvider = apiClientProvider;
      this.apiClientKotlinProvider = apiClientKotlinProvider;
      this.contentManagerProvider = contentManagerProvider;
      this.navigationManagerProvider = navigationManagerProvider;
      this.sessionManagerProvider = sessionManagerProvider;
      this.persistentDataManagerProvider = persistentDataManagerProvider;
      this.eventsManagerProvider = eventsManagerProvider;
   }

   /**
    * Same as calling the constructor, but typed as the raw MembersInjector.
    */
   public static MembersInjector create(Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider, Provider<ContentManager> contentManagerProvider, Provider<NavigationManager> navigationManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<PersistentDataManager> persistentDataManagerProvider, Provider<WagEventsManager> eventsManagerProvider) {
      return new BaseFragment_MembersInjector(apiClientProvider, apiClientKotlinProvider, contentManagerProvider, navigationManagerProvider, sessionManagerProvider, persistentDataManagerProvider, eventsManagerProvider);
   }

   /**
    * Each static setter assigns the value as given, null included, so the fragment keeps whatever
    * the provider returned.
    */
   public static void injectApiClient(BaseFragment instance, ApiClient apiClient) {
      instance.apiClient = apiClient;
   }

   public static void injectApiClientKotlin(BaseFragment instance, ApiClientKotlin apiClientKotlin) {
      instance.apiClientKotlin = apiClientKotlin;
   }

   public static void injectContentManager(BaseFragment instance, ContentManager contentManager) {
      instance.contentManager = contentManager;
   }

   public static void injectEventsManager(BaseFragment instance, WagEventsManager eventsManager) {
      instance.eventsManager = eventsManager;
   }

   public static void injectNavigationManager(BaseFragment instance, NavigationManager navigationManager) {
      instance.navigationManager = navigationManager;
   }

   public static void injectPersistentDataManager(BaseFragment instance, PersistentDataManager persistentDataManager) {
      instance.persistentDataManager = persistentDataManager;
   }

   public static void injectSessionManager(BaseFragment instance, SessionManager sessionManager) {
      instance.sessionManager = sessionManager;
   }
}
