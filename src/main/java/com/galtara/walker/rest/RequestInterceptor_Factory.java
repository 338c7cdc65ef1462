/*
 * Dagger factory that builds a RequestInterceptor from an Application provider and a
 * PersistentDataManager provider.
 */
package com.galtara.walker.rest;

import android.app.Application;

import com.galtara.walker.helper.PersistentDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
  private final Provider<Application> applicationProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  public RequestInterceptor_Factory(Provider<Application> applicationProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
  }

  /**
   * Asks both providers on every call and returns a new interceptor; this class keeps no instance
   * between calls.
   */
  @Override
  public RequestInterceptor get() {
    return newInstance(applicationProvider.get(), persistentDataManagerProvider.get());
  }

  public static RequestInterceptor_Factory create(Provider<Application> applicationProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    return new RequestInterceptor_Factory(applicationProvider, persistentDataManagerProvider);
  }

  /**
   * Builds the interceptor directly from already resolved dependencies, with no providers
   * involved.
   */
  public static RequestInterceptor newInstance(Application application,
      PersistentDataManager persistentDataManager) {
    return new RequestInterceptor(application, persistentDataManager);
  }
}
