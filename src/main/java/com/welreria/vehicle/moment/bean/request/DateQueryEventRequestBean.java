/*
 * Request body that carries a date plus a page number and page size for fetching events page by
 * page; it only stores values, and the fields stay 0 until the setters are called.
 */
package com.welreria.vehicle.moment.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class DateQueryEventRequestBean extends BaseRequestBean {

    private long date;

    private int pageNo;
    private int pageSize;

    public long getDate() {
        return date;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
