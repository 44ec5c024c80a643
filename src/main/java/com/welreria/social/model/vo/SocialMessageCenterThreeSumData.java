/*
 * Holds one row of the community message lists as a flat bean. It mixes the paging fields of the
 * query, the business item and its parent, praise and comment details, and the users involved. Any
 * field not set for a row stays null or 0. Many fields have setters but no getters, including
 * limit, page, the order and parent fields, the times, photoUrls, identityRole, commentId, toUid
 * and the praise code, type and count. Only getter-backed fields can be read from this object.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * One row of the community message lists (likes, @mentions, comments).
 */
public class SocialMessageCenterThreeSumData {
    private String id;
    /**
     * total is readable, but limit and page are write-only, so page arithmetic cannot be done from
     * this object alone.
     */
    private int total;
    private int limit;
    private int page;
    private String orderName;
    private String orderType;
    private int checkStatus;
    /**
     * Held as a String, unlike the int businessType of the slide classes, so compare it as text.
     */
    private String businessType;
    private String businessId;
    private String parentBusType;
    /**
     * parentBusType and parentBusId are write-only here.
     */
    private String parentBusId;
    private String lastPraiseTime;
    private String createTime;
    private String updateTime;
    /**
     * A single String, kept apart from the userIds list; nothing here keeps the two in step.
     */
    private String fromUids;
    /**
     * Write-only. The readable list is urls, a separate field that setPhotoUrls does not touch.
     */
    private List<String> photoUrls;
    private String myPhotoUrl;
    private int userType;
    private String identityRole;
    private String lastName;
    private String title;
    private String image;
    private String textTopicId;
    private String content;
    private String commentId;
    private String commentToId;
    /**
     * level and level2 are two independent ints, each reading 0 when unset.
     */
    private int level;
    private int level2;
    private String activityPublisherId;
    private String lastPraiser;
    private String toUid;
    /**
     * Time kept as text; nothing here parses it.
     */
    private String returnTime;
    private String praiseCode;
    private String praiseType;
    /**
     * A third type field, separate from businessType and parentBusType; each is set and read on
     * its own.
     */
    private String busType;
    /**
     * Write-only, so the praiser count cannot be read back; only total has a getter.
     */
    private int praiserNum;
    /**
     * Both lastPraiseTime and this string form are write-only, and neither is derived from the
     * other.
     */
    private String lastPraiseTimeStr;
    /**
     * Null until set; the getter returns this same list reference.
     */
    private List<String> userIds;
    /**
     * The readable list of URLs, filled only by setUrls.
     */
    private List<String> urls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setParentBusType(String parentBusType) {
        this.parentBusType = parentBusType;
    }

    public void setParentBusId(String parentBusId) {
        this.parentBusId = parentBusId;
    }

    public void setLastPraiseTime(String lastPraiseTime) {
        this.lastPraiseTime = lastPraiseTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFromUids() {
        return fromUids;
    }

    public void setFromUids(String fromUids) {
        this.fromUids = fromUids;
    }

    /**
     * Stores the list, but no getter returns it.
     */
    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public String getMyPhotoUrl() {
        return myPhotoUrl;
    }

    public void setMyPhotoUrl(String myPhotoUrl) {
        this.myPhotoUrl = myPhotoUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTextTopicId() {
        return textTopicId;
    }

    public void setTextTopicId(String textTopicId) {
        this.textTopicId = textTopicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentToId() {
        return commentToId;
    }

    public void setCommentToId(String commentToId) {
        this.commentToId = commentToId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public String getActivityPublisherId() {
        return activityPublisherId;
    }

    public void setActivityPublisherId(String activityPublisherId) {
        this.activityPublisherId = activityPublisherId;
    }

    public String getLastPraiser() {
        return lastPraiser;
    }

    public void setLastPraiser(String lastPraiser) {
        this.lastPraiser = lastPraiser;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setPraiseCode(String praiseCode) {
        this.praiseCode = praiseCode;
    }

    public void setPraiseType(String praiseType) {
        this.praiseType = praiseType;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setPraiserNum(int praiserNum) {
        this.praiserNum = praiserNum;
    }

    public void setLastPraiseTimeStr(String lastPraiseTimeStr) {
        this.lastPraiseTimeStr = lastPraiseTimeStr;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
