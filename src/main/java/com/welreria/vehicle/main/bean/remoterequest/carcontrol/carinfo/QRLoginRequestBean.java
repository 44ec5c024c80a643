/*
 * Request body carrying one public code string, which stays null until assigned.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo;

import com.welreria.vehicle.base.BaseRequestBean;

public class QRLoginRequestBean extends BaseRequestBean {

    public String code;
}
