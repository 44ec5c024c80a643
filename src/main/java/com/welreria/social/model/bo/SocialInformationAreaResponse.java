/*
 * Holds one information-feed area as a tree of plain data holders for Gson binding. The top object
 * carries business identifiers, a content type, a subject title and link, and a list of SubList
 * entries, each wrapping one BaseContent. BigContent and LittleContent extend BaseContent with
 * extra fields, and LittleContent nests further SubListX items and a WidgetShowRDto, down to owner
 * label lists. Gson matches JSON keys to field names, and @SerializedName lets the fields ending
 * in X read the plain key. Every method only reads or writes one field, so there is no shared
 * state and no required call order.
 */
package com.welreria.social.model.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 信息流区域
 */
public class SocialInformationAreaResponse {

    /**
     * 关联业务主键
     */
    private String businessId;
    /**
     * 关联业务类型
     */
    private int businessType;
    /**
     * 内容类型
     */
    private String contentType;
    /**
     * 区域
     */
    private List<SubList> subList;
    /**
     * 专辑标题
     */
    private String subjectTitle;
    /**
     * H5专辑链接
     */
    private String subjectUrl;

    /**
     * 获取 关联业务主键
     *
     * @return 关联业务主键
     */
    public String getBusinessId() {
        return businessId;
    }

    /**
     * 关联业务主键
     *
     * @param businessId 关联业务主键
     */
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * 获取 关联业务类型
     *
     * @return 关联业务类型
     */
    public int getBusinessType() {
        // A primitive int, so when the key is missing it stays 0 and cannot be told apart from an
        // explicit 0. Under Gson a quoted numeric string such as "3" still parses, while a
        // non-numeric value makes parsing fail.
        return businessType;
    }

    /**
     * 关联业务类型
     *
     * @param businessType 关联业务类型
     */
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * 获取 内容类型
     *
     * @return 内容类型
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * 内容类型
     *
     * @param contentType 内容类型
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * 获取 区域
     *
     * @return 区域
     */
    public List<SubList> getSubList() {
        // Returns the stored list itself, not a copy, so changes made through it alter this
        // object. It is null when the JSON had no subList key and the setter was never called.
        return subList;
    }

    /**
     * 区域
     *
     * @param subList 区域
     */
    public void setSubList(List<SubList> subList) {
        // Keeps the caller's list by reference, so later changes to that list show through
        // getSubList.
        this.subList = subList;
    }

    /**
     * 获取 专辑标题
     *
     * @return 专辑标题
     */
    public String getSubjectTitle() {
        return subjectTitle;
    }

    /**
     * 专辑标题
     *
     * @param subjectTitle 专辑标题
     */
    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    /**
     * 获取  H5专辑链接
     *
     * @return H5专辑链接
     */
    public String getSubjectUrl() {
        return subjectUrl;
    }

    /**
     * H5专辑链接
     *
     * @param subjectUrl H5专辑链接
     */
    public void setSubjectUrl(String subjectUrl) {
        this.subjectUrl = subjectUrl;
    }


    /**
     * One area in the feed: name, type and title strings plus a single content object. It is
     * static so Gson and other code can create it without an enclosing
     * SocialInformationAreaResponse instance.
     */
    public static class SubList {

        /**
         * Area fields are plain Strings bound by their own names, and none is checked or defaulted
         * here.
         */
        private String areaName;
        private String areaType;
        /**
         * Declared as BaseContent, so Gson's default reflective binding fills it as a plain
         * BaseContent and ignores the extra BigContent or LittleContent keys in the JSON. Getting
         * a subclass here needs the caller to choose it, for example with a custom type adapter.
         */
        private BaseContent content;
        private String titleName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaType() {
            return areaType;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        /**
         * Returns whatever object was set. Callers expecting a BigContent or LittleContent must
         * check with instanceof before casting, since the declared type guarantees only
         * BaseContent.
         */
        public BaseContent getContent() {
            return content;
        }

        public void setContent(BaseContent content) {
            this.content = content;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }
        /**
         * Fields shared by every content variant. Gson reads each field by its own name, so the
         * JSON keys are isOnlineVideo and isShowNavBar even though the accessors drop the is
         * prefix.
         */
        public static class BaseContent {

            /**
             * These have the same names as the outer response's businessId and businessType, but
             * they belong to the content object, so the two levels are filled from different JSON
             * objects.
             */
            private String businessId;
            private int businessType;
            /**
             * Kept as a String rather than a Boolean, so whatever text the JSON holds is stored as
             * given with no conversion.
             */
            private String isContentToc;
            /**
             * Boolean wrappers rather than boolean, so an absent key leaves null, distinct from
             * false. Unboxing a null here throws NullPointerException, so callers must check
             * first.
             */
            private Boolean isOnlineVideo;
            private Boolean isShowNavBar;
            private String title;

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public int getBusinessType() {
                return businessType;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
            }

            public String getIsContentToc() {
                return isContentToc;
            }

            public void setIsContentToc(String isContentToc) {
                this.isContentToc = isContentToc;
            }

            /**
             * The accessor drops the is prefix while the field keeps it. Bean-style tools that
             * take property names from accessors would see onlineVideo, whereas Gson binds the
             * field and uses isOnlineVideo.
             */
            public Boolean getOnlineVideo() {
                return isOnlineVideo;
            }

            /**
             * Assigns without this. because the parameter name onlineVideo differs from the field
             * name isOnlineVideo.
             */
            public void setOnlineVideo(Boolean onlineVideo) {
                isOnlineVideo = onlineVideo;
            }

            public Boolean getShowNavBar() {
                return isShowNavBar;
            }

            public void setShowNavBar(Boolean showNavBar) {
                isShowNavBar = showNavBar;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Richer content variant that adds image, link, list picture and video strings, a display
         * name, a type pair and a user id to the BaseContent fields.
         */
        public static class BigContent extends BaseContent{

            private String imgUrl;
            private String linkUrl;
            private String listPic;
            private String listPicModify;
            private String listPicSelect;
            private String listVideo;
            private String name;
            /**
             * A Long wrapper, so a missing id stays null rather than 0.
             */
            private Long saicUserId;
            private String type;
            private String typeName;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getListPic() {
                return listPic;
            }

            public void setListPic(String listPic) {
                this.listPic = listPic;
            }

            public String getListPicModify() {
                return listPicModify;
            }

            public void setListPicModify(String listPicModify) {
                this.listPicModify = listPicModify;
            }

            public String getListPicSelect() {
                return listPicSelect;
            }

            public void setListPicSelect(String listPicSelect) {
                this.listPicSelect = listPicSelect;
            }

            public String getListVideo() {
                return listVideo;
            }

            public void setListVideo(String listVideo) {
                this.listVideo = listVideo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Long getSaicUserId() {
                return saicUserId;
            }

            public void setSaicUserId(Long saicUserId) {
                this.saicUserId = saicUserId;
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
        }

        /**
         * Content variant that nests a list of SubListX items and one WidgetShowRDto beside the
         * inherited fields.
         */
        public static class LittleContent extends BaseContent{

            /**
             * Shares the name subList with the outer response's field but holds SubListX items, a
             * different type. Gson matches it by field name within LittleContent only.
             */
            private List<SubListX> subList;
            private WidgetShowRDto widgetShowRDto;

            public List<SubListX> getSubList() {
                return subList;
            }

            public void setSubList(List<SubListX> subList) {
                this.subList = subList;
            }

            public WidgetShowRDto getWidgetShowRDto() {
                return widgetShowRDto;
            }

            public void setWidgetShowRDto(WidgetShowRDto widgetShowRDto) {
                this.widgetShowRDto = widgetShowRDto;
            }

            public static class SubListX {

                /**
                 * Without this annotation Gson would look for the key businessIdX and leave the
                 * field null, so removing or renaming it changes which JSON key is read.
                 */
                @SerializedName("businessId")
                private String businessIdX;
                /**
                 * The type is int here, while the WidgetShowDto and WidgetShowRDto fields read
                 * from the same key name are String. The same key is therefore numeric at this
                 * level and textual in the widget objects.
                 */
                @SerializedName("businessType")
                private int businessTypeX;
                /**
                 * No annotation and no X suffix, so this field binds to the key contentType as it
                 * stands.
                 */
                private String contentType;
                private String imgUrl;
                @SerializedName("isContentToc")
                private String isContentTocX;
                @SerializedName("isOnlineVideo")
                private Boolean isOnlineVideoX;
                @SerializedName("isShowNavBar")
                private Boolean isShowNavBarX;
                private String linkUrl;
                private String name;
                @SerializedName("title")
                private String titleX;
                private String type;
                private String typeName;
                /**
                 * Nested widget data for this item. It is null when the JSON has no widgetShowDto
                 * object.
                 */
                private WidgetShowDto widgetShowDto;

                public String getBusinessIdX() {
                    return businessIdX;
                }

                public void setBusinessIdX(String businessIdX) {
                    this.businessIdX = businessIdX;
                }

                public int getBusinessTypeX() {
                    return businessTypeX;
                }

                public void setBusinessTypeX(int businessTypeX) {
                    this.businessTypeX = businessTypeX;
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

                public String getIsContentTocX() {
                    return isContentTocX;
                }

                public void setIsContentTocX(String isContentTocX) {
                    this.isContentTocX = isContentTocX;
                }

                public Boolean getIsOnlineVideoX() {
                    return isOnlineVideoX;
                }

                public void setIsOnlineVideoX(Boolean isOnlineVideoX) {
                    this.isOnlineVideoX = isOnlineVideoX;
                }

                public Boolean getIsShowNavBarX() {
                    return isShowNavBarX;
                }

                public void setIsShowNavBarX(Boolean isShowNavBarX) {
                    this.isShowNavBarX = isShowNavBarX;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTitleX() {
                    return titleX;
                }

                public void setTitleX(String titleX) {
                    this.titleX = titleX;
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

                public WidgetShowDto getWidgetShowDto() {
                    return widgetShowDto;
                }

                public void setWidgetShowDto(WidgetShowDto widgetShowDto) {
                    this.widgetShowDto = widgetShowDto;
                }

                /**
                 * Widget details under SubListX, holding creator, picture, screen type and owner
                 * label data.
                 */
                public static class WidgetShowDto {

                    @SerializedName("businessId")
                    private String businessIdX;
                    /**
                     * A String here, so Gson reads a JSON number such as 2 as the text "2".
                     */
                    @SerializedName("businessType")
                    private String businessTypeX;
                    /**
                     * A Long wrapper, so an absent creator id stays null.
                     */
                    private Long createBy;
                    private String createrName;
                    /**
                     * Maps the JSON key isShowNavBar, while showNavBar below maps the separate key
                     * showNavBar, so the two are independent values. Gson rejects a class in which
                     * two fields resolve to the same JSON name, so neither may be given the
                     * other's key.
                     */
                    @SerializedName("isShowNavBar")
                    private Boolean isShowNavBarX;
                    private String picture;
                    private String screenType;
                    private Boolean showNavBar;
                    /**
                     * Uses the UserCarOwnerLabels class nested just below, not the same-named
                     * class inside WidgetShowRDto. The two are distinct types, so a list of one
                     * cannot be assigned to the other even though their fields match.
                     */
                    private List<UserCarOwnerLabels> userCarOwnerLabels;
                    private String userType;

                    public String getBusinessIdX() {
                        return businessIdX;
                    }

                    public void setBusinessIdX(String businessIdX) {
                        this.businessIdX = businessIdX;
                    }

                    public String getBusinessTypeX() {
                        return businessTypeX;
                    }

                    public void setBusinessTypeX(String businessTypeX) {
                        this.businessTypeX = businessTypeX;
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

                    public Boolean getIsShowNavBarX() {
                        return isShowNavBarX;
                    }

                    public void setIsShowNavBarX(Boolean isShowNavBarX) {
                        this.isShowNavBarX = isShowNavBarX;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }

                    public String getScreenType() {
                        return screenType;
                    }

                    public void setScreenType(String screenType) {
                        this.screenType = screenType;
                    }

                    public Boolean getShowNavBar() {
                        return showNavBar;
                    }

                    public void setShowNavBar(Boolean showNavBar) {
                        this.showNavBar = showNavBar;
                    }

                    public List<UserCarOwnerLabels> getUserCarOwnerLabels() {
                        return userCarOwnerLabels;
                    }

                    public void setUserCarOwnerLabels(List<UserCarOwnerLabels> userCarOwnerLabels) {
                        this.userCarOwnerLabels = userCarOwnerLabels;
                    }

                    public String getUserType() {
                        return userType;
                    }

                    public void setUserType(String userType) {
                        this.userType = userType;
                    }

                    /**
                     * One owner label: an image, a label type and a series name, all kept as plain
                     * strings.
                     */
                    public static class UserCarOwnerLabels {
                        private String labelImg;
                        private String labelType;
                        private String seriesName;

                        public String getLabelImg() {
                            return labelImg;
                        }

                        public void setLabelImg(String labelImg) {
                            this.labelImg = labelImg;
                        }

                        public String getLabelType() {
                            return labelType;
                        }

                        public void setLabelType(String labelType) {
                            this.labelType = labelType;
                        }

                        public String getSeriesName() {
                            return seriesName;
                        }

                        public void setSeriesName(String seriesName) {
                            this.seriesName = seriesName;
                        }
                    }
                }
            }

            /**
             * Widget data attached to a LittleContent. It is a wider form of WidgetShowDto that
             * adds counts, pictures, topic, title and user name fields.
             */
            public static class WidgetShowRDto {
                /**
                 * The count-style fields here, browseNumberStr, commentNumberStr and
                 * praiseNumberForMobile, are Strings. They are kept as sent, and any arithmetic
                 * needs the caller to parse them first.
                 */
                private String browseNumberStr;
                @SerializedName("businessId")
                private String businessIdX;
                /**
                 * Textual like the field in WidgetShowDto, unlike the int businessType fields in
                 * BaseContent and SubListX.
                 */
                @SerializedName("businessType")
                private String businessTypeX;
                private String commentNumberStr;
                private Long createBy;
                private String createrName;
                private String detailsPic;
                /**
                 * Text rather than a Boolean, and, having no annotation, it uses its own name
                 * isShow as the JSON key.
                 */
                private String isShow;
                /**
                 * Same pairing as in WidgetShowDto: this field takes JSON isShowNavBar and
                 * showNavBar takes its own key, so the two can hold different values.
                 */
                @SerializedName("isShowNavBar")
                private Boolean isShowNavBarX;
                private String photoUrl;
                private String picture;
                private String praiseNumberForMobile;
                private String screenType;
                private Boolean showNavBar;
                private String textTopicId;
                /**
                 * Reads the JSON key title. No other field of this class maps title, which keeps
                 * to Gson's rule of one field per JSON name.
                 */
                @SerializedName("title")
                private String titleX;
                /**
                 * Typed to WidgetShowRDto.UserCarOwnerLabels, the class declared below.
                 */
                private List<UserCarOwnerLabels> userCarOwnerLabels;
                private String userName;
                private String userType;

                public String getBrowseNumberStr() {
                    return browseNumberStr;
                }

                public void setBrowseNumberStr(String browseNumberStr) {
                    this.browseNumberStr = browseNumberStr;
                }

                public String getBusinessIdX() {
                    return businessIdX;
                }

                public void setBusinessIdX(String businessIdX) {
                    this.businessIdX = businessIdX;
                }

                public String getBusinessTypeX() {
                    return businessTypeX;
                }

                public void setBusinessTypeX(String businessTypeX) {
                    this.businessTypeX = businessTypeX;
                }

                public String getCommentNumberStr() {
                    return commentNumberStr;
                }

                public void setCommentNumberStr(String commentNumberStr) {
                    this.commentNumberStr = commentNumberStr;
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

                public String getDetailsPic() {
                    return detailsPic;
                }

                public void setDetailsPic(String detailsPic) {
                    this.detailsPic = detailsPic;
                }

                public String getIsShow() {
                    return isShow;
                }

                public void setIsShow(String isShow) {
                    this.isShow = isShow;
                }

                public Boolean getIsShowNavBarX() {
                    return isShowNavBarX;
                }

                public void setIsShowNavBarX(Boolean isShowNavBarX) {
                    this.isShowNavBarX = isShowNavBarX;
                }

                public String getPhotoUrl() {
                    return photoUrl;
                }

                public void setPhotoUrl(String photoUrl) {
                    this.photoUrl = photoUrl;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public String getPraiseNumberForMobile() {
                    return praiseNumberForMobile;
                }

                public void setPraiseNumberForMobile(String praiseNumberForMobile) {
                    this.praiseNumberForMobile = praiseNumberForMobile;
                }

                public String getScreenType() {
                    return screenType;
                }

                public void setScreenType(String screenType) {
                    this.screenType = screenType;
                }

                public Boolean getShowNavBar() {
                    return showNavBar;
                }

                public void setShowNavBar(Boolean showNavBar) {
                    this.showNavBar = showNavBar;
                }

                public String getTextTopicId() {
                    return textTopicId;
                }

                public void setTextTopicId(String textTopicId) {
                    this.textTopicId = textTopicId;
                }

                public String getTitleX() {
                    return titleX;
                }

                public void setTitleX(String titleX) {
                    this.titleX = titleX;
                }

                public List<UserCarOwnerLabels> getUserCarOwnerLabels() {
                    return userCarOwnerLabels;
                }

                public void setUserCarOwnerLabels(List<UserCarOwnerLabels> userCarOwnerLabels) {
                    this.userCarOwnerLabels = userCarOwnerLabels;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getUserType() {
                    return userType;
                }

                public void setUserType(String userType) {
                    this.userType = userType;
                }

                /**
                 * A separate copy of the label holder with the same three string fields. Code
                 * moving labels between the two widget types must copy them field by field, since
                 * the classes are not interchangeable.
                 */
                public static class UserCarOwnerLabels {

                    private String labelImg;
                    private String labelType;
                    private String seriesName;

                    public String getLabelImg() {
                        return labelImg;
                    }

                    public void setLabelImg(String labelImg) {
                        this.labelImg = labelImg;
                    }

                    public String getLabelType() {
                        return labelType;
                    }

                    public void setLabelType(String labelType) {
                        this.labelType = labelType;
                    }

                    public String getSeriesName() {
                        return seriesName;
                    }

                    public void setSeriesName(String seriesName) {
                        this.seriesName = seriesName;
                    }
                }
            }
        }
    }
}
