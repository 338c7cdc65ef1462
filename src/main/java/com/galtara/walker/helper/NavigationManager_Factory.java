/*
 * A Dagger factory for NavigationManager. create always returns the single factory held in
 * InstanceHolder, while get and newInstance build a new NavigationManager on each call.
 */
package com.galtara.walker.helper;

import dagger.internal.Factory;

public final class NavigationManager_Factory implements Factory<NavigationManager> {
  @Override
  public NavigationManager get() {
    return newInstance();
  }

  public static NavigationManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationManager newInstance() {
    return new NavigationManager();
  }

  private static final class InstanceHolder {
    private static final NavigationManager_Factory INSTANCE = new NavigationManager_Factory();
  }
}
