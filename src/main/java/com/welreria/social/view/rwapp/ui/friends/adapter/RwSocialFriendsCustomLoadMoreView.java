/*
 * Supplies the load-more footer layout and the ids of its loading, failed and end views; the
 * LoadMoreView base class shows one of these three views according to the list's load state.
 */
package com.welreria.social.view.rwapp.ui.friends.adapter;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welreria.social.R;

/**
 * Load-more footer of the forum and discovery lists.
 */
public class RwSocialFriendsCustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.rw_social_friends_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
