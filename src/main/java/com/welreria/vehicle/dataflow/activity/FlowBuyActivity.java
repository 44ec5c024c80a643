/*
 * Home screen for buying data flow, with two FlowFragment pages, music then Wi-Fi, in a ViewPager
 * linked to a TabLayout. On setup it requests vehicle info for the selected VIN, and on every
 * resume it requests the profile summary; both requests are bound to the activity's lifetime. It
 * registers with EventBus in setUpView, unregisters in onDestroy, and finishes when a
 * PurchaseFinishedEvent arrives, which ConfirmOrderActivity posts once a purchase ends. Leaving by
 * back reports a cancel to the registered DataFlowBuyCallback.
 */
package com.welreria.vehicle.dataflow.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.dataflow.bean.request.TokenRequestBean;
import com.welreria.vehicle.dataflow.bean.response.FlowResponseBean;
import com.welreria.vehicle.dataflow.callback.DataFlowBuyCallback;
import com.welreria.vehicle.flow.adapter.FlowPagerAdapter;
import com.welreria.vehicle.flow.event.PurchaseFinishedEvent;
import com.welreria.vehicle.flow.fragment.FlowFragment;
import com.welreria.vehicle.flowentry.CallbackManager;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.CommonRequestBean;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.CarDetailInfoResponseBean;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> Title: FlowBuyActivity</p>
 * <p> Description: 移动流量购买首页 </p>
 */
public class FlowBuyActivity extends VehicleBaseActivity implements View.OnClickListener {
    private View backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    public static final int initialFlag = 0;
    /**
     * Titles are read from the application context when the activity is constructed; their order
     * must match the fragments list, music then Wi-Fi.
     */
    private final String[] tabTitles = {Utils.getApp().getString(R.string.vehicle_dataflow_music_entertainment),
            Utils.getApp().getString(R.string.vehicle_dataflow_wifi_net)
    };
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Every back press, including one from the toolbar button, reports a cancel before the
     * activity closes. Assumes a callback is registered.
     */
    @Override
    public void onBackPressed() {
        ((DataFlowBuyCallback) CallbackManager.getInstance().getCallback()).onCancel();
        // Runs after the cancel report, so the callback is told before the activity closes.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The toolbar arrow goes through onBackPressed, so it also reports a cancel.
        if (v.getId() == R.id.iv_left) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in setUpView; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseFinishedEvent event) {
        // Delivered on the main thread; closes this screen after a purchase, whether it succeeded
        // or not.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, so the summary is fetched again after returning from another
        // screen, such as the order confirmation.
        VehicleBasicDataManager.doPostToBean("profile/1.0/summary", new TokenRequestBean(VehicleBusinessCacheManager.getSelectVin()), FlowResponseBean.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ProfileSummaryObserver(this));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_dataflow_activity_flow_buy;
    }

    @Override
    protected void setUpData() {
        String selectVin = VehicleBusinessCacheManager.getSelectVin();
        // The hud is shown before the vehicle-info request starts; that request uses the same
        // selected VIN as the summary.
        showHud();
        CommonRequestBean detailInfoRequestBean = new CommonRequestBean();
        detailInfoRequestBean.setVin(selectVin);
        VehicleBasicDataManager.doPostToBean("user/1.0/findVehicleInfo", detailInfoRequestBean, CarDetailInfoResponseBean.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CarInfoObserver(this));
    }

    @Override
    protected void setUpListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        // Registration happens here, when views are set up, and is undone in onDestroy.
        EventBus.getDefault().register(this);
        backButton = findViewById(R.id.iv_left);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);

        Bundle musicBundle = new Bundle();
        // The two pages differ only in their key_flow_type argument, "type_music" or "type_wifi".
        musicBundle.putString("key_flow_type", "type_music");
        Fragment musicFragment = new FlowFragment();
        musicFragment.setArguments(musicBundle);

        Bundle wifiBundle = new Bundle();
        wifiBundle.putString("key_flow_type", "type_wifi");
        Fragment wifiFragment = new FlowFragment();
        wifiFragment.setArguments(wifiBundle);

        // The add order fixes the page order, which must line up with tabTitles.
        fragments.add(musicFragment);
        fragments.add(wifiFragment);

        FlowPagerAdapter flowPagerAdapter = new FlowPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // With two pages, the offscreen limit of 2 set next keeps both pages alive when switching
        // tabs.
        viewPager.setAdapter(flowPagerAdapter);
        // 设置预加载两个页面
        viewPager.setOffscreenPageLimit(2);
        // 绑定viewPager
        tabLayout.setupWithViewPager(viewPager);
    }

}
