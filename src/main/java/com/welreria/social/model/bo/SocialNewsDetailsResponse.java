/*
 * Mutable data holder for one content item, read and written only through paired getters and
 * setters with no checks, conversions or derived values between them. Several counters are held
 * twice, once as an int and once as a String or Object companion with a ForMobile suffix (browse,
 * comment, praise, share). Each copy is stored on its own, so setting one never changes the other.
 * Fields typed Object accept a number, text or null alike, so callers must check the runtime type
 * before casting. Primitive int fields read as 0 until set, while reference fields read as null.
 */
package com.welreria.social.model.bo;

import java.util.List;

public class SocialNewsDetailsResponse {

    /**
     * releaseDate : 3天前
     * releaseNumber : None
     * status : 1
     * newsUrl :
     * title :
     * praiseNumber : 0
     * releasephotoUrl : null
     * id : 15f6dd2b1746579b
     * releaseDateForMobile : 3天前
     * addBrowseNumber : None
     * releaseName :
     * browseNumber : 107
     * addPraiseNumber : None
     * isPraised : 0
     * isWatched : 0
     * shareNumber : 0
     * createName : None
     * titleImage : 头像url
     * createNumber : 0
     * auditStatus : 1
     * sort : 0
     * shareNumberForMobile : 0
     * content :
     * identityRole:
     * userId:
     * userType:
     * commentNumber : 1
     * praiseNumberForMobile : 0
     * commentNumberForMobile : 1
     * browseNumberForMobile : 107
     * contentType : 1
     * isShow : 0
     * skip:0/1
     * skipContent:跳转地址或车型编码
     */

    private String releaseDate;
    private String releaseNumber;
    private int status;
    private String newsUrl;
    private String title;
    private int praiseNumber;
    private String releasephotoUrl;
    private String id;
    private String releaseDateForMobile;
    /**
     * Typed Object rather than int, so it keeps whatever is assigned, text and null included. The
     * sample block above shows a non-numeric value here, so any arithmetic needs an instanceof
     * Number check first.
     */
    private Object addBrowseNumber;
    private String releaseName;
    private int browseNumber;
    private Object addPraiseNumber;
    /**
     * isPraised is an int while isWatched just below is a String, so the two flags are tested
     * differently: isPraised == 0 for one and "0".equals(isWatched) for the other.
     */
    private int isPraised;
    private String isWatched;
    private int shareNumber;
    private Object createName;
    private String titleImage;
    private int createNumber;
    private int auditStatus;
    private int sort;
    /**
     * Unlike the other ForMobile counters, which are String, this one is Object. Read it through
     * toString() after a null check or through instanceof, because a cast to String throws
     * ClassCastException if a number was stored.
     */
    private Object shareNumberForMobile;
    private String content;
    private String identityRole;
    private String userId;
    private int userType;
    private int commentNumber;
    private String praiseNumberForMobile;
    private String commentNumberForMobile;
    private String browseNumberForMobile;
    private int contentType;
    private int isShow;
    private int skip;          //0/1
    private String skipContent;//跳转地址或车型编码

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

    /**
     * littleImage and coverPicture are declared among the accessors; a field's position in the
     * class body has no effect on its default value or behaviour.
     */
    private String littleImage;
    private Object coverPicture;

    public String getIsWatched() {
        return isWatched;
    }

    public void setIsWatched(String isWatched) {
        this.isWatched = isWatched;
    }

    /**
     * Here id is text, while the profile summary class stores its id as Object, so only a String
     * can be set on this one.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getReleaseNumber() {
        return releaseNumber;
    }

    public void setReleaseNumber(String releaseNumber) {
        this.releaseNumber = releaseNumber;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    public String getReleasephotoUrl() {
        return releasephotoUrl;
    }

    public void setReleasephotoUrl(String releasephotoUrl) {
        this.releasephotoUrl = releasephotoUrl;
    }

    /**
     * Returns the stored Object unchanged; nothing limits it to a string, so a caller that needs
     * text must handle both null and non-String values.
     */
    public Object getCoverPicture() {
        return coverPicture;
    }

    public void setCoverPicture(Object coverPicture) {
        this.coverPicture = coverPicture;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getReleaseDateForMobile() {
        return releaseDateForMobile;
    }

    public void setReleaseDateForMobile(String releaseDateForMobile) {
        this.releaseDateForMobile = releaseDateForMobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }



    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    /**
     * Returns the text companion exactly as its own setter stored it. It is not computed from
     * praiseNumber, so the two can disagree: for example, praiseNumber can be 5 while this is
     * still null.
     */
    public String getPraiseNumberForMobile() {
        return praiseNumberForMobile;
    }

    public void setPraiseNumberForMobile(String praiseNumberForMobile) {
        this.praiseNumberForMobile = praiseNumberForMobile;
    }

    public int getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(int browseNumber) {
        this.browseNumber = browseNumber;
    }

    public String getBrowseNumberForMobile() {
        return browseNumberForMobile;
    }

    public void setBrowseNumberForMobile(String browseNumberForMobile) {
        this.browseNumberForMobile = browseNumberForMobile;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getCommentNumberForMobile() {
        return commentNumberForMobile;
    }

    public void setCommentNumberForMobile(String commentNumberForMobile) {
        this.commentNumberForMobile = commentNumberForMobile;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public int getCreateNumber() {
        return createNumber;
    }

    public void setCreateNumber(int createNumber) {
        this.createNumber = createNumber;
    }

    public Object getCreateName() {
        return createName;
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public Object getAddBrowseNumber() {
        return addBrowseNumber;
    }

    public void setAddBrowseNumber(Object addBrowseNumber) {
        this.addBrowseNumber = addBrowseNumber;
    }

    public Object getAddPraiseNumber() {
        return addPraiseNumber;
    }

    public void setAddPraiseNumber(Object addPraiseNumber) {
        this.addPraiseNumber = addPraiseNumber;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public Object getShareNumberForMobile() {
        return shareNumberForMobile;
    }

    public void setShareNumberForMobile(Object shareNumberForMobile) {
        this.shareNumberForMobile = shareNumberForMobile;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }


    public int getSkip() {
        return skip;
    }

    /**
     * Stores any int without a range check, so values other than 0 and 1 are kept as given.
     */
    public void setSkip(int skip) {
        this.skip = skip;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public void setSkipContent(String skipContent) {
        this.skipContent = skipContent;
    }

    public String getLittleImage() {
        return littleImage;
    }

    public void setLittleImage(String littleImage) {
        this.littleImage = littleImage;
    }

    /**
     * Null until setUserCarOwnerLabels is called.
     */
    private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
        return userCarOwnerLabels;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later additions or removals on
     * that list show through the getter; passing null clears the labels.
     */
    public void setUserCarOwnerLabels(List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels) {
        this.userCarOwnerLabels = userCarOwnerLabels;
    }
}
