/*
 * Supplies the ApiClient binding. It fetches the Retrofit-backed client from its provider and
 * passes it through RestModule.apiClient, which returns it unchanged as the interface type.
 */
package com.galtara.walker.di;

import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.RetrofitApiClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ApiClientFactory implements Factory {
  private final RestModule module;

  private final Provider<RetrofitApiClient> clientProvider;

  public RestModule_ApiClientFactory(RestModule module, Provider<RetrofitApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiClient get() {
    // The concrete client is fetched from the provider on every call; the module method only
    // passes it through and does not create it.
    return apiClient(module, clientProvider.get());
  }

  public static ApiClient apiClient(RestModule instance, RetrofitApiClient retrofitApiClient) {
    // If the module returns a null client, a NullPointerException is thrown.
    return (ApiClient) Preconditions.checkNotNullFromProvides(instance.apiClient(retrofitApiClient));
  }

  public static RestModule_ApiClientFactory create(RestModule module,
      Provider<RetrofitApiClient> clientProvider) {
    return new RestModule_ApiClientFactory(module, clientProvider);
  }
}
