/*
 * Injects a FeedFragment with eight dependencies. The first five go through
 * FeedBaseFragment_MembersInjector, so the base fragment's setters receive them. The remaining
 * three belong to FeedFragment: the session manager is written as a field, while the events and
 * feature-flag managers are passed to setters. injectMembers fetches each value from its provider
 * once per call, in the order the providers were given to the constructor.
 */
package com.galtara.walker.view.fragment;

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

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<WagEventsManager> eventsManagerProvider;

  private final Provider<FeatureFlagsManager> featureFlagsManagerProvider;

  /**
   * Captures the providers for later and defers resolving them to injectMembers.
   */
  public FeedFragment_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiClientKotlinProvider = apiClientKotlinProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.featureFlagsManagerProvider = featureFlagsManagerProvider;
  }

  /**
   * Takes the same eight providers in the same order as the constructor and passes them straight
   * through.
   */
  public static MembersInjector<FeedFragment> create(Provider<ApiClient> apiClientProvider,
      Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider) {
    return new FeedFragment_MembersInjector(apiClientProvider, apiClientKotlinProvider, contentManagerProvider, navigationManagerProvider, persistentDataManagerProvider, sessionManagerProvider, eventsManagerProvider, featureFlagsManagerProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // Base-fragment setters run first, so FeedFragment's own members are assigned only after the
    // base members are in place.
    FeedBaseFragment_MembersInjector.injectSetApiClient(instance, apiClientProvider.get());
    FeedBaseFragment_MembersInjector.injectSetApiClientKotlin(instance, apiClientKotlinProvider.get());
    FeedBaseFragment_MembersInjector.injectSetContentManager(instance, contentManagerProvider.get());
    FeedBaseFragment_MembersInjector.injectSetNavigationManager(instance, navigationManagerProvider.get());
    FeedBaseFragment_MembersInjector.injectSetPersistentDataManager(instance, persistentDataManagerProvider.get());
    // FeedFragment's own members follow: the session manager by field write, the other two by
    // setter calls.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectSetEventsManager(instance, eventsManagerProvider.get());
    injectSetFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
  }

  /**
   * Assigns the field with no setter involved, so sessionManager must be visible to this package.
   */
  public static void injectSessionManager(FeedFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Uses setEventsManager, so whatever that setter does beyond storing the value runs as part of
   * injection.
   */
  public static void injectSetEventsManager(FeedFragment instance,
      WagEventsManager eventsManager) {
    instance.setEventsManager(eventsManager);
  }

  /**
   * Follows the same setter-based route for the feature flags manager. Being public and static, it
   * can be called alone to replace only this member.
   */
  public static void injectSetFeatureFlagsManager(FeedFragment instance,
      FeatureFlagsManager featureFlagsManager) {
    instance.setFeatureFlagsManager(featureFlagsManager);
  }
}
