/*
 * Assigns Application's four package-private fields from providers, which is why it is in the same
 * package. injectMembers takes one value from each provider in a fixed order: data manager,
 * session manager, events manager, then feature flags. The static inject methods each set a single
 * field, so callers can fill one field without an instance of this class.
 */
package com.galtara.walker;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.WagEventsManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<WagEventsManager> eventsManagerProvider;

  private final Provider<FeatureFlagsManager> featureFlagsManagerProvider;

  /**
   * The constructor and create take the providers in the same order. Each parameter has a
   * different type, so a call with the arguments in the wrong order does not type-check.
   */
  public Application_MembersInjector(Provider<PersistentDataManager> persistentDataManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<WagEventsManager> eventsManagerProvider, Provider<FeatureFlagsManager> featureFlagsManagerProvider) {
    this.persistentDataManagerProvider = persistentDataManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.featureFlagsManagerProvider = featureFlagsManagerProvider;
  }

  public static MembersInjector<Application> create(Provider<PersistentDataManager> persistentDataManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<WagEventsManager> eventsManagerProvider, Provider<FeatureFlagsManager> featureFlagsManagerProvider) {
    return new Application_MembersInjector(persistentDataManagerProvider, sessionManagerProvider, eventsManagerProvider, featureFlagsManagerProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    // get is called once per field on each injection, and this class caches nothing, so a second
    // injectMembers asks the providers again and replaces all four fields.
    injectPersistentDataManager(instance, persistentDataManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectEventsManager(instance, eventsManagerProvider.get());
    injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
  }

  public static void injectPersistentDataManager(Application instance, PersistentDataManager persistentDataManager) {
    instance.persistentDataManager = persistentDataManager;
  }

  public static void injectSessionManager(Application instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectEventsManager(Application instance, WagEventsManager eventsManager) {
    instance.eventsManager = eventsManager;
  }

  public static void injectFeatureFlagsManager(Application instance, FeatureFlagsManager featureFlagsManager) {
    instance.featureFlagsManager = featureFlagsManager;
  }
}
