/*
 * Describes one area of the recommend page: its id and name, a remote area type and an item type,
 * headings and icon, position, a lock flag, user tags and component items. The tag and component
 * lists are filled through setters after the area is created.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * One recommend area. itemType is "SINGLE", "GROUP" or "placeholder" (a new-style area whose
 * components are loaded on demand); lock is set while that load runs.
 */
public class RwSocialRecommendData {
    private String areaId;
    /**
     * areaName, title, subTitle, titleIcon and position have setters only, so they cannot be read
     * back through this class.
     */
    private String areaName;
    /**
     * remoteAreaType is stored apart from itemType; nothing in this class converts one into the
     * other.
     */
    private String remoteAreaType;
    private String itemType;
    private String title;
    private String subTitle;
    private String titleIcon;
    private int position;
    /**
     * lock defaults to false and nothing in this class clears it, so the code that sets it must
     * reset it after the load, or the area stays locked.
     */
    private boolean lock;
    /**
     * Both lists keep the references passed to their setters and are null until set.
     */
    private List<RwSocialRecommendUserTagData> userTagDataList;
    private List<RwSocialRecommendBaseComponentData> compnentDatas;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getRemoteAreaType() {
        return remoteAreaType;
    }

    public void setRemoteAreaType(String remoteAreaType) {
        this.remoteAreaType = remoteAreaType;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public List<RwSocialRecommendUserTagData> getUserTagDataList() {
        return userTagDataList;
    }

    public void setUserTagDataList(List<RwSocialRecommendUserTagData> userTagDataList) {
        this.userTagDataList = userTagDataList;
    }

    public List<RwSocialRecommendBaseComponentData> getCompnentDatas() {
        return compnentDatas;
    }

    public void setCompnentDatas(List<RwSocialRecommendBaseComponentData> compnentDatas) {
        this.compnentDatas = compnentDatas;
    }
}
