/*
 * Supplies the walk-issue DAO from the database, which is resolved through its provider each time
 * get() runs.
 */
package com.galtara.walker.di;

import com.galtara.walker.persistence.RateWalkIssueDao;
import com.galtara.walker.persistence.WagWalkerDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideWalkIssueDaoFactory implements Factory {
  private final Provider<WagWalkerDatabase> databaseProvider;

  public DataModule_ProvideWalkIssueDaoFactory(Provider<WagWalkerDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RateWalkIssueDao get() {
    return provideWalkIssueDao(databaseProvider.get());
  }

  public static DataModule_ProvideWalkIssueDaoFactory create(
      Provider<WagWalkerDatabase> databaseProvider) {
    return new DataModule_ProvideWalkIssueDaoFactory(databaseProvider);
  }

  /**
   * Delegates to DataModule.rateWalkIssueDao and throws a NullPointerException if that returns
   * null.
   */
  public static RateWalkIssueDao provideWalkIssueDao(WagWalkerDatabase db) {
    return (RateWalkIssueDao) Preconditions.checkNotNullFromProvides(DataModule.rateWalkIssueDao(db));
  }
}
