/*
 * Dagger members injector that fills the bottom sheet's apiClientKotlin and persistentDataManager
 * fields. The constructor and the static create factory only store the two providers.
 * injectMembers asks each provider for one value and assigns them through public static helpers,
 * which can also be called directly to set a single field.
 */
package com.galtara.walker.ui.fragment;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.rest.ApiClientKotlin;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PayForItBottomSheet_MembersInjector implements MembersInjector<PayForItBottomSheet> {
  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  public PayForItBottomSheet_MembersInjector(Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    this.apiClientKotlinProvider = apiClientKotlinProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
  }

  public static MembersInjector<PayForItBottomSheet> create(
      Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    return new PayForItBottomSheet_MembersInjector(apiClientKotlinProvider, persistentDataManagerProvider);
  }

  @Override
  public void injectMembers(PayForItBottomSheet instance) {
    // Fields are set in a fixed order, apiClientKotlin first and persistentDataManager second,
    // each from its own provider lookup.
    injectApiClientKotlin(instance, apiClientKotlinProvider.get());
    injectPersistentDataManager(instance, persistentDataManagerProvider.get());
  }

  public static void injectApiClientKotlin(PayForItBottomSheet instance,
      ApiClientKotlin apiClientKotlin) {
    // Direct field writes need both target fields to be non-private in the same package as this
    // injector.
    instance.apiClientKotlin = apiClientKotlin;
  }

  public static void injectPersistentDataManager(PayForItBottomSheet instance,
      PersistentDataManager persistentDataManager) {
    instance.persistentDataManager = persistentDataManager;
  }
}
