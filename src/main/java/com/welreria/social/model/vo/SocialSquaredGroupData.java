/*
 * Describes one cell in a post's media grid with plain getters and setters. An image cell uses
 * imagePath and a video cell the video fields; nothing here enforces that only one of these is
 * filled, and viewHolderType is set by the caller rather than derived from which fields are
 * present.
 */
package com.welreria.social.model.vo;

/**
 * One picture or video cell of a post. viewHolderType picks the grid layout.
 */
public class SocialSquaredGroupData implements ISocialSocialData {
    private int viewHolderType;
    private String imagePath;
    private String videoUrl;
    private String videoImageUrl;
    private String videoImageType;
    private long videoDuration;

    public int getViewHolderType() {
        return viewHolderType;
    }

    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public String getVideoImageType() {
        return videoImageType;
    }

    public void setVideoImageType(String videoImageType) {
        this.videoImageType = videoImageType;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    private String sharedLink;

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }
}
