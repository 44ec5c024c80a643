/*
 * Carries the card id, vehicle model, brand code and VIN for a request about what is needed to
 * claim a card. The constructor sets all four values at once, and each setter can then replace one
 * of them.
 */
package com.welreria.benefits.rwapp.bean.dto;

/**
  *@ClassName RWBenefitsSaveCardRuleRequestBean
  *@Description  领取该卡要求
 **/
public class RWBenefitsSaveCardRuleRequestBean {

    private String cardId;// 卡id
    private String vehicleModel;// 车型
    private String brandCode;// 车型品牌编码
    private String vin;// 车架号

    /**
     * This is the only constructor, so every instance starts with all four values supplied by the
     * caller in this order. Null arguments are stored as given.
     */
    public RWBenefitsSaveCardRuleRequestBean(String cardId, String vehicleModel, String brandCode, String vin) {
        this.cardId = cardId;
        this.vehicleModel = vehicleModel;
        this.brandCode = brandCode;
        this.vin = vin;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
