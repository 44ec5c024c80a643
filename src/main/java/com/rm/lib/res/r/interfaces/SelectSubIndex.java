/*
 * Sub-index selection callback; the page-type variant does nothing unless overridden.
 */
package com.rm.lib.res.r.interfaces;

public interface SelectSubIndex {

    void selectIndex(int subIndex);

    default void selectIndexWithPageType(int subIndex, String pageType) {

    }
}
