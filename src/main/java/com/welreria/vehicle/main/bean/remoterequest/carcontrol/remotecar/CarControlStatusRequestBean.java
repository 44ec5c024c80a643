/*
 * Request body pairing a command ID with a vin. Both are private strings with plain getters and
 * setters, they stay null until set, and neither is checked.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class CarControlStatusRequestBean extends BaseRequestBean {

    /**
     * 指令ID
     */
    private String command_id;

    /**
     * 车辆识别号
     */
    private String vin;

    public String getCommand_id() {
        return command_id;
    }

    public String getVin() {
        return vin;
    }

    public void setCommand_id(String command_id) {
        this.command_id = command_id;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
