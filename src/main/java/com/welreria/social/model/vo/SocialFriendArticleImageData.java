/*
 * Friend detail list entry for a single image, built from its URL and always shown with the image
 * row layout.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

public class SocialFriendArticleImageData implements ISocialFriendDetailData{


    /**
     * The URL is stored as given; null is not rejected.
     */
    public SocialFriendArticleImageData(String igmUrl) {
        this.igmUrl = igmUrl;
    }

    @Override
    public int getItemType() {
        return R.id.social_friend_detail_item_img;
    }

    private String igmUrl;

    public String getIgmUrl() {
        return igmUrl;
    }

    public void setIgmUrl(String igmUrl) {
        this.igmUrl = igmUrl;
    }

}
