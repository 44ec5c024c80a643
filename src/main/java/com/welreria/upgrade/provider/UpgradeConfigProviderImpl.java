/*
 * Default upgrade configuration: it returns a fixed URL constant, two parsed hex colors, the app's
 * own name, and three string resources read through the context passed to init.
 */
package com.welreria.upgrade.provider;

import android.content.Context;
import android.graphics.Color;

import com.blankj.utilcode.util.AppUtils;
import com.welreria.upgrade.R;
import com.welreria.upgrade.constant.Constants;

public class UpgradeConfigProviderImpl implements UpgradeConfigProvider {
    /**
     * Set only by init; the three string getters read it, so init must run before any of them.
     */
    private Context mContext;

    @Override
    public String getFingVersionInfoUrl() {
        return Constants.APP_VERSION_UPDATE;
    }

    @Override
    public int getButtonEnableColor() {
        // Color.parseColor turns "#007aff" into the ARGB int 0xFF007AFF; six-digit input gets full
        // alpha added.
        return Color.parseColor("#007aff");
    }

    @Override
    public int getButtonUnEnableColor() {
        return Color.parseColor("#878787");
    }

    @Override
    public String getSaveNameString() {
        return AppUtils.getAppName();
    }

    @Override
    public String getNextTimeString() {
        return mContext.getString(R.string.upgrade_default_next_time);
    }

    @Override
    public String getNotRemindingString() {
        return mContext.getString(R.string.upgrade_default_not_reminding);
    }

    @Override
    public String getUpdateImmediatelyString() {
        return mContext.getString(R.string.upgrade_default_update_immediately);
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
