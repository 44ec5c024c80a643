/*
 * Lists this module's interceptor classes keyed by priority; ARouter creates them and runs them in
 * ascending key order before it navigates.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.rm.module.routerinterceptor.interceptors.BrandSwitchInterceptor;
import com.rm.module.routerinterceptor.interceptors.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$m_routeinterceptor implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, BrandSwitchInterceptor.class);
    // With priority 2, LoginInterceptor runs only after BrandSwitchInterceptor has passed the
    // navigation on down the chain.
    interceptors.put(2, LoginInterceptor.class);
  }
}
