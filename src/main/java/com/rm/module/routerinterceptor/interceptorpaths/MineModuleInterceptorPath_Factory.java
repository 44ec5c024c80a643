/*
 * Dagger factory for MineModuleInterceptorPath; get() builds a new instance on each call, and
 * create() hands back a single shared factory.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import dagger.internal.Factory;

public final class MineModuleInterceptorPath_Factory implements Factory<MineModuleInterceptorPath> {
  @Override
  public MineModuleInterceptorPath get() {
    return new MineModuleInterceptorPath();
  }

  public static MineModuleInterceptorPath_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MineModuleInterceptorPath newMineModuleInterceptorPath() {
    return new MineModuleInterceptorPath();
  }

  /**
   * The JVM initializes INSTANCE lazily, the first time create() touches this holder class.
   */
  private static final class InstanceHolder {
    static final MineModuleInterceptorPath_Factory INSTANCE = new MineModuleInterceptorPath_Factory();
  }
}
