/*
 * Holds the data of one comment record as a mutable JavaBean with no logic of its own: each getter
 * returns its field and each setter overwrites it, with no checks or conversion. Records nest
 * through level2List, which holds further instances of this same type, so one object can carry a
 * whole tree of replies. The static nested BlockRoleBean carries a separate group of numeric
 * counters for the blockRole field. Fields never set keep Java defaults (0 for the int fields,
 * null for the String, Object and List ones), and nothing here keeps related fields such as counts
 * and lists in step.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * No equals, hashCode or toString is declared, so two instances are equal only when they are the
 * same object, even if their commentId values match. Each field is reached through a getter and
 * setter pair named in the JavaBeans pattern, so the isSelf field is exposed as getIsSelf and
 * setIsSelf.
 */
public class SocialCommentListResponse {

    private String identityRole;
    private int limit;
    private int page;
    private String orderName;
    private String orderType;
    /**
     * Typed as Object, so it accepts any value, from a String to a list or map. Readers must check
     * the runtime type before casting, and a wrong cast fails with ClassCastException at the
     * reader, not here. The same holds for every other Object field in this class.
     */
    private Object sensitiveWords;
    private String childOfLevel1;// 一级评论的id
    private String commentId;
    private String commentIds;
    /**
     * Stored as a plain int with no allowed-value check, so the setter keeps any number. It also
     * reads 0 when never set, so 0 cannot tell "never set" from "set to 0".
     */
    private int businessType;
    private String businessId;
    private String currentUserPhone;// 当前登陆人
    private String phone;
    private String commentContent; // 评论内容
    /**
     * Held as a String with no parsing, so its format is whatever the caller stored. auditTime and
     * topTime are Object instead, so code comparing these times must handle both types.
     */
    private String commentTime;
    private Object auditTime;
    private Object topTime;   //置顶时间.
    private int status;
    /**
     * Kept separately from praiseCountStr, and setting either one leaves the other unchanged, so
     * both must be set when the count changes.
     */
    private int praiseCount;
    /**
     * Like isPraised and isHot, this is an int rather than a boolean, so any number can be stored.
     * The class gives no meaning to the values beyond what callers assign.
     */
    private int isSelf;
    private String commenterPhoto;
    private String commenterName;
    private Object dealerCode;
    private Object dealerName;
    private int userType;
    private int isPraised;
    /**
     * A String here, whereas BlockRoleBean.userId is a long, so moving an id between the two needs
     * an explicit conversion. Long.parseLong, for one, throws NumberFormatException on non-numeric
     * text.
     */
    private String userId;
    private int level;//评论的等级
    private String comment2Id;
    private String comment2UserId;
    private String commenterToName;
    private String commenterToPhoto;
    private int postFloor;
    private Object imgs;
    private String commentToCommentId;
    /**
     * Null until set, so a reader must check for null before calling any BlockRoleBean getter on
     * it, or a NullPointerException follows.
     */
    private BlockRoleBean blockRole;
    private String createTime;
    private String publishTimeForMobile;
    private Object calluserlist;
    private Object imgsDto;
    /**
     * An int, while commenterToBigVType is an Object, so code copying one into the other must
     * convert between a primitive and a reference type.
     */
    private int commenterBigVType;
    private Object commenterToBigVType;
    /**
     * total, commentSize and level2Count are plain ints set independently of level2List, and none
     * is recomputed from a list's size. After entries are added to or removed from level2List,
     * these counts keep their old values until set again.
     */
    private int total;
    private String lastCommentId;
    private int commentSize;
    private int level2Count;
    private String currentServiceTime;
    private Object battleStatus;
    private Object taskFirstDoStatus;
    private Object energy;
    private int memberType;
    private Object sourceSensitiveWords;
    private Object sourceContent;
    private String seriesName;
    private Object seriesType;
    /**
     * A String held next to the int praiseCount. No formatting happens in this class, so the text
     * is whatever the caller wrote.
     */
    private String praiseCountStr;
    private Object top3List;
    private int isHot;

    /**
     * Declared with a wildcard element type, so through this type elements read back as Object and
     * nothing but null can be added. Whoever fills the list decides the real element type.
     */
    private List<?> medalList;

    private List<?> callList;
    /**
     * Holds child records of this same class, which makes the structure recursive. The class puts
     * no limit on nesting depth and does not check what is added. The field is null until set, so
     * a walk over the tree must treat null and an empty list alike as having no children.
     */
    private List<SocialCommentListResponse> level2List;

    private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;

    public String getIdentityRole() {
        return identityRole;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Stores the value as given, and zero or negative numbers are not rejected, so any range rule
     * for limit and page must be applied by the caller.
     */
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

    public String getChildOfLevel1() {
        return childOfLevel1;
    }

    public void setChildOfLevel1(String childOfLevel1) {
        this.childOfLevel1 = childOfLevel1;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentIds() {
        return commentIds;
    }

    /**
     * Keeps one String. If it holds several ids, splitting and parsing are left to the code that
     * reads it.
     */
    public void setCommentIds(String commentIds) {
        this.commentIds = commentIds;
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


    public String getCurrentUserPhone() {
        return currentUserPhone;
    }

    public void setCurrentUserPhone(String currentUserPhone) {
        this.currentUserPhone = currentUserPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public Object getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Object auditTime) {
        this.auditTime = auditTime;
    }

    public Object getTopTime() {
        return topTime;
    }

    public void setTopTime(Object topTime) {
        this.topTime = topTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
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

    public Object getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(Object dealerCode) {
        this.dealerCode = dealerCode;
    }

    public Object getDealerName() {
        return dealerName;
    }

    public void setDealerName(Object dealerName) {
        this.dealerName = dealerName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored int as is. It is not derived from whether level2List is empty or from how
     * deep this node sits in a tree.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public String getCommenterToName() {
        return commenterToName;
    }

    public void setCommenterToName(String commenterToName) {
        this.commenterToName = commenterToName;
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

    public Object getImgs() {
        return imgs;
    }

    public void setImgs(Object imgs) {
        this.imgs = imgs;
    }

    public String getCommentToCommentId() {
        return commentToCommentId;
    }

    public void setCommentToCommentId(String commentToCommentId) {
        this.commentToCommentId = commentToCommentId;
    }

    public BlockRoleBean getBlockRole() {
        return blockRole;
    }

    public void setBlockRole(BlockRoleBean blockRole) {
        this.blockRole = blockRole;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPublishTimeForMobile() {
        return publishTimeForMobile;
    }

    public void setPublishTimeForMobile(String publishTimeForMobile) {
        this.publishTimeForMobile = publishTimeForMobile;
    }

    public Object getCalluserlist() {
        return calluserlist;
    }

    public void setCalluserlist(Object calluserlist) {
        this.calluserlist = calluserlist;
    }

    public Object getImgsDto() {
        return imgsDto;
    }

    public void setImgsDto(Object imgsDto) {
        this.imgsDto = imgsDto;
    }

    public int getCommenterBigVType() {
        return commenterBigVType;
    }

    public void setCommenterBigVType(int commenterBigVType) {
        this.commenterBigVType = commenterBigVType;
    }

    public Object getCommenterToBigVType() {
        return commenterToBigVType;
    }

    public void setCommenterToBigVType(Object commenterToBigVType) {
        this.commenterToBigVType = commenterToBigVType;
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLevel2Count() {
        return level2Count;
    }

    public void setLevel2Count(int level2Count) {
        this.level2Count = level2Count;
    }

    public String getCurrentServiceTime() {
        return currentServiceTime;
    }

    public void setCurrentServiceTime(String currentServiceTime) {
        this.currentServiceTime = currentServiceTime;
    }

    public Object getSensitiveWords() {
        return sensitiveWords;
    }

    public void setSensitiveWords(Object sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
    }

    public Object getSourceSensitiveWords() {
        return sourceSensitiveWords;
    }

    public void setSourceSensitiveWords(Object sourceSensitiveWords) {
        this.sourceSensitiveWords = sourceSensitiveWords;
    }

    public Object getSourceContent() {
        return sourceContent;
    }

    public void setSourceContent(Object sourceContent) {
        this.sourceContent = sourceContent;
    }

    public String getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(String lastCommentId) {
        this.lastCommentId = lastCommentId;
    }

    public int getCommentSize() {
        return commentSize;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }

    public Object getBattleStatus() {
        return battleStatus;
    }

    public void setBattleStatus(Object battleStatus) {
        this.battleStatus = battleStatus;
    }

    public Object getTaskFirstDoStatus() {
        return taskFirstDoStatus;
    }

    public void setTaskFirstDoStatus(Object taskFirstDoStatus) {
        this.taskFirstDoStatus = taskFirstDoStatus;
    }

    public Object getEnergy() {
        return energy;
    }

    public void setEnergy(Object energy) {
        this.energy = energy;
    }


    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public Object getSeriesType() {
        return seriesType;
    }

    public void setSeriesType(Object seriesType) {
        this.seriesType = seriesType;
    }

    public String getPraiseCountStr() {
        return praiseCountStr;
    }

    public void setPraiseCountStr(String praiseCountStr) {
        this.praiseCountStr = praiseCountStr;
    }

    public Object getTop3List() {
        return top3List;
    }

    public void setTop3List(Object top3List) {
        this.top3List = top3List;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public List<?> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<?> medalList) {
        this.medalList = medalList;
    }

    public List<?> getCallList() {
        return callList;
    }

    public void setCallList(List<?> callList) {
        this.callList = callList;
    }

    public List<SocialCommentListResponse> getLevel2List() {
        return level2List;
    }

    /**
     * Stores the caller's list reference without copying. Later changes the caller makes to that
     * list show through getLevel2List, and changes made through the getter reach the caller's
     * list. Passing null removes the children.
     */
    public void setLevel2List(List<SocialCommentListResponse> level2List) {
        this.level2List = level2List;
    }

    public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
        return userCarOwnerLabels;
    }

    public void setUserCarOwnerLabels(List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels) {
        this.userCarOwnerLabels = userCarOwnerLabels;
    }

    /**
     * Static, so it holds no reference to an enclosing SocialCommentListResponse and can be
     * created and filled on its own, then attached with setBlockRole. One instance may be attached
     * to several records, which then all see any change made through its setters.
     */
    public static class BlockRoleBean {

        /**
         * Each counter here is an int that defaults to 0. The setters accept any value, negative
         * numbers included, and no field is computed from another.
         */
        private int id;
        private int blockId;
        /**
         * A long, so ids beyond the int range fit here, unlike id, blockId, createBy and updateBy,
         * which are ints.
         */
        private long userId;
        private int articleRoleCode;
        private int articleNumber;
        private int commentNumber;
        private int praiseNumber;
        private int superNumber;
        private int topNumber;
        /**
         * createDate and updateDate are Strings with no parsing or validation, so the stored text
         * is returned unchanged.
         */
        private String createDate;
        private int createBy;
        private String updateDate;
        private int updateBy;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBlockId() {
            return blockId;
        }

        public void setBlockId(int blockId) {
            this.blockId = blockId;
        }

        public long getUserId() {
            return userId;
        }

        /**
         * Stores the primitive directly. Unlike a boxed Long, it cannot hold null, so a value that
         * was never set reads back as 0.
         */
        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getArticleRoleCode() {
            return articleRoleCode;
        }

        public void setArticleRoleCode(int articleRoleCode) {
            this.articleRoleCode = articleRoleCode;
        }

        public int getArticleNumber() {
            return articleNumber;
        }

        public void setArticleNumber(int articleNumber) {
            this.articleNumber = articleNumber;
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

        public int getSuperNumber() {
            return superNumber;
        }

        public void setSuperNumber(int superNumber) {
            this.superNumber = superNumber;
        }

        public int getTopNumber() {
            return topNumber;
        }

        public void setTopNumber(int topNumber) {
            this.topNumber = topNumber;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getCreateBy() {
            return createBy;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(int updateBy) {
            this.updateBy = updateBy;
        }
    }
}
