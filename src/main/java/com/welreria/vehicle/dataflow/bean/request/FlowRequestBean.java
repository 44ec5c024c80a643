/*
 * Holds a vin, a goods category id and paging values for a listing request on top of
 * BaseRequestBean. All four are set through the constructor and may be replaced by setters.
 */
package com.welreria.vehicle.dataflow.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class FlowRequestBean extends BaseRequestBean {

    private String goods_cat_id;
    private String page;
    private String page_count;
    private String vin;

    /**
     * The constructor order is vin, goods_cat_id, page, page_count. The paging values are kept as
     * strings, so callers must convert numbers before passing them.
     */
    public FlowRequestBean(String vin, String goods_cat_id, String page, String page_count) {
        this.vin = vin;
        this.goods_cat_id = goods_cat_id;
        this.page = page;
        this.page_count = page_count;
    }

    public String getGoods_cat_id() {
        return goods_cat_id;
    }

    public void setGoods_cat_id(String goods_cat_id) {
        this.goods_cat_id = goods_cat_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

}
