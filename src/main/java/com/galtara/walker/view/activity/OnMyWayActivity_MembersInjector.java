/*
 * Fills the dependency members of an OnMyWayActivity from javax.inject providers, acting as a
 * Dagger MembersInjector. The constructor, or the static create factory, stores eleven providers.
 * On each injectMembers call, one value is drawn from every provider and written into the given
 * activity. The ten members shared with the base activity go through the static methods of
 * BaseActivity_MembersInjector in a fixed sequence. The activity's own FeatureFlagsManager is set
 * last, through injectFeatureFlagsManager. The injector holds nothing but the providers, so one
 * instance can serve many activities.
 */
package com.galtara.walker.view.activity;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.persistence.repository.InProgressLocationRepository;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;
import com.galtara.walker.ui.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OnMyWayActivity_MembersInjector implements MembersInjector<OnMyWayActivity> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<ContentManager> contentManagerProvider;

  /**
   * This is a second WagEventsManager provider, kept apart from eventsManagerProvider because the
   * base activity takes two members of this type. Whether the two yield the same object depends on
   * how each is bound.
   */
  private final Provider<WagEventsManager> eventsManagerBaseActivityProvider;

  private final Provider<WagEventsManager> eventsManagerProvider;

  private final Provider<FeatureFlagsManager> featureFlagsManagerProvider;

  private final Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider;

  /**
   * Kept separate from featureFlagsManagerProvider. This one feeds the activity's own
   * featureFlagsManager field, while the other goes through the base-activity injector.
   */
  private final Provider<FeatureFlagsManager> activityFeatureFlagsManagerProvider;

  /**
   * Stores the providers as given, with no null check. A null provider fails with a
   * NullPointerException only when injectMembers calls its get().
   */
  public OnMyWayActivity_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<WagEventsManager> eventsManagerBaseActivityProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider,
      Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider,
      Provider<FeatureFlagsManager> activityFeatureFlagsManagerProvider) {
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
    this.activityFeatureFlagsManagerProvider = activityFeatureFlagsManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. Its return type is the
   * MembersInjector interface, so callers need not depend on this concrete class.
   */
  public static MembersInjector<OnMyWayActivity> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<WagEventsManager> eventsManagerBaseActivityProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider,
      Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider,
      Provider<FeatureFlagsManager> activityFeatureFlagsManagerProvider) {
    return new OnMyWayActivity_MembersInjector(navigationManagerProvider, sessionManagerProvider,
        persistentDataManagerProvider, apiClientProvider, apiClientKotlinProvider,
        contentManagerProvider, eventsManagerBaseActivityProvider, eventsManagerProvider,
        featureFlagsManagerProvider, inProgressLocationRepositoryProvider,
        activityFeatureFlagsManagerProvider);
  }

  @Override
  public void injectMembers(OnMyWayActivity instance) {
    // The base-activity members come first, and each value is fetched with get() at the moment it
    // is injected. If a provider throws, every member after it stays unassigned.
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseActivity_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
    BaseActivity_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    BaseActivity_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
    BaseActivity_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
    BaseActivity_MembersInjector.injectEventsManagerBaseActivity(instance, eventsManagerBaseActivityProvider.get());
    BaseActivity_MembersInjector.injectEventsManager(instance, eventsManagerProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
    BaseActivity_MembersInjector.injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
    // Runs after all ten base calls, so the activity-level FeatureFlagsManager is the last value
    // written into the instance.
    injectFeatureFlagsManager(instance, activityFeatureFlagsManagerProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so featureFlagsManager must be
   * accessible from this package. Because it is public and static, it can be called on its own to
   * set just this one member.
   */
  public static void injectFeatureFlagsManager(OnMyWayActivity instance,
      FeatureFlagsManager featureFlagsManager) {
    instance.featureFlagsManager = featureFlagsManager;
  }
}
