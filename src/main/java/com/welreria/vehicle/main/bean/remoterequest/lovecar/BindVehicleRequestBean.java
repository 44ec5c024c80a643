/*
 * Request body for binding a vehicle. It carries identity details (card type, ID number, name),
 * vehicle details (engine number, vin), an order number and file ids. Card type is an int that
 * defaults to 0 when unset, while every other field is a String that stays null.
 */
package com.welreria.vehicle.main.bean.remoterequest.lovecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class BindVehicleRequestBean extends BaseRequestBean {


    /**
     * 证件类型
     */
    private int card_type;

    /**
     * 发动机号
     */
    private String engine_no;

    /**
     * 文件id
     */
    private String file_ids;

    /**
     * 证件号
     */
    private String id_no;

    /**
     * 姓名
     */
    private String name;

    /**
     * 订单号
     */
    private String order_no;

    /**
     * 车辆识别号
     */
    private String vin;

    public int getCard_type() {
        return card_type;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public String getFile_ids() {
        return file_ids;
    }

    public String getId_no() {
        return id_no;
    }

    public String getName() {
        return name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getVin() {
        return vin;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    /**
     * Takes all file ids as one string, and this class does no splitting or joining.
     */
    public void setFile_ids(String file_ids) {
        this.file_ids = file_ids;
    }

    /**
     * Stores the ID number as given, with no check against card_type.
     */
    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
