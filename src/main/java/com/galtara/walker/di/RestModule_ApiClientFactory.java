package com.galtara.walker.di;

import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.RetrofitApiClient;

import javax.inject.Provider;

import ye.e_2;
import ye.h_2;

/**
 * Each get() resolves a RetrofitApiClient from its provider and returns it unchanged as ApiClient;
 * whether calls share one client depends on that provider.
 */
public final class RestModule_ApiClientFactory implements e_2 {
  private final RestModule module;

  private final Provider<RetrofitApiClient> clientProvider;

  public RestModule_ApiClientFactory(RestModule module, Provider<RetrofitApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiClient get() {
    return apiClient(module, clientProvider.get());
  }

  public static ApiClient apiClient(RestModule instance, RetrofitApiClient retrofitApiClient) {
    return (ApiClient) h_2.e(instance.apiClient(retrofitApiClient));
  }

  public static RestModule_ApiClientFactory create(RestModule module,
      Provider<RetrofitApiClient> clientProvider) {
    return new RestModule_ApiClientFactory(module, clientProvider);
  }
}
