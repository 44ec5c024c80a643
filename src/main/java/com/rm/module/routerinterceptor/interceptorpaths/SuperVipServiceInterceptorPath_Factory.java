/*
 * Dagger factory for SuperVipServiceInterceptorPath; get() and newSuperVipServiceInterceptorPath()
 * build separate new instances, whereas create() returns a single shared factory.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import dagger.internal.Factory;

public final class SuperVipServiceInterceptorPath_Factory implements Factory<SuperVipServiceInterceptorPath> {
  @Override
  public SuperVipServiceInterceptorPath get() {
    return new SuperVipServiceInterceptorPath();
  }

  public static SuperVipServiceInterceptorPath_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SuperVipServiceInterceptorPath newSuperVipServiceInterceptorPath() {
    return new SuperVipServiceInterceptorPath();
  }

  /**
   * INSTANCE is initialized by the JVM on first access from create(), without explicit locking.
   */
  private static final class InstanceHolder {
    static final SuperVipServiceInterceptorPath_Factory INSTANCE = new SuperVipServiceInterceptorPath_Factory();
  }
}
