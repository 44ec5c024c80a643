/*
 * Implements RouterAppComponent by wiring the interceptor path set directly: each routerInit call
 * builds eight fresh path objects, wraps them in a new RouterInitializer, and returns it.
 * Instances are reachable only through the nested Builder, via builder() or create(). The set
 * built here mirrors the @IntoSet bindings in RouterAppModule, so adding a path class means
 * updating both places.
 */
package com.rm.module.routerinterceptor.di;

import com.rm.module.routerinterceptor.interceptorinterface.IRouterInterceptorInit;
import com.rm.module.routerinterceptor.interceptorpaths.MessageCenterInterceptorPath;
import com.rm.module.routerinterceptor.interceptorpaths.MineModuleInterceptorPath;
import com.rm.module.routerinterceptor.interceptorpaths.NewsModuleInterceptorPath;
import com.rm.module.routerinterceptor.interceptorpaths.PayModuleInterceptoroPath;
import com.rm.module.routerinterceptor.interceptorpaths.PublicModuleInterceptorPath;
import com.rm.module.routerinterceptor.interceptorpaths.SocialModuleInterceptorPath;
import com.rm.module.routerinterceptor.interceptorpaths.SuperVipServiceInterceptorPath;
import com.rm.module.routerinterceptor.interceptorpaths.VehicleModuleInterceptorPath;

import dagger.internal.SetBuilder;

import java.util.Set;

public final class DaggerRouterAppComponent implements RouterAppComponent {
  /**
   * Private so that instances come only from Builder.build().
   */
  private DaggerRouterAppComponent() {

  }

  public static RouterAppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut equal to builder().build(); there are no modules or instances to supply.
   */
  public static RouterAppComponent create() {
    return new Builder().build();
  }

  private Set<IRouterInterceptorInit> getSetOfIRouterInterceptorInit() {
    // Builds a new set of eight new path objects on every call; the expected size 8 matches the
    // number of add calls, so change both together.
    return SetBuilder.<IRouterInterceptorInit>newSetBuilder(8).add(new MessageCenterInterceptorPath())
    .add(new NewsModuleInterceptorPath())
    .add(new SocialModuleInterceptorPath())
    .add(new MineModuleInterceptorPath())
    .add(new VehicleModuleInterceptorPath())
    .add(new PublicModuleInterceptorPath())
    .add(new SuperVipServiceInterceptorPath())
    .add(new PayModuleInterceptoroPath()).build();
  }

  @Override
  public RouterInitializer routerInit() {
    // A new initializer is made on each call, so its lazily built path cache is not shared between
    // callers.
    return new RouterInitializer(getSetOfIRouterInterceptorInit());
  }

  private static final class Builder implements RouterAppComponent.Builder {
    @Override
    public RouterAppComponent build() {
      return new DaggerRouterAppComponent();
    }
  }
}
