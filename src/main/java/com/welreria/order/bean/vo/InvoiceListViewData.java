/*
 * Mutable holder for one invoice row's display state: an int button flag, a status label and a
 * download url. It has no logic beyond plain getters and setters.
 */
package com.welreria.order.bean.vo;

/**
 * @desc 订单发票
 */

public class InvoiceListViewData {
    /**
     * This is an int, not a boolean, and no value of it is interpreted inside this class; unset it
     * reads 0.
     */
    private int isShowButton;
    private String statusName;
    private String insideDownloadUrl;

    public int getIsShowButton() {
        return isShowButton;
    }

    public void setIsShowButton(int isShowButton) {
        this.isShowButton = isShowButton;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getInsideDownloadUrl() {
        return insideDownloadUrl;
    }

    public void setInsideDownloadUrl(String insideDownloadUrl) {
        this.insideDownloadUrl = insideDownloadUrl;
    }
}
