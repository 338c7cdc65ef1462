/*
 * Supplies the feature-flags manager by delegating get() to the held MainModule, which builds the
 * manager from the Application.
 */
package com.galtara.walker.di;

import com.galtara.walker.manager.FeatureFlagsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_GetFeatureFlagsManagerFactory implements Factory {
  private final MainModule module;

  public MainModule_GetFeatureFlagsManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlagsManager get() {
    return getFeatureFlagsManager(module);
  }

  public static MainModule_GetFeatureFlagsManagerFactory create(MainModule module) {
    return new MainModule_GetFeatureFlagsManagerFactory(module);
  }

  /**
   * Calls the module method every time, so each call creates a new manager. A null return raises a
   * NullPointerException.
   */
  public static FeatureFlagsManager getFeatureFlagsManager(MainModule instance) {
    return (FeatureFlagsManager) Preconditions.checkNotNullFromProvides(instance.getFeatureFlagsManager());
  }
}
