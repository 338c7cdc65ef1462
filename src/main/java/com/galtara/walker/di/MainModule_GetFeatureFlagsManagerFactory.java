package com.galtara.walker.di;

import com.galtara.walker.manager.FeatureFlagsManager;

import ye.e_2;
import ye.h_2;

/**
 * Delegates to the held module on every get(), so each call yields a new FeatureFlagsManager built
 * from the module's application.
 */
public final class MainModule_GetFeatureFlagsManagerFactory implements e_2 {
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

  public static FeatureFlagsManager getFeatureFlagsManager(MainModule instance) {
    return (FeatureFlagsManager) h_2.e(instance.getFeatureFlagsManager());
  }
}
