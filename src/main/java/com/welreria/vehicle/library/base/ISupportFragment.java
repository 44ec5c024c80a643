/*
 * Contract for fragments that report their real visibility and get lazy-init and visibility-change
 * callbacks.
 */
package com.welreria.vehicle.library.base;

public interface ISupportFragment {

    boolean isSupportVisible();

    /**
     * 懒加载初始化
     */
    void onLazyInit();

    /**
     * 可见时调用
     */
    void onSupportVisible();

    /**
     * 不可见时调用
     */
    void onSupportInVisible();

    void dispatchUserVisibleHint(final boolean isVisible);
}
