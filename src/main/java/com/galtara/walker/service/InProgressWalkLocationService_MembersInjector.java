/*
 * Fills the repository, ApiClient and persistent data fields of an InProgressWalkLocationService
 * by assigning them directly, so the service is built elsewhere and then passed to injectMembers.
 * Each static inject method sets one field and can be called on its own. injectMembers resolves
 * one value per provider and applies them in the order repository, API client, persistent data
 * manager.
 */
package com.galtara.walker.service;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.persistence.repository.InProgressLocationRepository;
import com.galtara.walker.rest.ApiClient;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class InProgressWalkLocationService_MembersInjector implements MembersInjector<InProgressWalkLocationService> {
  private final Provider<InProgressLocationRepository> repositoryProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  public InProgressWalkLocationService_MembersInjector(
      Provider<InProgressLocationRepository> repositoryProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiClientProvider = apiClientProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
  }

  public static MembersInjector<InProgressWalkLocationService> create(Provider<InProgressLocationRepository> repositoryProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    return new InProgressWalkLocationService_MembersInjector(repositoryProvider, apiClientProvider, persistentDataManagerProvider);
  }

  /**
   * Every provider is queried on each call, so injecting the same service twice replaces all three
   * fields. A null instance fails with NullPointerException at the first assignment, after
   * repositoryProvider.get() has already run.
   */
  @Override
  public void injectMembers(InProgressWalkLocationService instance) {
    injectRepository(instance, repositoryProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectPersistentDataManger(instance, persistentDataManagerProvider.get());
  }

  public static void injectRepository(InProgressWalkLocationService instance,
      InProgressLocationRepository repository) {
    instance.repository = repository;
  }

  public static void injectApiClient(InProgressWalkLocationService instance,
      ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  /**
   * Writes the service's persistentDataManger field, which must stay visible from this package for
   * the direct assignment to compile.
   */
  public static void injectPersistentDataManger(InProgressWalkLocationService instance,
      PersistentDataManager persistentDataManger) {
    instance.persistentDataManger = persistentDataManger;
  }
}
