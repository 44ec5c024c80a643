/*
 * Fetches splash-screen ads, home tab icons and a bootstrap ad from the server, downloads their
 * files into app storage and records what was fetched in preferences through AdPreferenceUtil.
 * init must run first, because it sets the application context that the repository, getHdpi and
 * the path helpers use. requestSplashAdInfo reads the stored ad version, sends it with brand,
 * screen class and icon version, then saveAdAndIcons2Local stores or invalidates the local ad and
 * icon records. checkAdConfig runs separately: catchAd filters the first bootstrap ad, downloads
 * it and saves it so getAdConfig can later return it as JSON. Showing, closing and releasing the
 * ad view go to the AdViewManager singleton.
 */
package com.rm.module.advertisement.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.res.r.interfaces.AdViewListener;
import com.rm.lib.res.r.provider.AdService;
import com.rm.module.advertisement.api.AdRepository;
import com.rm.module.advertisement.bean.bo.AppBootstrapAdvertiseResponse;
import com.rm.module.advertisement.bean.vo.SplashAdAndIconsBean;
import com.rm.module.advertisement.constants.AdConstants;
import com.rm.module.advertisement.manager.AdDownloadManager;
import com.rm.module.advertisement.manager.AdViewManager;
import com.rm.module.advertisement.utils.AdPathHelper;
import com.rm.module.advertisement.utils.AdPreferenceUtil;
import com.rm.module.advertisement.utils.AdUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdServiceImpl implements AdService {

    /**
     * Application context set in init; every method below that builds a repository, reads screen
     * metrics or resolves storage paths depends on it being non-null.
     */
    private Context applicationContext;
    /**
     * Created lazily by requestSplashAdInfo or checkAdConfig, whichever runs first, and then
     * shared by both.
     */
    private AdRepository adRepository;

    @Override
    public void loadLocalActivityInfo() {
    }

    @Override
    public void requestActivityInfo(String brandCode) {
    }

    @Override
    public void loadSplashAdInfoAndShow(Activity activity, AdViewListener listener) {
        AdViewManager.getInstance().loadSplashAdInfoAndShow(activity,listener);
    }

    @Override
    public void closeAdInfoView() {
        AdViewManager.getInstance().closeAdInfoView();
    }

    @Override
    public void requestSplashAdInfo(String brandCode) {
        if (adRepository == null) {
            adRepository = new AdRepository(applicationContext);
        }

        // The stored ad version is read off the main thread and delivered on it; when nothing is
        // stored the version is an empty string, and the request still goes out. Errors are
        // swallowed, so a failed read sends no request.
        AdPreferenceUtil.getSplashAdVersion()
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String aVoid) {
                        requestSplash(brandCode,aVoid);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
    /**
     * Builds the query map: brand mapped to an app type, the 2X/3X screen class, the locally
     * stored icon version (empty if none) and the given ad version. Relies on adRepository having
     * been created by the caller.
     */
    private void requestSplash(String brandCode,String advertVersion){
        Map<String, String> params = new HashMap<>();
        params.put("appType", AdUtils.parseBrandCode(brandCode));
        params.put("resolutionRatio", getHdpi());
        params.put("iconVersion", AdPreferenceUtil.getHomeIconCurVersionNum());
        //广告版本号
        params.put("advertVersion", advertVersion);

        // Network work runs on the IO scheduler and the result arrives on the main thread;
        // failures are ignored and leave local ad and icon state untouched.
        adRepository.getSplashAdAndICon(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<SplashAdAndIconsBean>() {
                    @Override
                    public void onSuccess(SplashAdAndIconsBean bean) {
                        saveAdAndIcons2Local(bean);
                    }

                    @Override
                    public void onFailed(SplashAdAndIconsBean bean, Throwable e) {

                    }

                    @Override
                    public void onLoading(SplashAdAndIconsBean bean) {

                    }
                });
    }


    /**
     * Must run before any request method, since it supplies applicationContext. The lifecycle
     * callback is registered only when the application context really is an Application.
     */
    @Override
    public void init(Context context) {
        applicationContext = context.getApplicationContext();

        if (applicationContext instanceof Application) {
            AdViewManager.getInstance().registerActivityLifecycleCallback(
                    (Application) applicationContext
            );
        }
    }

    /**
     * Handles the splash ad first and the icon second, each on its own: a non-empty URL means new
     * content to save and download, while an empty URL paired with the invalid state marks the
     * stored record invalid. An empty URL with any other state changes nothing.
     */
    private void saveAdAndIcons2Local(SplashAdAndIconsBean bean) {
        //1 获取开屏广告并保存
        if(!TextUtils.isEmpty(bean.getAdvertisementBean().getImgVideoUrl())){
            // Ads of any other type are neither saved nor downloaded, and the previously stored ad
            // stays as it was.
            if(TextUtils.equals(AdConstants.AD_TYPE_IMG, bean.getAdvertisementBean().getAdvertType())){
                //只保存图片类型的广告

                AdPreferenceUtil.saveSplashAdInfo(bean.getAdvertisementBean());

                // The ad record is saved before the download starts, so it exists even if the
                // download fails, just without a downloaded image name. The crop suffix uses the
                // current screen size, e.g. 1080x2340 gives
                // "&x-oss-process=image/crop,w_1080,h_2340,g_center".
                String adPicUrl = bean.getAdvertisementBean().getImgVideoUrl();
                //下载的时候对广告图片进行裁剪
                String cropImageParams="&x-oss-process=image/crop,w_"+ScreenUtils.getScreenWidth()+",h_"
                        +ScreenUtils.getScreenHeight()+",g_center";
                adPicUrl = adPicUrl+cropImageParams;

                // Writes to splashAd.png in the splash ad directory, replacing the previous image
                // under the same name; there is no unzip directory and no separate success check
                // beyond the listener.
                AdDownloadManager.getInstance().download(adPicUrl,
                        AdPathHelper.getSplashAdPath(applicationContext),
                        "splashAd.png",
                        null,
                        new AdDownloadManager.DownloadListener() {
                            @Override
                            public void onSuccess() {
                                Log.d("AdV", "onSuccess: -->下载开屏广告成功");

                                //重新从本地读取广告数据，记录下载的图片名称后再保存
                                AdPreferenceUtil.getSplashAdInfo().subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<SplashAdAndIconsBean.AdvertisementBean>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {

                                                    }

                                                    @Override
                                                    public void onNext(SplashAdAndIconsBean.AdvertisementBean advertisementBean) {
                                                        // The record is read back rather than reused from
                                                        // bean, so the image name is attached to whatever is
                                                        // stored by the time the download finishes; an empty
                                                        // placeholder is skipped so no blank record gets
                                                        // saved.
                                                        if(advertisementBean!=null&&!advertisementBean.isEmptyData()){
                                                            advertisementBean.setDownloadAdImageName("splashAd.png");
                                                            AdPreferenceUtil.saveSplashAdInfo(advertisementBean);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {

                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                Log.d("AdV", "onFail: -->下载开屏广告失败："+throwable);
                            }

                            @Override
                            public void onProgress(int percent) {

                            }
                        });
            }
        }else{
            //广告被置为无效时，把本地广告设置为无效
            if (TextUtils.equals(AdConstants.AD_STATE_INVALID, bean.getAdvertisementBean().getIsValid())) {
                // Only an existing stored ad is flagged invalid; the empty placeholder returned
                // when nothing is stored is left alone.
                AdPreferenceUtil.getSplashAdInfo().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<SplashAdAndIconsBean.AdvertisementBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(SplashAdAndIconsBean.AdvertisementBean advertisementBean) {
                                        if(advertisementBean!=null&&!advertisementBean.isEmptyData()){
                                            advertisementBean.setIsValid(AdConstants.AD_STATE_INVALID);
                                            AdPreferenceUtil.saveSplashAdInfo(advertisementBean);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

            }
        }

        //2 获取图标并保存
        if(!TextUtils.isEmpty(bean.getIconBean().getIconMessageUrl())){
            //保存ICON信息（版本号）
            AdPreferenceUtil.saveHomeIconInfo(bean.getIconBean());

            // The icon record is saved first on purpose: this path embeds
            // getHomeIconCurVersionNum, which reads the saved record, so the zip unpacks into a
            // folder named for the new version, e.g. version "7" gives icons_7.
            String unZipDirBeforeOperator = AdPathHelper.getHomeIconUnZipBeforeDir(applicationContext);
            AdDownloadManager.getInstance().download(bean.getIconBean().getIconMessageUrl(),
                    AdPathHelper.getHomeIconDownloadDir(applicationContext),
                    "tabs.zip",
                    unZipDirBeforeOperator,
                    null);
        }else{
            //图标被置为无效时，把本地图标信息设置为无效
            if (TextUtils.equals(AdConstants.AD_STATE_INVALID, bean.getIconBean().getIsValid())) {
                SplashAdAndIconsBean.IconBean preIconBean = AdPreferenceUtil.getHomeIconInfo();
                if (preIconBean != null) {
                    // Only the stored validity flag is overwritten; the version and the rest of
                    // the saved icon record are kept.
                    preIconBean.setIsValid("101");
                    AdPreferenceUtil.saveHomeIconInfo(preIconBean);
                }
            }
        }

    }

    /**
     * 获取屏幕密度
     */
    public String getHdpi() {
        // If the window service is unavailable the metrics stay at their defaults and the value
        // falls through the same range check.
        WindowManager windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }

        //dm.density = dpi / 160
        //密度在(480, 640]区间返回3X，否则返回2X
        float density = dm.densityDpi;
        String hDpi;
        // Only densities in (480, 640] report 3X; for example 560 and 640 give 3X, while 420, 480
        // and 720 give 2X.
        if (density <= 480 || density > 640) {
            hDpi = "2X";
        } else {
            hDpi = "3X";
        }
        return hDpi;
    }

    /**
     * 释放广告页所用资源
     */
    @Override
    public void release() {
        AdViewManager.getInstance().release();
    }



    /**
     *功能：查询广告及下载资源 外部调用
    */
    @Override
    public void checkAdConfig() {
        if (adRepository == null) {
            adRepository = new AdRepository(applicationContext);
        }
        // Both subscription and observation are on the IO scheduler, so catchAd and its preference
        // writes run off the main thread.
        adRepository.postQueryAd()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResultObserver<AppBootstrapAdvertiseResponse>() {
                    @Override
                    public void onSuccess(AppBootstrapAdvertiseResponse appBootstrapAdvertiseResponse) {
                             catchAd(appBootstrapAdvertiseResponse);
                    }

                    @Override
                    public void onFailed(AppBootstrapAdvertiseResponse appBootstrapAdvertiseResponse, Throwable throwable) {

                    }

                    @Override
                    public void onLoading(AppBootstrapAdvertiseResponse appBootstrapAdvertiseResponse) {

                    }
                });
    }


    /**
     *功能：广告播放前准备
     *      url非空
     *      pageType存在
     *      下载完成后url改为本地文件路径
     *      广告时效在生命周期内
    */
    private void catchAd(AppBootstrapAdvertiseResponse appBootstrapAdvertiseResponse) {
        // Accepts an ad only if its URL is non-empty, its time window contains now and its page
        // type is supported; only after a successful download does the record, with its URL
        // rewritten to the local file, get saved.
        List<AppBootstrapAdvertiseResponse.AppBootstrapAdvertise> datas = appBootstrapAdvertiseResponse.getAppBootstrapAdvertiseList();
        if (datas == null || datas.isEmpty()) return;

        // Only the first list entry is considered; if its id matches the stored id the whole
        // response is ignored and the stored ad is kept.
        AppBootstrapAdvertiseResponse.AppBootstrapAdvertise item = datas.get(0);
        //如果本地id一致，则放弃此次数据，只使用第一条
        if (item.getId() == AdPreferenceUtil.getCurAdId()) return;
        //先清空之前记录的广告信息
        AdPreferenceUtil.clearCurAdInfo();
        //判空
        String url = item.getUrl();
        // The stored ad has already been cleared at this point, so a new ad that fails any later
        // check leaves no ad stored at all.
        if (TextUtils.isEmpty(url)) return;

        //判断时间
        long now = System.currentTimeMillis();
        // Both bounds are inclusive: the ad is kept when effective time <= now <= invalidation
        // time.
        if (now < item.getEfficientTimeStamp() || item.getInvalidationTimeStamp() < now) return;

        //判断pageType
        String prefix = "splashAd.";
        String suffix;
        int pageType = item.getBootstrapPageType();
        switch (pageType) {
            case 0:
                // Image ads must have a display time of at least one second, while video ads have
                // no such check; any other type is logged and dropped.
                if (item.getBootstrapSecond() < 1) return;
                suffix = "image";
                break;
            case 1:
                suffix = "video";
                break;
            default:
                Log.w("AdServiceImpl", "【rm_module_advertisement】【downloadresource】【catchAd】ad type is nonsupport");
                return;
        }

        // The name is "splashAd.image" or "splashAd.video", so each new download of the same type
        // replaces the file from the one before.
        final String fileName = prefix + suffix;
        final String dirPath = AdPathHelper.getSplashAdPath(Utils.getApp());
        // The remote URL is blanked before the download, so the item never carries the remote
        // address; it gets the local path only on success.
        item.setUrl("");
        AdDownloadManager.getInstance()
                .download(url, dirPath, fileName, null, new AdDownloadManager.DownloadListener() {
                    @Override
                    public void onSuccess() {
                        // The path is the splash directory plus the file name, e.g.
                        // <filesDir>/splashAd/splashAd.video; saving also stores the id so the
                        // same ad is skipped next time.
                        item.setUrl(dirPath + File.separator + fileName);
                        //广告记入第一条，记入本地广告
                        AdPreferenceUtil.saveCurAdInfo(item);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        Log.w("AdServiceImpl", "【rm_module_advertisement】【downloadresource】【catchAd】res download failed");
                    }

                    @Override
                    public void onProgress(int percent) {

                    }
                });
    }

    /**
     *功能：返回广告配置Json
    */
    @Override
    public JSONObject getAdConfig() {
        // Returns null when no ad is stored (default null, or "" after a clear) and also when the
        // stored text does not parse as JSON.
        String curAdInfo = AdPreferenceUtil.getCurAdInfo();
        if (TextUtils.isEmpty(curAdInfo)) return null;
        try {
            return NBSJSONObjectInstrumentation.init(curAdInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
