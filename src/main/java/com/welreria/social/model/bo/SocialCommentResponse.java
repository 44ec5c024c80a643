/*
 * Holds one comment record as a mutable bean: private fields with getters and setters that only
 * read and write them, and the default no-argument constructor, with no validation or derived
 * values. Replies nest through level2List, whose elements are themselves SocialCommentResponse
 * objects, so a whole comment tree is built from this one class. Block-related counters sit in the
 * static nested BlockRoleBean. Level2ListBean is a separate flat shape with its own BlockRoleBean
 * copy and different types for several fields. Instances share no state and need no call order;
 * any setter may be called at any time.
 */
package com.welreria.social.model.bo;

import com.welreria.social.model.vo.SocialCommentCallUserData;

import java.util.List;

/**
 * The class defines no equals, hashCode or toString, so two instances holding the same values
 * compare unequal under equals and print as the default class-and-hash text; code that
 * deduplicates comments has to compare a field such as commentId itself.
 */
public class SocialCommentResponse {

    /**
     * limit and page sit beside the record data on every instance, including each reply in
     * level2List; as ints they read 0 when never set, which cannot be told apart from an explicit
     * 0.
     */
    private int limit;
    private int page;
    /**
     * Fields typed Object, like orderName and orderType here, accept any value, so readers must
     * test with instanceof before casting; a wrong guess throws ClassCastException at the cast
     * site, not in this class.
     */
    private Object orderName;
    private Object orderType;
    private Object childOfLevel1;
    /**
     * commentId is a String here but an int in Level2ListBean, so moving an id between the two
     * shapes needs an explicit conversion, and a non-numeric string would make Integer.parseInt
     * throw.
     */
    private String commentId;
    private Object commentIds;
    /**
     * businessType is an int that defaults to 0; businessId is a String here while Level2ListBean
     * stores it as an int.
     */
    private int businessType;
    private String businessId;
    private String currentUserPhone;
    private String phone;
    /**
     * commentContent is stored exactly as passed; the setter does no trimming, escaping or length
     * check.
     */
    private String commentContent;
    private String commentTime;
    private Object auditTime;
    private Object topTime;
    /**
     * status, praiseCount and isSelf are ints with no range check in their setters; any value,
     * including a negative one, is stored as given.
     */
    private int status;
    private int praiseCount;
    private int isSelf;
    private String commenterName;
    private Object dealerCode;
    private Object dealerName;
    /**
     * userType, isPraised and memberType are ints with no named constants or range checks here, so
     * any int value is accepted.
     */
    private int userType;
    private int isPraised;
    /**
     * userId is a long, and BlockRoleBean carries its own separate userId; no setter copies one
     * into the other, so the two values can differ.
     */
    private long userId;
    private int level;
    /**
     * comment2Id and comment2UserId are longs here; Level2ListBean narrows comment2Id to int, so a
     * value above 2147483647 would be truncated if cast across.
     */
    private long comment2Id;
    private long comment2UserId;
    private String commenterToName;
    /**
     * commenterToPhoto is an Object here but a String in Level2ListBean, and commenterToBigVType
     * below likewise differs, Object here and int there.
     */
    private Object commenterToPhoto;
    private int postFloor;
    private Object imgs;
    /**
     * commentToCommentId is a String here and an Object in Level2ListBean, the reverse of the
     * commenterToPhoto pair.
     */
    private String commentToCommentId;
    /**
     * blockRole refers to SocialCommentResponse.BlockRoleBean; the like-named class nested in
     * Level2ListBean is a separate type, so an instance of one cannot be assigned to a field of
     * the other.
     */
    private BlockRoleBean blockRole;
    private String createTime;
    /**
     * commenterBigVType is an int while commenterToBigVType beside it is an Object, so reading
     * both as numbers needs different handling.
     */
    private int commenterBigVType;
    private Object commenterToBigVType;
    /**
     * total, commentSize and level2Count are independent of level2List: none is computed from it,
     * so after replies are added or removed the counts keep whatever a setter last stored.
     */
    private int total;
    private Object level2Count;
    private String currentServiceTime;
    private Object sensitiveWords;
    private Object sourceSensitiveWords;
    private Object sourceContent;
    private Object lastCommentId;
    private int commentSize;
    private Object battleStatus;
    private Object taskFirstDoStatus;
    private Object energy;
    private int memberType;
    private String seriesName;
    private Object seriesType;
    /**
     * praiseCountStr is kept apart from praiseCount: setting one never updates the other, so code
     * that changes the count must also set this text if both are shown.
     */
    private String praiseCountStr;
    /**
     * imgsDto is a wildcard List<?>, so elements come out as Object and only null can be added
     * through this reference; imgs above is a separate untyped Object field.
     */
    private List<?> imgsDto;
    /**
     * callList, like level2List, has a concrete element type, SocialCommentCallUserData;
     * Level2ListBean keeps its own callList as List<?>.
     */
    private List<SocialCommentCallUserData> callList;
    /**
     * level2List holds replies as full SocialCommentResponse objects, not Level2ListBean, and each
     * reply has its own level2List, so the type puts no limit on nesting depth; a recursive walk
     * meets null wherever the list was never set.
     */
    private List<SocialCommentResponse>  level2List;

    public String getCommenterPhoto() {
        return commenterPhoto;
    }

    public void setCommenterPhoto(String commenterPhoto) {
        this.commenterPhoto = commenterPhoto;
    }

    /**
     * This field, like medalList and publishTimeForMobile, is declared among the methods instead
     * of in the block above; placement in the class body changes neither its visibility nor its
     * default of null.
     */
    private String commenterPhoto;
    /**
     * getMedalList returns a List<?>, so callers can read elements only as Object; the setter
     * stores the caller's list reference itself.
     */
    public List<?> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<?> medalList) {
        this.medalList = medalList;
    }

    private List<?> medalList;

    public int getLimit() {
        return limit;
    }

    /**
     * setLimit and setPage accept zero and negative values and store them unchanged.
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

    public Object getOrderName() {
        return orderName;
    }

    public void setOrderName(Object orderName) {
        this.orderName = orderName;
    }

    public Object getOrderType() {
        return orderType;
    }

    public void setOrderType(Object orderType) {
        this.orderType = orderType;
    }

    public Object getChildOfLevel1() {
        return childOfLevel1;
    }

    public void setChildOfLevel1(Object childOfLevel1) {
        this.childOfLevel1 = childOfLevel1;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public Object getCommentIds() {
        return commentIds;
    }

    public void setCommentIds(Object commentIds) {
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

    /**
     * publishTimeForMobile is a String separate from commentTime, createTime and
     * currentServiceTime; no method here derives any of them from another or parses their text.
     */
    public String getPublishTimeForMobile() {
        return publishTimeForMobile;
    }

    public void setPublishTimeForMobile(String publishTimeForMobile) {
        this.publishTimeForMobile = publishTimeForMobile;
    }

    private String publishTimeForMobile;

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

    /**
     * auditTime and topTime are Objects, unlike the String time fields, so their runtime type is
     * whatever the caller set.
     */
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * level is a plain int; nothing checks it against where the object sits in a level2List tree.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getComment2UserId() {
        return comment2UserId;
    }

    public void setComment2UserId(long comment2UserId) {
        this.comment2UserId = comment2UserId;
    }

    public Object getCommenterToPhoto() {
        return commenterToPhoto;
    }

    public void setCommenterToPhoto(Object commenterToPhoto) {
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

    /**
     * getBlockRole returns null when no block role was set, so callers reading its counters need a
     * null check first.
     */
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

    public Object getLevel2Count() {
        return level2Count;
    }

    public void setLevel2Count(Object level2Count) {
        this.level2Count = level2Count;
    }

    public String getCurrentServiceTime() {
        return currentServiceTime;
    }

    public void setCurrentServiceTime(String currentServiceTime) {
        this.currentServiceTime = currentServiceTime;
    }

    /**
     * sensitiveWords, sourceSensitiveWords and sourceContent are stored alongside commentContent;
     * setting commentContent leaves them unchanged.
     */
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

    /**
     * lastCommentId is an Object, unlike the String commentId, so commentId.equals(lastCommentId)
     * is false unless lastCommentId also holds an equal String.
     */
    public Object getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(Object lastCommentId) {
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

    /**
     * getPraiseCountStr returns null until set, even when praiseCount is nonzero.
     */
    public String getPraiseCountStr() {
        return praiseCountStr;
    }

    public void setPraiseCountStr(String praiseCountStr) {
        this.praiseCountStr = praiseCountStr;
    }



    public List<?> getImgsDto() {
        return imgsDto;
    }

    public void setImgsDto(List<?> imgsDto) {
        this.imgsDto = imgsDto;
    }

    /**
     * getCallList hands out the stored list itself, not a copy, so changes made through the
     * returned list show up in this object and in any other holder of the same list.
     */
    public List<SocialCommentCallUserData> getCallList() {
        return callList;
    }

    public void setCallList(List<SocialCommentCallUserData> callList) {
        this.callList = callList;
    }

    public List<SocialCommentResponse> getLevel2List() {
        return level2List;
    }

    public long getComment2Id() {
        return comment2Id;
    }

    public void setComment2Id(long comment2Id) {
        this.comment2Id = comment2Id;
    }

    public String getCommenterToName() {
        return commenterToName;
    }

    public void setCommenterToName(String commenterToName) {
        this.commenterToName = commenterToName;
    }

    /**
     * setLevel2List stores the given list as it is; a list that contains this object, directly or
     * through a deeper reply, would make a recursive walk over replies loop without end.
     */
    public void setLevel2List(List<SocialCommentResponse> level2List) {
        this.level2List = level2List;
    }

    /**
     * BlockRoleBean is static, so it can be created without an outer SocialCommentResponse; it
     * groups id, blockId and userId with int counters and create and update fields, and nothing in
     * it reads or updates the outer comment.
     */
    public static class BlockRoleBean {

        private int id;
        private int blockId;
        private long userId;
        private int articleRoleCode;
        /**
         * articleNumber through topNumber are plain ints: they start at 0, nothing here increments
         * them, and any value including a negative one is accepted.
         */
        private int articleNumber;
        private int commentNumber;
        private int praiseNumber;
        private int superNumber;
        private int topNumber;
        /**
         * createDate and updateDate are Strings with no parsing, while createBy and updateBy are
         * ints, narrower than the long userId.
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

    /**
     * Level2ListBean is a static class with no reply list of its own; its fields overlap the outer
     * class but several types differ (commentId, businessId and comment2Id are int; isSelf and
     * commentToCommentId are Object; commenterToPhoto is String), so copying between the two
     * shapes needs per-field conversion.
     */
    public static class Level2ListBean {

        private int limit;
        private int page;
        private Object orderName;
        private Object orderType;
        /**
         * commentId and businessId as ints default to 0, so an unset id looks the same as id 0.
         */
        private int commentId;
        private Object commentIds;
        private int businessType;
        private int businessId;
        private String currentUserPhone;
        private String phone;
        private String commentContent;
        private String commentTime;
        /**
         * status and praiseCount here take any int without checks, as in the outer class, and
         * praiseCountStr is again a separate field not derived from praiseCount.
         */
        private int status;
        private int praiseCount;
        private String commenterPhoto;
        private String commenterName;
        private Object dealerCode;
        private Object dealerName;
        private int userType;
        private int isPraised;
        private long userId;
        private int level;
        /**
         * comment2Id is an int while comment2UserId stays a long, so the pair differs in width
         * inside this one class.
         */
        private int comment2Id;
        private long comment2UserId;
        private String commenterToName;
        /**
         * blockRole here resolves to Level2ListBean.BlockRoleBean, the nearer nested declaration,
         * not to the outer BlockRoleBean, even though both have the same fields.
         */
        private BlockRoleBean blockRole;
        private String createTime;
        private int commenterBigVType;
        private int commenterToBigVType;
        /**
         * isSelf is an Object here, so an unset value is null rather than the 0 the outer int
         * field would give.
         */
        private Object isSelf;
        private String currentServiceTime;
        private Object seriesType;
        private String praiseCountStr;
        /**
         * commenterToPhoto is a String here but an Object in the outer class, so copying outward
         * is a plain assignment while copying inward needs a cast or toString.
         */
        private String commenterToPhoto;
        private Object commentToCommentId;
        private int memberType;
        private String seriesName;
        /**
         * callList is untyped here (List<?>), unlike the outer List<SocialCommentCallUserData>, so
         * its elements read back only as Object.
         */
        private List<?> callList;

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

        public Object getOrderName() {
            return orderName;
        }

        public void setOrderName(Object orderName) {
            this.orderName = orderName;
        }

        public Object getOrderType() {
            return orderType;
        }

        public void setOrderType(Object orderType) {
            this.orderType = orderType;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public Object getCommentIds() {
            return commentIds;
        }

        public void setCommentIds(Object commentIds) {
            this.commentIds = commentIds;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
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

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getComment2Id() {
            return comment2Id;
        }

        public void setComment2Id(int comment2Id) {
            this.comment2Id = comment2Id;
        }

        public long getComment2UserId() {
            return comment2UserId;
        }

        public void setComment2UserId(long comment2UserId) {
            this.comment2UserId = comment2UserId;
        }

        public String getCommenterToName() {
            return commenterToName;
        }

        public void setCommenterToName(String commenterToName) {
            this.commenterToName = commenterToName;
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

        public int getCommenterBigVType() {
            return commenterBigVType;
        }

        public void setCommenterBigVType(int commenterBigVType) {
            this.commenterBigVType = commenterBigVType;
        }

        public int getCommenterToBigVType() {
            return commenterToBigVType;
        }

        public void setCommenterToBigVType(int commenterToBigVType) {
            this.commenterToBigVType = commenterToBigVType;
        }

        public Object getIsSelf() {
            return isSelf;
        }

        public void setIsSelf(Object isSelf) {
            this.isSelf = isSelf;
        }

        public String getCurrentServiceTime() {
            return currentServiceTime;
        }

        public void setCurrentServiceTime(String currentServiceTime) {
            this.currentServiceTime = currentServiceTime;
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

        public String getCommenterToPhoto() {
            return commenterToPhoto;
        }

        public void setCommenterToPhoto(String commenterToPhoto) {
            this.commenterToPhoto = commenterToPhoto;
        }

        public Object getCommentToCommentId() {
            return commentToCommentId;
        }

        public void setCommentToCommentId(Object commentToCommentId) {
            this.commentToCommentId = commentToCommentId;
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

        public List<?> getCallList() {
            return callList;
        }

        public void setCallList(List<?> callList) {
            this.callList = callList;
        }

        /**
         * This second BlockRoleBean repeats the outer one field for field, yet the two are
         * distinct types: one instance cannot be passed where the other is expected, and a change
         * to one class's fields does not reach the other.
         */
        public static class BlockRoleBean {

            private int id;
            private int blockId;
            private long userId;
            private int articleRoleCode;
            private int articleNumber;
            private int commentNumber;
            private int praiseNumber;
            private int superNumber;
            /**
             * Like the outer copy, these counters are ints that start at 0 and are stored without
             * checks.
             */
            private int topNumber;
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
}
