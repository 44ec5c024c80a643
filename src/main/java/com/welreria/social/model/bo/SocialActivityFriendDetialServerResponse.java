/*
 * Holds one post's detail: author fields, title and text, counts, status flags, publish times,
 * images, an optional video with duration and cover, and car-owner labels. Each field is private
 * and read through a getter. Missing values default to 0 for primitives and null for references.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * 朋友圈帖子详情。systemDate is not part of the data JSON: the repository copies it from the
 * response envelope.
 */
public class SocialActivityFriendDetialServerResponse {
    private String businessId;
    private String title;
    private String content;
    private long userId;
    private String userName;
    private String photoUrl;
    private int userType;
    private String identityRole;
    private String watchStatus;
    /**
     * Counts come in two forms, commentNumber and praiseNumber as strings and their Int twins as
     * ints. This class stores both and never converts one into the other.
     */
    private String commentNumber;
    private int commentNumberInt;
    private String praiseNumber;
    private int praiseNumberInt;
    /**
     * pstatus, isSelf, momentType and superStatus are plain ints that default to 0 when absent, so
     * 0 cannot be told apart from a missing value.
     */
    private int pstatus;
    private int isSelf;
    private int momentType;
    private int superStatus;
    /**
     * Both publish times are stored as received, and formatPublishTime is not derived from
     * publishTime here.
     */
    private String publishTime;
    private String formatPublishTime;
    /**
     * This is the only field with a setter, so every other field keeps exactly what
     * deserialization gave it.
     */
    private String systemDate;
    private String textTopicId;
    /**
     * The image list and the video fields are independent, and a post may carry either, both or
     * neither.
     */
    private List<String> imagesList;
    private String video;
    /**
     * Stored as a long, and its unit is not stated or converted anywhere in this class.
     */
    private long videoDuration;
    private String videoImage;
    private String videoImageType;
    /**
     * This is the same label type used by the user rows of the praise, sign-up and friends list
     * responses.
     */
    private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;

    public String getBusinessId() {
        return businessId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getUserType() {
        return userType;
    }

    public String getIdentityRole() {
        return identityRole;
    }

    public String getWatchStatus() {
        return watchStatus;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public int getCommentNumberInt() {
        return commentNumberInt;
    }

    public String getPraiseNumber() {
        return praiseNumber;
    }

    public int getPraiseNumberInt() {
        return praiseNumberInt;
    }

    public int getPstatus() {
        return pstatus;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getMomentType() {
        return momentType;
    }

    public int getSuperStatus() {
        return superStatus;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getFormatPublishTime() {
        return formatPublishTime;
    }

    public String getSystemDate() {
        return systemDate;
    }

    public void setSystemDate(String systemDate) {
        this.systemDate = systemDate;
    }

    public String getTextTopicId() {
        return textTopicId;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public String getVideo() {
        return video;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getVideoImageType() {
        return videoImageType;
    }

    public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
        return userCarOwnerLabels;
    }
}
