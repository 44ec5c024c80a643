/*
 * Carries everything needed to post a comment or reply: the target item and its type, the text,
 * the comment and user being answered, mentioned ids, a uid, the level and a floor number. Only
 * businessId and commentContent can be read back; every other field is set and then sent as is.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

/**
 * 发表评论或回复。level is 1 for a comment on the content and 2 for a reply.
 */
public class SocialInsertCommentRequest extends SocialBaseRequest {
    private String businessId;
    private String businessType;
    private String commentContent;
    /**
     * comment2Id and comment2UserId name the comment being answered and its author; if a caller
     * never sets them they remain null.
     */
    private String comment2Id;
    private String comment2UserId;
    private String commentToCommentId;
    /**
     * Mentioned ids travel as one string; this class does no joining or splitting.
     */
    private String calledIds;
    private String uid;
    private int level;
    /**
     * level and postFloor default to 0 if their setters are never called.
     */
    private int postFloor;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setComment2Id(String comment2Id) {
        this.comment2Id = comment2Id;
    }

    public void setComment2UserId(String comment2UserId) {
        this.comment2UserId = comment2UserId;
    }

    public void setCommentToCommentId(String commentToCommentId) {
        this.commentToCommentId = commentToCommentId;
    }

    public void setCalledIds(String calledIds) {
        this.calledIds = calledIds;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPostFloor(int postFloor) {
        this.postFloor = postFloor;
    }
}
