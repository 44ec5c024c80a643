/*
 * Holds one booked maintenance order for the screens: name and tel, plate and VIN, a padcType
 * code, the reservation date and period, the booking id, dealer code and name, the dealer's
 * coordinates, business hours, address, manager contacts and hotline. It implements Serializable
 * so it can be put whole into an Intent or Bundle extra. Every field is a String, int or double,
 * and each of these types serialises. The setters store their values without checks.
 */
package com.welreria.pickupcar.bean.vo;

import java.io.Serializable;

/**
 * A booked maintenance order that a pickup can be added to; also arrives as JSON from the maintenance screens.
 */
public class MaintenanceOrderViewData implements Serializable {

    private String name;
    private String tel;
    private String licenseNo;
    private String vinNo;
    /**
     * padcType is stored as given; this class gives its values no meaning and does no range check.
     */
    private int padcType;
    /**
     * The date and the period are separate strings, so joining them into one time is left to
     * whoever reads them.
     */
    private String reservationDate;
    private String reservationPeriod;
    private String bookingOrderId;
    private String dealerCode;
    private String ascFullname;
    /**
     * lat and lng are primitives, so a missing value reads as 0.0; check for that before placing
     * the dealer on a map.
     */
    private double lat;
    private double lng;
    private String businessHour;
    private String companyAddress;
    private String managerName;
    private String managerPhone;
    private String managerTel;
    private String hotLine;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public int getPadcType() {
        return padcType;
    }

    public void setPadcType(int padcType) {
        this.padcType = padcType;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getReservationPeriod() {
        return reservationPeriod;
    }

    public void setReservationPeriod(String reservationPeriod) {
        this.reservationPeriod = reservationPeriod;
    }

    public String getBookingOrderId() {
        return bookingOrderId;
    }

    public void setBookingOrderId(String bookingOrderId) {
        this.bookingOrderId = bookingOrderId;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getAscFullname() {
        return ascFullname;
    }

    public void setAscFullname(String ascFullname) {
        this.ascFullname = ascFullname;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getBusinessHour() {
        return businessHour;
    }

    public void setBusinessHour(String businessHour) {
        this.businessHour = businessHour;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getManagerTel() {
        return managerTel;
    }

    public void setManagerTel(String managerTel) {
        this.managerTel = managerTel;
    }

    public String getHotLine() {
        return hotLine;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }
}
