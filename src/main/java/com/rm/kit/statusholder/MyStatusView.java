/*
 * Status view with the same four layouts as AppStatusView, built only through getInstance, which
 * attaches the retry-button listener and a shared back listener right after construction. The
 * setting state opens the system network settings on click. Chained setters let callers change the
 * empty and retry texts and icons. Every setter dereferences views bound in initRetryView or
 * initEmptyView, so those must have run before any setter is called.
 */
package com.rm.kit.statusholder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MyStatusView extends StatusView {

    private ImageView iv_retry_icon;
    private TextView  tv_retry_hint;
    private TextView  tv_retry_btn;
    private ImageView iv_retry_back;

    private ImageView iv_empty_icon;
    private TextView  tv_empty_hint;
    private ImageView iv_empty_back;

    /**
     * listener handles the retry button; backListener handles both back icons, and passing null
     * hides them.
     */
    public static MyStatusView getInstance(Context context, View.OnClickListener listener, View.OnClickListener backListener) {
        MyStatusView statusView = new MyStatusView(context);
        statusView
                .settingRetryClickListener(listener)
                .settingStatusBackClickListener(backListener);
        return statusView;
    }

    private MyStatusView(Context context) {
        super(context);
    }

    @Override
    public int getRetryViewLayoutId() {
        return R.layout.my_status_retry;
    }

    @Override
    public int getLoadingViewLayoutId() {
        return R.layout.my_status_loading;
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
        // 点击后跳转到系统网络设置页
        mSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent;
                // Picks the screen in order: a device whose manufacturer is exactly "Meizu" gets
                // the Wi-Fi settings. Otherwise SDK level 11 and above gets the wireless settings
                // action, and level 10 or lower targets the settings app's WirelessSettings
                // activity by explicit component.
                if (Build.MANUFACTURER.equals("Meizu")) {
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                } else {
                    if (Build.VERSION.SDK_INT > 10) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                }
                v.getContext().startActivity(intent);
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

    /**
     * Called only from getInstance; tv_retry_btn must already be bound by initRetryView.
     */
    private MyStatusView settingRetryClickListener(View.OnClickListener listener) {
        tv_retry_btn.setOnClickListener(listener);
        return this;
    }

    /**
     * Both back icons share one listener. A null listener also sets both icons to GONE, so no
     * inert button is shown, while a non-null one makes them VISIBLE.
     */
    private MyStatusView settingStatusBackClickListener(View.OnClickListener listener) {
        iv_empty_back.setOnClickListener(listener);
        iv_retry_back.setOnClickListener(listener);
        iv_empty_back.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        iv_retry_back.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Returns this so text and image setters can be chained after getInstance.
     */
    public MyStatusView setEmptyText(String text) {
        tv_empty_hint.setText(text);
        return this;
    }

    public MyStatusView setEmptyImage(int resource) {
        // Resource id 0 means no image, so the icon is hidden and its drawable cleared. Any other
        // id, such as a drawable resource, shows the icon with that image.
        if (resource == 0) {
            iv_empty_icon.setVisibility(View.GONE);
            iv_empty_icon.setImageDrawable(null);
        } else {
            iv_empty_icon.setVisibility(View.VISIBLE);
            iv_empty_icon.setImageResource(resource);
        }
        return this;
    }

    public MyStatusView setRetryImage(int resource) {
        // Same rule as setEmptyImage, applied to the retry icon.
        if (resource == 0) {
            iv_retry_icon.setVisibility(View.GONE);
            iv_retry_icon.setImageDrawable(null);
        } else {
            iv_retry_icon.setVisibility(View.VISIBLE);
            iv_retry_icon.setImageResource(resource);
        }
        return this;
    }

    public MyStatusView setRetryText(String text) {
        tv_retry_hint.setText(text);
        return this;
    }
}
