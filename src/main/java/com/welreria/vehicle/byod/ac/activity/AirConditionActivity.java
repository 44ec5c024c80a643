/*
 * Screen with a tab bar over a swipeable pager that starts with one air-condition tab and can gain
 * a second air-cleaner tab. setUpView builds the first fragment from the intent's car type. It
 * fills the shared title and fragment lists, wires the adapter over them, and then asks
 * CalibrationManager for "SupportAirCleanerSwitch" through a callback that holds this activity.
 * addSecondTab appends a title, tab and fragment to those same lists, then tells the adapter to
 * refresh.
 */
package com.welreria.vehicle.byod.ac.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.feature.aircondition.fragment.AirCleanerFragment;
import com.welreria.vehicle.feature.aircondition.fragment.AirConditionFragment;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.byod.ac.widget.AcTabLayout;
import com.welreria.vehicle.byod.ac.widget.HorizontalCanScrollViewPager;
import com.valberio.connectkit.calibration.CalibrationManager;

import java.util.ArrayList;
import java.util.List;

public class AirConditionActivity extends VehicleBaseActivity {

    public static final int INITIAL_INDEX = 0;

    private AcTabLayout tabLayout;

    private HorizontalCanScrollViewPager viewPager;

    private List<String> tabTitles;
    private List<Fragment> fragments;

    private FragmentAdapter pagerAdapter;

    private String        carType;

    private AirCleanerFragment   secondFragment;
    private AirConditionFragment acFragment;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_activity_vehicle_aircondition;
    }

    @Override
    public void setUpView() {
        // The car type is passed on unchanged to each fragment under the same key, and is null if
        // the intent lacks it.
        carType = getIntent().getStringExtra("extra_byod_car_type");

        tabLayout = findViewById(R.id.vehicle_aircodition_tl_tab);
        viewPager = findViewById(R.id.vehicle_aircodition_vp_content);

        ImageView backBtn = findViewById(R.id.vehicle_aircodition_back_btn);
        backBtn.setOnClickListener(backClickListener);

        // Create viewPager sub interface object
        Bundle bundle = new Bundle();
        bundle.putString("extra_byod_car_type", carType);
        AirConditionFragment fragment = new AirConditionFragment();
        fragment.setArguments(bundle);
        acFragment = fragment;
        ViewCompat.setElevation(tabLayout, 10);
        tabTitles = new ArrayList<>();

        // Entry 0 titles the first tab here, and addSecondTab reads entry 1, so the array needs
        // two entries before a second tab can be added.
        String[] tabIndicators = getResources().getStringArray(R.array.vehicle_byod_array_tabIndicators);

        tabTitles.add(tabIndicators[0]);

        tabLayout.addTab(tabIndicators[0]);
        tabLayout.bindViewPager(viewPager);

        fragments = new ArrayList<>();
        fragments.add(acFragment);

        pagerAdapter = new AirConditionActivity.FragmentAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));

        // Any exception from the calibration lookup is swallowed, so the screen just keeps its
        // single tab.
        try {
            CalibrationManager.getInstance()
                .getCalibration(new String[] {"SupportAirCleanerSwitch"}, new AirCleanerCalibrationCallback(this));
        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResumed();
    }

    private void onBackClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        finish();
    }

    /**
     * The guard makes this a no-op before setUpView has built the lists and adapter, and after a
     * second tab already exists, so repeated calls add at most one tab. The title and fragment are
     * both appended before notifyDataSetChanged because getCount and getItem read different lists.
     */
    static void addSecondTab(AirConditionActivity refActivity) {
        if (null != refActivity.tabTitles && null != refActivity.fragments && null != refActivity.pagerAdapter
            && null == refActivity.secondFragment) {
            String[] tabIndicators = refActivity.getResources().getStringArray(R.array.vehicle_byod_array_tabIndicators);
            refActivity.tabTitles.add(tabIndicators[1]);
            refActivity.tabLayout.addTab(tabIndicators[1]);

            Bundle bundle = new Bundle();
            bundle.putString("extra_byod_car_type", refActivity.carType);
            AirCleanerFragment fragment = new AirCleanerFragment();
            fragment.setArguments(bundle);
            refActivity.secondFragment = fragment;
            refActivity.fragments.add(fragment);
            refActivity.pagerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private class FragmentAdapter extends FragmentPagerAdapter {

        FragmentAdapter(FragmentManager fm) {
            // With this behavior only the visible fragment reaches RESUMED, and the others stay at
            // STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // The count comes from tabTitles but getItem reads fragments, so the two lists must
            // always have the same length.
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    private final View.OnClickListener backClickListener = this::onBackClicked;
}
