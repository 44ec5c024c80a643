/*
 * Display item for the preferred dealer and its advisor in the showroom list. It implements
 * IVehicleMainViewData, and getItemType returns the fixed value 3. The data arrives through
 * setters. branchLocation, branchCall, avatarUrl, openId and classfication have setters but no
 * getters here, so only the remaining fields can be read back through this class.
 */
package com.welreria.carcontrol.bean.vo;

/**
 * The showroom's experience-centre item: the preferred dealer and its sales advisor.
 */
public class PreferredBranchViewData implements IVehicleMainViewData {

    private String branchCode;
    private String branchName;
    private String branchAddress;
    private String branchLocation;
    private String branchCall;
    private String branchPic;
    /**
     * preLat and preLng are doubles, so an unset coordinate reads as 0.0, which is a real position
     * rather than an absent one.
     */
    private double preLat;
    private double preLng;
    /**
     * Stored exactly as given; nothing here computes it from preLat and preLng or fixes its unit.
     */
    private double distance;
    private String saName;
    private String saNickname;
    private String saMobile;
    private String avatarUrl;
    private String openId;
    private String classfication;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public void setBranchLocation(String branchLocation) {
        this.branchLocation = branchLocation;
    }

    public void setBranchCall(String branchCall) {
        this.branchCall = branchCall;
    }

    public String getBranchPic() {
        return branchPic;
    }

    public void setBranchPic(String branchPic) {
        this.branchPic = branchPic;
    }

    public double getPreLat() {
        return preLat;
    }

    public void setPreLat(double preLat) {
        this.preLat = preLat;
    }

    public double getPreLng() {
        return preLng;
    }

    public void setPreLng(double preLng) {
        this.preLng = preLng;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getSaName() {
        return saName;
    }

    public void setSaName(String saName) {
        this.saName = saName;
    }

    public String getSaNickname() {
        return saNickname;
    }

    public void setSaNickname(String saNickname) {
        this.saNickname = saNickname;
    }

    public String getSaMobile() {
        return saMobile;
    }

    public void setSaMobile(String saMobile) {
        this.saMobile = saMobile;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setClassfication(String classfication) {
        this.classfication = classfication;
    }

    /**
     * Type 3 is the experience-centre layout of the showroom list.
     */
    @Override
    public int getItemType() {
        // The value is constant and ignores every field, so all instances map to the same layout.
        return 3;
    }
}
