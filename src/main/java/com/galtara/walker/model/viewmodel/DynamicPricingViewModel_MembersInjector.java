/*
 * Dagger members injector that sets the apiClientKotlin field of a DynamicPricingViewModel.
 * injectMembers asks the provider for a value on each call and passes it to the static
 * injectApiClientKotlin, which writes the field directly, so that field has to stay visible to
 * this package.
 */
package com.galtara.walker.model.viewmodel;

import com.galtara.walker.rest.ApiClientKotlin;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DynamicPricingViewModel_MembersInjector implements MembersInjector<DynamicPricingViewModel> {
  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  public DynamicPricingViewModel_MembersInjector(Provider<ApiClientKotlin> apiClientKotlinProvider) {
    this.apiClientKotlinProvider = apiClientKotlinProvider;
  }

  /**
   * Static factory doing the same as the constructor, returning it typed only as a
   * MembersInjector.
   */
  public static MembersInjector<DynamicPricingViewModel> create(
      Provider<ApiClientKotlin> apiClientKotlinProvider) {
    return new DynamicPricingViewModel_MembersInjector(apiClientKotlinProvider);
  }

  @Override
  public void injectMembers(DynamicPricingViewModel instance) {
    injectApiClientKotlin(instance, apiClientKotlinProvider.get());
  }

  public static void injectApiClientKotlin(DynamicPricingViewModel instance,
      ApiClientKotlin apiClientKotlin) {
    instance.apiClientKotlin = apiClientKotlin;
  }
}
