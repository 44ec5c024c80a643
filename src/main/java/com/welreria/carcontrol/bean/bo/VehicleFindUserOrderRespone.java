package com.welreria.carcontrol.bean.bo;

/**
 * Reply of saicmall/1.0/findUserOrderByDateTime: the order with a maintenance invitation, if any.
 */
public class VehicleFindUserOrderRespone {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String businessOrderNo;
        private String url;

        public String getBusinessOrderNo() {
            return businessOrderNo;
        }

        public String getUrl() {
            return url;
        }
    }
}
