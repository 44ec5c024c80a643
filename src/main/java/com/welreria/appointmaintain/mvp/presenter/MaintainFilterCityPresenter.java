/*
 * Drives a city picker in several parts. It fetches the branch city list and maps a group header
 * to its index. It resolves the current city from a cached location or a fresh location request.
 * It also keeps a history of chosen cities in shared preferences as JSON. getAllBranchCity does
 * nothing unless a view has been attached with onSubscribe. mCityList is filled only by a
 * successful city fetch, so getTagPosition returns POSITION_NONE until then. The history is
 * written by saveSearchHistory and read by fetchSearchHistory, including from inside the fetch
 * callbacks.
 */
package com.welreria.appointmaintain.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.dto.GetAllBranchCityRequestBean;
import com.welreria.appointmaintain.bean.entity.MaintainDealerCityEntity;
import com.welreria.appointmaintain.bean.entity.MaintainHistoryEntity;
import com.welreria.appointmaintain.bean.vo.AllBranchCityViewData;
import com.welreria.appointmaintain.model.repository.MaintainRepository;
import com.welreria.appointmaintain.mvp.contract.MaintainDealerFilterCityContract;
import com.welreria.appointmaintain.util.Utils;

import io.reactivex.observers.ResourceObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MaintainFilterCityPresenter implements MaintainDealerFilterCityContract.Presenter {


    /**
     * Returned by getTagPosition when the list is missing or empty, or when no header matches.
     */
    public static final int POSITION_NONE = -1;

    private MaintainRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Cities from the last successful getAllBranchCity, read by getTagPosition to map a header to
     * its index.
     */
    private List<MaintainDealerCityEntity> mCityList;
    private MaintainDealerFilterCityContract.View mView;


    @Inject
    public MaintainFilterCityPresenter(MaintainRepository maintainRepository, SharePreferenceHelper sharePreferenceHelper){
        this.repository = maintainRepository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void getAllBranchCity() {
        if (repository != null && mView != null) {
            GetAllBranchCityRequestBean requestBean = new GetAllBranchCityRequestBean();
            // Type "afterCity" and bussType "0" are fixed values; no caller input reaches this
            // request.
            requestBean.setType("afterCity");
            requestBean.setBussType("0");
            repository.getAllBranchCity(requestBean)
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<AllBranchCityViewData>() {
                        // Unlike onSuccess, this callback hands the data to the view without
                        // storing it in mCityList, so getTagPosition does not see it.
                        @Override
                        public void onLoading(AllBranchCityViewData allBranchCityEntities) {
                            if (requestBean != null) {
                                List<String> result = fetchSearchHistory();
                                // A null or empty history hides the history layout; otherwise up
                                // to six entries are shown.
                                if (result == null || result.isEmpty()) {
                                    mView.hideHistoryLayout();
                                } else {
                                    mView.loadHistoryCity(result);
                                }
                                mView.laodCityData(allBranchCityEntities);
                            }
                        }

                        @Override
                        public void onSuccess(AllBranchCityViewData allBranchCityEntities) {

                            List<String> result = fetchSearchHistory();
                            if (result == null || result.isEmpty()) {
                                mView.hideHistoryLayout();
                            } else {
                                mView.loadHistoryCity(result);
                            }

                            // A null result keeps the previous mCityList, but it is still passed
                            // to the view.
                            if (allBranchCityEntities != null) {
                                mCityList = allBranchCityEntities.getmCitys();
                            }

                            mView.laodCityData(allBranchCityEntities);
                        }

                        @Override
                        public void onFailed(AllBranchCityViewData allBranchCityEntities, Throwable throwable) {

                            // The view receives the throwable's raw message, which Throwable
                            // allows to be null.
                            mView.loadCityFail(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Linear scan returning the first index whose header equals tagName. tagName must be non-null.
     * Example: with headers [A, B, C], "B" gives 1 and "Z" gives -1.
     */
    @Override
    public int getTagPosition(String tagName) {

        if (mCityList == null || mCityList.isEmpty()) {
            return POSITION_NONE;
        }

        for (int i = 0; i < mCityList.size(); i++) {
            if (tagName.equals(mCityList.get(i).header)) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    /**
     * A cached city is shown directly unless it is empty or equals the location-failed string; in
     * those cases a fresh location request runs. A non-empty "CITY" value is cached and shown. A
     * missing value, an exception or a stream error shows the failed string, which is not cached.
     * Every shown value passes through Utils.filterCityName.
     */
    @Override
    public void requestLocation() {

        String content = sharePreferenceHelper.getString("SP_LOCATION_DATA_KEY");
        if (TextUtils.isEmpty(content) || content.equals(StringUtils.getString(R.string.maintain_location_failed))) {
            repository.requestLocation(mView.getAppActivity())
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResourceObserver<HashMap<String, String>>() {
                        @Override
                        public void onNext(HashMap<String, String> map) {
                            // The view can be detached before the location arrives, so the
                            // callback returns early rather than use a null view.
                            if (mView == null) {
                                return;
                            }
                            try {
                                String province = map.get("CITY");
                                if (TextUtils.isEmpty(province)) {
                                    mView.loadCurrentCity(Utils.filterCityName(mView.getAppActivity(),StringUtils.getString(R.string.maintain_location_failed)));
                                } else {
                                    sharePreferenceHelper.putString("SP_LOCATION_DATA_KEY", province);
                                    mView.loadCurrentCity(Utils.filterCityName(mView.getAppActivity(),province));
                                }
                            } catch (Exception e) {
                                mView.loadCurrentCity(Utils.filterCityName(mView.getAppActivity(),StringUtils.getString(R.string.maintain_location_failed)));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            mView.loadCurrentCity(Utils.filterCityName(mView.getAppActivity(),StringUtils.getString(R.string.maintain_location_failed)));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            if (mView == null) {
                return;
            }
            mView.loadCurrentCity(Utils.filterCityName(mView.getAppActivity(),content));
        }
    }

    /**
     * Returns null when nothing is stored or the parsed entity has no list. Otherwise it returns
     * at most the first six entries, as a subList view. Example: eight stored cities give entries
     * 0 to 5, and four give all four.
     */
    @Override
    public List<String> fetchSearchHistory() {

        String history = sharePreferenceHelper.getString("SP_CITY_HISTORY_KEY", "");
        List<String> list = null;
        if (!TextUtils.isEmpty(history)) {
            MaintainHistoryEntity MaintainHistoryEntity =
                    GsonUtils.fromJson(history, com.welreria.appointmaintain.bean.entity.MaintainHistoryEntity.class);
            list = MaintainHistoryEntity.getHistoryList();
            if (list != null) {
                list = list.size() >= 6 ? list.subList(0, 6) : list;
            }
        }
        return list;
    }

    /**
     * A new city is inserted at the front; one already present leaves the order unchanged. The
     * list is not trimmed on write, only when read. Example: with [B, C] stored, saving A gives
     * [A, B, C], while saving C leaves [B, C].
     */
    @Override
    public  void saveSearchHistory(String serve) {

        String history = sharePreferenceHelper.getString("SP_CITY_HISTORY_KEY", "");
        List<String> list;
        if (TextUtils.isEmpty(history)) {
            list = new ArrayList<String>();
            list.add(serve);
        } else {
            com.welreria.appointmaintain.bean.entity.MaintainHistoryEntity MaintainHistoryEntity =
                    GsonUtils.fromJson(history, MaintainHistoryEntity.class);
            list = MaintainHistoryEntity.getHistoryList();
            if (list == null) {
                list = new ArrayList<String>();
                list.add(serve);
            } else {
                if (!list.contains(serve)) {
                    list.add(0, serve);
                }
            }
        }
        MaintainHistoryEntity MaintainHistoryEntity = new MaintainHistoryEntity();
        MaintainHistoryEntity.setHistoryList(list);
        sharePreferenceHelper.putString("SP_CITY_HISTORY_KEY", GsonUtils.toJson(MaintainHistoryEntity));
    }

    @Override
    public  void deleteSearchHistory() {

        // Removes the whole key, so the next fetchSearchHistory returns null.
        sharePreferenceHelper.remove("SP_CITY_HISTORY_KEY");
    }

    @Override
    public void onSubscribe(MaintainDealerFilterCityContract.View view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
}
