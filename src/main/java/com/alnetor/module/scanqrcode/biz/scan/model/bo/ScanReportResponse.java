/*
 * Response bean for the scan report call, filled from the server reply. It holds a tab code and
 * version, whether that tab needs updating, and the tab's scene list, matching the fields of
 * ScanRulesResponse.
 */
package com.alnetor.module.scanqrcode.biz.scan.model.bo;

import java.util.List;

public class ScanReportResponse {
    private String tabCode;
    private String tabVersion;
    /**
     * False when the reply omits it.
     */
    private boolean updateFlag;

    private List<SceneInfo> sceneInfo;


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

    public void setSceneInfo(List<SceneInfo> sceneInfo) {
        this.sceneInfo = sceneInfo;
    }
}
