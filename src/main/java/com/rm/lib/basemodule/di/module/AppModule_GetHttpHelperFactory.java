/*
 * Dagger factory around an AppModule whose get delegates to the static proxy; the proxy calls the
 * module's getHttpHelper and throws a NullPointerException with the given message if that returns
 * null.
 */
package com.rm.lib.basemodule.di.module;

import com.rm.kit.http.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModule module;

  public AppModule_GetHttpHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpHelper get() {
    return proxyGetHttpHelper(module);
  }

  public static AppModule_GetHttpHelperFactory create(AppModule module) {
    return new AppModule_GetHttpHelperFactory(module);
  }

  public static HttpHelper proxyGetHttpHelper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getHttpHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
