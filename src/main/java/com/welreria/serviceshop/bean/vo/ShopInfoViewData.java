/*
 * Serializable view model for one service shop, holding pre-sales fields (name, code, hotline,
 * hours, coordinates, score), after-sales fields (booking flag, hotline, address, service icons),
 * the main vehicle series, and list-only values such as distance, search keyword and an adapter
 * item type. Every field is a plain getter and setter pair with no validation or conversion, so
 * any value set is read back unchanged. Hours, score and shop count are kept as strings, so any
 * parsing or formatting happens in the code that reads them.
 */
package com.welreria.serviceshop.bean.vo;

import java.io.Serializable;
import java.util.List;

public class ShopInfoViewData implements Serializable {

    //售前
    //服务店名称
    private String ascName;
    //服务店code
    private String preAscCode;
    //服务店全称
    private String preAscFullname;
    //售前接待热线
    private String preServiceHotline;
    //试驾
    private String testDrive;
    //城市
    private String city;
    //营业开始时间
    private String businessStartHour;
    //营业结束时间
    private String businessEndHour;
    //纬度
    private double preLat;
    //经度
    private double preLng;
    //R总评分
    private String avgScore;
    //内部品牌编号
    private String branchCode;

    //售后
    private String allNum;
    //是否支持在线预约维修
    private int maintenanceBooking;
    /**
     * Int flag with no comment of its own; an object built without calling setIsRB reads 0, the
     * Java default.
     */
    private int isRB;
    //售后联系方式
    private String afterServiceHotline;
    //售后服务店名称
    private String afterAscFullname;
    //服务店编码
    private String afterAscCode;
    //售后服务地址
    private String afterAddress;
    //服务保障
    private List<String> icon;

    //售前地址
    private String preAddress;
    //经销商类型
    private String ascType;


    //主营车系
    private List<String> businessScope;

    //其他
    private double distance;
    //服务店名称
    private String r_name;
    //搜索关键词
    private String searchKey;

    /**
     * Kept beside city, but nothing here ties the two together; it stays null until setProvince is
     * called.
     */
    private String province;


    //用于适配器item类型判断
    private int itemType;


    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAscName() {
        return ascName;
    }

    public void setAscName(String ascName) {
        this.ascName = ascName;
    }

    public String getAfterAscCode() {
        return afterAscCode;
    }

    public void setAfterAscCode(String afterAscCode) {
        this.afterAscCode = afterAscCode;
    }

    /**
     * Returns 0.0 when never set, so a shop with no computed distance reads the same as one at
     * zero distance.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getPreAddress() {
        return preAddress;
    }

    public void setPreAddress(String preAddress) {
        this.preAddress = preAddress;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    /**
     * Paired with preLat; both default to 0.0, so an unset position reads as latitude 0, longitude
     * 0.
     */
    public double getPreLng() {
        return preLng;
    }

    public void setPreLng(double preLng) {
        this.preLng = preLng;
    }

    /**
     * Returned as the raw string given to the setter; no time format is checked, and start is
     * never compared with end here.
     */
    public String getBusinessStartHour() {
        return businessStartHour;
    }

    public void setBusinessStartHour(String businessStartHour) {
        this.businessStartHour = businessStartHour;
    }

    public String getBusinessEndHour() {
        return businessEndHour;
    }

    public void setBusinessEndHour(String businessEndHour) {
        this.businessEndHour = businessEndHour;
    }

    public double getPreLat() {
        return preLat;
    }

    public void setPreLat(double preLat) {
        this.preLat = preLat;
    }

    public String getPreAscCode() {
        return preAscCode;
    }

    public void setPreAscCode(String preAscCode) {
        this.preAscCode = preAscCode;
    }

    public String getPreServiceHotline() {
        return preServiceHotline;
    }

    public void setPreServiceHotline(String preServiceHotline) {
        this.preServiceHotline = preServiceHotline;
    }

    public String getAfterAscFullname() {
        return afterAscFullname;
    }

    public void setAfterAscFullname(String afterAscFullname) {
        this.afterAscFullname = afterAscFullname;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getPreAscFullname() {
        return preAscFullname;
    }

    public void setPreAscFullname(String preAscFullname) {
        this.preAscFullname = preAscFullname;
    }

    public String getTestDrive() {
        return testDrive;
    }

    public void setTestDrive(String testDrive) {
        this.testDrive = testDrive;
    }

    public String getAfterAddress() {
        return afterAddress;
    }

    public void setAfterAddress(String afterAddress) {
        this.afterAddress = afterAddress;
    }

    /**
     * Int flag that reads 0 until set; no mapping from its values to meanings is made in this
     * class.
     */
    public int getMaintenanceBooking() {
        return maintenanceBooking;
    }

    public void setMaintenanceBooking(int maintenanceBooking) {
        this.maintenanceBooking = maintenanceBooking;
    }

    public String getAfterServiceHotline() {
        return afterServiceHotline;
    }

    public void setAfterServiceHotline(String afterServiceHotline) {
        this.afterServiceHotline = afterServiceHotline;
    }

    public int getIsRB() {
        return isRB;
    }

    public void setIsRB(int isRB) {
        this.isRB = isRB;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; null
     * until setIcon is called.
     */
    public List<String> getIcon() {
        return icon;
    }

    /**
     * The list is kept by reference; for this object to serialize, the list passed in must itself
     * be serializable, because Java serialization writes every non-transient field.
     */
    public void setIcon(List<String> icon) {
        this.icon = icon;
    }

    /**
     * Same reference rules as icon: the caller gets and shares the stored list.
     */
    public List<String> getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(List<String> businessScope) {
        this.businessScope = businessScope;
    }

    /**
     * Separate from ascName even though both carry a shop name; each getter returns only its own
     * field, and neither falls back to the other.
     */
    public String getR_name() {
        return r_name;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public String getAscType() {
        return ascType;
    }

    public void setAscType(String ascType) {
        this.ascType = ascType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }


    /**
     * Defaults to 0, which matches neither ItemType.ITEM_TYPE_SEARCH_LIST (10001) nor
     * ITEM_TYPE_SEARCH_DETAILS_LIST (10002), so an adapter keyed on those codes sees 0 unless
     * setItemType is called.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
