/*
 * Copies an ApiClientKotlin and a SessionManager from two Dagger providers into the matching
 * fields of an AutoInstantPaySettingsBottomSheet. The constructor stores the providers, and
 * injectMembers pulls one value from each on every call. The static inject methods do the field
 * writes, which lets other injectors reuse them.
 */
package com.galtara.walker.ui.fragment;

import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.rest.ApiClientKotlin;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AutoInstantPaySettingsBottomSheet_MembersInjector implements MembersInjector {
   private final Provider<ApiClientKotlin> apiClientKotlinProvider;
   private final Provider<SessionManager> sessionManagerProvider;

   /**
    * Untyped entry point required by MembersInjector; an argument that is not an
    * AutoInstantPaySettingsBottomSheet fails the cast with ClassCastException.
    */
   public void injectMembers(Object instance) {
      this.injectMembers((AutoInstantPaySettingsBottomSheet)instance);
   }

   /**
    * Each call asks both providers for a value again, so whether two sheets share an instance
    * depends on how those bindings are scoped.
    */
   public void injectMembers(AutoInstantPaySettingsBottomSheet instance) {
      injectApiClientKotlin(instance, (ApiClientKotlin)this.apiClientKotlinProvider.get());
      injectSessionManager(instance, (SessionManager)this.sessionManagerProvider.get());
   }

   public AutoInstantPaySettingsBottomSheet_MembersInjector(Provider<ApiClientKotlin> apiClientKotlinProvider, Provider<SessionManager> sessionManagerProvider) {
      this.apiClientKotlinProvider = apiClientKotlinProvider;
      this.sessionManagerProvider = sessionManagerProvider;
   }

   public static MembersInjector create(Provider<ApiClientKotlin> apiClientKotlinProvider, Provider<SessionManager> sessionManagerProvider) {
      return new AutoInstantPaySettingsBottomSheet_MembersInjector(apiClientKotlinProvider, sessionManagerProvider);
   }

   public static void injectApiClientKotlin(AutoInstantPaySettingsBottomSheet instance, ApiClientKotlin apiClientKotlin) {
      instance.apiClientKotlin = apiClientKotlin;
   }

   public static void injectSessionManager(AutoInstantPaySettingsBottomSheet instance, SessionManager sessionManager) {
      instance.sessionManager = sessionManager;
   }
}
