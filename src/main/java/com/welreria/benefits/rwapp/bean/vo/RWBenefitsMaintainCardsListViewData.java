/*
 * Describes one maintenance card in a list: its id, the vehicle model code, name and VIN it
 * belongs to, whether the user consented, whether it is a maintenance coupon card, its name,
 * several lines of text, validity wording and two jump addresses. Like the free-card view data, it
 * is filled only through setters and holds no logic. Booleans default to false and Strings to
 * null.
 */
package com.welreria.benefits.rwapp.bean.vo;

/**
  *@ClassName RWBenefitsMaintainCardsListViewData
  *@Description  保养卡
 **/
public class RWBenefitsMaintainCardsListViewData {

    /**
     * cardId is a String, like the cardId field of both request beans, so it can be passed into
     * them without conversion.
     */
    private String cardId;//	卡id
    /**
     * This defaults to false, so a card whose consent was never set reads as not agreed.
     */
    private boolean userConsent;//	是否用户同意结果（true - 同意；false - 不同意）
    private boolean maintenanceCoupon;//	是否是保养券卡(true - 是；false - 不是)
    /**
     * vehicleModel and vin are Strings, the same types the request beans use for these fields.
     */
    private String vehicleModel;//	车型
    private String vin;//车架号
    private String cardName;//卡名称
    private String vehicleModelName;//		车型名称
    private String cardInstructions;//描述1
    /**
     * skipTreaty and serviceRule are jump addresses held as plain Strings, with no format checked
     * here.
     */
    private String skipTreaty;//	跳转地址1
    private String serviceRule;//	跳转地址2
    private String cardTips;//	描述2
    private String cardBottomDescription;//	提示语2
    /**
     * The validity wording is kept as text; no date is parsed or compared in this class.
     */
    private String termValidity;//	提示语1

    public boolean isMaintenanceCoupon() {
        return maintenanceCoupon;
    }

    public void setMaintenanceCoupon(boolean maintenanceCoupon) {
        this.maintenanceCoupon = maintenanceCoupon;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public boolean isUserConsent() {
        return userConsent;
    }

    public void setUserConsent(boolean userConsent) {
        this.userConsent = userConsent;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getCardInstructions() {
        return cardInstructions;
    }

    public void setCardInstructions(String cardInstructions) {
        this.cardInstructions = cardInstructions;
    }

    public String getSkipTreaty() {
        return skipTreaty;
    }

    public void setSkipTreaty(String skipTreaty) {
        this.skipTreaty = skipTreaty;
    }

    public String getServiceRule() {
        return serviceRule;
    }

    public void setServiceRule(String serviceRule) {
        this.serviceRule = serviceRule;
    }

    public String getCardTips() {
        return cardTips;
    }

    public void setCardTips(String cardTips) {
        this.cardTips = cardTips;
    }

    public String getCardBottomDescription() {
        return cardBottomDescription;
    }

    public void setCardBottomDescription(String cardBottomDescription) {
        this.cardBottomDescription = cardBottomDescription;
    }

    public String getTermValidity() {
        return termValidity;
    }

    public void setTermValidity(String termValidity) {
        this.termValidity = termValidity;
    }
}
