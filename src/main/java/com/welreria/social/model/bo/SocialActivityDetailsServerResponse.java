/*
 * Holds the details of one social activity as a mutable bean: its getters return the stored value
 * and its setters assign the given one, with no validation, copying or derived values. Two nested
 * static classes, SignUserListBean and CommentListDtosBean, are the element types of signUserList
 * and commentListDtos. The comment entries reuse SocialUserCarOwnerLabelsResponse for their
 * labels, as the outer holder does. Primitive fields start at zero or false and reference fields
 * at null until a setter runs, so callers must treat an unset list or string as null, not empty.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialActivityDetailsServerResponse {

    private String id;
    private String activityTitle;
    /**
     * The four window times are plain long values with no ordering check. A start later than its
     * end, or an end of zero, is kept exactly as set.
     */
    private long signStartTime;
    private long signEndTime;
    private long activityStartTime;
    private long activityEndTime;
    private String activityAddress;
    private String outPic;
    private String detailsPic;
    private String detailsActivity;
    private String saicUseriId;
    private String name;
    private String photoUrl;
    /**
     * Declared as Object, so any assigned value keeps its runtime type and the getter offers no
     * typed view. Callers must check or cast before use. The same holds for handSignStatus,
     * activityType and the other Object fields below.
     */
    private Object instre;
    private int instreStatus;
    private String watchStatus;
    private long createTime;
    /**
     * total is an int and signNum a long, and no code here keeps them consistent with each other
     * or with the size of signUserList. Each is exactly what its setter last received.
     */
    private int total;
    private int signStatus;
    private Object handSignStatus;
    /**
     * No method here compares currentTime with the start and end times. activityStatus and
     * signStatus are stored as given rather than computed from the clock values.
     */
    private long currentTime;
    private int activityStatus;
    private int pageviews;
    /**
     * These Object fields accept values of any type, including lists or maps, without conversion.
     * A getter returns the same reference that was set, so a mutable value changed elsewhere shows
     * up here too.
     */
    private Object activityType;
    private Object imgUrl;
    private Object listPic;
    private Object classify;
    private Object listPicModify;
    private Object advertisementDtos;
    private Object articleId;
    private Object articleTitle;
    /**
     * publishTime and publishTimeForMobile are Strings while createTime is a long. The two kinds
     * of time cannot be compared without parsing, and nothing here keeps them in step.
     */
    private String publishTime;
    private long signNum;
    private int isRecommendIcon;
    private String hyperlinkUrl;
    private int naviVisible;
    private int userType;
    /**
     * Latitude and longitude are doubles that default to 0.0 when never set. That default cannot
     * be told apart from a real coordinate of zero, and no range check limits either value.
     */
    private double activityLat;
    private double activityLng;
    /**
     * The list is stored and returned by reference. Adding to or removing from the getter's result
     * changes what this object holds, and a null passed to the setter is kept as null.
     */
    private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;
    private String publishTimeForMobile;
    private String activityMapAddress;
    private String identity;
    private String userMessage;
    private String identityRole;
    private int integral;
    /**
     * Element type is the nested CommentListDtosBean. As with the other lists, the setter keeps
     * the caller's list instance rather than a copy made here.
     */
    private List<CommentListDtosBean> commentListDtos;
    /**
     * Nothing ties maxCompanion to companion. Setting companion to false leaves maxCompanion
     * unchanged, and a negative maxCompanion is accepted.
     */
    private boolean companion;
    private int maxCompanion;
    private List<SignUserListBean> signUserList;
    /**
     * commentNumber is set on its own and never derived from commentListDtos.size(). It can
     * therefore differ from the number of comment entries actually held.
     */
    private long commentNumber;

    /**
     * The boolean getter uses the is prefix, the JavaBeans naming form for a boolean property.
     * Tools following that convention therefore see a property named companion.
     */
    public boolean isCompanion() {
        return companion;
    }

    public void setCompanion(boolean companion) {
        this.companion = companion;
    }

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


    public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
        return userCarOwnerLabels;
    }

    public void setUserCarOwnerLabels(List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels) {
        this.userCarOwnerLabels = userCarOwnerLabels;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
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

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getOutPic() {
        return outPic;
    }

    public void setOutPic(String outPic) {
        this.outPic = outPic;
    }

    public String getDetailsPic() {
        return detailsPic;
    }

    public void setDetailsPic(String detailsPic) {
        this.detailsPic = detailsPic;
    }

    public String getDetailsActivity() {
        return detailsActivity;
    }

    public void setDetailsActivity(String detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    public String getSaicUseriId() {
        return saicUseriId;
    }

    public void setSaicUseriId(String saicUseriId) {
        this.saicUseriId = saicUseriId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Object getInstre() {
        return instre;
    }

    public void setInstre(Object instre) {
        this.instre = instre;
    }

    public int getInstreStatus() {
        return instreStatus;
    }

    public void setInstreStatus(int instreStatus) {
        this.instreStatus = instreStatus;
    }

    public String getWatchStatus() {
        return watchStatus;
    }

    public void setWatchStatus(String watchStatus) {
        this.watchStatus = watchStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public Object getHandSignStatus() {
        return handSignStatus;
    }

    public void setHandSignStatus(Object handSignStatus) {
        this.handSignStatus = handSignStatus;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getPageviews() {
        return pageviews;
    }

    public void setPageviews(int pageviews) {
        this.pageviews = pageviews;
    }

    public Object getActivityType() {
        return activityType;
    }

    public void setActivityType(Object activityType) {
        this.activityType = activityType;
    }

    public Object getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getListPic() {
        return listPic;
    }

    public void setListPic(Object listPic) {
        this.listPic = listPic;
    }

    public Object getClassify() {
        return classify;
    }

    public void setClassify(Object classify) {
        this.classify = classify;
    }

    public Object getListPicModify() {
        return listPicModify;
    }

    public void setListPicModify(Object listPicModify) {
        this.listPicModify = listPicModify;
    }

    public Object getAdvertisementDtos() {
        return advertisementDtos;
    }

    public void setAdvertisementDtos(Object advertisementDtos) {
        this.advertisementDtos = advertisementDtos;
    }

    public Object getArticleId() {
        return articleId;
    }

    public void setArticleId(Object articleId) {
        this.articleId = articleId;
    }

    public Object getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(Object articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public long getSignNum() {
        return signNum;
    }

    public void setSignNum(long signNum) {
        this.signNum = signNum;
    }

    public int getIsRecommendIcon() {
        return isRecommendIcon;
    }

    public void setIsRecommendIcon(int isRecommendIcon) {
        this.isRecommendIcon = isRecommendIcon;
    }

    public String getHyperlinkUrl() {
        return hyperlinkUrl;
    }

    public void setHyperlinkUrl(String hyperlinkUrl) {
        this.hyperlinkUrl = hyperlinkUrl;
    }

    public int getNaviVisible() {
        return naviVisible;
    }

    public void setNaviVisible(int naviVisible) {
        this.naviVisible = naviVisible;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


    public double getActivityLng() {
        return activityLng;
    }

    public void setActivityLng(double activityLng) {
        this.activityLng = activityLng;
    }

    public double getActivityLat() {
        return activityLat;
    }

    public void setActivityLat(double activityLat) {
        this.activityLat = activityLat;
    }

    public String getPublishTimeForMobile() {
        return publishTimeForMobile;
    }

    public void setPublishTimeForMobile(String publishTimeForMobile) {
        this.publishTimeForMobile = publishTimeForMobile;
    }

    public String getActivityMapAddress() {
        return activityMapAddress;
    }

    public void setActivityMapAddress(String activityMapAddress) {
        this.activityMapAddress = activityMapAddress;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public List<CommentListDtosBean> getCommentListDtos() {
        return commentListDtos;
    }

    public void setCommentListDtos(List<CommentListDtosBean> commentListDtos) {
        this.commentListDtos = commentListDtos;
    }

    public List<SignUserListBean> getSignUserList() {
        return signUserList;
    }

    public void setSignUserList(List<SignUserListBean> signUserList) {
        this.signUserList = signUserList;
    }

    public long getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(long commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * Element type of signUserList. Besides the user fields it carries limit, page, orderName and
     * orderType as plain values. No range is checked, so a zero or negative page or limit is kept
     * as given.
     */
    public static class SignUserListBean {

        private String userId;
        private String userName;
        private String photoUrl;
        private int userType;
        /**
         * limit and page default to 0 when never set. Code that reads them cannot tell an unset
         * value from an explicit zero.
         */
        private int limit;
        private int page;
        private String orderName;
        private String orderType;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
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
    }

    /**
     * Element type of commentListDtos. It repeats userType, identityRole and userCarOwnerLabels at
     * comment level, so each comment carries its own values independently of the outer holder's
     * fields of the same names.
     */
    public static class CommentListDtosBean {

        private String userId;
        private String userPhotoUrl;
        private String userName;
        private String commentContent;
        private String publishTimeForMobile;
        /**
         * userType is an int here and in SignUserListBean and the outer holder alike. An unset
         * userType reads as 0 in all three.
         */
        private int userType;
        private String identityRole;
        /**
         * As in the outer holder, the label list is kept by reference. Two comments given the same
         * list instance share later changes to it.
         */
        private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;


        public String getIdentityRole() {
            return identityRole;
        }

        public void setIdentityRole(String identityRole) {
            this.identityRole = identityRole;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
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

        public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
            return userCarOwnerLabels;
        }

        public void setUserCarOwnerLabels(List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels) {
            this.userCarOwnerLabels = userCarOwnerLabels;
        }
    }
}
