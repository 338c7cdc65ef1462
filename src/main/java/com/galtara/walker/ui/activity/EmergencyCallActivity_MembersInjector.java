/*
 * Fills in the dependencies of an EmergencyCallActivity from twelve javax.inject providers passed
 * in at construction. Each injectMembers call takes one value from each provider. The first ten go
 * through BaseActivity_MembersInjector into base-activity fields, and the last two are assigned
 * directly to the activity's package-private eventsManager and featureFlagsManager. Base fields
 * are always filled before the activity's own. create is a static factory that takes the same
 * twelve providers in the same order as the constructor.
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

public final class EmergencyCallActivity_MembersInjector implements MembersInjector {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<ContentManager> contentManagerProvider;

  /**
   * baseEventsManagerProvider and eventsManagerProvider feed two different base-activity setters,
   * and activityEventsManagerProvider feeds the activity's own field, so three WagEventsManager
   * providers are kept.
   */
  private final Provider<WagEventsManager> baseEventsManagerProvider;

  private final Provider<WagEventsManager> eventsManagerProvider;

  private final Provider<FeatureFlagsManager> featureFlagsManagerProvider;

  private final Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider;

  private final Provider<WagEventsManager> activityEventsManagerProvider;

  /**
   * Feeds EmergencyCallActivity.featureFlagsManager, which populateItems reads through
   * isCoverFlowEnabled.
   */
  private final Provider<FeatureFlagsManager> activityFeatureFlagsManagerProvider;

  /**
   * Argument order matters: three WagEventsManager providers and two FeatureFlagsManager providers
   * share types, so swapping two of them still compiles but sets the wrong fields.
   */
  public EmergencyCallActivity_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<WagEventsManager> baseEventsManagerProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider,
      Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider,
      Provider<WagEventsManager> activityEventsManagerProvider,
      Provider<FeatureFlagsManager> activityFeatureFlagsManagerProvider) {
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
    this.activityEventsManagerProvider = activityEventsManagerProvider;
    this.activityFeatureFlagsManagerProvider = activityFeatureFlagsManagerProvider;
  }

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
      Provider<WagEventsManager> activityEventsManagerProvider,
      Provider<FeatureFlagsManager> activityFeatureFlagsManagerProvider) {
    return new EmergencyCallActivity_MembersInjector(navigationManagerProvider, sessionManagerProvider, persistentDataManagerProvider, apiClientProvider, apiClientKotlinProvider, contentManagerProvider, baseEventsManagerProvider, eventsManagerProvider, featureFlagsManagerProvider, inProgressLocationRepositoryProvider, activityEventsManagerProvider, activityFeatureFlagsManagerProvider);
  }

  /**
   * Untyped entry point for the raw MembersInjector interface. An argument that is not an
   * EmergencyCallActivity throws ClassCastException at the cast.
   */
  public void injectMembers(Object instance) {
    injectMembers((EmergencyCallActivity) instance);
  }

  /**
   * Provider.get is called on every injection, so whether instances are shared depends on each
   * provider's scope. EmergencyCallActivity.onCreate triggers this before super.onCreate and then
   * replaces the eventsManager set here with a new instance.
   */
  public void injectMembers(EmergencyCallActivity instance) {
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
    // These two run last and write fields declared by EmergencyCallActivity itself, separate from
    // everything set through BaseActivity_MembersInjector.
    injectEventsManager(instance, activityEventsManagerProvider.get());
    injectFeatureFlagsManager(instance, activityFeatureFlagsManagerProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. It writes the field directly, which
   * works because both classes share a package and the field is not private.
   */
  public static void injectEventsManager(EmergencyCallActivity instance,
      WagEventsManager eventsManager) {
    instance.eventsManager = eventsManager;
  }

  public static void injectFeatureFlagsManager(EmergencyCallActivity instance,
      FeatureFlagsManager featureFlagsManager) {
    instance.featureFlagsManager = featureFlagsManager;
  }
}
