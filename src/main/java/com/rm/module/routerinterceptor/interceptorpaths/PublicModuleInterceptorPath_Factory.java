/*
 * Dagger factory for PublicModuleInterceptorPath; each get() or newPublicModuleInterceptorPath()
 * call makes a new object, while create() shares one factory.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import dagger.internal.Factory;

public final class PublicModuleInterceptorPath_Factory implements Factory<PublicModuleInterceptorPath> {
  @Override
  public PublicModuleInterceptorPath get() {
    return new PublicModuleInterceptorPath();
  }

  public static PublicModuleInterceptorPath_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublicModuleInterceptorPath newPublicModuleInterceptorPath() {
    return new PublicModuleInterceptorPath();
  }

  /**
   * INSTANCE is set up lazily, when create() first references this holder.
   */
  private static final class InstanceHolder {
    static final PublicModuleInterceptorPath_Factory INSTANCE = new PublicModuleInterceptorPath_Factory();
  }
}
