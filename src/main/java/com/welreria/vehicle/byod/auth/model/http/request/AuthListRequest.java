/*
 * Request body asking for one page of grants for a vehicle, with grant type, VIN, page number and
 * page size. The constructor sets all four, and the setters let a caller change them, for example
 * to move to the next page.
 */
package com.welreria.vehicle.byod.auth.model.http.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class AuthListRequest extends BaseRequestBean {

    private long grantType;
    private String vin;
    private long pageNo;
    private long pageSize;

    public AuthListRequest(long grantType, String vin, long pageNo, long pageSize) {
        this.grantType = grantType;
        this.vin = vin;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public long getGrantType() {
        return grantType;
    }

    public void setGrantType(long grantType) {
        this.grantType = grantType;
    }

    public long getPageNo() {
        return pageNo;
    }

    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
