/*
 * Holds the result of a benefits check as plain fields with getters and setters and no logic. Only
 * matched is typed; every other field is an Object, so callers must check the runtime type and
 * cast before using a value.
 */
package com.welreria.benefits.rwapp.bean.bo;

public class RWBenefitsCheckResponseBean {

    /**
     * Primitive int, so it reads 0 when never set and cannot tell a missing value from a real
     * zero.
     */
    private int matched;
    /**
     * Declared as Object, so any value, including null, is stored and returned exactly as given,
     * with no conversion.
     */
    private Object vinExistence;
    private Object activationDate;
    private Object vehicleModel;
    private Object vin;
    /**
     * Field names mix camel case and underscores, and the accessor names keep them as written,
     * such as getPayment_card_no and setEdit_real_name.
     */
    private Object payment_card_no;
    private Object driving_license_photo;
    private Object userId;
    private Object real_name;
    private Object edit_real_name;
    private Object downpayment;
    private Object brandCode;

    public Object getEdit_real_name() {
        return edit_real_name;
    }

    public void setEdit_real_name(Object edit_real_name) {
        this.edit_real_name = edit_real_name;
    }

    public Object getReal_name() {
        return real_name;
    }

    public void setReal_name(Object real_name) {
        this.real_name = real_name;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getPayment_card_no() {
        return payment_card_no;
    }

    public void setPayment_card_no(Object payment_card_no) {
        this.payment_card_no = payment_card_no;
    }

    public Object getDriving_license_photo() {
        return driving_license_photo;
    }

    public void setDriving_license_photo(Object driving_license_photo) {
        this.driving_license_photo = driving_license_photo;
    }

    public Object getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(Object vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public Object getVin() {
        return vin;
    }

    public void setVin(Object vin) {
        this.vin = vin;
    }

    /**
     * The only accessor pair with a primitive type, so it is the only one that never returns null.
     */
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

    public Object getVinExistence() {
        return vinExistence;
    }

    public void setVinExistence(Object vinExistence) {
        this.vinExistence = vinExistence;
    }

    public Object getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(Object downpayment) {
        this.downpayment = downpayment;
    }

    public Object getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(Object brandCode) {
        this.brandCode = brandCode;
    }
}
