/*
 * Models a page of topic posts decoded by Gson: a total count plus a list of Rows, each Rows being
 * one post with author, text, counters, status codes, owner labels and media. Rows implements
 * BaseRecyclerItemEntity. Its getRecyclerItemType turns the media fields into a view type from 0
 * to 5 by checking the video string first, then the video duration via
 * SocialVideoUtils.isPgcVideo, then the image count. The outer class and both nested classes
 * implement Serializable, so a decoded page can go whole through Java serialization as long as the
 * runtime lists inside it are serializable too.
 */
package com.welreria.social.model.vo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.alnetor.social.platform.widget.recycler.adapter.BaseRecyclerItemEntity;
import com.welreria.social.util.SocialVideoUtils;

import java.io.Serializable;
import java.util.List;

public class SocialTopicDetailListData implements Serializable {

    /**
     * Filled by Gson from the total key; unlike rows, it has no getter or setter in this class.
     */
    @SerializedName("total")
    private int total;
    /**
     * The annotation still binds to rows despite the blank line. The list is null when the key is
     * missing, so callers must check before iterating.
     */
    @SerializedName("rows")

    private List<Rows> rows;

    /**
     * Hands back the list itself, so edits through it change this page too.
     */
    public List<Rows> getRows() {
        return rows;
    }

    /**
     * Replaces the list reference wholesale; the page no longer holds the previous list object.
     */
    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Each Rows is both Serializable and a BaseRecyclerItemEntity. Its only method beyond plain
     * accessors is getRecyclerItemType, which reads just video, videoDuration and imageList.
     */
    public static class Rows implements Serializable, BaseRecyclerItemEntity {

        /**
         * Declared long, not int like the other ids, so large user ids decode without overflow.
         */
        @SerializedName("userId")
        private long userId;

        @SerializedName("textTopicId")
        private int textTopicId;
        @SerializedName("content")
        private String content;
        @SerializedName("publishTime")
        private String publishTime;
        @SerializedName("topicLabel")
        private String topicLabel;
        @SerializedName("name")
        private String name;
        @SerializedName("photoUrl")
        private String photoUrl;
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("publishDate")
        private String publishDate;
        @SerializedName("browseNumber")
        private int browseNumber;
        @SerializedName("topStatus")
        private int topStatus;
        @SerializedName("superStatus")
        private int superStatus;
        @SerializedName("commentNumber")
        private int commentNumber;
        @SerializedName("praiseNumber")
        private int praiseNumber;
        @SerializedName("publishStatus")
        private int publishStatus;
        @SerializedName("publishOrigin")
        private int publishOrigin;
        @SerializedName("createDate")
        private String createDate;
        @SerializedName("createBy")
        private int createBy;
        @SerializedName("updateDate")
        private String updateDate;
        @SerializedName("blockId")
        private int blockId;
        @SerializedName("buyCarLabel")
        private int buyCarLabel;
        @SerializedName("testDirveLabel")
        private int testDirveLabel;
        /**
         * templateType is only stored; getRecyclerItemType ignores it and derives the view type
         * from the media fields instead.
         */
        @SerializedName("templateType")
        private int templateType;


        @SerializedName("updateBy")
        private int updateBy;
        /**
         * Only the list's size matters to getRecyclerItemType; the strings themselves are not
         * inspected here.
         */
        @SerializedName("imageList")
        private List<String> imageList;//图片

        /**
         * A non-empty value switches getRecyclerItemType to the video branch, whatever imageList
         * holds.
         */
        @SerializedName("video")
        private String video;//视频
        @SerializedName("videoImage")
        private String videoImage;//视频封面
        /**
         * Passed unchanged to SocialVideoUtils.isPgcVideo; its unit is whatever that helper
         * expects, so the two must change together.
         */
        @SerializedName("videoDuration")
        private long videoDuration;//视频时长
        /**
         * Uses the nested UserCarOwnerLabels below, the same element type that
         * SocialTopicDetailItemData declares for its own list.
         */
        @SerializedName("userCarOwnerLabels")
        private List<UserCarOwnerLabels> userCarOwnerLabels;
        /**
         * identityRole:用户身份标签
         */
        @SerializedName("identityRole")
        private String identityRole;

        private int userType;
        @SerializedName("watchStatus")
        private int watchStatus;

        public String getIdentityRole() {
            return identityRole;
        }

        public void setIdentityRole(String identityRole) {
            this.identityRole = identityRole;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getWatchStatus() {
            return watchStatus;
        }

        public void setWatchStatus(int watchStatus) {
            this.watchStatus = watchStatus;
        }


        public int getTextTopicId() {
            return textTopicId;
        }

        public void setTextTopicId(int textTopicId) {
            this.textTopicId = textTopicId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getTopicLabel() {
            return topicLabel;
        }

        public void setTopicLabel(String topicLabel) {
            this.topicLabel = topicLabel;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public int getBrowseNumber() {
            return browseNumber;
        }

        public void setBrowseNumber(int browseNumber) {
            this.browseNumber = browseNumber;
        }

        public int getTopStatus() {
            return topStatus;
        }

        public void setTopStatus(int topStatus) {
            this.topStatus = topStatus;
        }

        public int getSuperStatus() {
            return superStatus;
        }

        public void setSuperStatus(int superStatus) {
            this.superStatus = superStatus;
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

        public int getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public int getPublishOrigin() {
            return publishOrigin;
        }

        public void setPublishOrigin(int publishOrigin) {
            this.publishOrigin = publishOrigin;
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

        public int getBlockId() {
            return blockId;
        }

        public void setBlockId(int blockId) {
            this.blockId = blockId;
        }

        public int getBuyCarLabel() {
            return buyCarLabel;
        }

        public void setBuyCarLabel(int buyCarLabel) {
            this.buyCarLabel = buyCarLabel;
        }

        public int getTestDirveLabel() {
            return testDirveLabel;
        }

        public void setTestDirveLabel(int testDirveLabel) {
            this.testDirveLabel = testDirveLabel;
        }

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(int updateBy) {
            this.updateBy = updateBy;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * The cover string is stored apart from imageList, so it never affects the image count
         * used for the item type.
         */
        public String getVideoImage() {
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(long videoDuration) {
            this.videoDuration = videoDuration;
        }

        /**
         * Returns the stored list itself, or null when the key was absent.
         */
        public List<UserCarOwnerLabels> getUserCarOwnerLabels() {
            return userCarOwnerLabels;
        }

        public void setUserCarOwnerLabels(List<UserCarOwnerLabels> userCarOwnerLabels) {
            this.userCarOwnerLabels = userCarOwnerLabels;
        }

        /**
         * Label entry with the Gson keys labelType, seriesName and labelImg;
         * SocialUserCarOwnerLabelsViewData carries the same three fields without annotations.
         */
        public static class UserCarOwnerLabels implements Serializable {

            @SerializedName("labelType")
            private int labelType;
            @SerializedName("seriesName")
            private String seriesName;
            @SerializedName("labelImg")
            private String labelImg;

            public int getLabelType() {
                return labelType;
            }

            public void setLabelType(int labelType) {
                this.labelType = labelType;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }

            public String getLabelImg() {
                return labelImg;
            }

            public void setLabelImg(String labelImg) {
                this.labelImg = labelImg;
            }
        }


        /**
         * 视频返回 5（PGC 视频）或 4，否则按图片数量返回 0 到 3。
         */
        @Override
        public int getRecyclerItemType() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either one
            // falls through to the image branch; for example, no video and two images yields 2.
            if (!TextUtils.isEmpty(video)) {
                // With a video present, a duration for which isPgcVideo is true gives 5 and any
                // other duration gives 4, so the duration alone picks between the two video types.
                if (SocialVideoUtils.isPgcVideo(videoDuration)) {
                    return 5;
                }
                return 4;
            } else {
                // A missing imageList counts the same as an empty one, both giving 0, so text-only
                // posts need no list.
                if (null == imageList) {
                    return 0;
                } else {
                    // Switching on the size maps exactly 0, 1 and 2 images to the matching number.
                    switch (imageList.size()) {
                        case 0:
                            return 0;
                        case 1:
                            return 1;
                        case 2:
                            return 2;
                        // Three or more images all collapse to 3; for example, ten images still
                        // return 3, so every count from three up shares one view type.
                        default:
                            return 3;
                    }
                }
            }
        }
    }
}
