/*
 * Supplies the rate-experience repository, which combines an API client and the walk-issue DAO.
 * Each is pulled from its own provider when get() runs.
 */
package com.galtara.walker.di;

import com.galtara.walker.persistence.RateWalkIssueDao;
import com.galtara.walker.persistence.repository.RateWagExperienceRepository;
import com.galtara.walker.rest.ApiClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideRateWagExperienceRepositoryFactory implements Factory {
  private final Provider<ApiClient> clientProvider;

  private final Provider<RateWalkIssueDao> daoProvider;

  public DataModule_ProvideRateWagExperienceRepositoryFactory(Provider<ApiClient> clientProvider,
      Provider<RateWalkIssueDao> daoProvider) {
    this.clientProvider = clientProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public RateWagExperienceRepository get() {
    // Both providers are queried on every call, the client before the DAO, and nothing is cached
    // here.
    return provideRateWagExperienceRepository(clientProvider.get(), daoProvider.get());
  }

  public static DataModule_ProvideRateWagExperienceRepositoryFactory create(
      Provider<ApiClient> clientProvider, Provider<RateWalkIssueDao> daoProvider) {
    return new DataModule_ProvideRateWagExperienceRepositoryFactory(clientProvider, daoProvider);
  }

  public static RateWagExperienceRepository provideRateWagExperienceRepository(ApiClient client,
      RateWalkIssueDao dao) {
    // Callers that already hold a client and a DAO can use this static form to build the
    // repository without a factory instance. A null result raises a NullPointerException.
    return (RateWagExperienceRepository) Preconditions.checkNotNullFromProvides(DataModule.rateWagExperienceRepository(client, dao));
  }
}
