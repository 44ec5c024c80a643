/*
 * Dagger factory for SocialModuleInterceptorPath; get() creates a new instance on each call, and
 * create() returns one shared factory object.
 */
package com.rm.module.routerinterceptor.interceptorpaths;

import dagger.internal.Factory;

public final class SocialModuleInterceptorPath_Factory implements Factory<SocialModuleInterceptorPath> {
  @Override
  public SocialModuleInterceptorPath get() {
    return new SocialModuleInterceptorPath();
  }

  public static SocialModuleInterceptorPath_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SocialModuleInterceptorPath newSocialModuleInterceptorPath() {
    return new SocialModuleInterceptorPath();
  }

  /**
   * The holder class defers creating INSTANCE until create() first reads it.
   */
  private static final class InstanceHolder {
    static final SocialModuleInterceptorPath_Factory INSTANCE = new SocialModuleInterceptorPath_Factory();
  }
}
