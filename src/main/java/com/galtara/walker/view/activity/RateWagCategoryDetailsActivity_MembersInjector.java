/*
 * Populates a RateWagCategoryDetailsActivity with its dependencies under the Dagger
 * MembersInjector contract. Eleven providers are captured at construction, either directly or via
 * create, and each injectMembers call draws one value from every provider. Ten of those values
 * target base-activity members and are routed through the static methods of
 * BaseActivity_MembersInjector. The eleventh is the RateWagExperienceRepository that this activity
 * holds itself, and it is assigned last. Only the providers are kept as state, so calls on
 * different activities do not interfere.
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

public final class RateWagCategoryDetailsActivity_MembersInjector implements
    MembersInjector<RateWagCategoryDetailsActivity> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<ContentManager> contentManagerProvider;

  /**
   * There are two WagEventsManager providers because the base activity receives two members of
   * that type, each injected by a separate base method.
   */
  private final Provider<WagEventsManager> eventsManagerBaseActivityProvider;

  private final Provider<WagEventsManager> eventsManagerProvider;

  private final Provider<FeatureFlagsManager> featureFlagsManagerProvider;

  private final Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider;

  /**
   * Provider for the one member that belongs to this activity rather than its base. It is the last
   * parameter of both the constructor and create.
   */
  private final Provider<RateWagExperienceRepository> rateWagExperienceRepositoryProvider;

  /**
   * Keeps each provider reference unchanged. No value is requested here, so building the injector
   * creates none of the dependencies.
   */
  public RateWagCategoryDetailsActivity_MembersInjector(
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
   * Factory mirroring the constructor argument for argument. Swapping two same-typed parameters,
   * such as the two WagEventsManager providers, would still compile but would inject each into the
   * other's member.
   */
  public static MembersInjector<RateWagCategoryDetailsActivity> create(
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
    return new RateWagCategoryDetailsActivity_MembersInjector(navigationManagerProvider, sessionManagerProvider, persistentDataManagerProvider, apiClientProvider, apiClientKotlinProvider, contentManagerProvider, eventsManagerBaseActivityProvider, eventsManagerProvider, featureFlagsManagerProvider, inProgressLocationRepositoryProvider, rateWagExperienceRepositoryProvider);
  }

  @Override
  public void injectMembers(RateWagCategoryDetailsActivity instance) {
    // Each get() runs at injection time, so a scoped binding may hand back a shared object and an
    // unscoped one a fresh object per call. All base members are set before the activity's own
    // member.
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
    // Applied after the base members, so the repository is the last field set. An exception from
    // any earlier provider leaves it unassigned.
    injectRateWagExperienceRepository(instance, rateWagExperienceRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, which requires rateWagExperienceRepository to be accessible from
   * this package. Being public and static, it lets this single member be set without a full
   * injector.
   */
  public static void injectRateWagExperienceRepository(RateWagCategoryDetailsActivity instance,
      RateWagExperienceRepository rateWagExperienceRepository) {
    instance.rateWagExperienceRepository = rateWagExperienceRepository;
  }
}
