/*
 * Presents two tabbed pages of radio lists, album and broadcast, in a ViewPager under an action
 * bar with a title and a back button. setUpView builds the page list. Page 0 is a
 * RadioListFragment in the COLLECTION category. Page 1 is a CollectionListFragment, added only
 * when ToastUtils2.isEmpty reports RadioMainActivity.radioId as not empty; otherwise the broadcast
 * label is disabled. The tab labels move the pager, and pageChangeListener repaints the indicators
 * and label colors for whichever page becomes current.
 */
package com.welreria.vehicle.byod.radio.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.module.radio.fragment.CollectionListFragment;
import com.welreria.vehicle.module.radio.fragment.RadioListFragment;
import com.welreria.vehicle.module.radio.fragment.RadioView;
import com.welreria.vehicle.module.shared.adapter.RadioPagerAdapter;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends VehicleBaseActivity implements RadioView.RadioViewCallback, View.OnClickListener {

    private ImageView mBack;
    private TextView mTitle;
    private TextView mTvAlbum;
    private TextView mTvBroadcast;
    private View mTabIndicatorAlbum;
    private View mTabIndicatorBroadcast;
    private ViewPager mViewPager;

    /**
     * Pages in adapter order, holding one or two entries depending on radioId. onClick and
     * onPageSelected treat index 0 as the album tab and index 1 as the broadcast tab.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_activity_radio_collection;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mTitle = (TextView) findViewById(R.id.actionbar_title);
        mBack = (ImageView) findViewById(R.id.iv_actionbar_back);
        mTvAlbum = (TextView) findViewById(R.id.tv_album);
        mTvBroadcast = (TextView) findViewById(R.id.tv_broadcast);
        mTabIndicatorAlbum = findViewById(R.id.tab_indicator_album);
        mTabIndicatorBroadcast = findViewById(R.id.tab_indicator_broadcast);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // With an empty radioId the pager holds only page 0, so the broadcast label is disabled
        // rather than pointing at a second page.
        if (ToastUtils2.isEmpty(RadioMainActivity.radioId)) {
            mTvBroadcast.setEnabled(false);
        }
        mTitle.setText(getString(R.string.vehicle_byod_radio_collection));

        RadioListFragment radioListFragment = RadioListFragment.newInstance(RadioListFragment.RadioCategory.COLLECTION);
        CollectionListFragment collectionListFragment = new CollectionListFragment();
        //传递参数
        Bundle bundle = new Bundle();
        // CollectionListFragment receives its type through its arguments bundle: the value
        // collection under argument_type_key.
        bundle.putString("argument_type_key", "collection");
        collectionListFragment.setArguments(bundle);

        radioListFragment.setChannelListener(channelListener);
        fragmentList.add(radioListFragment);
        if (!ToastUtils2.isEmpty(RadioMainActivity.radioId)) {
            fragmentList.add(collectionListFragment);
        }
        // radioId is read only in this method and the list is not changed later, so the page count
        // is fixed once setup has run.
        RadioPagerAdapter viewPagerAdapter = new RadioPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewPagerAdapter);

    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // setUpListener uses mViewPager, mBack and the labels, so it depends on setUpView having
        // already assigned them.
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mBack.setOnClickListener(this);
        mTvAlbum.setOnClickListener(this);
        mTvBroadcast.setOnClickListener(this);
        mTitle.setOnClickListener(this);
    }

    @Override
    public void onCategorySelected(String category) {

    }

    @Override
    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private final RadioListFragment.ChannelSelectListener channelListener = position -> onChannelSelected(position);

    private static void onChannelSelected(int position) {

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_album) {
            mViewPager.setCurrentItem(0, true);
        } else if (v.getId() == R.id.tv_broadcast) {
            // If only one page exists, ViewPager clamps this index to the last page, which is 0.
            mViewPager.setCurrentItem(1, true);
        } else if (v.getId() == R.id.iv_actionbar_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume();
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each indicator is visible only for its own page index. For example, selecting page 1
            // sets the album indicator to GONE and the broadcast indicator to VISIBLE, and both
            // changes are reported to VdsAgent.
            int albumVisibility = position == 0 ? View.VISIBLE : View.GONE;
            mTabIndicatorAlbum.setVisibility(albumVisibility);
            VdsAgent.onSetViewVisibility(mTabIndicatorAlbum, albumVisibility);
            int broadcastVisibility = position == 1 ? View.VISIBLE : View.GONE;
            mTabIndicatorBroadcast.setVisibility(broadcastVisibility);
            VdsAgent.onSetViewVisibility(mTabIndicatorBroadcast, broadcastVisibility);
            // Both colors are black with different alpha, 0xC4 for the current tab label and 0x70
            // for the other, so the selected label appears darker.
            int colorSelect = Color.parseColor("#c4000000");
            int colorUnSelect = Color.parseColor("#70000000");
            mTvAlbum.setTextColor(position == 0 ? colorSelect : colorUnSelect);
            mTvBroadcast.setTextColor(position == 1 ? colorSelect : colorUnSelect);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
