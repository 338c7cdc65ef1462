/*
 * Builds RetrofitApiClient instances from four injected providers. get() pulls one value from each
 * provider and hands them to newInstance, which calls the RetrofitApiClient constructor in the
 * fixed order content manager, API, session manager, persistent data manager. create is a static
 * wrapper around the constructor.
 */
package com.galtara.walker.rest;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RetrofitApiClient_Factory implements Factory<RetrofitApiClient> {
  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<RetrofitApi> retrofitApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs, so a provider that fails to
   * build fails then, not here.
   */
  public RetrofitApiClient_Factory(Provider<ContentManager> contentManagerProvider,
      Provider<RetrofitApi> retrofitApiProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    this.contentManagerProvider = contentManagerProvider;
    this.retrofitApiProvider = retrofitApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
  }

  /**
   * Each call asks every provider again and constructs a new RetrofitApiClient; whether the four
   * dependencies are shared objects depends on the providers passed in.
   */
  @Override
  public RetrofitApiClient get() {
    return newInstance(contentManagerProvider.get(), retrofitApiProvider.get(), sessionManagerProvider.get(), persistentDataManagerProvider.get());
  }

  public static RetrofitApiClient_Factory create(Provider<ContentManager> contentManagerProvider,
      Provider<RetrofitApi> retrofitApiProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    return new RetrofitApiClient_Factory(contentManagerProvider, retrofitApiProvider, sessionManagerProvider, persistentDataManagerProvider);
  }

  public static RetrofitApiClient newInstance(ContentManager contentManager,
      RetrofitApi retrofitApi, SessionManager sessionManager,
      PersistentDataManager persistentDataManager) {
    return new RetrofitApiClient(contentManager, retrofitApi, sessionManager, persistentDataManager);
  }
}
