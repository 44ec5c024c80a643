/*
 * Holds one driving-license authentication result as a mutable bean. Every field is private and
 * reachable only through a getter and setter pair that stores or returns the value unchanged, with
 * no validation or conversion. Accessor names copy the field names as written, mixing underscore
 * names such as edit_real_name with camel case such as vehicleModel. Int fields read 0 until set,
 * so an unset flag or amount cannot be told apart from an explicit 0.
 */
package com.welreria.benefits.rapp.bean.bo;

public class BenefitsDrivingLicenseAuthResponseBean {

    private String              edit_real_name;     //edit_real_name	 真实姓名(修改后的名字)
    private String              real_name;        //real_name	    真实姓名
    private String              userId;            //userId
    /**
     * Typed Object rather than String, so getPayment_card_no returns it uncast and a caller must
     * check or convert its type; BenefitsDrivingLicenseAuthViewData keeps the card number as a
     * String.
     */
    private Object              payment_card_no; //payment_card_no	支付卡卡号
    private String              driving_license_photo; //driving_license_photo
    private String              vehicleModel; //vehicleModel	车型
    private String              vin; //vin	    VIN
    private int                 matched; //matched	是否能匹配
    /**
     * Also typed Object, so no date type or format is enforced here.
     */
    private Object              activationDate; //activationDate	购车时间
    private int                 vinExistence; //vinExistence	再次领取权益VIN码是否存在
    /**
     * An int, so the amount holds whole units only and has no null state.
     */
    private int                 downpayment; //downpayment	尾款
    private int                 brandCode; //brandCode	品牌

    public String getEdit_real_name() {
        return edit_real_name;
    }

    public void setEdit_real_name(String edit_real_name) {
        this.edit_real_name = edit_real_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Object getPayment_card_no() {
        return payment_card_no;
    }

    public void setPayment_card_no(Object payment_card_no) {
        this.payment_card_no = payment_card_no;
    }

    public String getDriving_license_photo() {
        return driving_license_photo;
    }

    public void setDriving_license_photo(String driving_license_photo) {
        this.driving_license_photo = driving_license_photo;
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

    public int getMatched() {
        return matched;
    }

    public void setMatched(int matched) {
        this.matched = matched;
    }

    public Object getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(Object activationDate) {
        this.activationDate = activationDate;
    }

    public int getVinExistence() {
        return vinExistence;
    }

    public void setVinExistence(int vinExistence) {
        this.vinExistence = vinExistence;
    }

    public int getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(int downpayment) {
        this.downpayment = downpayment;
    }

    public int getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(int brandCode) {
        this.brandCode = brandCode;
    }
}
