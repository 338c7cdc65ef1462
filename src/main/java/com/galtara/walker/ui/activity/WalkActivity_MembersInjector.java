/*
 * Fills a WalkActivity's injected fields from Dagger providers, one held per injection call.
 * injectMembers first hands ten values to BaseActivity_MembersInjector for the base-class members,
 * then sets eventsManager and contentManager through the WalkActivity-typed helpers here. Each
 * injection calls get on every provider once, so whether instances are shared between fields
 * depends on how each provider was bound.
 */
package com.galtara.walker.ui.activity;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.persistence.repository.InProgressLocationRepository;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalkActivity_MembersInjector implements MembersInjector {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<ContentManager> contentManagerProvider;

  // Three WagEventsManager providers exist because three separate injection calls take that type:
  // the two base-class events setters and the WalkActivity eventsManager helper.
  private final Provider<WagEventsManager> baseEventsManagerProvider;

  private final Provider<WagEventsManager> eventsManagerProvider;

  private final Provider<FeatureFlagsManager> featureFlagsManagerProvider;

  private final Provider<InProgressLocationRepository>
      inProgressLocationRepositoryProvider;

  private final Provider<WagEventsManager> walkEventsManagerProvider;

  // Second ContentManager provider, feeding the WalkActivity-typed helper rather than the
  // base-class setter.
  private final Provider<ContentManager> walkContentManagerProvider;

  // The argument order must match create and the callers that build this injector; swapping two
  // providers of the same type still compiles but fills the wrong field.
  public WalkActivity_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<WagEventsManager> baseEventsManagerProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider,
      Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider,
      Provider<WagEventsManager> walkEventsManagerProvider,
      Provider<ContentManager> walkContentManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.apiClientKotlinProvider = apiClientKotlinProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.baseEventsManagerProvider = baseEventsManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.featureFlagsManagerProvider = featureFlagsManagerProvider;
    this.inProgressLocationRepositoryProvider = inProgressLocationRepositoryProvider;
    this.walkEventsManagerProvider = walkEventsManagerProvider;
    this.walkContentManagerProvider = walkContentManagerProvider;
  }

  // Static factory taking the same twelve providers in the same order as the constructor.
  public static MembersInjector create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<WagEventsManager> baseEventsManagerProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider,
      Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider,
      Provider<WagEventsManager> walkEventsManagerProvider,
      Provider<ContentManager> walkContentManagerProvider) {
    return new com.galtara.walker.ui.activity.WalkActivity_MembersInjector(navigationManagerProvider, sessionManagerProvider, persistentDataManagerProvider, apiClientProvider, apiClientKotlinProvider, contentManagerProvider, baseEventsManagerProvider, eventsManagerProvider, featureFlagsManagerProvider, inProgressLocationRepositoryProvider, walkEventsManagerProvider, walkContentManagerProvider);
  }

  // The raw MembersInjector interface passes an Object, so this casts and delegates; anything that
  // is not a WalkActivity throws ClassCastException.
  @Override
  public void injectMembers(Object instance) {
    injectMembers((WalkActivity) instance);
  }

  // Base-class injection runs first and the two WalkActivity helpers run last, each value taken
  // fresh from its provider at this call.
  public void injectMembers(WalkActivity instance) {
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseActivity_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
    BaseActivity_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    BaseActivity_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
    BaseActivity_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
    BaseActivity_MembersInjector.injectEventsManagerBaseActivity(instance, baseEventsManagerProvider.get());
    BaseActivity_MembersInjector.injectEventsManager(instance, eventsManagerProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
    BaseActivity_MembersInjector.injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
    injectEventsManager(instance, walkEventsManagerProvider.get());
    injectContentManager(instance, walkContentManagerProvider.get());
  }

  // Assigns the field directly on the instance, so the field must be visible from this package;
  // being static, it needs no injector instance.
  public static void injectEventsManager(WalkActivity instance, WagEventsManager eventsManager) {
    instance.eventsManager = eventsManager;
  }

  // Same direct assignment for contentManager, given the value from walkContentManagerProvider in
  // injectMembers.
  public static void injectContentManager(WalkActivity instance, ContentManager contentManager) {
    instance.contentManager = contentManager;
  }
}
