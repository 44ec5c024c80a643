/*
 * Read-only item of the supPkgQuery reply, filled from the JSON by field name.
 * SupPkgServeDetailViewData has the same ten field names and adds setters for the view side.
 */
package com.welreria.supervipservice.bean.bo;

/**
 * One service icon of a group; iconType selects what a tap opens.
 */
public class SupPkgServeDetailListBean {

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
     * The getter keeps the field's lower-case h as gethUrl. Renaming the field would change the
     * JSON key it binds to.
     */
    private String hUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconType() {
        return iconType;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetailStatus() {
        return detailStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getAngle() {
        return angle;
    }

    public String getSupAngle() {
        return supAngle;
    }

    public String gethUrl() {
        return hUrl;
    }
}
