/*
 * Shows the cached splash ad and manages the single view that displays it. loadSplashAdInfoAndShow
 * reads the saved ad data off the main thread. If the data is marked valid, names a downloaded
 * image and is within its time window, it shows a FullScreenSplashAdView kept in a map under the
 * splash key. Otherwise the caller's listener gets onAdInvalid. The lifecycle callback forwards
 * resume and pause to that view only for the activity it belongs to. When a stopped activity is
 * finishing, it destroys the view and unregisters itself. release cancels pending reads.
 */
package com.rm.module.advertisement.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.rm.lib.res.r.interfaces.AdViewListener;
import com.rm.module.advertisement.bean.vo.SplashAdAndIconsBean;
import com.rm.module.advertisement.constants.AdConstants;
import com.rm.module.advertisement.utils.AdPreferenceUtil;
import com.rm.module.advertisement.utils.TimeUtils;
import com.rm.module.advertisement.views.FullScreenSplashAdView;
import com.rm.module.advertisement.views.IAdView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告View管理器
 */
public class AdViewManager {

    /**
     * Holds at most the splash view, under AdConstants.SPLASH_AD_VIEW. Lifecycle callbacks, close
     * and load all look it up here.
     */
    private Map<String, IAdView> adViewMap = new HashMap<>();
    /**
     * Collects subscriptions from loadSplashAdInfoAndShow so that release can cancel any pending
     * read.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private AdViewManager() {

    }

    /**
     * Lazy singleton with double-checked locking over the volatile instance field.
     */
    public static AdViewManager getInstance() {
        if (instance == null) {
            synchronized (AdViewManager.class) {
                if (instance == null) {
                    instance = new AdViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载lunch广告
     */
    public void loadSplashAdInfoAndShow(final Activity activity, final AdViewListener adViewListener) {

        // A null activity returns at once, and no listener callback is made.
        if (activity == null) {
            return;
        }

        Log.d("AdV", "invoke loadSplashAdInfoAndShow ~~~~");

        // The cached ad info is read on an IO thread and handled on the main thread, where views
        // may be created and shown.
        AdPreferenceUtil.getSplashAdInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                          Observer<SplashAdAndIconsBean.AdvertisementBean>() {

                                                                                                              @Override
                                                                                                              public void onSubscribe(Disposable d) {
                                                                                                                  // Registering the subscription lets release cancel
                                                                                                                  // it before onNext if the caller is torn down early.
                                                                                                                  compositeDisposable.add(d);
                                                                                                              }

                                                                                                              @Override
                                                                                                              public void onNext(final SplashAdAndIconsBean.AdvertisementBean bean) {
                                                                                                                  // Missing or empty cached data counts as no ad, and
                                                                                                                  // the caller hears onAdInvalid directly.
                                                                                                                  if (null == bean || bean.isEmptyData()) {
                                                                                                                      if (adViewListener != null) {
                                                                                                                        //回调至最外层
                                                                                                                          adViewListener.onAdInvalid();
                                                                                                                      }
                                                                                                                      return;
                                                                                                                  }
                                                                                                                  //判断bean是否有效，且判断时间是合法的
                                                                                                                  if (AdConstants.AD_STATE_VALID.equals(bean.getIsValid()) && !TextUtils.isEmpty(bean.getDownloadAdImageName())
                                                                                                                          && TimeUtils.isEffectiveDate(bean.getEffectTimeStart(), bean.getEffectTimeEnd())) {
                                                                                                                      // Reached only when the state equals AD_STATE_VALID,
                                                                                                                      // an image file name is recorded, and
                                                                                                                      // TimeUtils.isEffectiveDate accepts the start and
                                                                                                                      // end times.
                                                                                                                      Log.d("AdV", "loadCacheSplashAd: 本地有广告且可用");
                                                                                                                    //map中取
                                                                                                                      IAdView adView = adViewMap.get(AdConstants.SPLASH_AD_VIEW);
                                                                                                                      // A view already in the map is reused unchanged. It
                                                                                                                      // keeps the activity, bean and listener it was built
                                                                                                                      // with, not the ones passed to this call.
                                                                                                                      if (adView == null) {
                                                                                                                          Log.d("AdV", "loadCacheSplashAd: create new FullScreenSplashAdView");
                                                                                                                          adView = new FullScreenSplashAdView(activity, bean, createAdListenerWrapper(adViewListener));
                                                                                                                      } else {
                                                                                                                          Log.d("AdV", "loadCacheSplashAd: 使用老的FullScreenSplashAdView");
                                                                                                                      }
                                                                                                                      // Storing the view lets the lifecycle callbacks and
                                                                                                                      // closeAdInfoView find it later.
                                                                                                                      adViewMap.put(AdConstants.SPLASH_AD_VIEW, adView);
//广告显示
                                                                                                                      adView.showAd();
                                                                                                                  } else if(adViewListener != null) {
                                                                                                                      // Reached when any validity, image-name or
                                                                                                                      // time-window condition fails.
                                                                                                                      adViewListener.onAdInvalid();
                                                                                                                  }
                                                                                                              }

                                                                                                              @Override
                                                                                                              public void
                                                                                                              onError(Throwable e) {
                                                                                                                  // Read errors are printed and reported to the
                                                                                                                  // listener as an invalid ad.
                                                                                                                  e.printStackTrace();
                                                                                                                  // A failed read also reaches the caller as
                                                                                                                  // onAdInvalid, so the caller gets a callback on this
                                                                                                                  // path too.
                                                                                                                  if (adViewListener != null) {
                                                                                                                      adViewListener.onAdInvalid();
                                                                                                                  }
                                                                                                              }

                                                                                                              @Override
                                                                                                              public void onComplete() {
                                                                                                              }
                                                                                                          });
    }

    /**
     * Wraps the caller's listener so the view can call any callback without null checks. A null
     * child turns every callback into a no-op.
     */
    private AdViewListener createAdListenerWrapper(final AdViewListener child) {
        return new AdViewListener() {
            @Override
            public void onAdInvalid() {
                if (child != null) {
                    child.onAdInvalid();
                }
            }

            @Override
            public void onAdShown() {
                if (child != null) {
                    child.onAdShown();
                }
            }

            @Override
            public void onAdTimeUp() {
                if (child != null) {
                    child.onAdTimeUp();
                }
            }

            @Override
            public void onAdDismissed() {
                if (child != null) {
                    child.onAdDismissed();
                }
            }
        };

    }

    /**
     * Destroys the view before removing it from the map. A second call finds nothing and does
     * nothing.
     */
    public void closeAdInfoView() {
        Log.d("AdV", "->closeAdInfoView start " +
                "当前广告数：" + adViewMap.size());
        IAdView adView = adViewMap.get(AdConstants.SPLASH_AD_VIEW);
        if (adView != null) {
            adView.destroy();
            adViewMap.remove(AdConstants.SPLASH_AD_VIEW);
        }
    }

    /**
     * 注册Activity生命周期回调
     *
     * @param application 注册对象
     */
    public void registerActivityLifecycleCallback(final Application application) {
        // Should be registered before the splash ad is shown so that resume and pause reach the
        // view.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Compares by identity, so events from other activities are ignored. Nothing
                // happens while no splash view is stored.
                IAdView adView = adViewMap.get(AdConstants.SPLASH_AD_VIEW);
                if (adView != null && adView.getActivity() == activity) {
                    adView.onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                IAdView adView = adViewMap.get(AdConstants.SPLASH_AD_VIEW);
                if (adView != null && adView.getActivity() == activity) {
                    adView.onPause();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Triggers on the first finishing activity that stops, not only the ad's own
                // activity. Unregistering means this registration acts once, so a later splash
                // needs a new registration.
                if (activity.isFinishing()) {
                    AdViewManager.this.closeAdInfoView();
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityPreDestroyed(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * clear disposes the collected subscriptions but leaves the container usable, so later loads
     * can still add to it.
     */
    public void release() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Volatile so that getInstance's double-checked locking never returns a partly built manager.
     */
    private static volatile AdViewManager instance = null;

}
