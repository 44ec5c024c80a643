/*
 * Holds point and R-value figures for the mine tab: a point total, the current R value and its
 * maximum, the level and its grade name, and the level icon as either a URL string or a local
 * resource id.
 */
package com.alnetor.module.mine.biz.tab.model.data.vo;

/**
 * 我的tab —— R积分信息
 */
public class TabRPointInfoData {

    private int point; // 积分
    /**
     * Each int figure defaults to 0, and nothing checks that rPoint stays within rMaxPoint.
     */
    private int rPoint; // R值
    private int rMaxPoint; // R值最大值
    private int rLevel; // 当前等级
    private String rLevelImg; // 当前等级icon
    /**
     * Pairs with rLevelImg: one holds an icon URL string, the other a local resource id, and this
     * class does not choose between them.
     */
    private int rLevelLocalImg; // 当前等级icon(本地图片)
    private String gradeName; // 等级名称

    public int getRLevelLocalImg() {
        return rLevelLocalImg;
    }

    public void setRLevelLocalImg(int rLevelLocalImg) {
        this.rLevelLocalImg = rLevelLocalImg;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getRPoint() {
        return rPoint;
    }

    public void setRPoint(int rPoint) {
        this.rPoint = rPoint;
    }

    public int getRLevel() {
        return rLevel;
    }

    public void setRLevel(int rLevel) {
        this.rLevel = rLevel;
    }

    public String getRLevelImg() {
        return rLevelImg;
    }

    public void setRLevelImg(String rLevelImg) {
        this.rLevelImg = rLevelImg;
    }

    public int getRMaxPoint() {
        return rMaxPoint;
    }

    public void setRMaxPoint(int rMaxPoint) {
        this.rMaxPoint = rMaxPoint;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
