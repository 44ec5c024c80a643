/*
 * Holds one feed entry as fields with getters and setters, and no method computes, validates or
 * converts a value. Fields for every layout share one object: an entry carries text, image, video,
 * vote and news or comment fields side by side. Nothing here ties which of them are filled to
 * uiStyle or type, so the code that fills an entry must keep them consistent.
 */
package com.welreria.social.model.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间动态的一项。uiStyle picks the row layout: 0 text, 1 one image, 2 several images,
 * 3 comment or like, 4 vote, 5 UGC video, 6 PGC video.
 */
public class SocialPersonalSpaceTrendsViewData {
    private String id;
    private int trendsNum;
    private int type;
    private int bussinessType;
    private String businessId;
    private String userId;
    private String userName;
    private int userType;
    private String userPhoto;
    private String identityRole;
    /**
     * publishDate and publishDateStr are two independent strings; neither is derived from the
     * other here, so code that changes one must set the other too.
     */
    private String publishDate;
    private String publishDateStr;
    /**
     * commentNum and praiseNum are plain ints set from outside; setPraise does not touch
     * praiseNum, so a caller recording a like must update both.
     */
    private int commentNum;
    private int praiseNum;
    /**
     * Defaults to false, so an entry never given a like state reads as not liked.
     */
    private boolean praise;
    private String trendsTitle;
    private String trendsContent;
    private int superStatus;
    private String voteTitle;
    private String textTopicId;
    private String video;
    private String videoImage;
    private String videoImageType;
    /**
     * Stored as a long with no unit fixed in this class; it is only stored and returned.
     */
    private long videoDuration;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList; the getter
     * returns the stored list itself, not a copy.
     */
    private ArrayList<String> trendsImgList;
    /**
     * Defaults to 0, the text layout, so an entry whose style is never set selects the text
     * layout.
     */
    private int uiStyle;
    private String commentId;
    private String coverImage;
    private String newsContent;
    private String newsTitle;
    private String commentContent;
    private int level;
    private List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData;

    public void setId(String id) {
        this.id = id;
    }

    public int getTrendsNum() {
        return trendsNum;
    }

    public void setTrendsNum(int trendsNum) {
        this.trendsNum = trendsNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBussinessType() {
        return bussinessType;
    }

    public void setBussinessType(int bussinessType) {
        this.bussinessType = bussinessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishDateStr() {
        return publishDateStr;
    }

    public void setPublishDateStr(String publishDateStr) {
        this.publishDateStr = publishDateStr;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * Named isPraise rather than getPraise, following the JavaBeans rule for boolean properties,
     * which bean-based tools use to find this property.
     */
    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public String getTrendsTitle() {
        return trendsTitle;
    }

    public void setTrendsTitle(String trendsTitle) {
        this.trendsTitle = trendsTitle;
    }

    public String getTrendsContent() {
        return trendsContent;
    }

    public void setTrendsContent(String trendsContent) {
        this.trendsContent = trendsContent;
    }

    public int getSuperStatus() {
        return superStatus;
    }

    public void setSuperStatus(int superStatus) {
        this.superStatus = superStatus;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public String getTextTopicId() {
        return textTopicId;
    }

    public void setTextTopicId(String textTopicId) {
        this.textTopicId = textTopicId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setVideoImageType(String videoImageType) {
        this.videoImageType = videoImageType;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public ArrayList<String> getTrendsImgList() {
        return trendsImgList;
    }

    public void setTrendsImgList(ArrayList<String> trendsImgList) {
        this.trendsImgList = trendsImgList;
    }

    /**
     * Returns the raw layout code; no value is rejected here, so a caller switching on it meets
     * whatever was set, in range or not.
     */
    public int getUiStyle() {
        return uiStyle;
    }

    /**
     * No range check: a value outside 0 to 6 is stored as given.
     */
    public void setUiStyle(int uiStyle) {
        this.uiStyle = uiStyle;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUserCarOwnerLabelsViewData(List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData) {
        this.userCarOwnerLabelsViewData = userCarOwnerLabelsViewData;
    }
}
