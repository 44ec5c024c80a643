/*
 * Holds an equity-matching result for a vehicle: a matched flag, the VIN, user and payment
 * details, a licence photo URL, a flag for whether the real name may be edited, and a
 * VIN-existence value. Every value passes through its getter and setter unchanged.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

import com.google.gson.annotations.SerializedName;

public class Rx5EquityResponseBean {

    /**
     * matched : 1
     * vin : RCAR2017TEST1823
     * userId: 12345
     * real_name: hhh
     * activationDate: 2017-01-01 12:00
     * downpayment: 10000
     * payment_card_no: 111122223333444
     * driving_license_photo: http://img.example/aa.png
     * edit_real_name: 0 可以修改, 1 不可以修改
     */

    private int matched;
    private String vin;
    private String userId;
    private String real_name;
    private String activationDate;
    private int downpayment;
    private String payment_card_no;
    private String driving_license_photo;
    /**
     * Mapped from edit_real_name by annotation and kept as a string, so compare it with string
     * values, not integers.
     */
    @SerializedName("edit_real_name")
    private String editRealName;
    /**
     * Not in the sample payload, so it is null when the server omits it.
     */
    private String vinExistence;

    public String getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public String getDriving_license_photo() {
        return driving_license_photo;
    }

    public void setDriving_license_photo(String driving_license_photo) {
        this.driving_license_photo = driving_license_photo;
    }

    public String getVinExistence() {
        return vinExistence;
    }

    public void setVinExistence(String vinExistence) {
        this.vinExistence = vinExistence;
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

    public int getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(int downpayment) {
        this.downpayment = downpayment;
    }

    public String getPayment_card_no() {
        return payment_card_no;
    }

    public void setPayment_card_no(String payment_card_no) {
        this.payment_card_no = payment_card_no;
    }


    public String getEditRealName() {
        return editRealName;
    }

    public void setEditRealName(String editRealName) {
        this.editRealName = editRealName;
    }
}
