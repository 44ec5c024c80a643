/*
 * Card for a past or upcoming activity, built from an image path, a title, a time text and an id.
 * Equality and hashing use only the id, so lists and sets treat two cards with the same id as one
 * activity.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

import java.util.Objects;

/**
 * 往期、即将开始的活动数据类
 */
public class SocialActivityPastData implements ISocialActivityData, ISocialSocialData {
    /**
     * Arguments are stored as given; the shared link is not set here and stays null until
     * setSharedLink is called.
     */
    public SocialActivityPastData(String imagePath, String activityTitle, String duration, String id) {
        this.imagePath = imagePath;
        this.activityTitle = activityTitle;
        this.duration = duration;
        this.id = id;
    }

    private String sharedLink;
    private String id;
    // 活动图片地址
    private String imagePath;
    // 活动标题
    private String activityTitle;
    // 活动时间
    private String duration;


    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public int getViewHolderType() {
        return R.id.social_item_activity_past;
    }

    @Override
    public boolean equals(Object o) {
        //同一对象，或同类且id相同时返回true
        if (this == o) {
            return true;
        }else if (o == null || getClass() != o.getClass()){
            return false;
        }else {
            SocialActivityPastData sop = (SocialActivityPastData) o;
            // Two objects whose id is null also compare equal.
            return Objects.equals(id, sop.id);
        }
    }

    @Override
    public int hashCode() {
        // Matches equals, so the same id gives the same hash; for example, two cards with id "7"
        // but different titles collide, and a HashSet keeps only one of them.
        return Objects.hash(id);
    }
}
