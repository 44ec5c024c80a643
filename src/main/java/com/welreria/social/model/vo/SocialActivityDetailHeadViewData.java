/*
 * Carries the header block of an activity detail list: activity facts, organiser, place and times,
 * sign-in state and counts, companion limits, and the current user's message and labels. A
 * multi-type list adapter reads getItemType, which returns one fixed layout id, so every instance
 * is placed as the header row. The rest of the class only stores values through plain getters and
 * setters, with no checks, conversions or derived state.
 */
package com.welreria.social.model.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welreria.social.R;

import java.util.List;

public class SocialActivityDetailHeadViewData implements MultiItemEntity {
    //活动ID
    private String activityId;
    //活动封面图
    private String activityDetailPic;
    //活动状态1-发布 2-进行中 3-已结束
    private int activityStatus;
    //用户标签(信息流)
    private String watchStatus;
    //用户身份
    private String identity;
    //会员类型(火花1颗-6颗)
    private int integral;
    //活动标题
    private String activityTitle;
    //发起人头像
    private String issueHeadPic;
    //发起人名称
    private String issuePerson;
    //发起时间
    private String issueTime;
    //活动地址
    private String activityAddress;
    //活动开始时间
    private long activityStartTime;
    //活动结束时间
    private long activityEndTime;
    //活动签到状态 0-未签到 1-已签到
    private int signStatus;
    //詳情
    private String detailsActivity;
    //评论数
    private long commentNumber;
    //活动纬度
    private double activityLat;
    //活动经度
    private double activityLng;
    //报名可同行
    private boolean companion;
    //报名可同行:最多同行人数
    private int maxCompanion;

    //用户输入的留言
    private String userMessage;
    //用户id
    private String saicUseriId;
    //签到人数
    private long signNum;
    //时间
    private long currentTime;
    /**
     * Sign-in window bounds, kept as raw long values like activityStartTime and currentTime;
     * nothing here checks that the start comes before the end.
     */
    private long signStartTime;
    /**
     * Defaults to 0 when never set, the same as signStartTime.
     */
    private long signEndTime;
    //身份标签
    private String identityRole;

    //活动签到用户列表
    private List<String> signUserList;
    /**
     * Car-owner labels for the user; null until set, and the setter keeps the caller's list rather
     * than a copy.
     */
    private List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData;
    /**
     * No range is checked here; 0 on a new object.
     */
    private int userType;

    /**
     * False by default, so companions are off unless set; this class does not tie the flag to
     * maxCompanion.
     */
    public boolean isCompanion() {
        return companion;
    }

    public void setCompanion(boolean companion) {
        this.companion = companion;
    }

    /**
     * Returns 0 when never set; nothing keeps it at or above 0 or links it to isCompanion.
     */
    public int getMaxCompanion() {
        return maxCompanion;
    }

    public void setMaxCompanion(int maxCompanion) {
        this.maxCompanion = maxCompanion;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getIdentityRole() {
        return identityRole;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }


    public String getActivityDetailPic() {
        return activityDetailPic;
    }

    public void setActivityDetailPic(String activityDetailPic) {
        this.activityDetailPic = activityDetailPic;
    }

    /**
     * Returns 0 on a new object, which is outside the states 1 to 3 listed on the field, until
     * setActivityStatus is called.
     */
    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getIssueHeadPic() {
        return issueHeadPic;
    }

    public void setIssueHeadPic(String issueHeadPic) {
        this.issueHeadPic = issueHeadPic;
    }

    public String getIssuePerson() {
        return issuePerson;
    }

    public void setIssuePerson(String issuePerson) {
        this.issuePerson = issuePerson;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public long getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(long activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public long getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(long activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    /**
     * Defaults to 0, which the field's listing reads as not signed in, so an unset value looks the
     * same as a real not-signed-in state.
     */
    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public long getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(long commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * Latitude and longitude both default to 0.0, so a missing coordinate pair cannot be told
     * apart here from a real point at 0,0.
     */
    public double getActivityLat() {
        return activityLat;
    }

    public void setActivityLat(double activityLat) {
        this.activityLat = activityLat;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * The field's comment gives a range of 1 to 6, but nothing here bounds the value, and it is 0
     * when unset.
     */
    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public double getActivityLng() {
        return activityLng;
    }

    public void setActivityLng(double activityLng) {
        this.activityLng = activityLng;
    }

    public String getDetailsActivity() {
        return detailsActivity;
    }

    public void setDetailsActivity(String detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    /**
     * Returns the stored list itself, which may be null; signNum is a separate count and is not
     * derived from this list's size.
     */
    public List<String> getSignUserList() {
        return signUserList;
    }

    public void setSignUserList(List<String> signUserList) {
        this.signUserList = signUserList;
    }

    public String getSaicUseriId() {
        return saicUseriId;
    }

    /**
     * The parameter is named saicUserId but is written to saicUseriId, the field read by
     * getSaicUseriId.
     */
    public void setSaicUseriId(String saicUserId) {
        this.saicUseriId = saicUserId;
    }

    public long getSignNum() {
        return signNum;
    }

    public void setSignNum(long signNum) {
        this.signNum = signNum;
    }

    public long getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(long signStartTime) {
        this.signStartTime = signStartTime;
    }

    public long getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(long signEndTime) {
        this.signEndTime = signEndTime;
    }

    /**
     * The class never reads the clock itself; it holds whatever value a caller passed to
     * setCurrentTime, or 0.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public List<SocialUserCarOwnerLabelsViewData> getUserCarOwnerLabelsViewData() {
        return userCarOwnerLabelsViewData;
    }

    public void setUserCarOwnerLabelsViewData(List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData) {
        this.userCarOwnerLabelsViewData = userCarOwnerLabelsViewData;
    }

    public String getWatchStatus() {
        return watchStatus;
    }

    public void setWatchStatus(String watchStatus) {
        this.watchStatus = watchStatus;
    }

    @Override
    public int getItemType() {
        // Constant whatever the field values, so every instance maps to the same header layout.
        return R.id.social_item_activity_detail_head_id;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
