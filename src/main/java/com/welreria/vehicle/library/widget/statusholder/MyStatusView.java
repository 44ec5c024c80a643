/*
 * Supplies the layouts and view bindings that the StatusView base class uses for its retry,
 * loading, empty and network-settings screens. Instances are created only through getInstance.
 * getInstance wires a retry-button listener and a shared back listener, and the back icons are
 * hidden when no back listener is given. Chained setters change the hint text or icon of the empty
 * and retry screens, ignoring empty text or null images. Tapping the settings screen opens the
 * device's Wi-Fi or wireless settings.
 */
package com.welreria.vehicle.library.widget.statusholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.statusholder.StatusView;
import com.welreria.vehicle.library.R;

public class MyStatusView extends StatusView {
    private ImageView iv_retry_icon, iv_empty_icon, iv_retry_back, iv_empty_back;
    private TextView tv_retry_hint, tv_empty_hint, tv_retry_btn;

    private MyStatusView(Context context) {
        super(context);
    }

    /**
     * The listeners are attached to views bound in initRetryView and initEmptyView, so those views
     * must already exist when this runs.
     */
    public static MyStatusView getInstance(Context context, View.OnClickListener retryClickListener, View.OnClickListener statusBackListener) {
        MyStatusView myStatusView = new MyStatusView(context);
        myStatusView.settingRetryClickListener(retryClickListener).settingStatusBackClickListener(statusBackListener);
        return myStatusView;
    }

    @Override
    public int getRetryViewLayoutId() {
        return R.layout.my_status_retry;
    }

    @Override
    public int getLoadingViewLayoutId() {
        return R.layout.my_status_loading;
    }

    /**
     * Returns the layout named my_stauts_empty, spelled exactly that way in the resources.
     */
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
        // Binds views from mRetryView, which the base class supplies from getRetryViewLayoutId.
        iv_retry_icon = (ImageView) mRetryView.findViewById(R.id.iv_retry_icon);
        tv_retry_hint = (TextView) mRetryView.findViewById(R.id.tv_retry_hint);
        tv_retry_btn = (TextView) mRetryView.findViewById(R.id.tv_retry_btn);
        iv_retry_back = (ImageView) mRetryView.findViewById(R.id.iv_retry_back);
    }

    @Override
    public void initLoadingView() {
    }

    @Override
    public void initSettingView() {
        mSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent;
                // A manufacturer that matches the checked string gets the Wi-Fi settings action;
                // every other device gets the general wireless settings action.
                if (Build.MANUFACTURER.equals("Meizu")) {
                    intent = new Intent("android.settings.WIFI_SETTINGS");
                } else {
                    intent = new Intent("android.settings.WIRELESS_SETTINGS");
                }
                // Starts the activity from the clicked view's context.
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void initEmptyView() {
        iv_empty_icon = (ImageView) mEmptyView.findViewById(R.id.iv_empty_icon);
        tv_empty_hint = (TextView) mEmptyView.findViewById(R.id.tv_empty_hint);
        iv_empty_back = (ImageView) mEmptyView.findViewById(R.id.iv_empty_back);
    }

    private MyStatusView settingRetryClickListener(View.OnClickListener listener) {
        // A null listener simply clears any click handler on the retry button.
        tv_retry_btn.setOnClickListener(listener);
        return this;
    }

    /**
     * One listener serves both the empty and retry screens' back icons.
     */
    private MyStatusView settingStatusBackClickListener(View.OnClickListener listener) {
        iv_empty_back.setOnClickListener(listener);
        iv_retry_back.setOnClickListener(listener);

        // A null listener hides both back icons entirely rather than leaving them visible and
        // inert.
        iv_empty_back.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        iv_retry_back.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public MyStatusView setEmptyText(String text) {
        // Null or empty text keeps the hint already in the layout, so these setters cannot clear a
        // hint.
        if (!TextUtils.isEmpty(text)) {
            tv_empty_hint.setText(text);
        }
        return this;
    }

    public MyStatusView setEmptyImage(Drawable drawable) {
        // A null drawable is ignored, keeping the layout's current icon.
        if (null != drawable) {
            iv_empty_icon.setImageDrawable(drawable);
        }
        return this;
    }

    public MyStatusView setRetryImage(Drawable drawable) {
        if (null != drawable) {
            iv_retry_icon.setImageDrawable(drawable);
        }
        return this;
    }

    public MyStatusView setRetryText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_retry_hint.setText(text);
        }
        return this;
    }
}
