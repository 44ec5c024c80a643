/*
 * Holds the result of a package query as two lists, one of service sections and one of banners,
 * and each list stays null until its setter is called.
 */
package com.welreria.supervipservice.bean.vo;

import java.util.List;

public class SupPkgQueryViewData {

    /**
     * Each section reports its own list item type through getItemType.
     */
    private List<SupPkgServeViewData> supPkgServeViewData;

    private List<SupPkgBannerViewData> supPkgBannerViewData;

    public List<SupPkgServeViewData> getSupPkgServeViewData() {
        return supPkgServeViewData;
    }

    public void setSupPkgServeViewData(List<SupPkgServeViewData> supPkgServeViewData) {
        this.supPkgServeViewData = supPkgServeViewData;
    }

    public List<SupPkgBannerViewData> getSupPkgBannerViewData() {
        return supPkgBannerViewData;
    }

    public void setSupPkgBannerViewData(List<SupPkgBannerViewData> supPkgBannerViewData) {
        this.supPkgBannerViewData = supPkgBannerViewData;
    }
}
