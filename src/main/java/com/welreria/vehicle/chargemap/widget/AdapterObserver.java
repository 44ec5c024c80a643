/*
 * Observer that, on each data change of the pager adapter it was built with, has the indicator
 * view rebuild its dots from that adapter's page count; a count of 0 is passed on as is.
 */
package com.welreria.vehicle.chargemap.widget;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Rebuilds the indicator dots whenever the pager's pages change.
 */
class AdapterObserver extends DataSetObserver {

    private final PageIndicatorView indicatorView;
    private final PagerAdapter adapter;

    AdapterObserver(PageIndicatorView indicatorView, PagerAdapter adapter) {
        this.indicatorView = indicatorView;
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        indicatorView.createIndicators(adapter.getCount());
    }
}
