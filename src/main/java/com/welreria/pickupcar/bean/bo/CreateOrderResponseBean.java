package com.welreria.pickupcar.bean.bo;

/**
 * Reply of createOrder: the pay id and the mall order type that the pay screen needs.
 */
public class CreateOrderResponseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private String payId;
        private String orderCatId;
        private String uoId;

        public String getPayId() {
            return payId;
        }

        public String getOrderCatId() {
            return orderCatId;
        }

        public String getUoId() {
            return uoId;
        }
    }
}
