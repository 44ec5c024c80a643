package com.alnetor.lib.base;

/**
 * ClassName: ISupportFragment
 */
public interface ISupportFragment {
    /**
     * 懒加载初始化回调
     */
    void onLazyInited();

    /**
     * Fragment的 不可见 -> 可见
     */
    void onSupportVisible();

    /**
     * Fragment的 可见 -> 不可见
     */
    void onSupportInVisible();

    /**
     * 是否可见
     *
     * @retrun true为可见 false为不可见
     */
    boolean isSupportVisible();

    /**
     * 设置用户可见
     */
    void dispatchUserVisibleHint(boolean isVisible);
}
