/*
 * Merges the login-interception path maps of every injected IRouterInterceptorInit into one map
 * and serves that merged map as its own IRouterInterceptorInit.
 */
package com.rm.module.routerinterceptor.di;

import com.rm.module.routerinterceptor.interceptorinterface.IRouterInterceptorInit;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class RouterInitializer implements IRouterInterceptorInit {

    /**
     * Lazily filled cache; while every source map is empty it stays empty, and it is rebuilt on
     * the next call.
     */
    private Map<String, Boolean> loginPaths;
    private Set<IRouterInterceptorInit> initializerSet;

    @Inject
    public RouterInitializer(Set<IRouterInterceptorInit> initializerSet) {
        this.initializerSet = initializerSet;
    }

    @Override
    public Map<String, Boolean> getLoginInterceptorPaths() {
        if (loginPaths == null) {
            loginPaths = new HashMap<>();
        }
        if (loginPaths.size() == 0) {
            if (initializerSet != null && initializerSet.size() > 0) {
                for (IRouterInterceptorInit initializer : initializerSet) {
                    if (initializer != null && initializer.getLoginInterceptorPaths() != null && initializer.getLoginInterceptorPaths().size() > 0) {
                        // On a duplicate key the initializer visited later wins, and the visiting
                        // order is the set's iteration order.
                        loginPaths.putAll(initializer.getLoginInterceptorPaths());
                    }
                }
            }
        }

        return loginPaths;
    }
}
