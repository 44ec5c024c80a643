/*
 * Resolves the brand code from the base config first, then from the cached modeType preference,
 * then from the last value kept in memory. Tab selection, titles and the float view are delegated
 * to TabSelectUtil, and theme maps and key names to ThemeUtil. The brandCode field survives
 * instance-state save and restore.
 */
package com.welreria.switcher.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.switcher.SwitcherBusinessProvider;
import com.welreria.switcher.util.TabSelectUtil;
import com.welreria.switcher.util.ThemeUtil;

import java.util.Map;

public class SwitcherServiceImpl implements SwitcherService {
    private static final String TAG = "SwitcherServiceImpl";
    /**
     * Starts empty. It holds the last brand code mapped from modeType or restored from a Bundle,
     * and is returned when no known modeType is found.
     */
    private String brandCode = "";

    public SwitcherServiceImpl() {
    }

    public String getBrandCode() {
        // A non-empty config value wins and is returned without updating the field, so
        // onSaveInstanceState does not save it.
        String baseBrandCode = BaseUrlConfig.getBrandCode();
        if (baseBrandCode != null && !TextUtils.isEmpty(baseBrandCode)) {
            return baseBrandCode;
        } else {
            String currentBrand = SwitcherBusinessProvider.getInstance().getSpHelper().getSafeString("modeType", false);
            LogUtils.eTag(TAG, "获取modeType: " + currentBrand);
            String modeType = currentBrand;
            byte brandIndex = -1;
            // Each case value is the String hashCode of the literal it compares, and equals
            // confirms the match. So "r" gives index 1 and "roewe" gives index 0, and any other
            // value stays -1.
            switch (currentBrand.hashCode()) {
                case 114:
                    if (modeType.equals("r")) {
                        brandIndex = 1;
                    }
                    break;
                case 108689046:
                    if (modeType.equals("roewe")) {
                        brandIndex = 0;
                    }
                    break;
            }

            // Example: "roewe" sets the field to "1" and "r" sets it to "4". Anything else leaves
            // the field as it was and returns that.
            switch (brandIndex) {
                case 0:
                    this.brandCode = "1";
                    break;
                case 1:
                    this.brandCode = "4";
                    break;
                default:
                    LogUtils.eTag(TAG, "本地无缓存的brandCode使用内存缓存的数据");
            }

            return this.brandCode;
        }
    }

    public void selectTab(int index) {
        TabSelectUtil.getInstance().selectTab(index);
    }

    public void selectTabAndSubTab(int index, int position) {
        TabSelectUtil.getInstance().selectTabAndSubTab(index, position);
    }

    @Override
    public void selectTabAndSubTabWithPageType(int index, int position, String pageType) {
        TabSelectUtil.getInstance().selectTabAndSubTabWithPageType(index,position,pageType);
    }

    public void selectLastTab() {
        TabSelectUtil.getInstance().selectLastTab();
    }

    public void changeTabTitle(String title, int position) {
        TabSelectUtil.getInstance().changeTabTitle(title,position);
    }

    public int getCurTabIndex() {
        return TabSelectUtil.getInstance().getCurTabIndex();
    }

    public void changeCarTab(boolean isSpread) {
        TabSelectUtil.getInstance().changeCarTab(isSpread);
    }

    public void onSaveInstanceState(Bundle outState) {
        // A null Bundle is ignored. An empty brandCode is not written, so a later restore keeps
        // the current field value.
        if (outState == null) {
        } else {
            if (!TextUtils.isEmpty(this.brandCode)) {
                outState.putString("BRAND", this.brandCode);
            }
            LogUtils.eTag(TAG, "保存brandCode: " + this.brandCode);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
        } else {
            String brandCodeCache = savedInstanceState.getString("BRAND");
            // Only a non-empty saved value replaces the field; a missing key leaves it unchanged.
            if (!TextUtils.isEmpty(brandCodeCache)) {
                this.brandCode = brandCodeCache;
            }
            LogUtils.eTag(TAG, "从缓存中读取brandCode: " + this.brandCode);
        }
    }

    public void setIndexTheme(int homePageTheme,int categoryPageTheme){
        TabSelectUtil.getInstance().setIndexTheme(homePageTheme,categoryPageTheme);
    }

    public boolean isHomeTabPath(String pageType) {
        // Exact, case-sensitive match against five route strings. A null pageType returns false
        // because equals is called on the literals.
        return "/CommunityHome/showNavHomePage/R".equals(pageType)||"/VehicleHome/showVehiclePage/R".equals(pageType)||"/CarefreeService/showServiceSuperVipPage/R".equals(pageType)||"/SuperiorShopMall/rBrandSuperiorShopMallNavPage/R".equals(pageType)||"/UserCenter/showNavUserCenterPage/R".equals(pageType);
    }

    @Override
    public void setDragFloatViewShow(boolean isShow) {
        TabSelectUtil.getInstance().setDragFloatViewShow(isShow);
    }

    @Override
    public Map<String, String> getTopTheme() {
        return ThemeUtil.getTopTheme();
    }

    @Override
    public Map<String, String> getTabTheme() {
        return ThemeUtil.getTabTheme();
    }

    @Override
    public String getSloganBgKey() {
        // Returns ThemeUtil's key names, not theme values. The same applies to the top and down
        // keys below.
        return ThemeUtil.KEY_THEME_SLOGAN;
    }


    @Override
    public String getTopBgKey() {
        return ThemeUtil.KEY_THEME_TOP;
    }


    @Override
    public String getDownBgKey() {
        return ThemeUtil.KEY_THEME_DOWN;
    }


    public void init(Context context) {
    }
}
