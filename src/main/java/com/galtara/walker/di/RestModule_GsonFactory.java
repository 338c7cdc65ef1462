/*
 * Supplies the configured Gson by calling gson() on the held RestModule.
 */
package com.galtara.walker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_GsonFactory implements Factory {
  private final RestModule module;

  public RestModule_GsonFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return gson(module);
  }

  public static RestModule_GsonFactory create(RestModule module) {
    return new RestModule_GsonFactory(module);
  }

  /**
   * Each call runs the module method, which builds a new Gson with both custom deserializers. A
   * null result raises a NullPointerException.
   */
  public static Gson gson(RestModule instance) {
    return (Gson) Preconditions.checkNotNullFromProvides(instance.gson());
  }
}
