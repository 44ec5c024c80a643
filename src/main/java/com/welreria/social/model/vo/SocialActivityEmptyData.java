/*
 * Placeholder row for an empty activity list: its view holder type is fixed, and the shared link
 * is its only state.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

public class SocialActivityEmptyData implements ISocialActivityData, ISocialSocialData {
    private String sharedLink;

    @Override
    public int getViewHolderType() {
        return (R.id.social_item_activity_empty);
    }

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }
}
