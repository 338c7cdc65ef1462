/*
 * Supplies the persistent data manager by delegating get() to the held MainModule, which builds
 * the manager from the Application.
 */
package com.galtara.walker.di;

import com.galtara.walker.helper.PersistentDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_PersistentDataManagerFactory implements Factory {
  private final MainModule module;

  public MainModule_PersistentDataManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public PersistentDataManager get() {
    return persistentDataManager(module);
  }

  public static MainModule_PersistentDataManagerFactory create(MainModule module) {
    return new MainModule_PersistentDataManagerFactory(module);
  }

  /**
   * Calls the module method every time, so each call creates a new manager. A null return raises a
   * NullPointerException.
   */
  public static PersistentDataManager persistentDataManager(MainModule instance) {
    return (PersistentDataManager) Preconditions.checkNotNullFromProvides(instance.persistentDataManager());
  }
}
