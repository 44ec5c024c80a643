package com.alnetor.module.home.sdk.service;

/**
 * Returning true stops the tab click; false lets selection go ahead.
 */
public interface IDispatchTabSelect {
    /**
     * 拦截点击
     * @return 是否拦截
     */
    boolean onIntercept();
}
