/*
 * Describes one entry of the mine tab. An itemType drawn from the seventeen TYPE_ constants says
 * what the entry is, and display fields hold its title, name, a network pic or a local resource
 * id, extended title, subtitle and picture, a tip, and visibility and shadow flags. Entry-specific
 * payloads hang off the nested TabMineItemExt, which can carry an activity record and a
 * TabMineExclusiveData. Entries are grouped into lists by TabMineListData.
 */
package com.alnetor.module.mine.biz.tab.model.data.vo;

import androidx.annotation.IntDef;

import com.alnetor.module.mine.biz.vip.model.data.bo.MineActivityInfoResponse;

import java.lang.annotation.Retention;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

public class TabMineItemData {


    /**
     * The constants run from 0 through 16 without gaps, and each is listed in the ItemType IntDef
     * below. A new type needs both a unique value here and an entry in that IntDef, or lint will
     * flag it wherever ItemType is applied.
     */
    public static final int TYPE_CUSTOMER_SELLER_SERVICE = 0; // 专属客服
    public static final int TYPE_ORDER = 1; // 我的订单
    public static final int TYPE_TICKETS = 2; // 优惠券
    public static final int TYPE_TRIP = 3; // 行程管理
    public static final int TYPE_INTERESTS = 4; // 权益与服务
    public static final int TYPE_PLAN_PARTNER = 5; // 规划伙伴
    public static final int TYPE_TRY_DRIVE_CAR = 6; // 我的试驾车
    public static final int TYPE_TRY_DRIVE_CAR_FRIEND = 7; // 我的试驾车 - 人朋友认证
    public static final int TYPE_ACTIVITIES = 8; // 我的活动
    public static final int TYPE_SPLASH_CAPSULE = 9; // 时空胶囊
    public static final int TYPE_SAIC_CLOUD = 10; // 上汽云
    public static final int TYPE_CAR_BOOK = 11; // 爱车手册
    public static final int TYPE_HELP = 12; // 帮助中心
    public static final int TYPE_SUGGESTION = 13; // 意见反馈
    public static final int TYPE_SETTING = 14; // 设置
    public static final int TYPE_POINT = 15; // 我的积分
    public static final int TYPE_PRIZE = 16; // 领奖
    /**
     * Nothing checks this value; when never set it reads 0, the same value as
     * TYPE_CUSTOMER_SELLER_SERVICE.
     */
    private int itemType; // (el-item-type)条目类型

    private String pic; // (el-pic)网络图片
    private Boolean isLogin;
    /**
     * Kept apart from pic. A value of 0 means no resource id was set, because 0 is never a valid
     * Android resource id.
     */
    private int localPicRes; // (el-pic)本地图片
    private String title; // (el-title)标题
    private String name; // (el-name)名字
    private String extendPic; // (el-extend-pic)扩展图片
    private String extendTitle; // (el-extend-title)扩展标题
    private String extendSubTitle; // (el-extend-sub-title)扩展子标题
    /**
     * Defaults to true, so a new entry is visible unless setShow(false) is called.
     */
    private boolean isShow = true; // 是否显示
    /**
     * Defaults to false, because no initializer is given.
     */
    private boolean isShadowBg; // 是否显示阴影背景
    /**
     * Null until setExt is called, so code reading getExt() must check for null.
     */
    private TabMineItemExt ext; // 扩展属性
    private String tip; // tip文本


    public boolean isShadowBg() {
        return isShadowBg;
    }

    public void setShadowBg(boolean shadowBg) {
        isShadowBg = shadowBg;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getLocalPicRes() {
        return localPicRes;
    }

    public void setLocalPicRes(int localPicRes) {
        this.localPicRes = localPicRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtendPic() {
        return extendPic;
    }

    public void setExtendPic(String extendPic) {
        this.extendPic = extendPic;
    }

    public String getExtendTitle() {
        return extendTitle;
    }

    public void setExtendTitle(String extendTitle) {
        this.extendTitle = extendTitle;
    }

    public String getExtendSubTitle() {
        return extendSubTitle;
    }

    public void setExtendSubTitle(String extendSubTitle) {
        this.extendSubTitle = extendSubTitle;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Only stores the flag; hiding the entry is left to whoever reads isShow().
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public TabMineItemExt getExt() {
        return ext;
    }

    public void setExt(TabMineItemExt ext) {
        this.ext = ext;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * 扩展属性
     */
    public static class TabMineItemExt {

        /**
         * Both payloads start null and are independent of each other; setting one leaves the other
         * untouched.
         */
        private MineActivityInfoResponse.ActivityInfoBean activityInfoBean;
        private TabMineExclusiveData exclusiveData;

        public MineActivityInfoResponse.ActivityInfoBean getActivityInfoBean() {
            return activityInfoBean;
        }

        public void setActivityInfoBean(MineActivityInfoResponse.ActivityInfoBean activityInfoBean) {
            this.activityInfoBean = activityInfoBean;
        }

        public TabMineExclusiveData getExclusiveData() {
            return exclusiveData;
        }

        public void setExclusiveData(TabMineExclusiveData exclusiveData) {
            this.exclusiveData = exclusiveData;
        }
    }

    /**
     * 条目类型
     */
    @IntDef({TYPE_CUSTOMER_SELLER_SERVICE,
            TYPE_ORDER,
            TYPE_TICKETS,
            TYPE_TRIP,
            TYPE_INTERESTS,
            TYPE_PLAN_PARTNER,
            TYPE_TRY_DRIVE_CAR,
            TYPE_TRY_DRIVE_CAR_FRIEND,
            TYPE_ACTIVITIES,
            TYPE_SPLASH_CAPSULE,
            TYPE_SAIC_CLOUD,
            TYPE_CAR_BOOK,
            TYPE_HELP,
            TYPE_SUGGESTION,
            TYPE_SETTING,
            TYPE_POINT,
            TYPE_PRIZE})
    @Retention(RUNTIME)
    public @interface ItemType {

    }
}
