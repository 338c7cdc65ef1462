package com.galtara.walker.di;

import com.galtara.walker.helper.ContentManager;

import ye.e_2;
import ye.h_2;

/**
 * Calls contentManager() on the held module for each get(); ContentManager takes no application,
 * unlike the other managers.
 */
public final class MainModule_ContentManagerFactory implements e_2 {
  private final MainModule module;

  public MainModule_ContentManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ContentManager get() {
    return contentManager(module);
  }

  public static ContentManager contentManager(MainModule instance) {
    return (ContentManager) h_2.e(instance.contentManager());
  }

  public static MainModule_ContentManagerFactory create(MainModule module) {
    return new MainModule_ContentManagerFactory(module);
  }
}
