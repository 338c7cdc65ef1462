/*
 * Supplies the in-progress location repository. Each time get() runs, it takes a DAO from its
 * provider and wraps it through DataModule, so the chain of database, then DAO, then repository is
 * resolved on demand.
 */
package com.galtara.walker.di;

import com.galtara.walker.persistence.InProgressLocationDao;
import com.galtara.walker.persistence.repository.InProgressLocationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideInProgressLocationRepositoryFactory implements Factory {
  private final Provider<InProgressLocationDao> daoProvider;

  public DataModule_ProvideInProgressLocationRepositoryFactory(
      Provider<InProgressLocationDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public InProgressLocationRepository get() {
    // Each call produces a new repository; this class keeps no instance.
    return provideInProgressLocationRepository(daoProvider.get());
  }

  public static DataModule_ProvideInProgressLocationRepositoryFactory create(
      Provider<InProgressLocationDao> daoProvider) {
    return new DataModule_ProvideInProgressLocationRepositoryFactory(daoProvider);
  }

  public static InProgressLocationRepository provideInProgressLocationRepository(
      InProgressLocationDao dao) {
    // If DataModule returns a null repository, a NullPointerException is thrown.
    return (InProgressLocationRepository) Preconditions.checkNotNullFromProvides(DataModule.inProgressLocationRepository(dao));
  }
}
