/*
 * A pay request with public fields: the pay order id and gateway product code come from the
 * constructor, and the vin comes from the cache.
 */
package com.welreria.vehicle.dataflow.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

public class PayRequestBean extends BaseRequestBean {
    public String pay_gateway_product_code;
    public String pay_order_id;
    /**
     * Initialised from VehicleBusinessCacheManager.getSelectVin() when each instance is created,
     * before the constructor body runs. It therefore holds the vin selected at that moment.
     */
    public String vin = VehicleBusinessCacheManager.getSelectVin();

    public PayRequestBean(String pay_order_id, String pay_gateway_product_code) {
        this.pay_order_id = pay_order_id;
        this.pay_gateway_product_code = pay_gateway_product_code;
    }
}
