/*
 * Holds one dealer's pre-sales record: identity codes and names, contact details, address and
 * region strings, coordinates and distance, rating strings, list-valued scope, icons and brands,
 * and a set of int flags. Every field has a setter and a getter except r_name, which has only a
 * getter.
 */
package com.welreria.serviceshop.bean.bo;

import java.util.List;

public class DealerInfoPreSales {

    private String ascCode;
    private String ascFullname;
    private String ascMailbox;
    private String ascName;
    /**
     * Primitive int, so an unset status reads as 0.
     */
    private int ascStatus;
    private String businessHour;
    private List<String> businessScope;
    private String city;
    private String companyAddress;
    /**
     * A whole-number long with no unit fixed here; nothing in this class derives it from lat and
     * lng.
     */
    private long distance;
    private String hotLine;
    /**
     * A list of strings; null and empty are both possible and kept as given.
     */
    private List<String> icon;
    /**
     * This and the next four flags are ints, not booleans, with no range check, so a value like 2
     * is stored as given.
     */
    private int isDeliveryCarRB;
    private int isDeliveryCenterRB;
    private int isMGshow;
    private int isRB;
    private int isRFiend;
    /**
     * lat and lng default to 0.0, so an unset position reads as the point 0, 0 rather than as
     * missing.
     */
    private double lat;
    private String level;
    private double lng;
    private String poi_pic;
    /**
     * Score and score count are Strings, so comparing them as numbers needs parsing, and
     * Double.parseDouble throws NumberFormatException on an empty or non-numeric string.
     */
    private String preScore;
    private String preScoreNum;
    private String province;
    private String region;
    private String sapCode;
    /**
     * An unset sort reads as 0; nothing here orders dealers by it.
     */
    private int sort;
    private String supplierCode;
    private List<String> supportBrand;
    /**
     * Stored on each dealer record rather than on a list wrapper, so records in one result can
     * carry differing counts.
     */
    private int totalCount;
    /**
     * No method in this class assigns this field, so it stays null unless written directly, for
     * example by reflection.
     */
    private String r_name;

    public void setAscCode(String ascCode) {
        this.ascCode = ascCode;
    }

    public String getAscCode() {
        return ascCode;
    }

    public void setAscFullname(String ascFullname) {
        this.ascFullname = ascFullname;
    }

    public String getAscFullname() {
        return ascFullname;
    }

    public void setAscMailbox(String ascMailbox) {
        this.ascMailbox = ascMailbox;
    }

    public String getAscMailbox() {
        return ascMailbox;
    }

    public void setAscName(String ascName) {
        this.ascName = ascName;
    }

    public String getAscName() {
        return ascName;
    }

    public void setAscStatus(int ascStatus) {
        this.ascStatus = ascStatus;
    }

    public int getAscStatus() {
        return ascStatus;
    }

    public void setBusinessHour(String businessHour) {
        this.businessHour = businessHour;
    }

    public String getBusinessHour() {
        return businessHour;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through
     * getBusinessScope; the same holds for icon and supportBrand.
     */
    public void setBusinessScope(List<String> businessScope) {
        this.businessScope = businessScope;
    }

    public List<String> getBusinessScope() {
        return businessScope;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public long getDistance() {
        return distance;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public String getHotLine() {
        return hotLine;
    }

    public void setIcon(List<String> icon) {
        this.icon = icon;
    }

    public List<String> getIcon() {
        return icon;
    }

    public void setIsDeliveryCarRB(int isDeliveryCarRB) {
        this.isDeliveryCarRB = isDeliveryCarRB;
    }

    public int getIsDeliveryCarRB() {
        return isDeliveryCarRB;
    }

    public void setIsDeliveryCenterRB(int isDeliveryCenterRB) {
        this.isDeliveryCenterRB = isDeliveryCenterRB;
    }

    public int getIsDeliveryCenterRB() {
        return isDeliveryCenterRB;
    }

    public void setIsMGshow(int isMGshow) {
        this.isMGshow = isMGshow;
    }

    public int getIsMGshow() {
        return isMGshow;
    }

    public void setIsRB(int isRB) {
        this.isRB = isRB;
    }

    public int getIsRB() {
        return isRB;
    }

    public void setIsRFiend(int isRFiend) {
        this.isRFiend = isRFiend;
    }

    public int getIsRFiend() {
        return isRFiend;
    }

    /**
     * Any double is stored, including NaN or values outside -90 to 90; no range is enforced.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLat() {
        return lat;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLng() {
        return lng;
    }

    public void setPoi_pic(String poi_pic) {
        this.poi_pic = poi_pic;
    }

    public String getPoi_pic() {
        return poi_pic;
    }

    public void setPreScore(String preScore) {
        this.preScore = preScore;
    }

    public String getPreScore() {
        return preScore;
    }

    public void setPreScoreNum(String preScoreNum) {
        this.preScoreNum = preScoreNum;
    }

    public String getPreScoreNum() {
        return preScoreNum;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupportBrand(List<String> supportBrand) {
        this.supportBrand = supportBrand;
    }

    public List<String> getSupportBrand() {
        return supportBrand;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns null for any instance filled only through the setters above.
     */
    public String getR_name() {
        return r_name;
    }
}
