/*
 * Supplies the ApiClientKotlin binding. It fetches the Retrofit-backed Kotlin client from its
 * provider and passes it through RestModule.apiClientKotlin, which returns the same object as the
 * interface type.
 */
package com.galtara.walker.di;

import com.galtara.walker.rest.ApiClientKotlin;
import com.galtara.walker.rest.RetrofitApiClientKotlin;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ApiClientKotlinFactory implements Factory {
  private final RestModule module;

  private final Provider<RetrofitApiClientKotlin> kotlinProvider;

  public RestModule_ApiClientKotlinFactory(RestModule module,
      Provider<RetrofitApiClientKotlin> kotlinProvider) {
    this.module = module;
    this.kotlinProvider = kotlinProvider;
  }

  @Override
  public ApiClientKotlin get() {
    // The concrete client comes from the provider on each call, and the module method passes it
    // straight back without wrapping it.
    return apiClientKotlin(module, kotlinProvider.get());
  }

  public static ApiClientKotlin apiClientKotlin(RestModule instance,
      RetrofitApiClientKotlin retrofitApiClient) {
    // If the module returns a null client, a NullPointerException is thrown.
    return (ApiClientKotlin) Preconditions.checkNotNullFromProvides(instance.apiClientKotlin(retrofitApiClient));
  }

  public static RestModule_ApiClientKotlinFactory create(RestModule module,
      Provider<RetrofitApiClientKotlin> kotlinProvider) {
    return new RestModule_ApiClientKotlinFactory(module, kotlinProvider);
  }
}
