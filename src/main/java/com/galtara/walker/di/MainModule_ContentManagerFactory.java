/*
 * Supplies a ContentManager by calling contentManager() on the MainModule instance it was given.
 */
package com.galtara.walker.di;

import com.galtara.walker.helper.ContentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ContentManagerFactory implements Factory {
  private final MainModule module;

  public MainModule_ContentManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ContentManager get() {
    return contentManager(module);
  }

  /**
   * Each call runs the module method again, which constructs a new ContentManager. A null result
   * raises a NullPointerException.
   */
  public static ContentManager contentManager(MainModule instance) {
    return (ContentManager) Preconditions.checkNotNullFromProvides(instance.contentManager());
  }

  public static MainModule_ContentManagerFactory create(MainModule module) {
    return new MainModule_ContentManagerFactory(module);
  }
}
