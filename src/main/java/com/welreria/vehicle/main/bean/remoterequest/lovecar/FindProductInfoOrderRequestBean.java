/*
 * Request body with public brand name and product type strings, both null until assigned.
 */
package com.welreria.vehicle.main.bean.remoterequest.lovecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class FindProductInfoOrderRequestBean extends BaseRequestBean {
    public String brandName;
    public String productType;
}
