/*
 * Models a nested reply as a tree of mutable beans: the outer object holds flags, business keys, a
 * title and a list of SubList entries, and each SubList entry holds link, image, type and
 * description fields plus two widget payloads, WidgetShowDto and WidgetShowRDto. Every class here
 * is fields with paired getters and setters, with no constructor logic, validation or defaults, so
 * data passes through exactly as set and unset reference fields stay null. Fields that share a
 * name across levels, such as businessId or isShowNavBar, are separate copies that nothing keeps
 * in step. No annotations appear, so any name-based mapping of these classes uses the field names
 * as they stand.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * <p>Title: SocialInformationSlideResponse</p>
 * <p>Description: 首页轮播</p>
 */
public class SocialInformationSlideResponse {

    /**是否是目录页*/
    private String isContentToc;
    /**
     * A String key on every level of this tree, but each level keeps its own copy, so changing the
     * outer value does not reach any SubList entry or widget.
     */
    private String businessId;
    /**
     * Typed as a String here while SubList keeps businessType as an int, so copying between the
     * two levels needs a conversion that can fail on text that is not a number.
     */
    private String businessType;
    /**是否支持播放在线视频*/
    private Boolean isOnlineVideo;
    /**是否已展示导航栏*/
    private Boolean isShowNavBar;
    /**
     * Null until set, not an empty list, so iterating it without a check throws
     * NullPointerException.
     */
    private List<SubList> subList;
    private String title;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Returns raw text, unlike the Boolean flags beside it, so a check on it compares strings, and
     * null means it was never set.
     */
    public String getIsContentToc() {
        return isContentToc;
    }

    public void setIsContentToc(String isContentToc) {
        this.isContentToc = isContentToc;
    }

    /**
     * A Boolean wrapper that is null until set; unboxing it straight into an if condition throws
     * NullPointerException, so compare with Boolean.TRUE or test for null first.
     */
    public Boolean getIsOnlineVideo() {
        return isOnlineVideo;
    }

    public void setIsOnlineVideo(Boolean isOnlineVideo) {
        this.isOnlineVideo = isOnlineVideo;
    }

    /**
     * Same null rule as getIsOnlineVideo; a null here is distinct from an explicit false.
     */
    public Boolean getIsShowNavBar() {
        return isShowNavBar;
    }

    public void setIsShowNavBar(Boolean isShowNavBar) {
        this.isShowNavBar = isShowNavBar;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object.
     */
    public List<SubList> getSubList() {
        return subList;
    }

    /**
     * Keeps the given reference as is; passing null clears the list rather than emptying it.
     */
    public void setSubList(List<SubList> subList) {
        this.subList = subList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One entry of the outer list; being a static nested class it needs no outer instance, and its
     * isContentToc, isOnlineVideo and isShowNavBar are its own fields, independent of the outer
     * ones with the same names.
     */
    public static class SubList {
        /**活动类型*/
        private String activityType;
        private String businessId;
        /**
         * Primitive int, so an entry whose type was never set reads 0, which looks the same as an
         * explicit 0; both widget classes hold businessType as a String instead.
         */
        private int businessType;
        private String contentType;
        private String description;
        private String imgUrl;
        private String isContentToc;
        private Boolean isOnlineVideo;
        private Boolean isShowNavBar;

        private String linkUrl;
        /**
         * Boxed Long, so an absent value is null rather than 0.
         */
        private Long saicUserId;
        private String title;
        private String type;

        private String typeName;
        /**
         * Either widget may be null, both may be set, and neither is derived from the other, so
         * readers must null-check each one they use.
         */
        private WidgetShowDto widgetShowDto;
        private WidgetShowRDto widgetShowRDto;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        /**
         * Reads 0 when setBusinessType was never called.
         */
        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIsContentToc() {
            return isContentToc;
        }

        public void setIsContentToc(String isContentToc) {
            this.isContentToc = isContentToc;
        }

        public Boolean getIsOnlineVideo() {
            return isOnlineVideo;
        }

        public void setIsOnlineVideo(Boolean isOnlineVideo) {
            this.isOnlineVideo = isOnlineVideo;
        }

        public Boolean getIsShowNavBar() {
            return isShowNavBar;
        }

        public void setIsShowNavBar(Boolean isShowNavBar) {
            this.isShowNavBar = isShowNavBar;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Returns the stored widget object itself, so edits made through it change this entry.
         */
        public WidgetShowDto getWidgetShowDto() {
            return widgetShowDto;
        }

        public void setWidgetShowDto(WidgetShowDto widgetShowDto) {
            this.widgetShowDto = widgetShowDto;
        }

        public WidgetShowRDto getWidgetShowRDto() {
            return widgetShowRDto;
        }

        public void setWidgetShowRDto(WidgetShowRDto widgetShowRDto) {
            this.widgetShowRDto = widgetShowRDto;
        }

        public Long getSaicUserId() {
            return saicUserId;
        }

        public void setSaicUserId(Long saicUserId) {
            this.saicUserId = saicUserId;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        /**
         * Widget payload with the wider field set; every field of WidgetShowDto also appears here
         * with the same name and type, but the two classes share no supertype, so moving data
         * between them means copying field by field.
         */
        public static class WidgetShowRDto {
            /**
             * browseNumberStr and browseNumber are separate Strings, as are commentNumberStr and
             * commentNumber, and praiseNumberForMobile and praiseNumber; setting one of a pair
             * never updates the other.
             */
            private String browseNumberStr;
            private String businessId;
            private String businessType;
            /**
             * Counts are held as Strings, so summing, comparing or sorting them numerically needs
             * parsing first, and parsing throws NumberFormatException on text that is not a
             * number.
             */
            private String praiseNumber;
            private String userName;
            private String createrName;
            /**
             * Boxed Long with no unit fixed by this class; null when unset.
             */
            private Long releaseDate;
            /**
             * isShow, isSummaryShow and isRecommend are Strings rather than Booleans, so tests on
             * them compare text, and null means unset.
             */
            private String isShow;
            private String newsSummary;
            private String pstatus;
            private String isSummaryShow;
            private String isRecommend;
            private String identityRole;
            private String praiseNumberForMobile;
            private String watchStatus;
            private String commentNumberStr;
            private String contentType;
            private String userType;
            /**
             * A Long kept apart from createrName; nothing here ties the number to the name.
             */
            private Long createBy;
            /**
             * isShowNavBar and showNavBar are two unrelated Boolean fields with their own
             * accessors, so setting only one leaves the other null.
             */
            private Boolean isShowNavBar;
            private Boolean showNavBar;
            /**
             * Null until set rather than empty; the getter returns this same list reference.
             */
            private List<String> imagesList;
            private String picture;
            private String photoUrl;
            private String browseNumber;
            /**
             * Text kept apart from releaseDate and never derived from it here.
             */
            private String publishTimeForMobile;
            private String content;
            private String title;
            /**评论数*/
            private String commentNumber;
            /**
             * 评论内容详情(评论列表)
             */
            private List<?> commentListDtos;
            /**用户车主标签*/
            private List<?> userCarOwnerLabels;
            /**
             * 动态类型
             */
            private String momentType;

            private String screenType;

            /**
             * 获取评论数
             */
            public String getCommentNumber() {
                return commentNumber;
            }

            public void setCommentNumber(String commentNumber) {
                this.commentNumber = commentNumber;
            }

            /**
             * 获取评论详情列表
             */
            public List<?> getCommentListDtos() {
                // The wildcard type lets callers read elements only as Object and add nothing but
                // null, so code using the entries must cast them to the type it expects, which
                // fails with ClassCastException if the elements differ.
                return commentListDtos;
            }

            /**
             * Accepts a list of any element type; nothing checks what the elements are.
             */
            public void setCommentListDtos(List<?> commentListDtos) {
                this.commentListDtos = commentListDtos;
            }

            /**
             * 获取用户车主标签
             */
            public List<?> getUserCarOwnerLabels() {
                // Same wildcard rule as the comment list: elements come back as Object.
                return userCarOwnerLabels;
            }

            public void setUserCarOwnerLabels(List<?> userCarOwnerLabels) {
                this.userCarOwnerLabels = userCarOwnerLabels;
            }

            /**
             * 获取动态类型
             */
            public String getMomentType() {
                return momentType;
            }

            public void setMomentType(String momentType) {
                this.momentType = momentType;
            }

            public String getScreenType() {
                return screenType;
            }

            public void setScreenType(String screenType) {
                this.screenType = screenType;
            }

            public String getBrowseNumberStr() {
                return browseNumberStr;
            }

            public void setBrowseNumberStr(String browseNumberStr) {
                this.browseNumberStr = browseNumberStr;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public String getPraiseNumber() {
                return praiseNumber;
            }

            public void setPraiseNumber(String praiseNumber) {
                this.praiseNumber = praiseNumber;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCreaterName() {
                return createrName;
            }

            public void setCreaterName(String createrName) {
                this.createrName = createrName;
            }

            public Long getReleaseDate() {
                return releaseDate;
            }

            public void setReleaseDate(Long releaseDate) {
                this.releaseDate = releaseDate;
            }

            public String getIsShow() {
                return isShow;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public String getNewsSummary() {
                return newsSummary;
            }

            public void setNewsSummary(String newsSummary) {
                this.newsSummary = newsSummary;
            }

            public String getPstatus() {
                return pstatus;
            }

            public void setPstatus(String pstatus) {
                this.pstatus = pstatus;
            }

            public String getIsSummaryShow() {
                return isSummaryShow;
            }

            public void setIsSummaryShow(String isSummaryShow) {
                this.isSummaryShow = isSummaryShow;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public String getIdentityRole() {
                return identityRole;
            }

            public void setIdentityRole(String identityRole) {
                this.identityRole = identityRole;
            }

            public String getPraiseNumberForMobile() {
                return praiseNumberForMobile;
            }

            public void setPraiseNumberForMobile(String praiseNumberForMobile) {
                this.praiseNumberForMobile = praiseNumberForMobile;
            }

            public String getWatchStatus() {
                return watchStatus;
            }

            public void setWatchStatus(String watchStatus) {
                this.watchStatus = watchStatus;
            }

            public String getCommentNumberStr() {
                return commentNumberStr;
            }

            public void setCommentNumberStr(String commentNumberStr) {
                this.commentNumberStr = commentNumberStr;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public Long getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Long createBy) {
                this.createBy = createBy;
            }

            public Boolean getIsShowNavBar() {
                return isShowNavBar;
            }

            public void setIsShowNavBar(Boolean isShowNavBar) {
                this.isShowNavBar = isShowNavBar;
            }

            /**
             * Reads showNavBar, not isShowNavBar; the two getters can return different values,
             * including one null and one set.
             */
            public Boolean getShowNavBar() {
                return showNavBar;
            }

            public void setShowNavBar(Boolean showNavBar) {
                this.showNavBar = showNavBar;
            }

            public List<String> getImagesList() {
                return imagesList;
            }

            public void setImagesList(List<String> imagesList) {
                this.imagesList = imagesList;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getBrowseNumber() {
                return browseNumber;
            }

            public void setBrowseNumber(String browseNumber) {
                this.browseNumber = browseNumber;
            }

            public String getPublishTimeForMobile() {
                return publishTimeForMobile;
            }

            public void setPublishTimeForMobile(String publishTimeForMobile) {
                this.publishTimeForMobile = publishTimeForMobile;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Smaller widget payload whose fields are a subset of WidgetShowRDto's and follow the same
         * rules there: the counts and isRecommend are Strings, createBy and releaseDate are boxed
         * Longs, and the two nav-bar Booleans are independent.
         */
        public static class WidgetShowDto {
            private String browseNumber;
            private String businessId;
            private String businessType;
            private String commentNumber;
            private String contentType;
            private Long createBy;
            private String createrName;
            private String isRecommend;
            /**
             * Independent of showNavBar below; each is null until its own setter runs.
             */
            private Boolean isShowNavBar;
            private String picture;
            private Long releaseDate;
            private Boolean showNavBar;
            /**
             * 用户身份认证类型
             */
            private String userType;
            private String screenType;

            /**用户车主标签*/
            private List<?> userCarOwnerLabels;

            public String getBrowseNumber() {
                return browseNumber;
            }

            public void setBrowseNumber(String browseNumber) {
                this.browseNumber = browseNumber;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public String getCommentNumber() {
                return commentNumber;
            }

            public void setCommentNumber(String commentNumber) {
                this.commentNumber = commentNumber;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public Long getCreateBy() {
                return createBy;
            }

            public void setCreateBy(Long createBy) {
                this.createBy = createBy;
            }

            public String getCreaterName() {
                return createrName;
            }

            public void setCreaterName(String createrName) {
                this.createrName = createrName;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public Boolean getIsShowNavBar() {
                return isShowNavBar;
            }

            public void setIsShowNavBar(Boolean isShowNavBar) {
                this.isShowNavBar = isShowNavBar;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public Long getReleaseDate() {
                return releaseDate;
            }

            public void setReleaseDate(Long releaseDate) {
                this.releaseDate = releaseDate;
            }

            public Boolean getShowNavBar() {
                return showNavBar;
            }

            public void setShowNavBar(Boolean showNavBar) {
                this.showNavBar = showNavBar;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getScreenType() {
                return screenType;
            }

            public void setScreenType(String screenType) {
                this.screenType = screenType;
            }

            /**
             * Wildcard list: elements read back as Object, and only null can be added through this
             * reference.
             */
            public List<?> getUserCarOwnerLabels() {
                return userCarOwnerLabels;
            }

            /**
             * Stores the reference as given, with no copy and no check on element types.
             */
            public void setUserCarOwnerLabels(List<?> userCarOwnerLabels) {
                this.userCarOwnerLabels = userCarOwnerLabels;
            }
        }
    }
}
