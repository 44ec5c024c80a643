/*
 * Gathers what the head of a post's detail view shows: author identity, follow state, title and
 * body, counters, status flags, images or video, and labels. Through ISocialFriendDetailData it
 * reports one fixed row type. Comment and praise counts are each stored twice, as a string and as
 * an int. Only the int forms have getters, so readers see commentNumberInt and praiseNumberInt.
 * Writing one form never updates the other.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

import java.util.List;

/**
 * 帖子详情的头部（作者、标题、正文）。canSendScore is true when the post is at most 30 days old.
 */
public class SocialFriendDetailsViewData implements ISocialFriendDetailData {
    private String businessId;
    private String title;
    private String content;
    /**
     * A long here, while other row classes keep user ids as String, so comparing across them needs
     * a conversion.
     */
    private long userId;
    private String userName;
    private String photoUrl;
    private int userType;
    private String identityRole;
    /**
     * The follow state kept as a String; this class assigns no meaning to its values.
     */
    private String attend;
    /**
     * The string form is write-only, since it has no getter; the readable count is
     * commentNumberInt below.
     */
    private String commentNumber;
    private int commentNumberInt;
    private String praiseNumber;
    private int praiseNumberInt;
    /**
     * pstatus, isSelf and superStatus are ints, not booleans, so callers compare them with
     * numbers. Each reads 0 when unset.
     */
    private int pstatus;
    private int isSelf;
    /**
     * Has only a setter, so the value written cannot be read back through this class.
     */
    private int momentType;
    private int superStatus;
    /**
     * Time kept as text; nothing here parses it.
     */
    private String publishTime;
    private String textTopicId;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<String> imagesList;
    private String video;
    /**
     * A long that reads 0 when no video was set.
     */
    private long videoDuration;
    private String videoImage;
    private String videoImageType;
    /**
     * Set from outside; nothing in this class works it out from publishTime.
     */
    private boolean canSendScore;
    private List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getIdentityRole() {
        return identityRole;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    public String getAttend() {
        return attend;
    }

    public void setAttend(String attend) {
        this.attend = attend;
    }

    /**
     * Writes only the string form, leaving commentNumberInt as it was; when the count changes, set
     * both.
     */
    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getCommentNumberInt() {
        return commentNumberInt;
    }

    /**
     * Updates only the int count; the string form set through setCommentNumber keeps its old
     * value.
     */
    public void setCommentNumberInt(int commentNumberInt) {
        this.commentNumberInt = commentNumberInt;
    }

    /**
     * Writes only the string form; praiseNumberInt is separate and must be updated on its own.
     */
    public void setPraiseNumber(String praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getPraiseNumberInt() {
        return praiseNumberInt;
    }

    public void setPraiseNumberInt(int praiseNumberInt) {
        this.praiseNumberInt = praiseNumberInt;
    }

    public int getPstatus() {
        return pstatus;
    }

    public void setPstatus(int pstatus) {
        this.pstatus = pstatus;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setMomentType(int momentType) {
        this.momentType = momentType;
    }

    public int getSuperStatus() {
        return superStatus;
    }

    public void setSuperStatus(int superStatus) {
        this.superStatus = superStatus;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getTextTopicId() {
        return textTopicId;
    }

    public void setTextTopicId(String textTopicId) {
        this.textTopicId = textTopicId;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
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

    public boolean isCanSendScore() {
        return canSendScore;
    }

    public void setCanSendScore(boolean canSendScore) {
        this.canSendScore = canSendScore;
    }

    public List<SocialUserCarOwnerLabelsViewData> getUserCarOwnerLabelsViewData() {
        return userCarOwnerLabelsViewData;
    }

    public void setUserCarOwnerLabelsViewData(List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData) {
        this.userCarOwnerLabelsViewData = userCarOwnerLabelsViewData;
    }

    @Override
    public int getItemType() {
        // Always the head layout id, so this object renders as the detail view's header row.
        return R.id.social_friend_detail_item_head;
    }
}
