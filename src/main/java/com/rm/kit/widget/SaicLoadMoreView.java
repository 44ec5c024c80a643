package com.rm.kit.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's list footer for load-more: a loading row, a "tap to retry" row after a failure and a
 * "no more" row at the end, all in layout_saic_load_more.
 */
public class SaicLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_saic_load_more;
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
