/*
 * Holds one labor cost record as plain fields with getters and setters and no logic: codes and
 * names as strings, and the hour count and hour price as doubles.
 */
package com.welreria.appointmaintain.bean.bo;

public class ServiceCostsBean  {

    /**
     * manHourCount and manHourPrice are primitive doubles, so unset values read as 0.0, and no
     * total is computed from them here. Fractional values such as 0.1 are not stored exactly in
     * binary floating point.
     */
    private double manHourCount;
    /**
     * Codes and names are free strings. None is validated, trimmed or checked against another
     * field, and each stays null until set.
     */
    private String ascCode;
    private double manHourPrice;
    private String laborDesc;
    private String service;
    private String sysName;
    private String typeName;
    private String laborCode;
    private String vin;
    private String asPlatformCode;

    public double getManHourCount() {
        return manHourCount;
    }

    public void setManHourCount(double manHourCount) {
        this.manHourCount = manHourCount;
    }

    public String getAscCode() {
        return ascCode;
    }

    public void setAscCode(String ascCode) {
        this.ascCode = ascCode;
    }

    public double getManHourPrice() {
        return manHourPrice;
    }

    public void setManHourPrice(double manHourPrice) {
        this.manHourPrice = manHourPrice;
    }

    public String getLaborDesc() {
        return laborDesc;
    }

    public void setLaborDesc(String laborDesc) {
        this.laborDesc = laborDesc;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLaborCode() {
        return laborCode;
    }

    public void setLaborCode(String laborCode) {
        this.laborCode = laborCode;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getAsPlatformCode() {
        return asPlatformCode;
    }

    public void setAsPlatformCode(String asPlatformCode) {
        this.asPlatformCode = asPlatformCode;
    }
}
