package com.galtara.walker.di;

import com.galtara.walker.manager.WagEventsManager;

import ye.e_2;
import ye.h_2;

/**
 * Each get() asks the held module for a WagEventsManager, which the module builds anew per call
 * from its application.
 */
public final class MainModule_WagEventsManagerFactory implements e_2 {
  private final MainModule module;

  public MainModule_WagEventsManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public WagEventsManager get() {
    return wagEventsManager(module);
  }

  public static MainModule_WagEventsManagerFactory create(MainModule module) {
    return new MainModule_WagEventsManagerFactory(module);
  }

  public static WagEventsManager wagEventsManager(MainModule instance) {
    return (WagEventsManager) h_2.e(instance.wagEventsManager());
  }
}
