/*
 * Supplies the points module's layouts for the loading, retry, empty and settings states of a
 * StatusView and looks up their child views. getInstance builds a view, attaches a retry listener
 * to the retry button, and puts one back listener on both back icons. The public setters change
 * the empty and retry hints and icons, and each returns this so calls can be chained. Tapping the
 * settings state opens the device's network settings.
 */
package com.welreria.point.widget;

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
import com.rm.kit.statusholder.StatusView;
import com.welreria.point.R;

public class PointStatusView extends StatusView {

    /**
     * Retry-state children, assigned by initRetryView and null until it has run.
     */
    private TextView tv_retry_btn;
    private ImageView iv_retry_back;
    private TextView tv_retry_hint;
    private ImageView iv_retry_icon;

    /**
     * Empty-state children, assigned by initEmptyView.
     */
    private TextView tv_empty_hint;
    private ImageView iv_empty_back;
    private ImageView iv_empty_icon;

    public PointStatusView(Context context) {
        super(context);
    }

    /**
     * Both wiring calls read fields set by initRetryView and initEmptyView, so those methods must
     * have run by the time the constructor returns.
     */
    public static PointStatusView getInstance(Context context, View.OnClickListener retryListener, View.OnClickListener statusBackListener) {

        PointStatusView statusView = new PointStatusView(context);

        statusView.settingRetryClickListener(retryListener).settingStatusBackClickListener(statusBackListener);

        return statusView;
    }


    @Override
    public int getRetryViewLayoutId() {
        return R.layout.point_my_status_retry;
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

    /**
     * No children of the loading layout are kept, so there is nothing to look up.
     */
    @Override
    public void initLoadingView() {
    }

    @Override
    public void initRetryView() {
        iv_retry_icon = mRetryView.findViewById(R.id.iv_retry_icon);
        tv_retry_hint = mRetryView.findViewById(R.id.tv_retry_hint);
        tv_retry_btn = mRetryView.findViewById(R.id.tv_retry_btn);
        iv_retry_back = mRetryView.findViewById(R.id.iv_retry_back);
    }

    @Override
    public void initSettingView() {
        // The whole settings view is the click target; the handler picks an intent by manufacturer
        // and API level and starts it from the tapped view's context.
        mSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent;
                // One manufacturer string goes straight to Wi-Fi settings; every other device uses
                // the branches below.
                if (android.os.Build.MANUFACTURER.equals("Meizu")) {
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                } else {
                    //以下为其他手机品牌
                    if (android.os.Build.VERSION.SDK_INT > 10) {
                        // API 11 and above use the wireless settings action. Older levels name the
                        // settings app's WirelessSettings activity explicitly and use a VIEW
                        // action.
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings",
                                "com.android.settings.WirelessSettings");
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
     * A null listener only clears the retry button's click handler, and the button stays visible.
     */
    private PointStatusView settingRetryClickListener(View.OnClickListener retryListener) {
        tv_retry_btn.setOnClickListener(retryListener);
        return this;
    }

    private PointStatusView settingStatusBackClickListener(View.OnClickListener statusBackListener) {
        iv_empty_back.setOnClickListener(statusBackListener);
        iv_retry_back.setOnClickListener(statusBackListener);

        // With a null listener both back icons become GONE, otherwise VISIBLE, so a back arrow
        // appears only when it has an action.
        iv_empty_back.setVisibility(statusBackListener == null ? View.GONE : View.VISIBLE);
        iv_retry_back.setVisibility(statusBackListener == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public PointStatusView setEmptyText(String hint) {
        tv_empty_hint.setText(hint);
        return this;
    }

    public PointStatusView setEmptyImage(int drawableId) {
        // Zero means no image: the icon is hidden and its drawable is cleared, so an old picture
        // can't come back if the view is shown again. Any other id is loaded as a drawable
        // resource.
        if (drawableId == 0) {

            iv_empty_icon.setVisibility(View.GONE);
            iv_empty_icon.setImageDrawable(null);

        } else {
            iv_empty_icon.setVisibility(View.VISIBLE);
            iv_empty_icon.setImageResource(drawableId);
        }

        return this;
    }

    /**
     * Same rule as setEmptyImage, applied to the retry icon; setRetryImage(0) hides it.
     */
    public PointStatusView setRetryImage(int drawableId) {
        if (drawableId == 0) {
            iv_retry_icon.setVisibility(View.GONE);
            iv_retry_icon.setImageDrawable(null);
        } else {
            iv_retry_icon.setVisibility(View.VISIBLE);
            iv_retry_icon.setImageResource(drawableId);
        }
        return this;
    }

    public PointStatusView setRetryText(String hint) {
        tv_retry_hint.setText(hint);
        return this;
    }


}
