/*
 * Callback that receives a card click's ui type, list position and title.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter.components;

public interface RwSocialRecommendGioClickEventTracker {
    void onItemClick(int uiType, int position, String title);
}
