/*
 * Mirrors one rule set from a ScanRulesResponse: the tab code, tab version, update flag and the
 * scene list. Each scene entry carries the regex and the target path that ScanPresenter matches
 * scanned text against. The fields are copied in the constructor, and toString serializes the bean
 * to JSON with Gson.
 */
package com.alnetor.module.scanqrcode.biz.scan.model.vo;

import com.blankj.utilcode.util.GsonUtils;
import com.alnetor.module.scanqrcode.biz.scan.model.bo.ScanRulesResponse;
import com.alnetor.module.scanqrcode.biz.scan.model.bo.SceneInfo;

import java.util.ArrayList;
import java.util.List;

public class ScanRulesRespBean {

    private String          tabCode;
    private String          tabVersion;
    private boolean         updateFlag;
    private List<SceneInfo> sceneInfo;

    public ScanRulesRespBean(ScanRulesResponse response) {
        this.tabCode = response.getTabCode();
        this.tabVersion = response.getTabVersion();
        this.updateFlag = response.isUpdateFlag();
        // Copies into a new ArrayList so the bean owns its own list. This throws
        // NullPointerException if the response's scene list is null.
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
