/*
 * Dagger members injector that fills the apiClient and sessionManager fields of
 * WalkerEarningInstantPayBottomSheet. It holds one provider per field, and injectMembers takes a
 * value from each and assigns it through the static helpers, which can also be called directly.
 */
package com.galtara.walker.ui.fragment;

import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.rest.ApiClient;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WalkerEarningInstantPayBottomSheet_MembersInjector implements MembersInjector<WalkerEarningInstantPayBottomSheet> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public WalkerEarningInstantPayBottomSheet_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<WalkerEarningInstantPayBottomSheet> create(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new WalkerEarningInstantPayBottomSheet_MembersInjector(apiClientProvider, sessionManagerProvider);
  }

  /**
   * Each call asks the providers again, so whether instances are reused across injections depends
   * on how those providers are bound.
   */
  @Override
  public void injectMembers(WalkerEarningInstantPayBottomSheet instance) {
    injectApiClient(instance, apiClientProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible to this package rather than private.
   */
  public static void injectApiClient(WalkerEarningInstantPayBottomSheet instance,
      ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectSessionManager(WalkerEarningInstantPayBottomSheet instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
