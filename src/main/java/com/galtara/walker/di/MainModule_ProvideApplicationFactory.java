/*
 * Exposes the Application stored in MainModule so that other providers can depend on it.
 */
package com.galtara.walker.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideApplicationFactory implements Factory {
  private final MainModule module;

  public MainModule_ProvideApplicationFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static MainModule_ProvideApplicationFactory create(MainModule module) {
    return new MainModule_ProvideApplicationFactory(module);
  }

  /**
   * Returns the same Application the module was built with on every call. If the module was
   * constructed with null, a NullPointerException is raised here instead of later.
   */
  public static Application provideApplication(MainModule instance) {
    return (Application) Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
