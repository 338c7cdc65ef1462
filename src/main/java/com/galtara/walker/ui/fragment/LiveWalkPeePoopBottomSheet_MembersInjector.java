/*
 * Dagger members injector that fills the bottom sheet's apiClient and persistentDataManager
 * fields. The constructor and the static create factory only store the two providers.
 * injectMembers pulls one value from each provider and assigns them through public static helpers,
 * which can also be called directly to set a single field.
 */
package com.galtara.walker.ui.fragment;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.rest.ApiClient;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LiveWalkPeePoopBottomSheet_MembersInjector implements MembersInjector<LiveWalkPeePoopBottomSheet> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  public LiveWalkPeePoopBottomSheet_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
  }

  public static MembersInjector<LiveWalkPeePoopBottomSheet> create(
      Provider<ApiClient> apiClientProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    return new LiveWalkPeePoopBottomSheet_MembersInjector(apiClientProvider, persistentDataManagerProvider);
  }

  @Override
  public void injectMembers(LiveWalkPeePoopBottomSheet instance) {
    // Fields are set in a fixed order, apiClient first and persistentDataManager second, each from
    // its own provider lookup.
    injectApiClient(instance, apiClientProvider.get());
    injectPersistentDataManager(instance, persistentDataManagerProvider.get());
  }

  public static void injectApiClient(LiveWalkPeePoopBottomSheet instance, ApiClient apiClient) {
    // Direct field writes need both target fields to be non-private in the same package.
    instance.apiClient = apiClient;
  }

  public static void injectPersistentDataManager(LiveWalkPeePoopBottomSheet instance,
      PersistentDataManager persistentDataManager) {
    instance.persistentDataManager = persistentDataManager;
  }
}
