/*
 * Dagger members injector that fills the apiClient, navigationManager and persistentDataManager
 * fields of WalkerEtaBottomSheet. The factory method and the constructor both take the three
 * providers in the same order. injectMembers pulls one value from each provider in that order and
 * passes it to the matching static helper. Each helper writes one field with no checks, so a null
 * value is stored as it is.
 */
package com.galtara.walker.ui.fragment;

import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.rest.ApiClient;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WalkerEtaBottomSheet_MembersInjector implements MembersInjector<WalkerEtaBottomSheet> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  public WalkerEtaBottomSheet_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
  }

  /**
   * Only wraps the constructor; each provider is queried when injectMembers runs, not here.
   */
  public static MembersInjector<WalkerEtaBottomSheet> create(Provider<ApiClient> apiClientProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    return new WalkerEtaBottomSheet_MembersInjector(apiClientProvider, navigationManagerProvider, persistentDataManagerProvider);
  }

  /**
   * Fields are set in the order apiClient, navigationManager, persistentDataManager; a provider
   * that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(WalkerEtaBottomSheet instance) {
    injectApiClient(instance, apiClientProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectPersistentDataManager(instance, persistentDataManagerProvider.get());
  }

  /**
   * Plain field writes like this need the target fields to be non-private and in this package.
   */
  public static void injectApiClient(WalkerEtaBottomSheet instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectNavigationManager(WalkerEtaBottomSheet instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectPersistentDataManager(WalkerEtaBottomSheet instance,
      PersistentDataManager persistentDataManager) {
    instance.persistentDataManager = persistentDataManager;
  }
}
