/*
 * Supplies the events manager by delegating get() to the held MainModule, which builds the manager
 * from the Application.
 */
package com.galtara.walker.di;

import com.galtara.walker.manager.WagEventsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_WagEventsManagerFactory implements Factory {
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

  /**
   * Each call runs the module method again and gets a new manager. A null result raises a
   * NullPointerException.
   */
  public static WagEventsManager wagEventsManager(MainModule instance) {
    return (WagEventsManager) Preconditions.checkNotNullFromProvides(instance.wagEventsManager());
  }
}
