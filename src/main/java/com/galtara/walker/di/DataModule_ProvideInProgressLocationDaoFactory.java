/*
 * Supplies the in-progress location DAO. Each time get() runs, it asks the database provider for a
 * database and reads the DAO from it through DataModule.
 */
package com.galtara.walker.di;

import com.galtara.walker.persistence.InProgressLocationDao;
import com.galtara.walker.persistence.WagWalkerDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideInProgressLocationDaoFactory implements Factory {
  private final Provider<WagWalkerDatabase> databaseProvider;

  public DataModule_ProvideInProgressLocationDaoFactory(Provider<WagWalkerDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InProgressLocationDao get() {
    // The database is fetched here and not in the constructor, so the provider is not touched
    // until a DAO is requested.
    return provideInProgressLocationDao(databaseProvider.get());
  }

  public static DataModule_ProvideInProgressLocationDaoFactory create(
      Provider<WagWalkerDatabase> databaseProvider) {
    return new DataModule_ProvideInProgressLocationDaoFactory(databaseProvider);
  }

  /**
   * If DataModule returns a null DAO, a NullPointerException is thrown instead of handing the null
   * to callers.
   */
  public static InProgressLocationDao provideInProgressLocationDao(WagWalkerDatabase db) {
    return (InProgressLocationDao) Preconditions.checkNotNullFromProvides(DataModule.inProgressLocationDao(db));
  }
}
