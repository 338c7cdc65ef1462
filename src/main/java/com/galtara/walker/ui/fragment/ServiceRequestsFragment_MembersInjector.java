/*
 * Dagger members injector for the service requests fragment, holding eight providers.
 * injectMembers asks each provider for one value, in constructor order. The first seven values are
 * assigned through BaseFragment_MembersInjector's static helpers, so the inherited fields are
 * written by the same code the base class's injector uses. Only featureFlagsManager, the one field
 * declared by this fragment, is set by this class's own helper. create is a static factory that
 * does the same as calling the constructor.
 */
package com.galtara.walker.ui.fragment;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ServiceRequestsFragment_MembersInjector implements MembersInjector<ServiceRequestsFragment> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  /**
   * The provider is typed WagEventsManager, while its base-class helper is named
   * injectEventsManager.
   */
  private final Provider<WagEventsManager> eventsManagerProvider;

  private final Provider<FeatureFlagsManager> featureFlagsManagerProvider;

  /**
   * Each provider has a distinct type, so passing arguments in the wrong order fails to compile
   * instead of mixing up dependencies.
   */
  public ServiceRequestsFragment_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiClientKotlinProvider = apiClientKotlinProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.featureFlagsManagerProvider = featureFlagsManagerProvider;
  }

  public static MembersInjector<ServiceRequestsFragment> create(Provider<ApiClient> apiClientProvider,
      Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider) {
    return new ServiceRequestsFragment_MembersInjector(apiClientProvider, apiClientKotlinProvider, contentManagerProvider, navigationManagerProvider, sessionManagerProvider, persistentDataManagerProvider, eventsManagerProvider, featureFlagsManagerProvider);
  }

  @Override
  public void injectMembers(ServiceRequestsFragment instance) {
    // Inherited fields go through the base injector's helpers, so the assignments stay in one
    // place, shared with the base class's injector.
    BaseFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    BaseFragment_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
    BaseFragment_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
    BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseFragment_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
    BaseFragment_MembersInjector.injectEventsManager(instance, eventsManagerProvider.get());
    // The subclass field is assigned last, after all inherited fields are set.
    injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
  }

  public static void injectFeatureFlagsManager(ServiceRequestsFragment instance,
      FeatureFlagsManager featureFlagsManager) {
    // Direct field write; featureFlagsManager must not be private in the fragment.
    instance.featureFlagsManager = featureFlagsManager;
  }
}
