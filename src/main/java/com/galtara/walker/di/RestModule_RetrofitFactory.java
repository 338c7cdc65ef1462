/*
 * Supplies the Retrofit instance for Dagger. On each get it resolves four providers and passes the
 * results to RestModule.retrofit, which builds the Retrofit from them. The providers are the
 * request interceptor, the Gson, the error-correcting interceptor and the authenticator
 * interceptor, resolved in that order. RetrofitApiFactory and RetrofitApiKotlinFactory in this
 * package each take a Provider of Retrofit, the type this factory produces. The error-correcting
 * interceptor it needs is the type that RestModule_ProvideErrorCorrectingInterceptorFactory
 * produces.
 */
package com.galtara.walker.di;

import com.google.gson.Gson;
import com.galtara.walker.rest.AuthenticatorInterceptor;
import com.galtara.walker.rest.ErrorCorrectingInterceptor;
import com.galtara.walker.rest.RequestInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RestModule_RetrofitFactory implements Factory {
  private final RestModule module;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ErrorCorrectingInterceptor> errorCorrectingInterceptorProvider;

  /**
   * Supplies the AuthenticatorInterceptor, which is passed to the module as the fourth argument.
   */
  private final Provider<AuthenticatorInterceptor> oAuth2AuthenticatorInterceptorProvider;

  public RestModule_RetrofitFactory(RestModule module,
      Provider<RequestInterceptor> requestInterceptorProvider, Provider<Gson> gsonProvider,
      Provider<ErrorCorrectingInterceptor> errorCorrectingInterceptorProvider,
      Provider<AuthenticatorInterceptor> oAuth2AuthenticatorInterceptorProvider) {
    this.module = module;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.gsonProvider = gsonProvider;
    this.errorCorrectingInterceptorProvider = errorCorrectingInterceptorProvider;
    this.oAuth2AuthenticatorInterceptorProvider = oAuth2AuthenticatorInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // All four providers are resolved on every call, in the order of the arguments. Whether each
    // result is fresh depends on the provider's scope.
    return retrofit(module, requestInterceptorProvider.get(), gsonProvider.get(), errorCorrectingInterceptorProvider.get(), oAuth2AuthenticatorInterceptorProvider.get());
  }

  public static RestModule_RetrofitFactory create(RestModule module,
      Provider<RequestInterceptor> requestInterceptorProvider, Provider<Gson> gsonProvider,
      Provider<ErrorCorrectingInterceptor> errorCorrectingInterceptorProvider,
      Provider<AuthenticatorInterceptor> oAuth2AuthenticatorInterceptorProvider) {
    return new RestModule_RetrofitFactory(module, requestInterceptorProvider, gsonProvider, errorCorrectingInterceptorProvider, oAuth2AuthenticatorInterceptorProvider);
  }

  public static Retrofit retrofit(RestModule instance, RequestInterceptor requestInterceptor,
      Gson gson, ErrorCorrectingInterceptor errorCorrectingInterceptor,
      AuthenticatorInterceptor oAuth2AuthenticatorInterceptor) {
    // A null Retrofit from the module throws a NullPointerException here rather than entering the
    // graph.
    return (Retrofit) Preconditions.checkNotNullFromProvides(instance.retrofit(requestInterceptor, gson, errorCorrectingInterceptor, oAuth2AuthenticatorInterceptor));
  }
}
