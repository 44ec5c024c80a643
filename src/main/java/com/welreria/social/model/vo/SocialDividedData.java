/*
 * Feed entry with no content besides a shared link; it always selects the divider row layout.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

public class SocialDividedData implements ISocialSocialData{

    @Override
    public int getViewHolderType() {
        return R.id.social_item_divided;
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
