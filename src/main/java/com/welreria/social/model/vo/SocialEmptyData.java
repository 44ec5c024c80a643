/*
 * Placeholder usable in both social and activity lists, carrying only a shared link.
 */
package com.welreria.social.model.vo;

public class SocialEmptyData implements ISocialSocialData, ISocialActivityData {

    @Override
    public int getViewHolderType() {
        // 0 is not a valid Android resource id, so this matches no R.id layout type.
        return 0;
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
