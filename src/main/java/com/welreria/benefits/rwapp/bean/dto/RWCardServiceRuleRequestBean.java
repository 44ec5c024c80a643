/*
 * Holds the vehicle model and card id for a request that fetches a card's service rules. With no
 * constructor declared, both fields stay null until their setters run.
 */
package com.welreria.benefits.rwapp.bean.dto;

/**
 * 资益模块：获取卡服务规则
 * Param
 */
public class RWCardServiceRuleRequestBean {

    //车型
    private String vehicleModel;
    //卡ID
    private String cardId;

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
