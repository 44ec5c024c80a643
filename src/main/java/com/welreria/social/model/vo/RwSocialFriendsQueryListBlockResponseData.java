/*
 * Holds one page of block rows: a total and a list of RowsEntity entries, each a flat set of
 * fields with plain accessors. Values go in through setters and come out through getters
 * unchanged. There is no validation, copying or derived value, and fields never set read as 0,
 * false or null.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * Description:顶部区域数据返回实体<br>
 */

public class RwSocialFriendsQueryListBlockResponseData {
    /**
     * Independent of rows; nothing keeps it equal to rows.size().
     */
    private int total;
    /**
     * Null until setRows is called; the given list reference is kept and returned by getRows, so
     * edits made through either side show in the other.
     */
    private List<RowsEntity> rows;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    public static class RowsEntity {
        private String orderType;
        private String updateDate;
        private String articleTitle;
        private String blockName;
        private String riders;
        /**
         * Stored as received; this class never sorts rows by it.
         */
        private int sortNumber;
        /**
         * A String here, while the article response rows keep userId as a long, so values moving
         * between the two need conversion.
         */
        private String userId;
        private String articleDetailTitle;
        /**
         * An int rather than a boolean; this class attaches no meaning to particular values.
         */
        private int isDisplay;
        private int createBy;
        private int articleNumber;
        private int updateBy;
        /**
         * limit and page are per-row fields; rows is not trimmed or paged by them.
         */
        private int limit;
        private String name;
        private int page;
        private int id;
        private String blockImage;
        private String position;
        private String blockIcon;
        private String orderName;
        private String createDate;
        /**
         * Stored as a plain String; nothing here parses it.
         */
        private String systemButtonDto;
        /**
         * Defaults to false; its accessors are isClick() and setClick(boolean), so a
         * JavaBeans-style reader sees a property named click.
         */
        private boolean isClick;
        /**
         * A plain int with its own getter and setter; nothing in this class sets it from page or
         * sortNumber.
         */
        private int viewpagerPager;

        public int getViewpagerPager() {
            return viewpagerPager;
        }

        public void setViewpagerPager(int viewpagerPager) {
            this.viewpagerPager = viewpagerPager;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public void setBlockName(String blockName) {
            this.blockName = blockName;
        }

        public void setRiders(String riders) {
            this.riders = riders;
        }

        public void setSortNumber(int sortNumber) {
            this.sortNumber = sortNumber;
        }

        /**
         * Takes a String to match the field, with no numeric check.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setArticleDetailTitle(String articleDetailTitle) {
            this.articleDetailTitle = articleDetailTitle;
        }

        public void setIsDisplay(int isDisplay) {
            this.isDisplay = isDisplay;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        public void setArticleNumber(int articleNumber) {
            this.articleNumber = articleNumber;
        }

        public void setUpdateBy(int updateBy) {
            this.updateBy = updateBy;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setBlockImage(String blockImage) {
            this.blockImage = blockImage;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setBlockIcon(String blockIcon) {
            this.blockIcon = blockIcon;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setSystemButtonDto(String systemButtonDto) {
            this.systemButtonDto = systemButtonDto;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getBlockName() {
            return blockName;
        }

        public String getRiders() {
            return riders;
        }

        public int getSortNumber() {
            return sortNumber;
        }

        public String getUserId() {
            return userId;
        }

        public String getArticleDetailTitle() {
            return articleDetailTitle;
        }

        public int getIsDisplay() {
            return isDisplay;
        }

        public int getCreateBy() {
            return createBy;
        }

        public int getArticleNumber() {
            return articleNumber;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public int getLimit() {
            return limit;
        }

        public String getName() {
            return name;
        }

        public int getPage() {
            return page;
        }

        public int getId() {
            return id;
        }

        public String getBlockImage() {
            return blockImage;
        }

        public String getPosition() {
            return position;
        }

        public String getBlockIcon() {
            return blockIcon;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getCreateDate() {
            return createDate;
        }

        /**
         * Returns the raw string exactly as it was set.
         */
        public String getSystemButtonDto() {
            return systemButtonDto;
        }
    }
}
