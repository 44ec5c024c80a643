/*
 * Holds the footer's state for the list code to update; getViewHolderType always returns
 * R.id.social_item_load_more, so every footer maps to the same view type.
 */
package com.welreria.social.view.rapp.ui.main.adapter.loadmore;

import com.welreria.social.R;
import com.welreria.social.model.vo.ISocialSocialData;

/**
 * The load-more footer row. state: 1 loading, 2 loaded, 3 failed, 4 no more data.
 */
public class SocialLoadMoreData implements ISocialSocialData {
    /**
     * Defaults to 0, which is none of the four listed states, until setState is called.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getViewHolderType() {
        return R.id.social_item_load_more;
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
