/*
 * Models a paged list of station feedback. BaseResponseBean carries a DataBean with code and msg,
 * and its data is a Bean holding page numbers and an itemList of FeedBackResultBean. Each entry
 * holds an author, station, text, label, level, time, like count, like flag and a list of file
 * strings. Values are stored and returned without checks.
 */
package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.util.List;

public class FindDebunkResp extends BaseResponseBean<FindDebunkResp.DataBean> {

    /**
     * One feedback entry, reached only through DataBean.data and then Bean.itemList.
     */
    public static class FeedBackResultBean implements IKeepBean{


        /**
         * id is an int, while userId and stationId are Strings, so they cannot be compared without
         * conversion.
         */
        private int id;
        private String userId;
        private String userPhone;
        private String stationId;
        private String feedBackContent;
        private String feedBackLabel;
        private int level;
        /**
         * A boxed Long, so it can be null; assigning getFeedBackTime() to a primitive long while
         * it is unset throws a NullPointerException on unboxing.
         */
        private Long feedBackTime;
        /**
         * The explicit 0 equals the Java default for int, so an unset count reads 0 either way.
         */
        private int likeAmount = 0;
        /**
         * Kept separately from likeAmount; setting one does not change the other.
         */
        private int likeFlag;
        /**
         * Strings are stored as given; the list is null if unset, so check it before iterating.
         */
        private List<String> toFeedBackFileList;

        public String getFeedBackContent() {
            return feedBackContent;
        }

        public String getFeedBackLabel() {
            return feedBackLabel;
        }

        public Long getFeedBackTime() {
            return feedBackTime;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public int getLikeAmount() {
            return likeAmount;
        }

        public int getLikeFlag() {
            return likeFlag;
        }

        public String getStationId() {
            return stationId;
        }

        public List<String> getToFeedBackFileList() {
            return toFeedBackFileList;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setFeedBackContent(String feedBackContent) {
            this.feedBackContent = feedBackContent;
        }

        public void setFeedBackLabel(String feedBackLabel) {
            this.feedBackLabel = feedBackLabel;
        }

        public void setFeedBackTime(Long feedBackTime) {
            this.feedBackTime = feedBackTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLikeAmount(int likeAmount) {
            this.likeAmount = likeAmount;
        }

        public void setLikeFlag(int likeFlag) {
            this.likeFlag = likeFlag;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public void setToFeedBackFileList(List<String> toFeedBackFileList) {
            this.toFeedBackFileList = toFeedBackFileList;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }

    /**
     * Page holder in which pages is stored, not computed. For example, totalCount 25 with pageSize
     * 10 keeps whatever pages was set rather than 3.
     */
    public static class Bean implements IKeepBean {
        int pageSize;
        int pageNum;
        int pages;
        int totalCount;
        /**
         * Null if never set; check it before iterating.
         */
        List<FeedBackResultBean> itemList;

        public List<FeedBackResultBean> getItemList() {
            return itemList;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setItemList(List<FeedBackResultBean> itemList) {
            this.itemList = itemList;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * Top-level payload: a caller goes through getData() twice, first DataBean then Bean, to reach
     * itemList, and must check for null at each step.
     */
    public static class DataBean implements IKeepBean{
        int code;
        String msg;
        Bean data;

        public int getCode() {
            return code;
        }

        public Bean getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(Bean data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }



}
