/*
 * Supplies an AuthenticatorInterceptor, the type retrofit() takes as the client's authenticator.
 * It is built from the Application, the persistent data manager and the session manager, each
 * fetched from its own provider.
 */
package com.galtara.walker.di;

import android.app.Application;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.rest.AuthenticatorInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvideAuthenticatorInterceptorFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<PersistentDataManager> managerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public RestModule_ProvideAuthenticatorInterceptorFactory(
      Provider<Application> applicationProvider, Provider<PersistentDataManager> managerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.managerProvider = managerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthenticatorInterceptor get() {
    // All three providers are called on every get(), in the order application, data manager,
    // session manager, and a new interceptor is built each time.
    return provideAuthenticatorInterceptor(applicationProvider.get(), managerProvider.get(), sessionManagerProvider.get());
  }

  public static RestModule_ProvideAuthenticatorInterceptorFactory create(
      Provider<Application> applicationProvider, Provider<PersistentDataManager> managerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new RestModule_ProvideAuthenticatorInterceptorFactory(applicationProvider, managerProvider, sessionManagerProvider);
  }

  public static AuthenticatorInterceptor provideAuthenticatorInterceptor(Application application,
      PersistentDataManager persistentDataManager, SessionManager sessionManager) {
    // Delegates to the static RestModule helper, so no module instance is needed. A null
    // interceptor raises a NullPointerException.
    return (AuthenticatorInterceptor) Preconditions.checkNotNullFromProvides(RestModule.createAuthenticatorInterceptor(application, persistentDataManager, sessionManager));
  }
}
