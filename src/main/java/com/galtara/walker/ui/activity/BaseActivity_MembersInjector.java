/*
 * Populates a BaseActivity's dependency fields by direct assignment, since Android instantiates
 * activities itself rather than through an injecting constructor. The constructor and create only
 * store ten providers; injectMembers then resolves one value from each and passes it to a static
 * per-field inject method. Those static methods are public so injectors for subclasses can reuse
 * them, as DrawerActivity_MembersInjector does. They require the target fields to be visible from
 * this package.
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

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<ContentManager> contentManagerProvider;

  /**
   * Two providers share the type WagEventsManager, so only their position in the constructor and
   * create arguments tells them apart; swapping them still compiles and crosses the two fields.
   */
  private final Provider<WagEventsManager> eventsManagerBaseActivityProvider;

  private final Provider<WagEventsManager> eventsManagerProvider;

  private final Provider<FeatureFlagsManager> featureFlagsManagerProvider;

  private final Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider;

  /**
   * Every caller must follow this parameter order. No provider is checked or queried until
   * injectMembers calls get().
   */
  public BaseActivity_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<WagEventsManager> eventsManagerBaseActivityProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider,
      Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.apiClientKotlinProvider = apiClientKotlinProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.eventsManagerBaseActivityProvider = eventsManagerBaseActivityProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.featureFlagsManagerProvider = featureFlagsManagerProvider;
    this.inProgressLocationRepositoryProvider = inProgressLocationRepositoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<WagEventsManager> eventsManagerBaseActivityProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider,
      Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider) {
    return new BaseActivity_MembersInjector(navigationManagerProvider, sessionManagerProvider, persistentDataManagerProvider, apiClientProvider, apiClientKotlinProvider, contentManagerProvider, eventsManagerBaseActivityProvider, eventsManagerProvider, featureFlagsManagerProvider, inProgressLocationRepositoryProvider);
  }

  /**
   * Resolves providers one at a time in declaration order, each just before its assignment, so a
   * provider that throws leaves the earlier fields set and the later ones untouched. Calling this
   * again re-queries every provider and overwrites all ten fields.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectPersistentDataManager(instance, persistentDataManagerProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectApiClientKotlin(instance, apiClientKotlinProvider.get());
    injectContentManager(instance, contentManagerProvider.get());
    // eventsManagerBaseActivity and eventsManager receive values from separate providers, which
    // may or may not yield the same object.
    injectEventsManagerBaseActivity(instance, eventsManagerBaseActivityProvider.get());
    injectEventsManager(instance, eventsManagerProvider.get());
    injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
    // This must run before anything reads inProgressLocationRepository or apiClientKotlin, for
    // example LocationViewModelFactory.create, which reads both from the activity.
    injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
  }

  /**
   * Each static setter writes exactly one field and returns nothing, so it can be called alone to
   * replace a single dependency.
   */
  public static void injectNavigationManager(BaseActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectSessionManager(BaseActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPersistentDataManager(BaseActivity instance,
      PersistentDataManager persistentDataManager) {
    instance.persistentDataManager = persistentDataManager;
  }

  public static void injectApiClient(BaseActivity instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectApiClientKotlin(BaseActivity instance,
      ApiClientKotlin apiClientKotlin) {
    instance.apiClientKotlin = apiClientKotlin;
  }

  public static void injectContentManager(BaseActivity instance, ContentManager contentManager) {
    instance.contentManager = contentManager;
  }

  public static void injectEventsManagerBaseActivity(BaseActivity instance,
      WagEventsManager eventsManagerBaseActivity) {
    instance.eventsManagerBaseActivity = eventsManagerBaseActivity;
  }

  /**
   * In DrawerActivity_MembersInjector this setter runs with eventsManagerProvider before that
   * class's own injectEventsManager writes DrawerActivity's eventsManager.
   */
  public static void injectEventsManager(BaseActivity instance, WagEventsManager eventsManager) {
    instance.eventsManager = eventsManager;
  }

  public static void injectFeatureFlagsManager(BaseActivity instance,
      FeatureFlagsManager featureFlagsManager) {
    instance.featureFlagsManager = featureFlagsManager;
  }

  public static void injectInProgressLocationRepository(BaseActivity instance,
      InProgressLocationRepository inProgressLocationRepository) {
    instance.inProgressLocationRepository = inProgressLocationRepository;
  }
}
