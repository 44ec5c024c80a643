/*
 * Request body with one public vin string, which stays null until assigned.
 */
package com.welreria.vehicle.main.bean.remoterequest.lovecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class CheckIdInfoRequestBean extends BaseRequestBean {

    public String vin;
}
