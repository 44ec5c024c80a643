/*
 * Holds one topic post as decoded by Gson. The @SerializedName keys match the field names one for
 * one, and each value is handed back through a plain getter and setter pair with no checks or
 * conversion. Author data, text, string timestamps, counters and numeric status codes sit side by
 * side, mirroring SocialTopicDetailListData.Rows but without its media fields and item-type logic.
 * Fields absent from the JSON keep Java defaults: 0 for numbers and null for strings and the label
 * list. Each instance stands alone, with no shared state and no required call order.
 */
package com.welreria.social.model.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike Rows, this class implements no interface, so it is neither Serializable nor a recycler
 * item entity.
 */
public class SocialTopicDetailItemData {

    /**
     * Declared long while the other ids are int, so user ids above Integer.MAX_VALUE (2147483647)
     * still decode.
     */
    @SerializedName("userId")
    private long userId;
    @SerializedName("textTopicId")
    private int textTopicId;
    @SerializedName("content")
    private String content;
    /**
     * publishTime, publishDate, createDate and updateDate stay raw strings; nothing here parses
     * them, so their format is whatever the JSON carries.
     */
    @SerializedName("publishTime")
    private String publishTime;
    @SerializedName("topicLabel")
    private String topicLabel;
    @SerializedName("name")
    private String name;
    @SerializedName("photoUrl")
    private String photoUrl;
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("publishDate")
    private String publishDate;
    /**
     * browseNumber, commentNumber and praiseNumber are plain int counters; their setters overwrite
     * the value rather than add to it.
     */
    @SerializedName("browseNumber")
    private int browseNumber;
    /**
     * topStatus, superStatus, publishStatus and publishOrigin are stored as bare ints; nothing in
     * this class checks them or gives their values meaning.
     */
    @SerializedName("topStatus")
    private int topStatus;
    @SerializedName("superStatus")
    private int superStatus;
    @SerializedName("commentNumber")
    private int commentNumber;
    @SerializedName("praiseNumber")
    private int praiseNumber;
    @SerializedName("publishStatus")
    private int publishStatus;
    @SerializedName("publishOrigin")
    private int publishOrigin;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("createBy")
    private int createBy;
    @SerializedName("updateDate")
    private String updateDate;
    @SerializedName("blockId")
    private int blockId;
    @SerializedName("buyCarLabel")
    private int buyCarLabel;
    /**
     * The annotation string must match the JSON key exactly, spelling included, or Gson leaves
     * this field at 0 without any error.
     */
    @SerializedName("testDirveLabel")
    private int testDirveLabel;
    @SerializedName("templateType")
    private int templateType;

    @SerializedName("updateBy")
    private int updateBy;
    /**
     * Typed with SocialTopicDetailListData.Rows.UserCarOwnerLabels, which has accessors, rather
     * than the nested UserCarOwnerLabels declared at the end of this class.
     */
    @SerializedName("userCarOwnerLabels")
    private List<SocialTopicDetailListData.Rows.UserCarOwnerLabels> userCarOwnerLabels;
    /**
     * identityRole:用户身份标签
     */
    @SerializedName("identityRole")
    private String identityRole;

    private int userType;
    @SerializedName("watchStatus")
    private int watchStatus;

    public String getIdentityRole() {
        return identityRole;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getWatchStatus() {
        return watchStatus;
    }

    public void setWatchStatus(int watchStatus) {
        this.watchStatus = watchStatus;
    }


    public int getTextTopicId() {
        return textTopicId;
    }

    public void setTextTopicId(int textTopicId) {
        this.textTopicId = textTopicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getTopicLabel() {
        return topicLabel;
    }

    public void setTopicLabel(String topicLabel) {
        this.topicLabel = topicLabel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public int getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(int browseNumber) {
        this.browseNumber = browseNumber;
    }

    public int getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public int getSuperStatus() {
        return superStatus;
    }

    public void setSuperStatus(int superStatus) {
        this.superStatus = superStatus;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getPublishOrigin() {
        return publishOrigin;
    }

    public void setPublishOrigin(int publishOrigin) {
        this.publishOrigin = publishOrigin;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public int getBuyCarLabel() {
        return buyCarLabel;
    }

    public void setBuyCarLabel(int buyCarLabel) {
        this.buyCarLabel = buyCarLabel;
    }

    public int getTestDirveLabel() {
        return testDirveLabel;
    }

    public void setTestDirveLabel(int testDirveLabel) {
        this.testDirveLabel = testDirveLabel;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it show up in this
     * object; it is null when the JSON had no such key.
     */
    public List<SocialTopicDetailListData.Rows.UserCarOwnerLabels> getUserCarOwnerLabels() {
        return userCarOwnerLabels;
    }

    public void setUserCarOwnerLabels(List<SocialTopicDetailListData.Rows.UserCarOwnerLabels> userCarOwnerLabels) {
        this.userCarOwnerLabels = userCarOwnerLabels;
    }

    /**
     * Declares the same three label fields and keys as the nested class in Rows, but has no
     * getters or setters, so only reflective code such as Gson can fill or read them.
     */
    public static class UserCarOwnerLabels implements Serializable {

        @SerializedName("labelType")
        private int labelType;
        @SerializedName("seriesName")
        private String seriesName;
        @SerializedName("labelImg")
        private String labelImg;


    }
}
