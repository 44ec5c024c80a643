/*
 * Drives a city picker. It loads the branch city list, hot cities and navigation letters, shows
 * the located city, and keeps a search history in shared preferences. requestAllBranchCity uses
 * the city JSON cached under "location_city_data_key" and fetches from the network only when that
 * cache is empty. handleCityData then flattens the grouped map into header and city rows on the UI
 * thread and keeps them in mCityList, which getTagPosition searches, so positions mean something
 * only after city data has been handled. History is one JSON-serialized list written by
 * saveSearchHistory, read by fetchSearchHistory and cleared by deleteSearchHistory.
 */
package com.welreria.serviceshop.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.AllBranchCityResponseBean;
import com.welreria.serviceshop.bean.entity.ServiceShopCityEntity;
import com.welreria.serviceshop.bean.entity.ServiceShopHistoryEntity;
import com.welreria.serviceshop.model.ServiceShopMainRepository;
import com.welreria.serviceshop.mvp.contract.ServiceShopFilterCityContract;
import com.welreria.serviceshop.util.Utils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ServiceShopFilterCityPresenter implements ServiceShopFilterCityContract.Presenter {
    private ServiceShopMainRepository mRepository;
    private ServiceShopFilterCityContract.View mView;
    /**
     * Flattened rows: each letter's header entity followed by its cities; null until
     * handleCityData first runs.
     */
    private List<ServiceShopCityEntity> mCityList;
    private SharePreferenceHelper mSharePreferenceHelper;
    /**
     * Key inside the hot-city map whose list is shown as the hot cities.
     */
    private static final String KEY_HOT_CITY = "hotCity";

    @Inject
    public ServiceShopFilterCityPresenter(ServiceShopMainRepository repository,SharePreferenceHelper sharePreferenceHelper) {
        mRepository = repository;
        mSharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(ServiceShopFilterCityContract.View view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void requestAllBranchCity() {
        // A non-empty cache is always used as-is; this method never refreshes it from the network.
        String cityData = mSharePreferenceHelper.getString("location_city_data_key","");
        //无缓存时从网络获取，否则直接读取缓存数据
        if(TextUtils.isEmpty(cityData)){
            mRepository.requestBranchCityList()
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<AllBranchCityResponseBean>() {
                        @Override
                        public void onLoading(AllBranchCityResponseBean allBranchCityResponseBean) {

                        }

                        @Override
                        public void onSuccess(AllBranchCityResponseBean allBranchCityResponseBean) {
                            //将Bean转成缓存本地json
                            mSharePreferenceHelper.putString("location_city_data_key", GsonUtils.toJson(allBranchCityResponseBean));
                            handleCityData(allBranchCityResponseBean);
                        }

                        @Override
                        public void onFailed(AllBranchCityResponseBean allBranchCityResponseBean,
                                Throwable throwable) {

                        }
                    });
        }else {
            //将本地json转成bean进行数据处理
            AllBranchCityResponseBean allBranchCityResponseBean = GsonUtils.fromJson(cityData,AllBranchCityResponseBean.class);
            // Cached and fresh data go through the same handleCityData path, so the view sees
            // identical results either way.
            handleCityData(allBranchCityResponseBean);
        }

    }

    private void handleCityData(AllBranchCityResponseBean allBranchCityResponseBean){
        // Nothing is shown if the view has detached or there is no response.
        if(mView == null || allBranchCityResponseBean == null) {
            return;
        }
        // The caller may be a network callback or a direct call, so posting to the UI thread keeps
        // every view update on the main thread.
        mView.getAppActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<AllBranchCityResponseBean.CityBean> hotMap = allBranchCityResponseBean.getHotCity().get(KEY_HOT_CITY);
                mView.loadHotCity(hotMap);

                //遍历所有城市列表数据
                LinkedHashMap<String, ArrayList<AllBranchCityResponseBean.CityBean>> cityMap = allBranchCityResponseBean.getCityLists();
                // mCityList is replaced before the null check, so a missing map leaves an empty
                // list, getTagPosition then returns -2, and no navigation tags or history are
                // loaded.
                mCityList = new ArrayList<>();
                if(null == cityMap) {
                    return;
                }

                // The LinkedHashMap keeps insertion order, so the letters and rows appear in the
                // order the data listed them.
                Set<String> sets = cityMap.keySet();
                ArrayList<String> listNavigation = new ArrayList<>();
                for (String set : sets) {

                    List<AllBranchCityResponseBean.CityBean> cityEntities = cityMap.get(set);
                    // A letter with a null or empty list gets no header and no navigation tag; for
                    // example, {"A":[x,y],"B":[]} yields the rows [A header, x, y] and the tags
                    // [A].
                    if (cityEntities == null || cityEntities.isEmpty()) {
                        continue;
                    }
                    listNavigation.add(set);
                    //在列表上展示出城市字母
                    ServiceShopCityEntity serviceShopCityEntity = new ServiceShopCityEntity(true, set);
                    mCityList.add(serviceShopCityEntity);

                    for (AllBranchCityResponseBean.CityBean childEntity : cityEntities) {
                        ServiceShopCityEntity childServiceShopCityEntity = new ServiceShopCityEntity(childEntity);
                        mCityList.add(childServiceShopCityEntity);
                    }

                }
                //展示所有的城市信息
                mView.loadAllBranchCity(mCityList);
                mView.loadNavigationTags(listNavigation);

                //读取历史记录,然后展示
                List<String> historyList = fetchSearchHistory();
                if(historyList == null||historyList.isEmpty()) {
                    //隐藏历史栏，并隐藏删除字样
                    mView.hideHistoryLayout();
                }else{
                    mView.loadHistoryCity(historyList);
                }
            }
        });
    }

    @Override
    public int getTagPosition(String tag) {
        // -2 means not found, both when there are no rows yet and when no header matches; for rows
        // [A header, x, y, B header, z], the tag "B" gives 3.
        if(mCityList == null || mCityList.isEmpty()) {
            return -2;
        }
        for (int i = 0; i < mCityList.size(); i++) {
            ServiceShopCityEntity serviceShopCityEntity = mCityList.get(i);
            if (TextUtils.equals(tag, serviceShopCityEntity.header)) {
                return i;
            }
        }
        return -2;
    }

    @Override
    public void requestLocation() {
        mRepository.requestLocation(mView.getAppActivity())
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> hashMap) throws Exception {
                        //进行数据展示
                        if(mView == null) {
                            return;
                        }
                        try {
                            // The CITY value is stored under "location_city_key" before any check,
                            // even when it is null or empty.
                            String mCurrentCity = hashMap.get("CITY");
                            mSharePreferenceHelper.putString("location_city_key",mCurrentCity);
                            // An empty city is shown as the localized "location failed" string,
                            // run through the same Utils.filterCityName call as a real city.
                            if(TextUtils.isEmpty(mCurrentCity)) {
                                mView.loadCurrentCity(Utils.filterCityName(mView.getAppActivity(), mView.getAppActivity()
                                        .getString(R.string.serviceshop_location_failed)));
                            }else {
                                mView.loadCurrentCity(Utils.filterCityName(mView.getAppActivity(),mCurrentCity));
                            }
                        } catch (Exception e) {
                            // Any exception while reading or showing the city also falls back to
                            // the "location failed" text.
                            mView.loadCurrentCity(Utils.filterCityName(mView.getAppActivity(), mView.getAppActivity()
                                    .getString(R.string.serviceshop_location_failed)));
                        }
                    }
                });
    }

    @Override
    public void saveSearchHistory(String city)
    {
        // Newest first: a new city is inserted at index 0, and a city already present leaves the
        // list unchanged rather than moving to the front. For example, [B, A] plus C gives [C, B,
        // A], while [B, A] plus A stays [B, A].
        List<String> historyList;
        String historyJson = mSharePreferenceHelper.getString("SERVICE_SHOP_MAIN_HISTORY_KEY", "");
        if(TextUtils.isEmpty(historyJson))
        {
            historyList = new ArrayList<String>();
            historyList.add(city);
        }else {
            ServiceShopHistoryEntity serviceShopHistoryEntity = GsonUtils.fromJson(historyJson, ServiceShopHistoryEntity.class);
            historyList = serviceShopHistoryEntity.getHistoryList();
            if(historyList == null)
            {
                historyList = new ArrayList<String>();
                historyList.add(city);
            }else{
                if(!historyList.contains(city)) {
                    historyList.add(0, city);
                }
            }
        }

        ServiceShopHistoryEntity saveServiceShopHistoryEntity = new ServiceShopHistoryEntity();
        saveServiceShopHistoryEntity.setHistoryList(historyList);
        // The whole list is stored untrimmed; the six-entry limit applies only when reading.
        mSharePreferenceHelper.putString("SERVICE_SHOP_MAIN_HISTORY_KEY", GsonUtils.toJson(saveServiceShopHistoryEntity));
    }

    @Override
    public void deleteSearchHistory()
    {
        // After removal fetchSearchHistory returns null, and the next handleCityData hides the
        // history section.
        mSharePreferenceHelper.remove("SERVICE_SHOP_MAIN_HISTORY_KEY");
    }


    /**
     * Returns null when nothing is stored or the stored entity has no list; otherwise it returns
     * up to the first six entries.
     */
    public List<String> fetchSearchHistory()
    {
        String historyJson = mSharePreferenceHelper.getString("SERVICE_SHOP_MAIN_HISTORY_KEY", "");
        if(!TextUtils.isEmpty(historyJson)) {
            ServiceShopHistoryEntity serviceShopHistoryEntity = GsonUtils.fromJson(historyJson, ServiceShopHistoryEntity.class);
            List<String> historyList = serviceShopHistoryEntity.getHistoryList();
            if(historyList == null)
            {
                return null;
            }else{
                // Lists of six or more are cut to indices 0 to 5; for example, eight stored
                // entries give the six most recent.
                if(historyList.size()>=6)
                {
                    return historyList.subList(0, 6);
                }
                return historyList;
            }
        }
        return null;
    }
}
