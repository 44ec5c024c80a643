/*
 * Home pager tab control: select a tab, optionally with a sub-tab index and a page-type string,
 * and read the current tab index.
 */
package com.alnetor.module.home.sdk.service;

public interface IHomePagerService {
    void selectTab(int tabIndex);

    int getCurTabIndex();

    void selectTabAndSubTab(int tabIndex, int subIndex);

    void selectTabAndSubTabWithPageType(int tabIndex, int subIndex, String tabType);
}
