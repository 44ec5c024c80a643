/*
 * Holds one page of block list results: a total count and a list of rows. Each row carries names,
 * images, icons, titles, counts, paging values, audit dates and a click flag. Values pass through
 * setters and getters unchanged, and rows are an inner class tied to an enclosing response object.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class RwSocialFriendsQueryListBlockResponse {
    /**
     * Set apart from rows, and nothing here keeps it equal to rows.size().
     */
    private int total;

    /**
     * Null until setRows is called, and getRows returns this same list.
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


    /**
     * A non-static inner class, so outside this class a row is created as response.new
     * RowsEntity() and keeps a reference to that response.
     */
    public class RowsEntity {

        /**
         * Held as a String, not an object, so any structure inside must be parsed by the caller.
         */
        private String systemButtonDto;
        private String riders;
        private String articleTitle;
        /**
         * Stored as given, and nothing here sorts rows by it.
         */
        private int sortNumber;
        private String blockName;
        private int id;
        /**
         * A String here, whereas the article list rows keep userId as a long, so comparing the two
         * needs conversion.
         */
        private String userId;
        private String blockImage;
        /**
         * Set independently, and nothing here counts articles to produce it.
         */
        private int articleNumber;
        /**
         * An int rather than a boolean, so callers test its value themselves.
         */
        private int isDisplay;
        private int page;
        private int limit;
        private String position;
        /**
         * Dates are Strings with no parsing or format check.
         */
        private String updateDate;
        /**
         * updateBy and createBy are ints here, while the article rows use a long for updateBy.
         */
        private int updateBy;
        private String createDate;
        private int createBy;
        private String name;
        private String blockIcon;
        private String orderType;
        private String orderName;
        private String articleDetailTitle;
        private int viewpagerPager;
        /**
         * Defaults to false, and the accessors isClick() and setClick() make the bean property
         * name click.
         */
        private boolean isClick;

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

        /**
         * The setters store their arguments as given, including null and zero.
         */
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

        /**
         * The getters return stored values, and String fields that were never set come back null.
         */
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

        public String getSystemButtonDto() {
            return systemButtonDto;
        }

    }

}
