/*
 * Holds the display fields of one recommend item together with an optional nested block of post
 * details such as author, counters, status, media and labels. Reading is through getters only, and
 * apart from the public isShowNavBar field nothing in the file assigns a value, so fields stay
 * null, 0 or false until filled from outside. The outer fields cover titles, images, a link and a
 * business reference, while per-post data sits in the nested block.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * One slide, card or content item of a recommend area, parsed from the area's content JSON.
 */
public class SocialRecommendSlideResponse {
    private String title;
    private String slideTitle;
    private String subtitle;
    private String iconContent;
    private String imgUrl;
    /**
     * uploadImg1 and uploadImg2 sit beside imgUrl; no precedence among the three images is set
     * here.
     */
    private String uploadImg1;
    private String uploadImg2;
    private String linkUrl;
    /**
     * businessType and businessId form a pair; neither is checked against the other.
     */
    private int businessType;
    private String businessId;
    /**
     * isShowNavBar is public and can be written directly, unlike every other field; it is a
     * separate value from the private showNavBar below.
     */
    public boolean isShowNavBar;
    /**
     * showNavBar is what isShowNavBar() returns; nothing links the two booleans, so one can be
     * true while the other is false.
     */
    private boolean showNavBar;
    private String videoImageType;
    private WidgetShowRDtoBean widgetShowRDto;

    public String getTitle() {
        return title;
    }

    public String getSlideTitle() {
        return slideTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconContent() {
        return iconContent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUploadImg1() {
        return uploadImg1;
    }

    public String getUploadImg2() {
        return uploadImg2;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    /**
     * Returns the public isShowNavBar field, not showNavBar; the doubled prefix keeps this getter
     * distinct from isShowNavBar().
     */
    public boolean isIsShowNavBar() {
        return isShowNavBar;
    }

    /**
     * Although its name matches the public field, this returns the private showNavBar.
     */
    public boolean isShowNavBar() {
        return showNavBar;
    }

    public String getVideoImageType() {
        return videoImageType;
    }

    public WidgetShowRDtoBean getWidgetShowRDto() {
        return widgetShowRDto;
    }

    /**
     * Nested block of one post's details; getWidgetShowRDto returns null when it was never filled.
     */
    public static class WidgetShowRDtoBean {
        private String businessId;
        private int businessType;
        private String title;
        private String content;
        private String userName;
        private String photoUrl;
        private int userType;
        /**
         * createBy is a long user id kept apart from userName and photoUrl; nothing ties them
         * together here.
         */
        private long createBy;
        private String identityRole;
        /**
         * Counts come in pairs of an int and a separate display string (browseNumberStr,
         * commentNumberStr, praiseNumberForMobile); nothing derives one from the other, so the
         * text need not match the int.
         */
        private int browseNumber;
        private String browseNumberStr;
        private int commentNumber;
        private String commentNumberStr;
        private int praiseNumber;
        private String praiseNumberForMobile;
        private int pstatus;
        /**
         * superStatus is an Integer, unlike the int status fields, so it can be null and unboxing
         * it into an int then throws NullPointerException.
         */
        private Integer superStatus;
        private String watchStatus;
        private String voteTitle;
        private String newsSummary;
        /**
         * isSummaryShow is an int flag; its values are not defined in this class.
         */
        private int isSummaryShow;
        private String textTopicId;
        private String publishTimeForMobile;
        private List<String> imagesList;
        private String video;
        private String videoImage;
        private String videoImageType;
        /**
         * A videoDuration of 0 is both the default and a valid reading, so it does not by itself
         * show whether a video exists.
         */
        private long videoDuration;
        /**
         * Elements are typed as Object, so each must be inspected or cast before use.
         */
        private List<Object> commentListDtos;
        /**
         * Labels may be null or empty; the getter returns the stored list itself.
         */
        private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;

        public String getBusinessId() {
            return businessId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getUserType() {
            return userType;
        }

        public long getCreateBy() {
            return createBy;
        }

        public String getIdentityRole() {
            return identityRole;
        }

        public int getBrowseNumber() {
            return browseNumber;
        }

        public String getBrowseNumberStr() {
            return browseNumberStr;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public String getCommentNumberStr() {
            return commentNumberStr;
        }

        public int getPraiseNumber() {
            return praiseNumber;
        }

        public String getPraiseNumberForMobile() {
            return praiseNumberForMobile;
        }

        public int getPstatus() {
            return pstatus;
        }

        public Integer getSuperStatus() {
            return superStatus;
        }

        public String getWatchStatus() {
            return watchStatus;
        }

        public String getVoteTitle() {
            return voteTitle;
        }

        public String getNewsSummary() {
            return newsSummary;
        }

        public int getIsSummaryShow() {
            return isSummaryShow;
        }

        public String getTextTopicId() {
            return textTopicId;
        }

        public String getPublishTimeForMobile() {
            return publishTimeForMobile;
        }

        public List<String> getImagesList() {
            return imagesList;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public String getVideoImageType() {
            return videoImageType;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public List<Object> getCommentListDtos() {
            return commentListDtos;
        }

        public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
            return userCarOwnerLabels;
        }
    }
}
