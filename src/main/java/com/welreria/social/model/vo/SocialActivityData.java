/*
 * One activity card that is also a social feed row: image, title, address, duration, status, id,
 * sign-up and check-in states, distance, times, paging counters and a share link. The constructors
 * set the first fields; distance, times, totalSize, currentIndex and the share link are filled
 * later through setters. getViewHolderType ties every instance to the social_item_activity view
 * id.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

/**
 * 活动列表项。state is the server activity status, signState its sign-up status and signIn the
 * check-in state ("signed").
 */
public class SocialActivityData implements ISocialActivityData, ISocialSocialData {
    /**
     * imagePath through id have getters only, so they are fixed once constructed; signState is the
     * only constructor field with a setter.
     */
    private String imagePath;
    private String activityTitle;
    private String address;
    private String duration;
    private int state;
    private String id;
    private String signState;
    private String signIn;
    private String activityDistance;
    private String firstTime;
    private String startTime;
    /**
     * totalSize and currentIndex are plain ints, 0 until set; nothing here checks that
     * currentIndex is below totalSize.
     */
    private int totalSize;
    private int currentIndex;

    public String getImagePath() {
        return imagePath;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getAddress() {
        return address;
    }

    public String getDuration() {
        return duration;
    }

    public int getState() {
        return state;
    }

    public String getId() {
        return id;
    }

    public String getSignState() {
        return signState;
    }

    public void setSignState(String signState) {
        this.signState = signState;
    }

    public String getSignIn() {
        return signIn;
    }

    public String getActivityDistance() {
        return activityDistance;
    }

    public void setActivityDistance(String activityDistance) {
        this.activityDistance = activityDistance;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public SocialActivityData(String imagePath, String activityTitle, String address, String duration, int state, String id, String signState) {
        this.imagePath = imagePath;
        this.activityTitle = activityTitle;
        this.address = address;
        this.duration = duration;
        this.state = state;
        this.id = id;
        this.signState = signState;
    }

    /**
     * Delegates to the seven-argument constructor, then adds signIn; with the shorter constructor
     * signIn stays null.
     */
    public SocialActivityData(String imagePath, String activityTitle, String address, String duration, int state, String id, String signState, String signIn) {
        this(imagePath, activityTitle, address, duration, state, id, signState);
        this.signIn = signIn;
    }

    @Override
    public int getViewHolderType() {
        // Returns the same resource id for every instance, so each activity row maps to one view
        // holder type.
        return R.id.social_item_activity;
    }

    /**
     * sharedLink starts null, so getSharedLink returns null until setSharedLink runs.
     */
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
