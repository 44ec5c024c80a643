/*
 * Dagger factory for VehicleModuleInterceptorPath; get() constructs a new instance on each call,
 * while create() returns the one shared factory.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import dagger.internal.Factory;

public final class VehicleModuleInterceptorPath_Factory implements Factory<VehicleModuleInterceptorPath> {
  @Override
  public VehicleModuleInterceptorPath get() {
    return new VehicleModuleInterceptorPath();
  }

  public static VehicleModuleInterceptorPath_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VehicleModuleInterceptorPath newVehicleModuleInterceptorPath() {
    return new VehicleModuleInterceptorPath();
  }

  /**
   * Lazy holder: INSTANCE is built when create() first touches this class, without explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final VehicleModuleInterceptorPath_Factory INSTANCE = new VehicleModuleInterceptorPath_Factory();
  }
}
