/*
 * Dagger members injector that sets the fragment's apiClientKotlin field. create wraps the
 * provider, and each injectMembers call asks the provider for a value and assigns it through the
 * static helper.
 */
package com.galtara.walker.ui.fragment;

import com.galtara.walker.rest.ApiClientKotlin;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class EndServiceEarlyReasonsFragment_MembersInjector implements MembersInjector<EndServiceEarlyReasonsFragment> {
  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  public EndServiceEarlyReasonsFragment_MembersInjector(Provider<ApiClientKotlin> apiClientKotlinProvider) {
    this.apiClientKotlinProvider = apiClientKotlinProvider;
  }

  public static MembersInjector<EndServiceEarlyReasonsFragment> create(
      Provider<ApiClientKotlin> apiClientKotlinProvider) {
    return new EndServiceEarlyReasonsFragment_MembersInjector(apiClientKotlinProvider);
  }

  @Override
  public void injectMembers(EndServiceEarlyReasonsFragment instance) {
    // One provider lookup per injection; whether it yields a shared instance depends on the
    // provider's binding.
    injectApiClientKotlin(instance, apiClientKotlinProvider.get());
  }

  public static void injectApiClientKotlin(EndServiceEarlyReasonsFragment instance,
      ApiClientKotlin apiClientKotlin) {
    // Writes the field directly, so apiClientKotlin must not be private in the fragment.
    instance.apiClientKotlin = apiClientKotlin;
  }
}
