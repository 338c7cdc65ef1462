/*
 * Fills a DrawerActivity's fields. It first sets the ten BaseActivity dependencies through
 * BaseActivity_MembersInjector's static setters, then its own events manager from an eleventh
 * provider. Because the BaseActivity part is delegated, any change to BaseActivity's injected
 * fields must be mirrored in both the constructor arguments here and the calls in injectMembers.
 * The constructor and create only store providers; values are resolved at injection time.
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

public final class DrawerActivity_MembersInjector implements MembersInjector<DrawerActivity> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<WagEventsManager> eventsManagerBaseActivityProvider;

  private final Provider<WagEventsManager> eventsManagerProvider;

  private final Provider<FeatureFlagsManager> featureFlagsManagerProvider;

  private final Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider;

  /**
   * Third provider of type WagEventsManager; only its place as the last constructor argument
   * distinguishes it from the other two.
   */
  private final Provider<WagEventsManager> drawerEventsManagerProvider;

  /**
   * Arguments follow BaseActivity_MembersInjector's order with drawerEventsManagerProvider
   * appended. Since three of them share a type, a misordered call still compiles.
   */
  public DrawerActivity_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<WagEventsManager> eventsManagerBaseActivityProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider,
      Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider,
      Provider<WagEventsManager> drawerEventsManagerProvider) {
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
    this.drawerEventsManagerProvider = drawerEventsManagerProvider;
  }

  /**
   * Static shortcut that only forwards to the constructor; no provider is queried here.
   */
  public static MembersInjector<DrawerActivity> create(Provider<NavigationManager> navigationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider,
      Provider<ApiClient> apiClientProvider, Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<WagEventsManager> eventsManagerBaseActivityProvider,
      Provider<WagEventsManager> eventsManagerProvider,
      Provider<FeatureFlagsManager> featureFlagsManagerProvider,
      Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider,
      Provider<WagEventsManager> drawerEventsManagerProvider) {
    return new DrawerActivity_MembersInjector(navigationManagerProvider, sessionManagerProvider, persistentDataManagerProvider, apiClientProvider, apiClientKotlinProvider, contentManagerProvider, eventsManagerBaseActivityProvider, eventsManagerProvider, featureFlagsManagerProvider, inProgressLocationRepositoryProvider, drawerEventsManagerProvider);
  }

  /**
   * Each provider is queried once per call in field order, so injecting again overwrites every
   * field, and a throwing provider leaves the earlier fields set.
   */
  @Override
  public void injectMembers(DrawerActivity instance) {
    BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    BaseActivity_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
    BaseActivity_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    BaseActivity_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
    BaseActivity_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
    BaseActivity_MembersInjector.injectEventsManagerBaseActivity(instance, eventsManagerBaseActivityProvider.get());
    // Qualified so it reaches BaseActivity's static setter rather than this class's
    // injectEventsManager. It writes BaseActivity's eventsManager from eventsManagerProvider
    // before the drawer-specific value is applied.
    BaseActivity_MembersInjector.injectEventsManager(instance, eventsManagerProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
    BaseActivity_MembersInjector.injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
    // Runs last, so if DrawerActivity.eventsManager resolves to the same field as BaseActivity's,
    // drawerEventsManagerProvider's value is the one that remains.
    injectEventsManager(instance, drawerEventsManagerProvider.get());
  }

  /**
   * Takes a DrawerActivity, so the field it assigns is looked up through DrawerActivity's type. It
   * shares its name with BaseActivity_MembersInjector.injectEventsManager, which is why the call
   * above is qualified.
   */
  public static void injectEventsManager(DrawerActivity instance,
      WagEventsManager eventsManager) {
    instance.eventsManager = eventsManager;
  }
}
