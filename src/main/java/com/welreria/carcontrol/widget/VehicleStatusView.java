/*
 * Provides the layouts and view bindings for a StatusView's retry, loading, empty and
 * network-settings states. getInstance builds one and chains the retry and back listeners onto it,
 * and callers then chain the text and icon setters. Those chained methods use views found in
 * initRetryView and initEmptyView, so those methods must have run before they are called. Tapping
 * the settings state launches the device's wireless or Wi-Fi settings screen.
 */
package com.welreria.carcontrol.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.statusholder.StatusView;
import com.welreria.carcontrol.R;

/**
 * 页面状态切换（加载、重试、空数据、网络设置）
 */

public class VehicleStatusView extends StatusView {


    private ImageView iv_retry_icon;
    private TextView tv_retry_hint;
    private TextView tv_retry_btn;
    private ImageView iv_retry_back;

    private ImageView iv_empty_icon;
    private TextView tv_empty_hint;
    private ImageView iv_empty_back;


    /**
     * Private so instances come only from getInstance, which wires the listeners straight after
     * construction.
     */
    private VehicleStatusView(Context mContext) {
        super(mContext);
    }

    public static VehicleStatusView getInstance(Context context, View.OnClickListener retry,
                                                View.OnClickListener back) {

        return new VehicleStatusView(context)
            .settingRetryClickListener(retry)
            .settingStatusBackClickListener(back);
    }


    @Override
    public int getRetryViewLayoutId() {
        return R.layout.my_status_retry;
    }

    @Override
    public int getLoadingViewLayoutId() {
        return R.layout.vehicle_status_loading;
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.my_stauts_empty;
    }

    @Override
    public int getSettingViewLayoutId() {
        return R.layout.my_status_setting;
    }


    @Override
    public void initRetryView() {
        // mRetryView is the inflated retry layout held by the base class; any id missing from that
        // layout leaves its field null.
        iv_retry_icon = mRetryView.findViewById(R.id.iv_retry_icon);
        tv_retry_hint = mRetryView.findViewById(R.id.tv_retry_hint);
        tv_retry_btn = mRetryView.findViewById(R.id.tv_retry_btn);
        iv_retry_back = mRetryView.findViewById(R.id.iv_retry_back);
    }

    @Override
    public void initLoadingView() {
    }

    @Override
    public void initSettingView() {
        mSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These analytics hooks bracket the click: the enter call runs first and the exit
                // call runs after startActivity returns.
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // 直接调用手机的无线设置
                Intent intent;
                // The manufacturer match is exact and case-sensitive, so only "Meizu" goes to
                // Wi-Fi settings; other devices above API 10 get the wireless settings action, and
                // older ones an explicit settings component.
                if (Build.MANUFACTURER.equals("Meizu")) {
                    intent = new Intent("android.settings.WIFI_SETTINGS");
                } else if (Build.VERSION.SDK_INT > 10) {
                    intent = new Intent("android.settings.WIRELESS_SETTINGS");
                } else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                }
                view.getContext().startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void initEmptyView() {
        iv_empty_icon = mEmptyView.findViewById(R.id.iv_empty_icon);
        tv_empty_hint = mEmptyView.findViewById(R.id.tv_empty_hint);
        iv_empty_back = mEmptyView.findViewById(R.id.iv_empty_back);

    }


    private VehicleStatusView settingRetryClickListener(View.OnClickListener onClickListener) {

        // The retry listener goes on the retry button alone, not on the whole retry view.
        tv_retry_btn.setOnClickListener(onClickListener);
        return this;

    }

    private VehicleStatusView settingStatusBackClickListener(View.OnClickListener onClickListener) {

        iv_empty_back.setOnClickListener(onClickListener);
        iv_retry_back.setOnClickListener(onClickListener);

        // A null listener hides both back icons, so passing null to getInstance gives states with
        // no back button.
        iv_empty_back.setVisibility((onClickListener != null) ? View.VISIBLE : View.GONE);
        iv_retry_back.setVisibility((onClickListener != null) ? View.VISIBLE : View.GONE);
        return this;

    }

    public VehicleStatusView setEmptyText(String description) {
        tv_empty_hint.setText(description);
        return this;
    }

    public VehicleStatusView setEmptyImage(int resId) {
        // A resource id of 0 means no image: the icon is hidden and its drawable cleared, while
        // any other id shows it.
        if (resId == 0) {
            iv_empty_icon.setVisibility(View.GONE);
            iv_empty_icon.setImageDrawable(null);
        } else {
            iv_empty_icon.setVisibility(View.VISIBLE);
            iv_empty_icon.setImageResource(resId);
        }

        return this;
    }

    public VehicleStatusView setRetryImage(int resId) {
        // Same rule as setEmptyImage: 0 hides and clears the retry icon, any other id shows it.
        if (resId == 0) {
            iv_retry_icon.setVisibility(View.GONE);
            iv_retry_icon.setImageDrawable(null);
        } else {
            iv_retry_icon.setVisibility(View.VISIBLE);
            iv_retry_icon.setImageResource(resId);
        }
        return this;

    }


    public VehicleStatusView setRetryText(String description) {
        tv_retry_hint.setText(description);
        return this;
    }


}
