/*
 * Supplies APIService1 to Dagger by calling AppModule.provideAPIService1() on each get(), and
 * throws NullPointerException if that returns null.
 */
package com.live.tv.di.module;

import com.live.tv.http.APIService1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAPIService1Factory implements Factory<APIService1> {
  private final AppModule module;

  public AppModule_ProvideAPIService1Factory(AppModule module) {
    // Java assertions are usually disabled at run time, so a null module is normally stored here
    // and fails only later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public APIService1 get() {
    return Preconditions.checkNotNull(
        module.provideAPIService1(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<APIService1> create(AppModule module) {
    return new AppModule_ProvideAPIService1Factory(module);
  }
}
