/*
 * Shows a swipeable full-screen picture gallery with a page indicator. The presenter receives the
 * intent extras and sends back the picture list through showPictures and the starting index
 * through setCurrentPage. The single adapter is created on the first list and updated with later
 * ones.
 */
package com.welreria.vehicle.chargemap.activity;

import androidx.viewpager.widget.ViewPager;

import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.PreviewPicAdapter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.common.base.BasePresenter;
import com.welreria.vehicle.charge.contract.ChargePreviewPicView;
import com.welreria.vehicle.charge.presenter.ChargePreviewPicPresenter;
import com.welreria.vehicle.chargemap.widget.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ChargePreviewPicActivity extends BaseMvpActivity implements ChargePreviewPicView {

    private PreviewPicAdapter pagerAdapter;
    private ViewPager viewPager;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_preview_pic;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ChargePreviewPicPresenter(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        viewPager = findViewById(R.id.viewpager);
        PageIndicatorView indicatorView = findViewById(R.id.indicator);
        indicatorView.setViewPager(viewPager);
        // The 15 dp gap between pages is converted to pixels with the screen density.
        viewPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        ((ChargePreviewPicPresenter) presenter).loadPictures(getIntent().getExtras());
    }

    @Override
    public void setCurrentPage(int index) {
        // Any exception from setCurrentItem is caught and its stack trace printed, so a bad index
        // does not close the screen.
        try {
            viewPager.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPictures(List<String> pictures) {
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        // Keeping every page offscreen avoids reloading images while swiping. A null list becomes
        // empty, so a size of 0 is passed here.
        viewPager.setOffscreenPageLimit(pictures.size());
        // The first list creates and attaches the adapter; later lists replace the adapter's
        // pictures.
        if (pagerAdapter == null) {
            pagerAdapter = new PreviewPicAdapter(this, pictures);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setPictures(pictures);
        }

    }

    @Override
    public BaseMvpActivity<ChargePreviewPicPresenter> getPresenterView() {
        return this;
    }
}
