/*
 * Request body for a regulation command that combines the authorization code, authorization type
 * and vin with a command, a level, a target and a target temperature. Every field is a private
 * String, so numeric values such as the level or the temperature travel as text, and nothing here
 * checks their format or range.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class CarRegulationRequestBean extends BaseRequestBean {

    /**
     * 目标温度
     */
    private String target_temperature;

    /**
     * 鉴权码
     */
    private String auth_code;

    /**
     * 鉴权类型
     */
    private String auth_type;

    /**
     * 指令
     */
    private String command;

    /**
     * 等级
     */
    private String level;

    /**
     * 目标
     */
    private String target;

    /**
     * 车辆识别号
     */
    private String vin;


    public String getAuth_code() {
        return auth_code;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public String getCommand() {
        return command;
    }

    public String getLevel() {
        return level;
    }

    public String getTarget() {
        return target;
    }

    public String getTarget_temperature() {
        return target_temperature;
    }

    public String getVin() {
        return vin;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    /**
     * Command, level and target are set independently, and nothing here ties them together or
     * requires any of them.
     */
    public void setCommand(String command) {
        this.command = command;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Stores the temperature text unchanged, with no parsing.
     */
    public void setTarget_temperature(String target_temperature) {
        this.target_temperature = target_temperature;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
