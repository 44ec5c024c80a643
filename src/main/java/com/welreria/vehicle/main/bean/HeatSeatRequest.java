/*
 * Builds a seat heating command from a seat target and a heat level, both plain strings stored
 * unchecked.
 */
package com.welreria.vehicle.main.bean;

import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;

public class HeatSeatRequest  extends VehicleCommandRequest {
    /**
     * Named target values; any other string is stored as well, since nothing checks it.
     */
    public static final String TARGET_DRIVER = "driver";
    public static final String TARGET_PASSENGER = "passenger";
    public static final String TARGET_DRIVER_BACK="secrowleft";
    public static final String TARGET_PASSENGER_BACK="secrowright";
    /**
     * Named values for level; like the targets, they are plain strings that callers pass in.
     */
    public  static  final  String LEVEL_LOW="low";
    public  static  final  String LEVEL_MID="mid";
    public  static  final  String LEVEL_HIGH="high";

    private String target;
    private String level;



    public HeatSeatRequest(String target,String level){
        this.target = target;
        this.level = level;
    }



    public String getLevel() {
        return level;
    }

    public String getTarget() {
        return target;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Prints both fields in quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "HeatSeatRequest{" +
                "target='" + target + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
