/*
 * Holds a show-dialog flag, an order-number string and a url string, with no logic beyond storing
 * them.
 */
package com.welreria.carcontrol.bean.vo;

public class VehicleFindUserOrderViewData {
    private boolean isShowDialog;
    private String businessOrderNo;
    private String url;

    public boolean isShowDialog() {
        return isShowDialog;
    }

    /**
     * Named without the is prefix, so bean-style tools treat the property as showDialog, not
     * isShowDialog.
     */
    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public String getBusinessOrderNo() {
        return businessOrderNo;
    }

    public void setBusinessOrderNo(String businessOrderNo) {
        this.businessOrderNo = businessOrderNo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
