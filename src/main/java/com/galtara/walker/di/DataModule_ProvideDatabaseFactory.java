/*
 * Supplies the database by taking the Application from its provider each time get() runs and
 * passing it to DataModule.buildDatabase.
 */
package com.galtara.walker.di;

import android.app.Application;

import com.galtara.walker.persistence.WagWalkerDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDatabaseFactory implements Factory {
  private final Provider<Application> applicationProvider;

  public DataModule_ProvideDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WagWalkerDatabase get() {
    return provideDatabase(applicationProvider.get());
  }

  public static DataModule_ProvideDatabaseFactory create(Provider<Application> applicationProvider) {
    return new DataModule_ProvideDatabaseFactory(applicationProvider);
  }

  /**
   * Each call builds a new database, and nothing in this class caches it. If buildDatabase returns
   * null, a NullPointerException is thrown here and the null is not passed on.
   */
  public static WagWalkerDatabase provideDatabase(Application application) {
    return (WagWalkerDatabase) Preconditions.checkNotNullFromProvides(DataModule.buildDatabase(application));
  }
}
