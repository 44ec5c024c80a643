/*
 * Dagger factory for PayModuleInterceptoroPath; get() returns a new instance on each call, and
 * create() always returns the same factory.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import dagger.internal.Factory;

public final class PayModuleInterceptoroPath_Factory implements Factory<PayModuleInterceptoroPath> {
  @Override
  public PayModuleInterceptoroPath get() {
    return new PayModuleInterceptoroPath();
  }

  public static PayModuleInterceptoroPath_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PayModuleInterceptoroPath newPayModuleInterceptoroPath() {
    return new PayModuleInterceptoroPath();
  }

  /**
   * Class loading builds INSTANCE on the first create() call, with no explicit locking.
   */
  private static final class InstanceHolder {
    static final PayModuleInterceptoroPath_Factory INSTANCE = new PayModuleInterceptoroPath_Factory();
  }
}
