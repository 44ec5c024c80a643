package com.alnetor.module.home.sdk.service;

/**
 * Both methods are abstract, so implementers must handle the typed variant too.
 */
public interface ISelectSubIndex {
    /**
     * 切换Tab
     *
     * @param index 外面的页码
     */
    void selectIndex(int index);

    /**
     * 切换Tab
     * @param index 外面的页码
     * @param type  里面的栏目类型
     */
    void selectIndexWithPageType(int index, String type);
}
