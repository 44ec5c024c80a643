/*
 * Holds the view data for one social news detail item: the publisher's id, role, name and avatar,
 * car-owner labels, comment and like counts, media and share links, title, thumbnail, and a
 * business type and id. It implements ISocialSocialData, and only the shared-link accessors carry
 * @Override. Every other member is a plain getter or setter on its own field, with no checks, so
 * unset fields keep Java's defaults of 0 or null.
 */
package com.welreria.social.model.vo;

import java.util.List;

public class SocialNewsDetailsViewData implements ISocialSocialData {
    private String userId;
    private String identityRole;
    /**
     * The label list is stored and returned by reference, so changes the caller makes to the list
     * after setting it show through the getter.
     */
    private List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData;//车主标签列表
    private int commentNumber;/*评论数量*/
    private int praiseNumber;/*点赞数*/
    /**
     * Stored as an int rather than a boolean, so which numbers mean liked is up to the caller; it
     * reads 0 until set.
     */
    private int isPraised;  //是否点过赞
    private String newsUrl;//音视频url
    private String sharedLink;//分享链接
    private String comment2UserId;//被评论的对象
    private int userType;//用户类型
    private String releasephotoUrl;//发布者头像
    private String releaseName;//发布者名称
    private String title;//标题
    private String littleImage;//缩略图
    private int businessType;//业务类型
    private String businessId;//业务唯一标识ID
    /**
     * Kept as a String, unlike the int isPraised, so its watched and not-watched values are
     * whatever text is supplied; it is null until set.
     */
    private String isWatched;//是否已观看

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    public String getReleasephotoUrl() {
        return releasephotoUrl;
    }

    public void setReleasephotoUrl(String releasephotoUrl) {
        this.releasephotoUrl = releasephotoUrl;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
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

    public List<SocialUserCarOwnerLabelsViewData> getUserCarOwnerLabelsViewData() {
        return userCarOwnerLabelsViewData;
    }

    /**
     * Accepts null and does not copy the list.
     */
    public void setUserCarOwnerLabelsViewData(List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData) {
        this.userCarOwnerLabelsViewData = userCarOwnerLabelsViewData;
    }

    public String getIsWatched() {
        return isWatched;
    }

    public void setIsWatched(String watched) {
        isWatched = watched;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /**
     * isPraised/setPraised and getIsPraised/setIsPraised both read and write the single isPraised
     * field, so a value written through one pair is returned by the other.
     */
    public int isPraised() {
        return isPraised;
    }

    public void setPraised(int praised) {
        isPraised = praised;
    }

    public int getIsPraised() {
        return isPraised;
    }

    /**
     * Same effect as setPraised; both assign the one shared field.
     */
    public void setIsPraised(int praised) {
        isPraised = praised;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getComment2UserId() {
        return comment2UserId;
    }

    public void setComment2UserId(String comment2UserId) {
        this.comment2UserId = comment2UserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLittleImage() {
        return littleImage;
    }

    public void setLittleImage(String littleImage) {
        this.littleImage = littleImage;
    }
}
