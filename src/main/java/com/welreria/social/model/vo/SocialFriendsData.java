/*
 * Holds one post in the friends feed: author details, text, images, video, counters and up to two
 * attached comments. The row layout is not derived from the content; getViewHolderType returns
 * whatever setViewType stored, which is 0 until then. equals and hashCode look at businessId
 * alone, so two instances with the same businessId count as the same post in lists, sets and map
 * keys even when every other field differs. SocialFriendsCommentData is the nested shape used for
 * both comment slots.
 */
package com.welreria.social.model.vo;

import java.util.List;
import java.util.Objects;

public class SocialFriendsData implements ISocialSocialData{

    private String linkUrl;
    /**
     * Each counter comes as an int and as a separate ForMobile display string; they are set
     * independently, so changing one never updates the other.
     */
    private int praiseNumber;
    private String commentNumberForMobile;
    private int browseNumber;
    private long userId;
    private int userType;
    private String userName;
    private String photoUrl;
    private String publishTimeForMobile;
    private String praiseNumberForMobile;
    private int commentNumber;
    private String browseNumberForMobile;
    private String title;
    private String content;
    /**
     * Null until setImagesList is called; the getter returns the stored list itself.
     */
    private List<SocialSquaredGroupData> imagesList;
    private int momentType;
    /**
     * The only field used by equals and hashCode; changing it while the object sits in a HashSet
     * or is a HashMap key leaves it in the wrong bucket, so lookups miss it.
     */
    private String businessId;
    /**
     * Two comment slots of the same nested type, each null until its setter is called.
     */
    private SocialFriendsCommentData commentData, myCommentData;

    private int isSelf;
    private int pstatus;
    private int businessType;
    private String newsSummary;
    private int isSummaryShow;
    private long createBy;
    private String contentTitle;
    private String contentImages;
    private java.util.List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData;
    //投票消息标题
    private String voteTitle;

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    private String sharedLink;


    public String getIdentityRole() {
        return identityRole;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    /**
     * 身份标志
     */
    private  String identityRole;
    /**
     * Starts false; only setShowllComment changes it.
     */
    private boolean isShowllComment = false;

    public boolean isShowllComment() {
        return isShowllComment;
    }

    public void setShowllComment(boolean showllComment) {
        isShowllComment = showllComment;
    }
    /**
     * Stored raw; unlike SocialFriendArticleVideoData, nothing in this class derives a layout from
     * the duration.
     */
    private long videoDuration;
    private String video;
    private String videoImage;

    /**
     * 视频、图集类型
     */
    private String videoImageType;
    private String textTopicId;
    private String attention;
    private boolean isShowNavBar;

    /**
     * Boxed, so unlike the int fields it can be null when never set, and unboxing the getter's
     * result into an int would then throw a NullPointerException.
     */
    private Integer superStatus;
    /**
     * Backs getViewHolderType and stays 0 until setViewType is called.
     */
    private int viewType;

    public Integer getSuperStatus() {
        return superStatus;
    }

    public void setSuperStatus(Integer superStatus) {
        this.superStatus = superStatus;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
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

    public String getVideoImageType() {
        return videoImageType;
    }

    public void setVideoImageType(String videoImageType) {
        this.videoImageType = videoImageType;
    }

    public boolean isShowNavBar() {
        return isShowNavBar;
    }

    /**
     * Returns the stored viewType as is; nothing checks that it is a real layout id.
     */
    @Override
    public int getViewHolderType() {
        return viewType;
    }

    /**
     * Setter paired with getViewHolderType despite the different name.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setShowNavBar(boolean showNavBar) {
        isShowNavBar = showNavBar;
    }
    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTextTopicId() {
        return textTopicId;
    }

    public void setTextTopicId(String textTopicId) {
        this.textTopicId = textTopicId;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public String getCommentNumberForMobile() {
        return commentNumberForMobile;
    }

    public void setCommentNumberForMobile(String commentNumberForMobile) {
        this.commentNumberForMobile = commentNumberForMobile;
    }

    public int getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(int browseNumber) {
        this.browseNumber = browseNumber;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPublishTimeForMobile() {
        return publishTimeForMobile;
    }

    public void setPublishTimeForMobile(String publishTimeForMobile) {
        this.publishTimeForMobile = publishTimeForMobile;
    }

    public String getPraiseNumberForMobile() {
        return praiseNumberForMobile;
    }

    public void setPraiseNumberForMobile(String praiseNumberForMobile) {
        this.praiseNumberForMobile = praiseNumberForMobile;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getBrowseNumberForMobile() {
        return browseNumberForMobile;
    }

    public void setBrowseNumberForMobile(String browseNumberForMobile) {
        this.browseNumberForMobile = browseNumberForMobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public java.util.List<SocialSquaredGroupData> getImagesList() {
        return imagesList;
    }

    public void setImagesList(java.util.List<SocialSquaredGroupData> imagesList) {
        this.imagesList = imagesList;
    }

    public int getMomentType() {
        return momentType;
    }

    public void setMomentType(int momentType) {
        this.momentType = momentType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public SocialFriendsCommentData getCommentData() {
        return commentData;
    }

    public void setCommentData(SocialFriendsCommentData commentData) {
        this.commentData = commentData;
    }

    public SocialFriendsCommentData getMyCommentData() {
        return myCommentData;
    }

    public void setMyCommentData(SocialFriendsCommentData myCommentData) {
        this.myCommentData = myCommentData;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public int getPstatus() {
        return pstatus;
    }

    public void setPstatus(int pstatus) {
        this.pstatus = pstatus;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getNewsSummary() {
        return newsSummary;
    }

    public void setNewsSummary(String newsSummary) {
        this.newsSummary = newsSummary;
    }

    public int getIsSummaryShow() {
        return isSummaryShow;
    }

    public void setIsSummaryShow(int isSummaryShow) {
        this.isSummaryShow = isSummaryShow;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentImages() {
        return contentImages;
    }

    public void setContentImages(String contentImages) {
        this.contentImages = contentImages;
    }

    public java.util.List<SocialUserCarOwnerLabelsViewData> getUserCarOwnerLabelsViewData() {
        return userCarOwnerLabelsViewData;
    }

    public void setUserCarOwnerLabelsViewData(java.util.List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData) {
        this.userCarOwnerLabelsViewData = userCarOwnerLabelsViewData;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public String  getVoteTitle() {
        return voteTitle;
    }

    /**
     * Author details, text and owner labels of one comment. It defines no equals or hashCode of
     * its own, so two comments compare by identity.
     */
    public static class SocialFriendsCommentData {

        private long userId;
        private String userPhotoUrl;
        private String userName;
        private String commentContent;
        private int userType;
        private java.util.List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabels;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserPhotoUrl() {
            return userPhotoUrl;
        }

        public void setUserPhotoUrl(String userPhotoUrl) {
            this.userPhotoUrl = userPhotoUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public java.util.List<SocialUserCarOwnerLabelsViewData> getUserCarOwnerLabels() {
            return userCarOwnerLabels;
        }

        public void setUserCarOwnerLabels(java.util.List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabels) {
            this.userCarOwnerLabels = userCarOwnerLabels;
        }
    }

    /**
     * The getClass check means a subclass instance never equals a SocialFriendsData, even with the
     * same businessId. Two instances whose businessId are both null are equal, because
     * Objects.equals(null, null) is true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SocialFriendsData that = (SocialFriendsData) o;
        return Objects.equals(businessId, that.businessId);
    }

    /**
     * Matches equals by hashing businessId only. Objects.hash wraps it in an array, so a null
     * businessId gives 31 (31 * 1 + 0) instead of throwing.
     */
    @Override
    public int hashCode() {
        return Objects.hash(businessId);
    }
}
