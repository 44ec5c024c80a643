/*
 * Holds the reply to a scan report: the tab code, tab version, update flag and scene list, copied
 * field by field from a ScanReportResponse. toString renders the bean as JSON with Gson.
 * ScanPresenter caches exactly that JSON as the new rules when updateFlag is true, so renaming or
 * adding fields here changes the cached text.
 */
package com.alnetor.module.scanqrcode.biz.scan.model.vo;

import com.blankj.utilcode.util.GsonUtils;
import com.alnetor.module.scanqrcode.biz.scan.model.bo.ScanReportResponse;
import com.alnetor.module.scanqrcode.biz.scan.model.bo.SceneInfo;

import java.util.ArrayList;
import java.util.List;

public class ScanReportRespBean {

    private String                      tabCode;
    private String                      tabVersion;
    private boolean                     updateFlag;
    private List<SceneInfo> sceneInfo;

    public ScanReportRespBean(ScanReportResponse response) {
        this.tabCode = response.getTabCode();
        this.tabVersion = response.getTabVersion();
        this.updateFlag = response.isUpdateFlag();
        // Copies into a new ArrayList so later changes to the response's list do not reach this
        // bean. A null scene list throws NullPointerException here.
        this.sceneInfo = new ArrayList<>(response.getSceneInfo());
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

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public List<SceneInfo> getSceneInfo() {
        return sceneInfo;
    }

    /**
     * Stores the given list as is, without the copy the constructor makes.
     */
    public void setSceneInfo(List<SceneInfo> sceneInfo) {
        this.sceneInfo = sceneInfo;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
