/*
 * Holds one page of article rows as plain mutable fields: a total count, a list of RowsEntity
 * rows, and two nested entity types that each row lists for medals and topic labels. Every setter
 * stores its argument as given and every getter returns the stored value or reference. Nothing
 * validates, copies or derives a value, so an instance reads back exactly what was put into it,
 * with 0, false or null for anything never set.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * Description:头条数据返回实体<br>
 */

public class RwSocialFriendsQueryAppListArticleResponeseData {

    /**
     * Stored separately from rows; nothing here keeps it equal to rows.size(), so it can describe
     * a larger result than the page held in rows.
     */
    private int total;
    /**
     * Null until setRows is called; setRows keeps the caller's list reference, so later changes to
     * that list show through getRows.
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

    /**
     * Returns the same list object held in the field, so adding or removing entries changes this
     * response; callers must handle null when no rows were set.
     */
    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * One article row. Primitive fields read 0 or false and object fields read null until their
     * setter runs, and no field is computed from another.
     */
    public static class RowsEntity {
        /**
         * Status values such as superStatus, noticeStatus, publishStatus, topStatus, checkStatus
         * and voteStatus are raw ints; this class defines no constants or range for them, so any
         * int is accepted.
         */
        private int superStatus;
        /**
         * templateType and listTemplateType are separate ints; setting one leaves the other
         * unchanged.
         */
        private int templateType;
        private String orderType;
        /**
         * Dates and times here, including endDate, publishDate, lastUpdateDate and
         * currentServiceTime, are plain strings; nothing parses or checks their format, so they
         * hold whatever the setter received.
         */
        private String endDate;
        private String releaseName;
        private String lastUpdateDate;
        private int publishOrigin;
        private String publishDate;
        private String sinkLastReplyDate;
        private int listPicturesNum;
        private String currentServiceTime;
        /**
         * limit and page are stored per row like any other field; this class does not use them to
         * slice or page rows.
         */
        private int limit;
        private int noticeStatus;
        /**
         * The id is an int while userId below is a long, so moving a value between them needs a
         * cast.
         */
        private int id;
        private String sinkPublishDate;
        private int publishStatus;
        /**
         * Longitude and latitude are strings, not numbers, so callers must convert them before
         * doing arithmetic.
         */
        private String longitude;
        /**
         * Counts such as commentNumber, browseNumber, praiseNumber and addBrowseNumber are ints
         * with no bound check, and none of them updates another.
         */
        private int commentNumber;
        private String buyCarLabel;
        private String seriesName;
        /**
         * A string rather than a boolean, so its accessors are getIsWatched and setIsWatched, and
         * any check against it is a string comparison.
         */
        private String isWatched;
        private int blockId;
        /**
         * Null until setMedalList runs; the setter keeps the given list reference, so the caller
         * and this row share one list.
         */
        private List<MedalListEntity> medalList;
        /**
         * Like medalList, null until set and shared with whoever passed it in.
         */
        private List<TopicLabelListEntity> topicLabelList;
        private int topStatus;
        private String name;
        private int listTemplateType;
        private int page;
        private String position;
        private String startDate;
        /**
         * Like isWatched, a text flag with getIsSinkArticle and setIsSinkArticle rather than a
         * boolean accessor pair.
         */
        private String isSinkArticle;
        private String listPicturesDate;
        private String updateDate;
        private String testDirveLabel;
        private int hotspot;
        private String latitude;
        private String orderLabel;
        private int browseNumber;
        private int praiseNumber;
        private String title;
        private int addBrowseNumber;
        private String content;
        private int listPicturesStatus;
        /**
         * photoUrl, listPic and listVideo are plain strings stored without validation; null means
         * never set.
         */
        private String photoUrl;
        private int checkStatus;
        private String listPic;
        private int updateBy;
        private String orderName;
        private String createDate;
        private String hours;
        private String lastReplyDate;
        private int voteStatus;
        /**
         * A long here, unlike the int id and the int createBy and updateBy fields of this row.
         */
        private long userId;
        private int createBy;
        private String templateName;
        private String noticeDate;
        /**
         * The list reference is shared with whoever set it; getImageUrls returns that same list,
         * not a copy.
         */
        private List<String> imageUrls;
        private int bigVType;
        private int listPicModify;
        private String concreteType;
        private int listPicSelect;
        private String listVideo;
        private int memberType;
        private String userName;
        /**
         * recommend, isClick and showGrayTitle default to false when never set.
         */
        private boolean recommend;
        /**
         * The field is named isClick, but its accessors are isClick() and setClick(boolean);
         * because the setter's parameter is named click, the plain assignment needs no this
         * qualifier.
         */
        private boolean isClick;
        /**
         * Changed only through setShowGrayTitle; nothing in the row derives it from isClick or any
         * other field.
         */
        private boolean showGrayTitle;

        public boolean isShowGrayTitle() {
            return showGrayTitle;
        }

        public void setShowGrayTitle(boolean showGrayTitle) {
            this.showGrayTitle = showGrayTitle;
        }

        /**
         * Boolean getter named isClick, so a JavaBeans-style reader sees the property as click
         * rather than isClick.
         */
        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        /**
         * The setters from here on assign without checks; negative counts, null strings and empty
         * lists are all stored as given.
         */
        public void setSuperStatus(int superStatus) {
            this.superStatus = superStatus;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setReleaseName(String releaseName) {
            this.releaseName = releaseName;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public void setPublishOrigin(int publishOrigin) {
            this.publishOrigin = publishOrigin;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setSinkLastReplyDate(String sinkLastReplyDate) {
            this.sinkLastReplyDate = sinkLastReplyDate;
        }

        public void setListPicturesNum(int listPicturesNum) {
            this.listPicturesNum = listPicturesNum;
        }

        public void setCurrentServiceTime(String currentServiceTime) {
            this.currentServiceTime = currentServiceTime;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setNoticeStatus(int noticeStatus) {
            this.noticeStatus = noticeStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSinkPublishDate(String sinkPublishDate) {
            this.sinkPublishDate = sinkPublishDate;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setCommentNumber(int commentNumber) {
            this.commentNumber = commentNumber;
        }

        public void setBuyCarLabel(String buyCarLabel) {
            this.buyCarLabel = buyCarLabel;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public void setIsWatched(String isWatched) {
            this.isWatched = isWatched;
        }

        public void setBlockId(int blockId) {
            this.blockId = blockId;
        }

        /**
         * Stores the list as is; passing null clears it, and getMedalList then returns null.
         */
        public void setMedalList(List<MedalListEntity> medalList) {
            this.medalList = medalList;
        }

        public void setTopicLabelList(List<TopicLabelListEntity> topicLabelList) {
            this.topicLabelList = topicLabelList;
        }

        public void setTopStatus(int topStatus) {
            this.topStatus = topStatus;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setListTemplateType(int listTemplateType) {
            this.listTemplateType = listTemplateType;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setIsSinkArticle(String isSinkArticle) {
            this.isSinkArticle = isSinkArticle;
        }

        public void setListPicturesDate(String listPicturesDate) {
            this.listPicturesDate = listPicturesDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setTestDirveLabel(String testDirveLabel) {
            this.testDirveLabel = testDirveLabel;
        }

        public void setHotspot(int hotspot) {
            this.hotspot = hotspot;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setOrderLabel(String orderLabel) {
            this.orderLabel = orderLabel;
        }

        public void setBrowseNumber(int browseNumber) {
            this.browseNumber = browseNumber;
        }

        public void setPraiseNumber(int praiseNumber) {
            this.praiseNumber = praiseNumber;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAddBrowseNumber(int addBrowseNumber) {
            this.addBrowseNumber = addBrowseNumber;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setListPicturesStatus(int listPicturesStatus) {
            this.listPicturesStatus = listPicturesStatus;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setListPic(String listPic) {
            this.listPic = listPic;
        }

        public void setUpdateBy(int updateBy) {
            this.updateBy = updateBy;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public void setLastReplyDate(String lastReplyDate) {
            this.lastReplyDate = lastReplyDate;
        }

        public void setVoteStatus(int voteStatus) {
            this.voteStatus = voteStatus;
        }

        /**
         * Takes a long to match the field; no range or sign check is made.
         */
        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public void setNoticeDate(String noticeDate) {
            this.noticeDate = noticeDate;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public void setBigVType(int bigVType) {
            this.bigVType = bigVType;
        }

        public void setListPicModify(int listPicModify) {
            this.listPicModify = listPicModify;
        }

        public void setConcreteType(String concreteType) {
            this.concreteType = concreteType;
        }

        public void setListPicSelect(int listPicSelect) {
            this.listPicSelect = listPicSelect;
        }

        public void setListVideo(String listVideo) {
            this.listVideo = listVideo;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        /**
         * The getters from here on return fields unchanged, and the list getters hand out the live
         * list.
         */
        public int getSuperStatus() {
            return superStatus;
        }

        public int getTemplateType() {
            return templateType;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getReleaseName() {
            return releaseName;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public int getPublishOrigin() {
            return publishOrigin;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getSinkLastReplyDate() {
            return sinkLastReplyDate;
        }

        public int getListPicturesNum() {
            return listPicturesNum;
        }

        public String getCurrentServiceTime() {
            return currentServiceTime;
        }

        public int getLimit() {
            return limit;
        }

        public int getNoticeStatus() {
            return noticeStatus;
        }

        public int getId() {
            return id;
        }

        public String getSinkPublishDate() {
            return sinkPublishDate;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public String getBuyCarLabel() {
            return buyCarLabel;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getIsWatched() {
            return isWatched;
        }

        public int getBlockId() {
            return blockId;
        }

        public List<MedalListEntity> getMedalList() {
            return medalList;
        }

        public List<TopicLabelListEntity> getTopicLabelList() {
            return topicLabelList;
        }

        public int getTopStatus() {
            return topStatus;
        }

        public String getName() {
            return name;
        }

        public int getListTemplateType() {
            return listTemplateType;
        }

        public int getPage() {
            return page;
        }

        public String getPosition() {
            return position;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getIsSinkArticle() {
            return isSinkArticle;
        }

        public String getListPicturesDate() {
            return listPicturesDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getTestDirveLabel() {
            return testDirveLabel;
        }

        public int getHotspot() {
            return hotspot;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getOrderLabel() {
            return orderLabel;
        }

        public int getBrowseNumber() {
            return browseNumber;
        }

        public int getPraiseNumber() {
            return praiseNumber;
        }

        public String getTitle() {
            return title;
        }

        public int getAddBrowseNumber() {
            return addBrowseNumber;
        }

        public String getContent() {
            return content;
        }

        public int getListPicturesStatus() {
            return listPicturesStatus;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public String getListPic() {
            return listPic;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getHours() {
            return hours;
        }

        public String getLastReplyDate() {
            return lastReplyDate;
        }

        public int getVoteStatus() {
            return voteStatus;
        }

        public long getUserId() {
            return userId;
        }

        public int getCreateBy() {
            return createBy;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getNoticeDate() {
            return noticeDate;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public int getBigVType() {
            return bigVType;
        }

        public int getListPicModify() {
            return listPicModify;
        }

        public String getConcreteType() {
            return concreteType;
        }

        public int getListPicSelect() {
            return listPicSelect;
        }

        public String getListVideo() {
            return listVideo;
        }

        public int getMemberType() {
            return memberType;
        }
    }

    /**
     * One medal entry. Its four fields are public and also have accessors, so code can change it
     * either way and both see the same state.
     */
    public static class MedalListEntity {

        /**
         * A long, matching RowsEntity.userId in type; nothing here checks that a medal's userId
         * equals the id of the row that lists it.
         */
        public long userId;
        public long medalId;
        public String medalName;
        public String medalPhotoUrl;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getMedalId() {
            return medalId;
        }

        public void setMedalId(long medalId) {
            this.medalId = medalId;
        }

        public String getMedalName() {
            return medalName;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public String getMedalPhotoUrl() {
            return medalPhotoUrl;
        }

        public void setMedalPhotoUrl(String medalPhotoUrl) {
            this.medalPhotoUrl = medalPhotoUrl;
        }
    }

    /**
     * One topic label entry whose fields are private, unlike MedalListEntity, so values change
     * only through its three setters.
     */
    public static class TopicLabelListEntity {
        private String topicLabel;
        /**
         * An int, like RowsEntity.id; nothing links the two, so a label can carry any article id.
         */
        private int articleId;
        /**
         * The accessors keep this exact casing: getTopiclabelId and setTopiclabelId.
         */
        private int topiclabelId;

        public void setTopicLabel(String topicLabel) {
            this.topicLabel = topicLabel;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setTopiclabelId(int topiclabelId) {
            this.topiclabelId = topiclabelId;
        }

        public String getTopicLabel() {
            return topicLabel;
        }

        public int getArticleId() {
            return articleId;
        }

        public int getTopiclabelId() {
            return topiclabelId;
        }
    }

}
