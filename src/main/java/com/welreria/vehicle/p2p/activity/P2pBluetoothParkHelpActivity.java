/*
 * Help pager shown before adding a parking route or as general route help. setUpData reads the
 * ENTER_SIGN extra, builds one ParkHelpFragment per page with its index as "type", attaches them
 * through HelpPagerAdapter and adds one dot per page to pointGroup. onPageSelected then moves the
 * single enabled dot to the current page. setUpData needs viewPager and pointGroup from setUpView,
 * and the toolbar title depends on enterSign having been read.
 */
package com.welreria.vehicle.p2p.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.p2pcommon.adapter.HelpPagerAdapter;
import com.welreria.vehicle.p2pcommon.fragment.ParkHelpFragment;

import java.util.ArrayList;
import java.util.List;

public class P2pBluetoothParkHelpActivity extends VehicleBaseToolbarActivity implements
        ViewPager.OnPageChangeListener{

    /**
     * Null when the extra is missing; every comparison uses TextUtils.equals with the literal
     * first, so null is treated as non-manual.
     */
    private String enterSign ;

    private final List<Fragment> fragments = new ArrayList<>();

    ViewPager viewPager;
    LinearLayout pointGroup;



    /**
     * 当前页下标
     */
    private int currentPage = 0;

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_p2p_activity_bluetooth_park_help;
    }


    @Override
    protected void setUpData() {
        enterSign = getIntent().getStringExtra("ENTER_SIGN");
        // 手动添加路线时显示 5 页，否则 7 页
        int pageSize = TextUtils.equals("MANUAL",enterSign) ? 5 :7;
        for (int i = 0; i < pageSize; i++) {
            VehicleBaseFragment parkHelpFragment = new ParkHelpFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            parkHelpFragment.setArguments(bundle);
            fragments.add(parkHelpFragment);
        }

        HelpPagerAdapter adapter = new HelpPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every help page alive while swiping, so no
        // fragment is recreated.
        viewPager.setOffscreenPageLimit(pageSize);
        for (int i = 0; i < fragments.size(); i++) {
            // Each dot is 11dp square, but the 3 px left margin set below is a raw pixel value and
            // is not converted.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(11), SizeUtils.dp2px(11));
            ImageView view = new ImageView(this);
            view.setImageResource(R.drawable.vehicle_p2p_selector_park_help_point);
            view.setColorFilter(Color.BLACK);
            // Every dot except the first starts disabled, so exactly one dot is enabled when the
            // pager opens.
            if (i != 0) {
                mParams.leftMargin = 3;
                view.setEnabled(false);
            }
            view.setLayoutParams(mParams);
            pointGroup.addView(view);
        }
    }

    @Override
    protected void setUpListener() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void setUpView() {
        viewPager = findViewById(R.id.vp_body);
        pointGroup = findViewById(R.id.ll_point_group);
    }

    @Override
    protected void initToolbar() {
        // Reads enterSign, so if this runs before setUpData the general route-help title is used.
        mToolBarTitle.setText(getString(TextUtils.equals("MANUAL",enterSign) ? R.string.vehicle_p2p_text_title_add_route : R.string.vehicle_p2p_text_title_route_help));
        mToolBarTitle.setTextColor(Color.parseColor("#0d0d0d"));
        mToolBarRoot.setBackgroundColor(Color.WHITE);
        // INVISIBLE hides the back icon but keeps its space, so the title stays in the same place;
        // the right-hand close button just finishes.
        mIvLeft.setVisibility(View.INVISIBLE);
        mTvRight.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvRight, View.VISIBLE);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds( ContextCompat.getDrawable(this, R.drawable.vehicle_p2p_ic_close),null,null,null);
        mTvRight.setOnClickListener(v ->{
            VdsAgent.lambdaOnClick(v);
            finish();
        });
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#FFFFFF")
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Required by OnPageChangeListener and left empty, because only page selection updates the
     * dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the index within the dot count; with 7 pages, position 6 stays 6.
        position = position % fragments.size();
        // The previous dot is disabled before currentPage is updated, so only one dot is ever
        // enabled.
        pointGroup.getChildAt(currentPage).setEnabled(false);
        currentPage = position;
        pointGroup.getChildAt(currentPage).setEnabled(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
