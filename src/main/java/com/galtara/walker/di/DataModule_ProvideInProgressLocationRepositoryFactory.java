package com.galtara.walker.di;

import com.galtara.walker.persistence.InProgressLocationDao;
import com.galtara.walker.persistence.repository.InProgressLocationRepository;

import javax.inject.Provider;

import ye.e_2;
import ye.h_2;

/**
 * Each get() constructs a new InProgressLocationRepository around the DAO from its provider; no
 * instance is kept here, so sharing one repository depends on how this factory is used.
 */
public final class DataModule_ProvideInProgressLocationRepositoryFactory implements e_2 {
  private final Provider<InProgressLocationDao> daoProvider;

  public DataModule_ProvideInProgressLocationRepositoryFactory(
      Provider<InProgressLocationDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public InProgressLocationRepository get() {
    return provideInProgressLocationRepository(daoProvider.get());
  }

  public static DataModule_ProvideInProgressLocationRepositoryFactory create(
      Provider<InProgressLocationDao> daoProvider) {
    return new DataModule_ProvideInProgressLocationRepositoryFactory(daoProvider);
  }

  public static InProgressLocationRepository provideInProgressLocationRepository(
      InProgressLocationDao dao) {
    return (InProgressLocationRepository) h_2.e(DataModule.inProgressLocationRepository(dao));
  }
}
