/*
 * Carries the sign-up count and avatar URLs for one row of an activity's detail list, and reports
 * a fixed row type to the adapter.
 */
package com.welreria.social.model.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welreria.social.R;

import java.util.List;

/**
 * 活动详情的已报名用户头像行。
 */
public class SocialActivityDetailSignUserViewData implements MultiItemEntity {
    /**
     * Kept apart from photoUrl, so nothing here ties this count to the number of avatars held.
     */
    private long signNum;
    private List<String> photoUrl;

    public long getSignNum() {
        return signNum;
    }

    public void setSignNum(long signNum) {
        this.signNum = signNum;
    }

    public List<String> getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(List<String> photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public int getItemType() {
        return R.id.social_item_activity_detail_sign_user_id;
    }
}
