/*
 * Holds one comment row of an activity's detail list for a multi-item adapter, which calls
 * getItemType to choose the row layout. Rows built from other classes return a constant type, but
 * this one stores its type in a field. So whoever builds the row must call setItemType before the
 * adapter reads it; otherwise getItemType returns 0, the Java default for an unset int. The other
 * fields are plain data read back unchanged through their getters.
 */
package com.welreria.social.model.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 活动详情的评论行。itemType is social_item_activity_detail_comment_id, or the
 * first-comment type when the activity has no comments.
 */
public class SocialActivityDetailCommentViewData implements MultiItemEntity {
    /**
     * Stored rather than fixed, so one class can back more than one row layout; the value returned
     * is exactly what setItemType last wrote.
     */
    private int itemType;
    /**
     * A long that starts at 0 until set, so a row that was never given a number reads as comment
     * 0.
     */
    private long commentNumber;
    private String userId;
    private String userName;
    private String commentContent;
    private String userPhotoUrl;
    private String publishTimeForMobile;
    /**
     * An int that defaults to 0 when unset, so 0 cannot be told apart from a type that was never
     * written.
     */
    private int userType;
    private String identityRole;
    /**
     * Null until set, so callers must check before iterating. The getter returns this same list
     * reference, so edits made through it change this row.
     */
    private List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(long commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getUserId() {
        return userId;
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

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public String getPublishTimeForMobile() {
        return publishTimeForMobile;
    }

    public void setPublishTimeForMobile(String publishTimeForMobile) {
        this.publishTimeForMobile = publishTimeForMobile;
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

    public void setUserCarOwnerLabelsViewData(List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData) {
        this.userCarOwnerLabelsViewData = userCarOwnerLabelsViewData;
    }
}
