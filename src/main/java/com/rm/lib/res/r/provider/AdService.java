/*
 * ARouter provider contract for splash and activity ad info, requested by tag and shown through
 * AdViewListener; its defaults return -1 for server time and null for config, and do nothing for
 * the check and release calls.
 */
package com.rm.lib.res.r.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.res.r.interfaces.AdViewListener;

import org.json.JSONObject;

public interface AdService extends IProvider {

    default void checkAdConfig(){}

    void requestSplashAdInfo(String adTag);

    void loadLocalActivityInfo();

    void loadSplashAdInfoAndShow(Activity activity, AdViewListener listener);

    void requestActivityInfo(String adTag);

    void closeAdInfoView();

    default long getServerCurTimeStamp(){return -1;}

    default void release() {

    }

    default JSONObject getAdConfig(){return null;}
}
