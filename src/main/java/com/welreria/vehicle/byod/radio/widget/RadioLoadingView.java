/*
 * Overlay for the radio screen that inflates a loading indicator, an icon and a retry text into
 * itself and switches among them by an integer state. A tap on the retry text goes to the
 * registered listener, which the click handler casts to RadioMainActivity to call
 * playNextOrPrevious.
 */
package com.welreria.vehicle.byod.radio.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.byod.radio.activity.RadioMainActivity;
import com.welreria.vehicle.byod.widgets.ByodLoadingView;

public class RadioLoadingView extends LinearLayout implements View.OnClickListener {

    private RetryListener listener;

    private final ByodLoadingView loadingView;
    private final TextView iconView;
    private final TextView retryView;

    public RadioLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor(""));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.vehicle_byod_radio_load_layout, this, true);

        loadingView = view.findViewById(R.id.custom_loading_view);
        iconView = view.findViewById(R.id.tv_icon);
        retryView = view.findViewById(R.id.tv_retry);

        loadingView.setLoadingText("");
        loadingView.setLoadingTextColor(Color.parseColor(""));

        retryView.setOnClickListener(this);
    }

    /**
     * 设置显示状态
     * @param state 0=隐藏;1=加载中;2=重试
     */
    public void setState(int state) {
        // State 0 hides the whole view; state 1 shows only the loading indicator and state 2 only
        // the icon and retry text; any other value leaves the view visible with all three children
        // gone.
        setVisibility(state == 0 ? GONE : VISIBLE);
        loadingView.setVisibility(state == 1 ? VISIBLE : GONE);
        iconView.setVisibility(state == 2 ? VISIBLE : GONE);
        retryView.setVisibility(state == 2 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until setListener has supplied a listener.
        if (listener != null) {
            ((RadioMainActivity)listener).playNextOrPrevious();
        }
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    public interface RetryListener {

    }
}
