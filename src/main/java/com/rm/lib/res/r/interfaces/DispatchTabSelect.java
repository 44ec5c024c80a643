package com.rm.lib.res.r.interfaces;

/**
 * Returning true stops the tab click; false lets selection go ahead.
 */
public interface DispatchTabSelect {
    /**
     * 拦截点击
     * @return 是否拦截
     */
    boolean onIntercept();
}
