package com.welreria.vehicle.main.widgets;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welreria.vehicle.R;

/**
 * The footer of the vehicle lists while the next page loads, failed or the list ended.
 */
public class VehicleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.vehicle_main_view_load_more;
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
