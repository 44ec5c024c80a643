/*
 * Reads and writes advertisement state as strings and ints in the "advertisement_pref" preference
 * store, keeping three records: home icon info, splash ad info and the current bootstrap ad.
 * Objects are stored as Gson JSON and parsed back on each read, so callers get a fresh object and
 * must save it again for any change to persist. The splash ad is exposed through Observables that
 * read the store only when subscribed, and a placeholder flagged as empty stands in when nothing
 * is stored.
 */
package com.rm.module.advertisement.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.module.advertisement.bean.bo.AppBootstrapAdvertiseResponse;
import com.rm.module.advertisement.bean.vo.SplashAdAndIconsBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 *功能：广告配置存储与获取
 */
public class AdPreferenceUtil {

    private static final String PREF = "advertisement_pref";
    private static SharePreferenceHelper adSpHelper;

    /**
     * Synchronized lazy creation guarantees that concurrent first callers share a single helper
     * bound to the advertisement store.
     */
    public static synchronized SharePreferenceHelper getAdSpHelper() {
        if (adSpHelper == null) {
            adSpHelper = new SharePreferenceHelper();
            adSpHelper.initSp(PREF);
        }
        return adSpHelper;
    }

    //-----------------图标部分------------------

    //保存json string
    private static final String APP_HOME_ICON_INFO = "app_home_icon_info";

    /**
     * Returns null when nothing is stored; the string is read twice, once for the check and once
     * for parsing.
     */
    public static SplashAdAndIconsBean.IconBean getHomeIconInfo() {
        if (!TextUtils.isEmpty(getAdSpHelper().getString(APP_HOME_ICON_INFO, ""))) {
            return GsonUtils.fromJson(getAdSpHelper().getString(APP_HOME_ICON_INFO, ""), SplashAdAndIconsBean.IconBean.class);
        }
        return null;
    }

    /**
     * An empty string stands for "no icon record"; it flows into request parameters and icon
     * directory names.
     */
    public static String getHomeIconCurVersionNum() {
        SplashAdAndIconsBean.IconBean homeIconInfo = getHomeIconInfo();
        if (homeIconInfo == null) {
            return "";
        } else {
            return homeIconInfo.getVersion();
        }
    }

    /**
     * Returns "" when no icon record is stored, otherwise the saved validity flag.
     */
    public static String getHomeIconIsValid() {
        SplashAdAndIconsBean.IconBean homeIconInfo = getHomeIconInfo();
        if (homeIconInfo == null) {
            return "";
        } else {
            return homeIconInfo.getIsValid();
        }
    }

    public static void saveHomeIconInfo(SplashAdAndIconsBean.IconBean iconBean) {
        String gsonString = GsonUtils.toJson(iconBean);
        getAdSpHelper().putString(APP_HOME_ICON_INFO, gsonString);
    }

    //-----------------开屏广告部分------------------

    //保存json string
    private static final String APP_SPLASH_AD_INFO = "app_splash_ad_info";

    public static Observable<SplashAdAndIconsBean.AdvertisementBean> getSplashAdInfo() {
        // defer postpones the preference read until subscription, so each subscriber sees the
        // value current at that moment, and the read runs on whatever scheduler the subscriber
        // picks.
        return Observable.defer(new Callable<ObservableSource<? extends SplashAdAndIconsBean.AdvertisementBean>>() {
            @Override
            public ObservableSource<? extends SplashAdAndIconsBean.AdvertisementBean> call() throws Exception {
                String gsonString = getAdSpHelper().getString(APP_SPLASH_AD_INFO, "");
                return Observable.fromCallable(new Callable<SplashAdAndIconsBean.AdvertisementBean>() {
                    @Override
                    public SplashAdAndIconsBean.AdvertisementBean call() throws Exception {
                        SplashAdAndIconsBean.AdvertisementBean bean = null;
                        if (!TextUtils.isEmpty(gsonString)) {
                            bean =  GsonUtils.fromJson(gsonString, SplashAdAndIconsBean.AdvertisementBean.class);
                        }else {
                            //返回一个空数据对象
                            bean = new SplashAdAndIconsBean.AdvertisementBean();
                            // Callers test isEmptyData rather than null to tell "nothing stored"
                            // apart from a real record, and skip saving this placeholder back.
                            bean.setEmptyData(true);
                        }
                        return bean;
                    }
                });
            }
        });
    }

    /**
     * Emits the stored ad version, or "" when no ad is stored; the read runs on the IO scheduler
     * and the version is produced on the main thread.
     */
    public static Observable<String> getSplashAdVersion(){
      return   getSplashAdInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<SplashAdAndIconsBean.AdvertisementBean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(SplashAdAndIconsBean.AdvertisementBean advertisementBean) throws Exception {
                        return Observable.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws Exception {
                                if(advertisementBean==null||advertisementBean.isEmptyData()){
                                    return "";
                                }else{
                                    return advertisementBean.getAdvertVersion();
                                }
                            }
                        });
                    }
                });
    }


    /**
     * Overwrites the whole splash record, so a caller that changes one field must first read the
     * full record back, as AdServiceImpl does.
     */
    public static void saveSplashAdInfo(SplashAdAndIconsBean.AdvertisementBean bean) {
        String gsonString = GsonUtils.toJson(bean);
        getAdSpHelper().putString(APP_SPLASH_AD_INFO, gsonString);
    }


    //-----------------广告拉取部分-----------------
    private static final String AD_ID_KEY = "AD_ID_KEY";        //用于保存广告的ID
    private static final String AD_INFO_KEY = "AD_INFO_KEY";    //用于保存广告的json信息

    //获取上个广告id，用于过滤，确保不重复下载相同广告
    public static int getCurAdId() {
        // -1 means no ad is stored; clearCurAdInfo resets the id to this value.
        return getAdSpHelper().getInt(AD_ID_KEY, -1);
    }

    //清空之前的所有广告信息
    public static void clearCurAdInfo() {
        // Both keys are reset together, so the id and the JSON never describe different ads; after
        // this getCurAdInfo returns "" rather than null.
        getAdSpHelper().putInt(AD_ID_KEY, -1);
        getAdSpHelper().putString(AD_INFO_KEY, "");
    }

    //保存广告对象
    public static void saveCurAdInfo(AppBootstrapAdvertiseResponse.AppBootstrapAdvertise advertise) {
        // The id and the JSON are written as two separate puts, the id first.
        getAdSpHelper().putInt(AD_ID_KEY, advertise.getId());
        getAdSpHelper().putString(AD_INFO_KEY, GsonUtils.toJson(advertise));
    }

    //返回广告
    public static String getCurAdInfo() {
        // Returns null if the key was never written and "" after a clear, so callers must treat
        // both as "no ad".
        return getAdSpHelper().getString(AD_INFO_KEY, null);
    }

}
