/*
 * Request body for reportRules. It carries the scanned content, the tab code and version it was
 * scanned under, and an sosSign integer.
 */
package com.alnetor.module.scanqrcode.biz.scan.model.dto;

public class ScanReportReq {
    /**
     * Stays 0 unless a caller sets it.
     */
    private int sosSign = 0;
    private String qrInfo;
    private String tabCode;
    private String tabVersion;

    public int getSosSign() {
        return sosSign;
    }

    public void setSosSign(int sosSign) {
        this.sosSign = sosSign;
    }

    public String getQrInfo() {
        return qrInfo;
    }

    public void setQrInfo(String qrInfo) {
        this.qrInfo = qrInfo;
    }

    public String getTabCode() {
        return tabCode;
    }

    public void setTabCode(String tabCode) {
        this.tabCode = tabCode;
    }

    public String getTabVersion() {
        return tabVersion;
    }

    public void setTabVersion(String tabVersion) {
        this.tabVersion = tabVersion;
    }
}
