/*
 * Dagger bindings that put each of the eight interceptor path classes into one
 * Set<IRouterInterceptorInit>, which RouterInitializer receives through its injected constructor.
 * Each @Binds method only maps a concrete class that has an @Inject constructor to the interface,
 * so no method bodies are needed. Adding a path class takes a new method here and a matching add
 * call in DaggerRouterAppComponent.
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

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoSet;

/**
 * Abstract and never instantiated; Dagger reads only the annotated method signatures.
 */
@Module
public abstract class RouterAppModule {
  /**
   * Method names only need to be unique; the set contents come from the parameter types.
   */
  @Binds
  @IntoSet
  abstract IRouterInterceptorInit messageCenterInterceptorInit(
      MessageCenterInterceptorPath messageCenterInterceptorPath);

  @Binds
  @IntoSet
  abstract IRouterInterceptorInit newsModuleInterceptorInit(NewsModuleInterceptorPath newsModuleInterceptorPath);

  @Binds
  @IntoSet
  abstract IRouterInterceptorInit socialInterceptorInit(SocialModuleInterceptorPath socialInterceptorPath);

  @Binds
  @IntoSet
  abstract IRouterInterceptorInit mineInterceptorInit(MineModuleInterceptorPath mineInterceptorPath);

  @Binds
  @IntoSet
  abstract IRouterInterceptorInit vehicleInterceptorInit(VehicleModuleInterceptorPath vehicleInterceptorPath);

  @Binds
  @IntoSet
  abstract IRouterInterceptorInit publicInterceptorInit(PublicModuleInterceptorPath publicInterceptorPath);

  @Binds
  @IntoSet
  abstract IRouterInterceptorInit superVipServiceInterceptorInit(SuperVipServiceInterceptorPath superVipServiceInterceptorPath);

  @Binds
  @IntoSet
  abstract IRouterInterceptorInit payInterceptorInit(PayModuleInterceptoroPath payInterceptorPath);
}
