package com.welreria.switcher.interfaces;

/**
 * 切换tab的接口
 */
public interface TabDelegate {
    /**
     * 切换主tab
     * @param tabIndex 主tab索引
     */
    void selectTab(int tabIndex);

    /**
     * 切换带子Tab模块的主tab
     * @param tabIndex
     * @param subTabIndex
     * @param pageType
     */
    void selectTabAndSubTabWithPageType(int tabIndex, int subTabIndex, String pageType);

    /**
     * 切换带子Tab模块的主tab
     * @param tabIndex
     * @param subTabIndex
     */
    void selectTabAndSubTab(int tabIndex, int subTabIndex);

    /**
     * 获取当前tab的索引
     */
    int getCurTabIndex();

    /**
     * 回退到上一个tab
     */
    void selectLastTab();

    /**
     * 设置tab标题文字
     * @param text
     * @param tabIndex
     */
    void changeTabTitle(String text, int tabIndex);

    /**
     * 切换Tab栏的资源（字体颜色，图片等）
     *
     * @param theme 主题色
     * @param index tab索引
     */
    void setIndexTheme(int theme, int index);

    /**
     * 切换拖动悬浮按钮是否展示
     * @param isShow
     */
    void setDragFloatViewShow(boolean isShow);


    /**
     * 切换车辆
     * @param forceUpdate
     */
    default void changeCarTab(boolean forceUpdate) {}
}
