/*
 * Supplies RetrofitApi for Dagger. get resolves a Retrofit from its provider and calls retrofitApi
 * on the RestModule instance held here. The static retrofitApi does the same for a caller that
 * already has the module and a Retrofit.
 */
package com.galtara.walker.di;

import com.galtara.walker.rest.RetrofitApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RestModule_RetrofitApiFactory implements Factory {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_RetrofitApiFactory(RestModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitApi get() {
    return retrofitApi(module, retrofitProvider.get());
  }

  public static RestModule_RetrofitApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_RetrofitApiFactory(module, retrofitProvider);
  }

  public static RetrofitApi retrofitApi(RestModule instance, Retrofit retrofit) {
    // A null result from the module throws a NullPointerException here instead of being injected.
    return (RetrofitApi) Preconditions.checkNotNullFromProvides(instance.retrofitApi(retrofit));
  }
}
