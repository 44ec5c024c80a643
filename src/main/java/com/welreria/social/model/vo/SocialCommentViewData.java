/*
 * One comment in a comment list, carrying the commenter, content, praise and reply data, and
 * labels. Replies nest: level2List holds further instances of this class, while level2Count is
 * stored separately. The item type is settable, so the same class can be shown as different kinds
 * of rows, and Java serialization of a comment includes its nested lists.
 */
package com.welreria.social.model.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 评论数据类
 */
public class SocialCommentViewData implements Serializable, ISocialFriendDetailData, MultiItemEntity {
    private String identityRole;

    //t_comment
    private String commentId;
    //评论者用户id
    private String userId;
    //用户手机号
    private String phone;
    //评论者头像
    private String commenterPhoto;
    //评论者名称
    private String commenterName;
    private int commenterBigVType;
    //评论日期
    private String createTime;
    //业务ID
    private String businessId;
    //评论内容
    private String commentContent;
    //点赞数
    private long praiseCount;
    //评论总回复数
    private int commentSize;
    //是否为自己的评论0-否 1-是
    private int isSelf;
    //点赞状态0-否 1-是
    private int isPraised;
    //是否显示已被赞 0-否 1-是
    private int lastPraised = -1;
    //二级评论user唯一 二级评论列表
    private List<SocialCommentViewData> level2List;
    // 二级评论总条数
    private int level2Count;
    //评论类型 0普通评论 1话题评论 2模板评论
    private int level;
    //被评论的评论Id
    private String commentToCommentId;
    //楼层数 首页评论-1显示楼层
    private int postFloor;
    //被评论者名称
    private String commenterToName;
    //回复的评论的id
    private String comment2Id;
    //回复的评论某的userid
    private String comment2UserId;
    //被评论者头像
    private String commenterToPhoto;
    /**
     * Holds an id separate from commentId, comment2Id and commentToCommentId; nothing here relates
     * them.
     */
    private String lastCommentId;
    //Item type
    private int itemType;
    //最新发布时间
    private String publishTimeForMobile;
    //是否热门
    private int isHot;

    // 业务类型
    private int businessType;

    //二级评论是否展示为一级评论或者三级评论
    private boolean isLevelInLevel;
    //用户标签
    private List<SocialCommentCallUserData> callList;
    /**
     * Labels list kept as the caller's reference; under Java serialization, its element type must
     * also be Serializable for this object to serialize.
     */
    private List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData;
    private int userType;

    /**
     * Unlike the other flags, this starts at -1, so a new object reports neither 0 nor 1 until
     * setLastPraised is called, which marks the value as not yet known.
     */
    public int getLastPraised() {
        return lastPraised;
    }

    public void setLastPraised(int lastPraised) {
        this.lastPraised = lastPraised;
    }

    public String getIdentityRole() {
        return identityRole;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    /**
     * False by default, so a second-level comment is not shown at another level unless this is
     * set.
     */
    public boolean isLevelInLevel() {
        return isLevelInLevel;
    }

    public void setLevelInLevel(boolean levelInLevel) {
        isLevelInLevel = levelInLevel;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCommenterPhoto() {
        return commenterPhoto;
    }

    public void setCommenterPhoto(String commenterPhoto) {
        this.commenterPhoto = commenterPhoto;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Stored as given; nothing here keeps it in step with isPraised when a praise is toggled.
     */
    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Total reply count as supplied by the caller; it is not computed from level2List.
     */
    public int getCommentSize() {
        return commentSize;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }

    /**
     * 0 on a new object, which the field's listing reads as not the user's own comment; isPraised
     * likewise starts at its not-praised value 0.
     */
    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public List<SocialCommentCallUserData> getCallList() {
        return callList;
    }

    public void setCallList(List<SocialCommentCallUserData> callList) {
        this.callList = callList;
    }

    /**
     * 0 on a new object, the not-hot value in the field's listing.
     */
    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    /**
     * Returns the nested replies or null; each element is itself a SocialCommentViewData and may
     * carry its own level2List.
     */
    public List<SocialCommentViewData> getLevel2List() {
        return level2List;
    }

    public void setLevel2List(List<SocialCommentViewData> level2List) {
        this.level2List = level2List;
    }

    public String getPublishTimeForMobile() {
        return publishTimeForMobile;
    }

    public void setPublishTimeForMobile(String publishTimeForMobile) {
        this.publishTimeForMobile = publishTimeForMobile;
    }

    public String getCommenterToName() {
        return commenterToName;
    }

    public String getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(String lastCommentId) {
        this.lastCommentId = lastCommentId;
    }

    public void setCommenterToName(String commenterToName) {
        this.commenterToName = commenterToName;
    }

    public String getComment2Id() {
        return comment2Id;
    }

    public void setComment2Id(String comment2Id) {
        this.comment2Id = comment2Id;
    }

    public String getComment2UserId() {
        return comment2UserId;
    }

    public void setComment2UserId(String comment2UserId) {
        this.comment2UserId = comment2UserId;
    }

    public String getCommenterToPhoto() {
        return commenterToPhoto;
    }

    public void setCommenterToPhoto(String commenterToPhoto) {
        this.commenterToPhoto = commenterToPhoto;
    }

    public int getPostFloor() {
        return postFloor;
    }

    public void setPostFloor(int postFloor) {
        this.postFloor = postFloor;
    }

    public String getCommentToCommentId() {
        return commentToCommentId;
    }

    public void setCommentToCommentId(String commentToCommentId) {
        this.commentToCommentId = commentToCommentId;
    }

    /**
     * 0 on a new object, which the field's listing reads as the plain comment type.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns whatever setItemType stored, or 0 if it was never set; the multi-type adapter uses
     * this value to pick the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getCommenterBigVType() {
        return commenterBigVType;
    }

    public void setCommenterBigVType(int commenterBigVType) {
        this.commenterBigVType = commenterBigVType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<SocialUserCarOwnerLabelsViewData> getUserCarOwnerLabelsViewData() {
        return userCarOwnerLabelsViewData;
    }

    public void setUserCarOwnerLabelsViewData(List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData) {
        this.userCarOwnerLabelsViewData = userCarOwnerLabelsViewData;
    }

    /**
     * Kept apart from level2List, so it can exceed the number of replies loaded; for example, 10
     * replies in total with 3 loaded gives level2Count 10 and a list of size 3.
     */
    public int getLevel2Count() {
        return level2Count;
    }

    public void setLevel2Count(int level2Count) {
        this.level2Count = level2Count;
    }
}
