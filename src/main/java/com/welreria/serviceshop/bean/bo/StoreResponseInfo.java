/*
 * Holds region-level store data as three lists: pre-sales dealers, province entries and
 * after-sales outlets. All three are null until assigned, and no method computes anything.
 */
package com.welreria.serviceshop.bean.bo;

import java.util.List;

public class StoreResponseInfo {
    //区域经销商数据
    private List<DealerInfoPreSales> dealerInfoPreSales;
    /**
     * 省份信息
     */
    private List<RegionInfoList> regionInfoList;

    public void setDealerInfoPreSales(List<DealerInfoPreSales> dealerInfoPreSales) {
        this.dealerInfoPreSales = dealerInfoPreSales;
    }

    public List<DealerInfoPreSales> getDealerInfoPreSales() {
        return dealerInfoPreSales;
    }

    public void setRegionInfoList(List<RegionInfoList> regionInfoList) {
        this.regionInfoList = regionInfoList;
    }

    public List<RegionInfoList> getRegionInfoList() {
        return regionInfoList;
    }

    /**
     * 售后网点数据
     */
    private List<DealerInfoPreSales> dealerInfoAfterSales;

    /**
     * The after-sales list reuses the DealerInfoPreSales element type and has only a getter.
     * Nothing in this class assigns it, so it reads null unless filled by field-level access.
     */
    public List<DealerInfoPreSales> getDealerInfoAfterSales() {
        return dealerInfoAfterSales;
    }
}
