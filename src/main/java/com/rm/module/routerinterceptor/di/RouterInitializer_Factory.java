/*
 * Dagger factory that constructs a RouterInitializer from a provider of the initializer set.
 */
package com.rm.module.routerinterceptor.di;

import com.rm.module.routerinterceptor.interceptorinterface.IRouterInterceptorInit;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class RouterInitializer_Factory implements Factory<RouterInitializer> {
  /**
   * Queried on each get(), so each RouterInitializer receives whatever set the provider yields at
   * that moment.
   */
  private final Provider<Set<IRouterInterceptorInit>> initializerSetProvider;

  public RouterInitializer_Factory(Provider<Set<IRouterInterceptorInit>> initializerSetProvider) {
    this.initializerSetProvider = initializerSetProvider;
  }

  @Override
  public RouterInitializer get() {
    return new RouterInitializer(initializerSetProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the path factories, which hand out one shared
   * instance.
   */
  public static RouterInitializer_Factory create(
      Provider<Set<IRouterInterceptorInit>> initializerSetProvider) {
    return new RouterInitializer_Factory(initializerSetProvider);
  }

  public static RouterInitializer newRouterInitializer(Set<IRouterInterceptorInit> initializerSet) {
    return new RouterInitializer(initializerSet);
  }
}
