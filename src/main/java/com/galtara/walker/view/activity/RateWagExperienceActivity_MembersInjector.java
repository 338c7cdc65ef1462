/*
 * Sets the dependencies of a RateWagExperienceActivity as a Dagger MembersInjector. Providers for
 * eleven dependencies are fixed when the injector is built. Every injectMembers call asks each
 * provider for a value once and stores it in the supplied activity. The first ten values fill
 * base-activity members through BaseActivity_MembersInjector, in this order: navigation, session,
 * persistent data, the two API clients, content, both events managers, feature flags and the
 * in-progress location repository. The last value fills this activity's
 * RateWagExperienceRepository field through injectRateWagExperienceRepository.
 */
package com.galtara.walker.view.activity;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.persistence.repository.InProgressLocationRepository;
import com.galtara.walker.persistence.repository.RateWagExperienceRepository;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;
import com.galtara.walker.ui.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RateWagExperienceActivity_MembersInjector implements MembersInjector<RateWagExperienceActivity> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<ContentManager> contentManagerProvider;

  /**
   * Feeds the base injector's injectEventsManagerBaseActivity, while eventsManagerProvider feeds
   * injectEventsManager. Keeping them apart lets each member receive the value of its own
   * provider.
   */
  private final Provider<WagEventsManager> eventsManagerBaseActivityProvider;

  private final Provider<WagEventsManager> eventsManagerProvider;

  private final Provider<FeatureFlagsManager> featureFlagsManagerProvider;

  private final Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider;

  /**
   * The only provider whose value goes into a member declared on RateWagExperienceActivity itself.
   */
  private final Provider<RateWagExperienceRepository> rateWagExperienceRepositoryProvider;

  /**
   * Plain assignment of all eleven providers. The constructor requests none of their values, so no
   * dependency object is obtained until injectMembers runs.
   */
  public RateWagExperienceActivity_MembersInjector(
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
      Provider<RateWagExperienceRepository> rateWagExperienceRepositoryProvider) {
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
    this.rateWagExperienceRepositoryProvider = rateWagExperienceRepositoryProvider;
  }

  /**
   * Equivalent to calling the constructor, with the eleven arguments forwarded in the same order.
   */
  public static MembersInjector<RateWagExperienceActivity> create(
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
      Provider<RateWagExperienceRepository> rateWagExperienceRepositoryProvider) {
    return new RateWagExperienceActivity_MembersInjector(navigationManagerProvider, sessionManagerProvider, persistentDataManagerProvider, apiClientProvider, apiClientKotlinProvider, contentManagerProvider, eventsManagerBaseActivityProvider, eventsManagerProvider, featureFlagsManagerProvider, inProgressLocationRepositoryProvider, rateWagExperienceRepositoryProvider);
  }

  @Override
  public void injectMembers(RateWagExperienceActivity instance) {
    // Base-activity members are filled before the subclass member. If a later get() throws, the
    // members already set keep their values and the rest stay unassigned.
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
    // This is the last step, so the repository arrives after every base-activity member is in
    // place.
    injectRateWagExperienceRepository(instance, rateWagExperienceRepositoryProvider.get());
  }

  /**
   * Assigns the field directly with no check, so passing null clears the member. It can be called
   * alone to inject just this repository.
   */
  public static void injectRateWagExperienceRepository(RateWagExperienceActivity instance,
      RateWagExperienceRepository rateWagExperienceRepository) {
    instance.rateWagExperienceRepository = rateWagExperienceRepository;
  }
}
