/*
 * A write-only query of vin, mileage and paging, with every field held as a String.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

public class MaintainRecordRequestBean extends BaseRequestBean {

    private String vin;
    private String mileage;
    /**
     * page and page_count are Strings here, unlike the int paging fields of
     * SearchBranchInfoListRequestBean, so callers convert numbers before setting them.
     */
    private String page;
    private String page_count;

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }
}
