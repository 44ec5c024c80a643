/*
 * Entry holding a publish time, usable in social feed lists and in the friend detail list, where
 * it selects the time row layout.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

public class SocialFriendTimeData implements ISocialSocialData,ISocialFriendDetailData{

    private String sharedLink;

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    /**
     * The time stays as the given text; nothing here parses or formats it.
     */
    public SocialFriendTimeData(String publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public int getItemType() {
        return R.id.social_friend_detail_item_time;
    }

    private String publishTime;

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }


}
