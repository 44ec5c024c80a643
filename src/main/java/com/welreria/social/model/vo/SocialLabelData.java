/*
 * Serves as a section title row in both activity and social lists, implementing both interfaces
 * with one label and a shared link.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

/**
 * 活动列表中的分组标题。
 */
public class SocialLabelData implements ISocialActivityData, ISocialSocialData {
    /**
     * Set only by the constructor, with no setter.
     */
    private String label;

    public String getLabel() {
        return label;
    }

    public SocialLabelData(String label) {
        this.label = label;
    }

    @Override
    public int getViewHolderType() {
        return R.id.social_item_label;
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
