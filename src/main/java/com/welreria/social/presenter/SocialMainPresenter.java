/*
 * Drives a social main screen by loading three things from SocialRepository: the tab list, the
 * cities for a country code and level, and the weather for one city. Each result goes to the
 * attached view. Every subscription is bound to the view's DESTROY event, and each callback checks
 * the view for null. A tab response that is empty or failed is replaced by a built-in list chosen
 * by build environment. City and weather failures are reported through the same success callbacks,
 * carrying whatever body the failure had.
 */
package com.welreria.social.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.res.r.BaseUrlConfig;
import com.welreria.social.contract.SocialMainContract;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocaiHomeWeatherData;
import com.welreria.social.model.vo.SocialMainGetTabListData;
import com.welreria.social.model.vo.citypicker.SocailHomeCity;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class SocialMainPresenter implements SocialMainContract.SocialMainPresenter {
/**
 * Assigned only in onSubscribe; each request method and callback checks it for null before use.
 */
private SocialMainContract.SocialMainView mView;
public SocialRepository mRepository;

@Inject
public SocialMainPresenter(SocialRepository repository) {
    this.mRepository = repository;
}

@Override
public void onSubscribe(SocialMainContract.SocialMainView view) {
    mView = view;
}

/**
 * Does not clear mView, so after this call the view reference stays held by the presenter.
 */
@Override
public void onUnSubscribe() {
}

@Override
@SuppressLint("CheckResult")
public void getTabList(String tabType) {
    // Without an attached view the request is skipped entirely, because the view supplies the
    // lifecycle transformer.
    if (null != mRepository && null != mView) {
        mRepository.getSocialMainTabList(tabType).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(
            new ResultObserver<List<SocialMainGetTabListData>>() {
                @Override
                public void onLoading(@Nullable List<SocialMainGetTabListData> bodyData) {
                }

                @Override
                public void onSuccess(@Nullable List<SocialMainGetTabListData> bodyData) {
                    if (null != mView) {
                        // A null or empty server list is replaced with the defaults. The view
                        // therefore only ever hears onTabListSuccess, with null possible only when
                        // no build environment is set.
                        if (bodyData == null || bodyData.isEmpty()) {
                            bodyData = getDefaultTabList();
                        }
                        mView.onTabListSuccess(bodyData);
                    }
                }

                @Override
                public void onFailed(@Nullable List<SocialMainGetTabListData> bodyData, @Nullable Throwable e) {
                    e.printStackTrace();
                    if (null != mView) {
                        // A failure is also reported as success, using any non-empty body the
                        // failure carried or otherwise the built-in defaults.
                        if (bodyData == null || bodyData.isEmpty()) {
                            bodyData = getDefaultTabList();
                        }
                        mView.onTabListSuccess(bodyData);
                    }
                }
            }
        );
    }
}

/**
 * Builds the fallback tab list from a JSON array embedded for the current build environment. The
 * lowercased env value picks one of three strings ("p", "pp", or anything else), and Gson parses
 * it. The TypeToken keeps the generic element type, which erasure would otherwise lose. An empty
 * or null env returns null.
 */
private List<SocialMainGetTabListData> getDefaultTabList() {
    String data;
    String env = BaseUrlConfig.getBuildEnv();
    if (!TextUtils.isEmpty(env)) {
        // Lowercasing makes the match case-insensitive; for example "PP" selects the same array as
        // "pp".
        env=env.toLowerCase();
        List<SocialMainGetTabListData> defaultDataList;
        if (TextUtils.equals(env,"p")){
            data = "[{\"id\":59,\"pid\":14,\"title\":\"推荐\",\"jumpUrl\":\"\",\"description\":\"APP推荐tab\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":0,\"sortNumber\":11,\"createDate\":\"2020-08-29 11:48:12\",\"createBy\":1,\"updateDate\":\"2020-08-29 11:48:24\",\"updateBy\":1,\"tabCode\":\"\",\"isApp\":null,\"isMini\":null},{\"id\":55,\"pid\":33,\"title\":\"此时\",\"jumpUrl\":\"\",\"description\":\"APP朋友圈tab页，tabcode固定moment，勿改\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":1,\"sortNumber\":10,\"createDate\":\"2020-08-29 11:19:25\",\"createBy\":1,\"updateDate\":\"2020-09-23 11:12:14\",\"updateBy\":1,\"tabCode\":\"moment\",\"isApp\":null,\"isMini\":null},{\"id\":52,\"pid\":29,\"title\":\"活动\",\"jumpUrl\":\"\",\"description\":\"活动为固定页面 tabCode为avtivity不可改变\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":0,\"sortNumber\":5,\"createDate\":\"2020-08-27 00:05:57\",\"createBy\":1,\"updateDate\":\"2020-08-27 00:10:37\",\"updateBy\":1,\"tabCode\":\"avtivity\",\"isApp\":null,\"isMini\":null},{\"id\":51,\"pid\":28,\"title\":\"合伙人计划\",\"jumpUrl\":\"\",\"description\":\"合伙人计划\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":0,\"sortNumber\":4,\"createDate\":\"2020-08-27 00:04:44\",\"createBy\":1,\"updateDate\":\"2020-08-27 00:05:15\",\"updateBy\":1,\"tabCode\":\"163\",\"isApp\":null,\"isMini\":null}]";
        } else if (TextUtils.equals(env,"pp")){
            data = "[{\"id\":59,\"pid\":36,\"title\":\"推荐\",\"jumpUrl\":\"\",\"description\":\"APP推荐tab\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":0,\"sortNumber\":11,\"createDate\":\"2020-08-29 11:48:12\",\"createBy\":1,\"updateDate\":\"2020-08-29 11:48:24\",\"updateBy\":1,\"tabCode\":\"\",\"isApp\":null,\"isMini\":null},{\"id\":55,\"pid\":33,\"title\":\"此时\",\"jumpUrl\":\"\",\"description\":\"APP朋友圈tab页，tabcode固定moment，勿改\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":1,\"sortNumber\":10,\"createDate\":\"2020-08-29 11:19:25\",\"createBy\":1,\"updateDate\":\"2020-09-23 11:12:14\",\"updateBy\":1,\"tabCode\":\"moment\",\"isApp\":null,\"isMini\":null},{\"id\":52,\"pid\":29,\"title\":\"活动\",\"jumpUrl\":\"\",\"description\":\"活动为固定页面 tabCode为avtivity不可改变\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":0,\"sortNumber\":5,\"createDate\":\"2020-08-27 00:05:57\",\"createBy\":1,\"updateDate\":\"2020-08-27 00:10:37\",\"updateBy\":1,\"tabCode\":\"avtivity\",\"isApp\":null,\"isMini\":null},{\"id\":51,\"pid\":28,\"title\":\"合伙人计划\",\"jumpUrl\":\"\",\"description\":\"合伙人计划\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":0,\"sortNumber\":4,\"createDate\":\"2020-08-27 00:04:44\",\"createBy\":1,\"updateDate\":\"2020-08-27 00:05:15\",\"updateBy\":1,\"tabCode\":\"163\",\"isApp\":null,\"isMini\":null}]";
        }else {
            data = "[{\"id\":59,\"pid\":118,\"title\":\"推荐\",\"jumpUrl\":\"\",\"description\":\"APP推荐tab\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":0,\"sortNumber\":11,\"createDate\":\"2020-08-29 11:48:12\",\"createBy\":1,\"updateDate\":\"2020-08-29 11:48:24\",\"updateBy\":1,\"tabCode\":\"\",\"isApp\":null,\"isMini\":null},{\"id\":55,\"pid\":33,\"title\":\"此时\",\"jumpUrl\":\"\",\"description\":\"APP朋友圈tab页，tabcode固定moment，勿改\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":1,\"sortNumber\":10,\"createDate\":\"2020-08-29 11:19:25\",\"createBy\":1,\"updateDate\":\"2020-09-23 11:12:14\",\"updateBy\":1,\"tabCode\":\"moment\",\"isApp\":null,\"isMini\":null},{\"id\":52,\"pid\":29,\"title\":\"活动\",\"jumpUrl\":\"\",\"description\":\"活动为固定页面 tabCode为avtivity不可改变\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":0,\"sortNumber\":5,\"createDate\":\"2020-08-27 00:05:57\",\"createBy\":1,\"updateDate\":\"2020-08-27 00:10:37\",\"updateBy\":1,\"tabCode\":\"avtivity\",\"isApp\":null,\"isMini\":null},{\"id\":51,\"pid\":28,\"title\":\"合伙人计划\",\"jumpUrl\":\"\",\"description\":\"合伙人计划\",\"relatedType\":0,\"status\":1,\"tabType\":0,\"defaultTab\":0,\"sortNumber\":4,\"createDate\":\"2020-08-27 00:04:44\",\"createBy\":1,\"updateDate\":\"2020-08-27 00:05:15\",\"updateBy\":1,\"tabCode\":\"163\",\"isApp\":null,\"isMini\":null}]";
        }

        Type type = new TypeToken<List<SocialMainGetTabListData>>() {
        }.getType();
        Gson gson = new Gson();
        // Parsed on every call without caching, so each fallback is a new list that the view can
        // modify without affecting later calls.
        defaultDataList = gson.fromJson(data, type);
        return defaultDataList;
    }
    return null;
}

@Override
@SuppressLint("CheckResult")
public void getChinaCity(String countryCodes, String level) {
    if (null != mRepository && null != mView) {
        mRepository.getChinaCity(countryCodes, level).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(
            new ResultObserver<List<SocailHomeCity>>() {
                @Override
                public void onLoading(@Nullable List<SocailHomeCity> bodyData) {
                }

                @Override
                public void onSuccess(@Nullable List<SocailHomeCity> bodyData) {
                    if (null != mView) {
                        if (bodyData != null && !bodyData.isEmpty()) {
                        }
                        // The list is forwarded whether it is null, empty or filled, so the view
                        // must handle all three.
                        mView.onChinaCitySuccess(bodyData);
                    }
                }

                @Override
                public void onFailed(@Nullable List<SocailHomeCity> bodyData, @Nullable Throwable e) {
                    e.printStackTrace();
                    if (null != mView) {
                        if (bodyData != null && !bodyData.isEmpty()) {
                        }
                        // A failure also goes to onChinaCitySuccess, passing whatever body the
                        // failure carried, which may be null.
                        mView.onChinaCitySuccess(bodyData);
                    }
                }
            }
        );
    }
}

@Override
@SuppressLint("CheckResult")
public void getCityWeather(String country, String provinceName, String cityName) {
    if (null != mRepository && null != mView) {
        mRepository.getCityWeather(country, provinceName, cityName).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(
            new ResultObserver<SocaiHomeWeatherData>() {
                @Override
                public void onLoading(@Nullable SocaiHomeWeatherData bodyData) {
                }

                @Override
                public void onSuccess(@Nullable SocaiHomeWeatherData bodyData) {
                    if (null != mView) {
                        // Success and failure both end in onCityWeatherSuccess; the view learns of
                        // a failure only through the body it receives, which may be null.
                        mView.onCityWeatherSuccess(bodyData);
                    }
                }

                @Override
                public void onFailed(@Nullable SocaiHomeWeatherData bodyData, @Nullable Throwable e) {
                    e.printStackTrace();
                    if (null != mView) {
                        // Same callback as success, with the failure's body, which may be null.
                        mView.onCityWeatherSuccess(bodyData);
                    }
                }
            }
        );
    }
}
}
