/*
 * Supplies RetrofitApiKotlin for Dagger. get takes a Retrofit from its provider and passes it to
 * retrofitApiKotlin on the held RestModule instance. The static method of the same name does this
 * directly for a caller holding both arguments.
 */
package com.galtara.walker.di;

import com.galtara.walker.rest.RetrofitApiKotlin;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RestModule_RetrofitApiKotlinFactory implements Factory {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_RetrofitApiKotlinFactory(RestModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitApiKotlin get() {
    return retrofitApiKotlin(module, retrofitProvider.get());
  }

  public static RestModule_RetrofitApiKotlinFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_RetrofitApiKotlinFactory(module, retrofitProvider);
  }

  public static RetrofitApiKotlin retrofitApiKotlin(RestModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null from the module with a NullPointerException, so a
    // null client is never injected.
    return (RetrofitApiKotlin) Preconditions.checkNotNullFromProvides(instance.retrofitApiKotlin(retrofit));
  }
}
