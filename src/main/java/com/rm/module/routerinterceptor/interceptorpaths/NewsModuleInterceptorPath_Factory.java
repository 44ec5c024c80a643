/*
 * Dagger factory for NewsModuleInterceptorPath; get() and newNewsModuleInterceptorPath() create a
 * fresh instance, while create() reuses one factory.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import dagger.internal.Factory;

public final class NewsModuleInterceptorPath_Factory implements Factory<NewsModuleInterceptorPath> {
  @Override
  public NewsModuleInterceptorPath get() {
    return new NewsModuleInterceptorPath();
  }

  public static NewsModuleInterceptorPath_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewsModuleInterceptorPath newNewsModuleInterceptorPath() {
    return new NewsModuleInterceptorPath();
  }

  /**
   * INSTANCE is created once, when create() first loads this nested class.
   */
  private static final class InstanceHolder {
    static final NewsModuleInterceptorPath_Factory INSTANCE = new NewsModuleInterceptorPath_Factory();
  }
}
