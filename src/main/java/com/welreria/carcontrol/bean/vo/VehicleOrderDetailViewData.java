package com.welreria.carcontrol.bean.vo;

/**
 * Reply of saicmall/1.0/getOrderHtmlUrl: the H5 address of the order.
 */
public class VehicleOrderDetailViewData {

    private String url;

    public String getUrl() {
        return url;
    }
}
