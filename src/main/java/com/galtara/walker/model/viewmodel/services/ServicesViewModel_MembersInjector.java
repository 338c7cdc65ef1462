/*
 * Fills the three injected fields of a ServicesViewModel. The injector holds one Provider per
 * dependency. Each injectMembers call asks every provider for a value and writes the values in a
 * fixed order: content manager, API client, then persistent data manager. The static inject
 * methods set one field directly, so a caller can supply a value without a Provider.
 */
package com.galtara.walker.model.viewmodel.services;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.rest.ApiClientKotlin;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ServicesViewModel_MembersInjector implements MembersInjector<ServicesViewModel> {
  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  /**
   * Keeps the providers and asks them for nothing until injectMembers runs.
   */
  public ServicesViewModel_MembersInjector(Provider<ContentManager> contentManagerProvider, Provider<ApiClientKotlin> apiClientKotlinProvider, Provider<PersistentDataManager> persistentDataManagerProvider) {
    this.contentManagerProvider = contentManagerProvider;
    this.apiClientKotlinProvider = apiClientKotlinProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
  }

  public static MembersInjector<ServicesViewModel> create(Provider<ContentManager> contentManagerProvider, Provider<ApiClientKotlin> apiClientKotlinProvider, Provider<PersistentDataManager> persistentDataManagerProvider) {
    return new ServicesViewModel_MembersInjector(contentManagerProvider, apiClientKotlinProvider, persistentDataManagerProvider);
  }

  /**
   * Calls get on each provider once per injected instance, so the provider decides whether
   * instances share a value.
   */
  @Override
  public void injectMembers(ServicesViewModel instance) {
    injectContentManager(instance, contentManagerProvider.get());
    injectApiClientKotlin(instance, apiClientKotlinProvider.get());
    injectPersistentDataManager(instance, persistentDataManagerProvider.get());
  }

  /**
   * Writes straight to the field, so the field must be visible from this package.
   */
  public static void injectContentManager(ServicesViewModel instance, ContentManager contentManager) {
    instance.contentManager = contentManager;
  }

  public static void injectApiClientKotlin(ServicesViewModel instance, ApiClientKotlin apiClientKotlin) {
    instance.apiClientKotlin = apiClientKotlin;
  }

  public static void injectPersistentDataManager(ServicesViewModel instance, PersistentDataManager persistentDataManager) {
    instance.persistentDataManager = persistentDataManager;
  }
}
