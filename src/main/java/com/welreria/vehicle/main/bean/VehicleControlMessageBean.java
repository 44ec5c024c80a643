/*
 * Push message describing a remote vehicle command: its id, status, type and failure type, the
 * left and right seat heat flags, the VIN and a brand code. Fields keep snake_case names, and each
 * has a plain getter and setter with no checks.
 */
package com.welreria.vehicle.main.bean;

import com.welreria.vehicle.core.push.VehiclePushMessage;

public class VehicleControlMessageBean extends VehiclePushMessage {

    private String brandCode;

    /**
     * Numeric fields default to 0 and the seat heat flags to false when never set, so an unset
     * value cannot be told apart from a real 0 or false.
     */
    private int command_id;
    private String command_status;
    private String command_type;
    private int failure_type;
    private boolean right_seat_heat;
    private boolean left_seat_heat;
    private String vin;

    public String getBrandCode() {
        return brandCode;
    }

    public int getCommand_id() {
        return command_id;
    }

    public String getCommand_status() {
        return command_status;
    }

    public String getCommand_type() {
        return command_type;
    }

    public int getFailure_type() {
        return failure_type;
    }

    public String getVin() {
        return vin;
    }

    public boolean isLeft_seat_heat() {
        return left_seat_heat;
    }

    public boolean isRight_seat_heat() {
        return right_seat_heat;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setCommand_id(int command_id) {
        this.command_id = command_id;
    }

    public void setCommand_status(String command_status) {
        this.command_status = command_status;
    }

    public void setCommand_type(String command_type) {
        this.command_type = command_type;
    }

    public void setFailure_type(int failure_type) {
        this.failure_type = failure_type;
    }

    public void setLeft_seat_heat(boolean left_seat_heat) {
        this.left_seat_heat = left_seat_heat;
    }

    public void setRight_seat_heat(boolean right_seat_heat) {
        this.right_seat_heat = right_seat_heat;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Lists the fields in a different order from their declaration, with status first and
     * brandCode last. Strings are quoted, so a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "VehicleControlMessageBean{" +
                "command_status='" + command_status + '\'' +
                ", command_id=" + command_id +
                ", command_type='" + command_type + '\'' +
                ", failure_type=" + failure_type +
                ", right_seat_heat=" + right_seat_heat +
                ", left_seat_heat=" + left_seat_heat +
                ", vin='" + vin + '\'' +
                ", brandCode='" + brandCode + '\'' +
                '}';
    }
}
