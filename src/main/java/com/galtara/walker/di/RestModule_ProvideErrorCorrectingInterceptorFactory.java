/*
 * Supplies an ErrorCorrectingInterceptor for Dagger. get pulls a WagEventsManager and a Gson from
 * their providers on each call and passes them to RestModule's createErrorCorrectingInterceptor.
 * That method is called on the class, so this factory holds no RestModule instance, unlike the
 * other RestModule factories here.
 */
package com.galtara.walker.di;

import com.google.gson.Gson;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.rest.ErrorCorrectingInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvideErrorCorrectingInterceptorFactory implements Factory {
  private final Provider<WagEventsManager> wagEventsManagerProvider;

  private final Provider<Gson> gsonProvider;

  public RestModule_ProvideErrorCorrectingInterceptorFactory(
      Provider<WagEventsManager> wagEventsManagerProvider, Provider<Gson> gsonProvider) {
    this.wagEventsManagerProvider = wagEventsManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ErrorCorrectingInterceptor get() {
    // Both providers are resolved on every get. Whether the instances are new or shared depends on
    // how those providers are scoped.
    return provideErrorCorrectingInterceptor(wagEventsManagerProvider.get(), gsonProvider.get());
  }

  public static RestModule_ProvideErrorCorrectingInterceptorFactory create(
      Provider<WagEventsManager> wagEventsManagerProvider, Provider<Gson> gsonProvider) {
    return new RestModule_ProvideErrorCorrectingInterceptorFactory(wagEventsManagerProvider, gsonProvider);
  }

  public static ErrorCorrectingInterceptor provideErrorCorrectingInterceptor(
      WagEventsManager wagEventsManager, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // null never reaches the object graph.
    return (ErrorCorrectingInterceptor) Preconditions.checkNotNullFromProvides(RestModule.createErrorCorrectingInterceptor(wagEventsManager, gson));
  }
}
