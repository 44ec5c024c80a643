/*
 * View-side copy of SupPkgServeDetailListBean with a setter for every field. Getters exist only
 * for name, icon, iconType, detailStatus and hUrl, so the other five fields are write-only here.
 */
package com.welreria.supervipservice.bean.vo;

/**
 * One service icon of the VIP service tab; iconType selects what a tap opens, detailStatus "0" means not open yet.
 */
public class SupPkgServeDetailViewData {

    private String id;
    private String name;
    private String icon;
    private String iconType;
    private String detail;
    private String detailStatus;
    private String status;
    private String angle;
    private String supAngle;
    /**
     * The field pairs with gethUrl and sethUrl, which keep its lower-case h.
     */
    private String hUrl;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * detailStatus is a String, so callers compare it as text, for example "0".equals(status),
     * rather than as a number.
     */
    public String getDetailStatus() {
        return detailStatus;
    }

    public void setDetailStatus(String detailStatus) {
        this.detailStatus = detailStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setSupAngle(String supAngle) {
        this.supAngle = supAngle;
    }

    public String gethUrl() {
        return hUrl;
    }

    public void sethUrl(String hUrl) {
        this.hUrl = hUrl;
    }
}
