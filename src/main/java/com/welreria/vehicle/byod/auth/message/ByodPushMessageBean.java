/*
 * Holds a push message about a vehicle: message text, recipient user ID, plate number, chassis
 * number and brand, plus an operation type and a code field. Every field has a plain getter and
 * setter, with no checks.
 */
package com.welreria.vehicle.byod.auth.message;

import com.welreria.vehicle.base.IKeepBean;

public class ByodPushMessageBean implements IKeepBean {

    private String msg_content; //消息内容
    private String user_id;//接收人的用户ID
    private String vehicle_no; //车牌号
    private String vin; //底盘号
    private String brandCode;//车辆品牌信息

    /**
     * This field is a primitive, so it reads as 0 when never set, while the string fields read as
     * null.
     */
    private int operationType;
    private String mvCode;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVehicle_no() {
        return vehicle_no;
    }

    public void setVehicle_no(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getMvCode() {
        return mvCode;
    }

    public void setMvCode(String mvCode) {
        this.mvCode = mvCode;
    }
}
