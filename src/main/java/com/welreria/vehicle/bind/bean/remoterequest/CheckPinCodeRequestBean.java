/*
 * Request body pairing a vin with a pin. Both public fields start as null.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class CheckPinCodeRequestBean extends BaseRequestBean {

    public String vin;

    public String pin;
}
