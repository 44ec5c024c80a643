/*
 * Collects the fields of a new post: title, text, topic id, origin code, images, video details and
 * mentioned users. Values go in through setters; only callUserList can be read back, and its
 * getter returns the stored list itself.
 */
package com.welreria.social.model.dto;

import java.util.List;

/**
 * 发帖请求。videoImageType is "0" for a picture post and "1" for a video post.
 */
public class SocialActivityCoilingRequest {
    private String title;
    private String contentText;
    private String textTopicId;
    /**
     * publishOrigin is an int that stays 0 if never set; its values are not defined here.
     */
    private int publishOrigin;
    private List<String> imagesList;
    private String video;
    /**
     * videoDuration stays 0 when no video is set, the same as a zero-length video.
     */
    private long videoDuration;
    private String videoImage;
    private String videoImageType;
    private List<SocialUserListRequest> callUserList;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setTextTopicId(String textTopicId) {
        this.textTopicId = textTopicId;
    }

    public void setPublishOrigin(int publishOrigin) {
        this.publishOrigin = publishOrigin;
    }

    /**
     * Stores the given list by reference, so changes the caller makes afterwards show up in this
     * request.
     */
    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setVideoImageType(String videoImageType) {
        this.videoImageType = videoImageType;
    }

    /**
     * Returns the stored list itself, so mentions can be added after setCallUserList.
     */
    public List<SocialUserListRequest> getCallUserList() {
        return callUserList;
    }

    public void setCallUserList(List<SocialUserListRequest> callUserList) {
        this.callUserList = callUserList;
    }
}
