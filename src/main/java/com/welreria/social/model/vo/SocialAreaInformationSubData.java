/*
 * Data for the second-level pages of car model configuration and owner tips: one row made of a
 * view type and an array of Items. The same viewHolderType answers both getViewHolderType and
 * getItemType, so the row reports one type whichever interface is asked. Items are fixed at
 * construction apart from their shared link.
 */
package com.welreria.social.model.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 车型配置和更多车主锦囊 二级页面数据
 */
public class SocialAreaInformationSubData implements ISocialSocialData, MultiItemEntity {
    private String sharedLink;
    /**
     * Stored as passed, not copied; a constructor call with no items gives an empty array, not
     * null.
     */
    private Item items[];
    private int viewHolderType;

    public SocialAreaInformationSubData(int viewHolderType, Item... items) {
        this.items = items;
        this.viewHolderType = viewHolderType;
    }

    @Override
    public int getViewHolderType() {
        return viewHolderType;
    }

    public Item[] getItems() {
        return items;
    }

    /**
     * Varargs: setItems() with no arguments stores an empty array, while passing a null array
     * stores null.
     */
    public void setItems(Item... items) {
        this.items = items;
    }

    @Override
    public int getItemType() {
        return viewHolderType;
    }

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    /**
     * Entry built once through the constructor; only sharedLink can change later.
     */
    public static class Item implements ISocialSocialData {
        private String sharedLink;
        // 子类型的名称，主要用于二级页面标题
        private String name;
        // 图片地址
        private String imgUrl;
        // 文章标题
        private String title;
        // 文章类型，为0时打开二级页面 catalogId = null，文章内容类型
        private int businessType;
        // catalogId 的 id 值
        private String businessId;
        // link页面跳转链接
        private String linkUrl;
        // link页面是否隐藏导航栏。true隐藏，false不隐藏
        private Boolean isShowNavBar;

        /**
         * The argument order differs from the field order above, with businessId first and linkUrl
         * last.
         */
        public Item(String businessId, int businessType, String imgUrl, String title, String name, Boolean isShowNavBar, String linkUrl) {
            this.businessId = businessId;
            this.businessType = businessType;
            this.imgUrl = imgUrl;
            this.title = title;
            this.name = name;
            this.isShowNavBar = isShowNavBar;
            this.linkUrl = linkUrl;
        }

        /**
         * Boxed Boolean that may be null; unboxing it without a check throws.
         */
        public Boolean getShowNavBar() {
            return isShowNavBar;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getBusinessId() {
            return businessId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getSharedLink() {
            return sharedLink;
        }

        @Override
        public void setSharedLink(String sharedLink) {
            this.sharedLink = sharedLink;
        }
    }


}
