/*
 * A request body filled through setters only; any field left unset stays null.
 */
package com.welreria.benefits.rwapp.bean.dto;

/**
 * 权益模块：保养券列表、保养免费卡
 * Param
 */
public class RWBenefitsMaintainCardsRequestBean {

    //车型
    private String vehicleModel;
    //车架号
    private String vin;

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
