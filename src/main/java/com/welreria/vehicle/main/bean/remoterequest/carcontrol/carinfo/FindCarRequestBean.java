/*
 * Request body for a find-car command, adding a horn volume, a flash-lights flag and a duration to
 * the authorization code, authorization type and vin it inherits from VehicleCommandRequest.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo;

public class FindCarRequestBean extends VehicleCommandRequest {

    /**
     * 鸣笛音量
     */
    private String horn_volume;

    /**
     * 是否闪灯
     */
    private boolean is_flashing;

    /**
     * 时长
     */
    private String time_length;


    public String getHorn_volume() {
        return horn_volume;
    }

    public String getTime_length() {
        return time_length;
    }

    /**
     * Returns false until setIs_flashing is called, since that is the boolean default.
     */
    public boolean is_flashing() {
        return is_flashing;
    }

    public void setHorn_volume(String horn_volume) {
        this.horn_volume = horn_volume;
    }

    public void setIs_flashing(boolean is_flashing) {
        this.is_flashing = is_flashing;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }
}
