/*
 * Injects dependencies into a FeedAvailableRequestedFragment. Seven providers are stored. On
 * injectMembers, the first five values go through the setter-based static methods of
 * FeedBaseFragment_MembersInjector for the base fragment. The fragment's own sessionManager and
 * apiClientKotlins fields are then written directly.
 */
package com.galtara.walker.view.fragment;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FeedAvailableRequestedFragment_MembersInjector implements MembersInjector<FeedAvailableRequestedFragment> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * A second ApiClientKotlin provider. Its value goes to the fragment's own apiClientKotlins
   * field, whereas the value from apiClientKotlinProvider goes through the base fragment's
   * setApiClientKotlin.
   */
  private final Provider<ApiClientKotlin> apiClientKotlinsProvider;

  /**
   * Holds the providers without resolving them or checking them for null.
   */
  public FeedAvailableRequestedFragment_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiClientKotlin> apiClientKotlinsProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiClientKotlinProvider = apiClientKotlinProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiClientKotlinsProvider = apiClientKotlinsProvider;
  }

  /**
   * Takes the same parameter order as the constructor. The two ApiClientKotlin providers differ
   * only by position, so their order must match.
   */
  public static MembersInjector<FeedAvailableRequestedFragment> create(
      Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ApiClientKotlin> apiClientKotlinsProvider) {
    return new FeedAvailableRequestedFragment_MembersInjector(apiClientProvider, apiClientKotlinProvider, contentManagerProvider, navigationManagerProvider, persistentDataManagerProvider, sessionManagerProvider, apiClientKotlinsProvider);
  }

  @Override
  public void injectMembers(FeedAvailableRequestedFragment instance) {
    // Base fragment members are set first via setters, followed by the two fields of this
    // fragment. Each provider is asked once per call.
    FeedBaseFragment_MembersInjector.injectSetApiClient(instance, apiClientProvider.get());
    FeedBaseFragment_MembersInjector.injectSetApiClientKotlin(instance, apiClientKotlinProvider.get());
    FeedBaseFragment_MembersInjector.injectSetContentManager(instance, contentManagerProvider.get());
    FeedBaseFragment_MembersInjector.injectSetNavigationManager(instance, navigationManagerProvider.get());
    FeedBaseFragment_MembersInjector.injectSetPersistentDataManager(instance, persistentDataManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectApiClientKotlins(instance, apiClientKotlinsProvider.get());
  }

  /**
   * Writes the field directly, so apiClientKotlins must be reachable from this package.
   */
  public static void injectApiClientKotlins(FeedAvailableRequestedFragment instance,
      ApiClientKotlin apiClientKotlins) {
    instance.apiClientKotlins = apiClientKotlins;
  }

  /**
   * Sets sessionManager directly. FeedBaseFragment's injector takes no session manager, so this
   * fragment receives it here.
   */
  public static void injectSessionManager(FeedAvailableRequestedFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
