/*
 * Header view that shows when the list was last refreshed and keeps that moment across launches.
 * init reads the stored time from the default SharedPreferences and falls back to the current time
 * when none is saved. onUIRefreshComplete writes the new time back and updates the label. The
 * other callbacks do nothing.
 */
package com.welreria.social.view.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welreria.social.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 朋友圈 下拉刷新头部View
 */
public class RwSocialFriendsRefreshHeadView extends ConstraintLayout implements PtrUIHandler {

    private SimpleDateFormat simpleDateFormat;
    private TextView tvTime;
    private SharedPreferences preferences;


    public RwSocialFriendsRefreshHeadView(Context context) {
        // The shorter constructors delegate to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public RwSocialFriendsRefreshHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RwSocialFriendsRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rw_social_friends_refresh_header, this, true);
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        tvTime = findViewById(R.id.tv_time);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        long lastRefreshTime =
                preferences.getLong(getClass().getSimpleName(), Calendar.getInstance().getTimeInMillis());
        setLastRefreshTime(lastRefreshTime);
    }

    private void setLastRefreshTime(long lastTime) {
        // DateFormat.format(Object) accepts the boxed long as milliseconds since the epoch.
        String lastTimeText = simpleDateFormat.format(lastTime);
        String headerLastRefreshTimeString="最后更新：%s";
        String timeText = String.format(headerLastRefreshTimeString, lastTimeText);
        tvTime.setText(timeText);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        long time = Calendar.getInstance().getTimeInMillis();
        // commit writes synchronously on the calling thread before the label changes.
        preferences.edit().putLong(getClass().getSimpleName(), time).commit();
        setLastRefreshTime(time);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                   PtrIndicator indicator) {

    }
}
