package com.galtara.walker.di;

import com.google.gson.Gson;

import ye.e_2;
import ye.h_2;

/**
 * Every get() calls gson() on the module, building a new Gson with both custom deserializers.
 */
public final class RestModule_GsonFactory implements e_2 {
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

  public static Gson gson(RestModule instance) {
    return (Gson) h_2.e(instance.gson());
  }
}
