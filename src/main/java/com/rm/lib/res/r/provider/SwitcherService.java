/*
 * ARouter provider for the main tab host: it selects tabs and sub tabs, reports the current index,
 * changes the car tab and tab titles, and gives the brand code. Theme lookups default to null, and
 * the state save, restore and styling hooks default to no-ops.
 */
package com.rm.lib.res.r.provider;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface SwitcherService extends IProvider {
    /**
     * Brand codes are strings, so compare them with equals.
     */
    String BRAND_ROEWE = "1";
    String BRAND_MG = "2";
    String BRAND_R = "4";

    /**
     * Int style codes; 0 and 1 are the only ones declared.
     */
    int STYLE_DEFAULT = 0;
    int STYLE_TIDE = 1;

    void selectTabAndSubTab(int tabIndex, int subTabIndex);

    void selectLastTab();

    void selectTab(int index);

    default boolean isHomeTabPath(String path) {
        return false;
    }

    int getCurTabIndex();
    void changeCarTab(boolean showPortal);
    void changeTabTitle(String title, int index);

    String getBrandCode();

    default String getTopBgKey() {
        return null;
    }

    default String getSloganBgKey() {
        return null;
    }

    default String getDownBgKey() {
        return null;
    }

    default Map<String, String> getTopTheme() {
        return null;
    }

    default Map<String, String> getTabTheme() {
        return null;
    }

    default void onSaveInstanceState(Bundle outState) {
    }

    default void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    default void setIndexTheme(int index, int style) {
    }

    default void setDragFloatViewShow(boolean isShow){

    }

    default void selectTabAndSubTabWithPageType(int mainIndex, int subIndex, String pageType) {

    }
}
