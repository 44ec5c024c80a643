/*
 * Request body with public command and vin strings, both null until assigned.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class CarRemoteCommandStateRequest extends BaseRequestBean {

    public String command;

    public String vin;

}
