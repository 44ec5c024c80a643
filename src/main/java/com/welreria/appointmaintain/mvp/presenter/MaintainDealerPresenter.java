/*
 * Runs the dealer-branch list screen: builds the search request, queries the repository page by
 * page for each city, and manages a city filter fragment. setRequestBean must be called before
 * searchBranchInfoList, because the search only fills the page number, page size and city into the
 * stored requestBean. Picking a city in the filter fragment resets paging, searches again, closes
 * the filter and clears the city arrow. The view is attached and detached through onSubscribe and
 * onUnSubscribe.
 */
package com.welreria.appointmaintain.mvp.presenter;

import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.dto.SearchBranchInfoListRequestBean;
import com.welreria.appointmaintain.bean.entity.MaintainPageInfo;
import com.welreria.appointmaintain.bean.vo.PreferredBranchViewData;
import com.welreria.appointmaintain.fragment.MaintainDealerFilterCityFragment;
import com.welreria.appointmaintain.model.repository.MaintainRepository;
import com.welreria.appointmaintain.mvp.contract.MaintainDealerContract;

import java.util.List;

import javax.inject.Inject;

public class MaintainDealerPresenter implements MaintainDealerContract.Presenter {

    private MaintainRepository repository;

    private SharePreferenceHelper sharePreferenceHelper;

    private MaintainDealerContract.View mView;

    //排序方式
    private int mSort = 1;
    //升降序
    private int mIsAsc = 1;
    //城市
    private String mCity;
    //分页信息
    private MaintainPageInfo mPageInfo = new MaintainPageInfo();

    /**
     * The shared request bean. setRequestBean replaces it, and searchBranchInfoList overwrites its
     * page and city fields on every call.
     */
    private SearchBranchInfoListRequestBean requestBean;

    private MaintainDealerFilterCityFragment mFilterCityFragment;

    @Inject
    public MaintainDealerPresenter(MaintainRepository repository,
                                   SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
        // The filter fragment is created once for each presenter and reused, so showFilterCity can
        // toggle that same instance.
        mFilterCityFragment = MaintainDealerFilterCityFragment.newInstance();
        mFilterCityFragment
                .setOnItemClickListener(value -> {
                    // An empty city name is stored but triggers nothing. A non-empty name starts a
                    // fresh search from the reloaded page info, then hides the filter. The
                    // listener uses mView, so a view must be attached by the time the user picks a
                    // city.
                    mCity = value.getName();
                    if (!TextUtils.isEmpty(mCity)) {
                        mPageInfo.reLoad();
                        searchBranchInfoList(mCity, mPageInfo);
                        hideAllFilter();
                        mView.setCityArrowSelected(Boolean.FALSE);
                    }
                });
    }

    /**
     * 获取网点列表
     */
    @Override
    public void searchBranchInfoList(String mCity, MaintainPageInfo mPageInfo) {

        // The parameters hide the mCity and mPageInfo fields, so the values passed in are used,
        // not the stored ones.
        requestBean.setPage(mPageInfo.getPageNum());
        requestBean.setPage_count(mPageInfo.getPageSize());
        requestBean.setCity(mCity);

        // The repository also receives the activity and the preference helper along with the
        // request bean.
        repository.getPreferredBranchWithLocation(
                requestBean,
                mView.getAppActivity(),
                sharePreferenceHelper)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<PreferredBranchViewData>>() {
                    @Override
                    public void onLoading(List<PreferredBranchViewData> item) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(List<PreferredBranchViewData> item) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadBranchInfoList(item);
                    }

                    @Override
                    public void onFailed(List<PreferredBranchViewData> item, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        // No error detail is passed on, unlike the other presenters; the view only
                        // learns that the search failed.
                        mView.showBranchInfoListError();
                    }
                });
    }

    @Override
    public void showFilterCity() {
        // This toggles the filter: if the fragment is visible it is removed, and otherwise it is
        // added into R.id.container.
        if (mFilterCityFragment.isVisible()) {
            mView.getRxAppActivity().getSupportFragmentManager().beginTransaction().remove(mFilterCityFragment).commit();
        } else {  //显示
            mView.getRxAppActivity().getSupportFragmentManager().beginTransaction().add(R.id.container, mFilterCityFragment).commit();
        }
    }

    private void hideAllFilter() {
        mView.getRxAppActivity().getSupportFragmentManager().beginTransaction().remove(mFilterCityFragment).commit();
    }

    @Override
    public void onSubscribe(MaintainDealerContract.View view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public String getCity() {
        return mCity;
    }

    /**
     * This setter is not part of the contract interface, so callers need the concrete presenter
     * type to use it.
     */
    public void setCity(String city) {
        mCity = city;
    }

    @Override
    public MaintainPageInfo getPageInfo() {
        return mPageInfo;
    }

    @Override
    public void setRequestBean(String vin, String projectList, String model) {

        if (requestBean == null) {
            requestBean = new SearchBranchInfoListRequestBean();
        }

        // A new bean replaces the previous one on every call, so page and city start empty until
        // the next searchBranchInfoList call fills them.
        requestBean = new SearchBranchInfoListRequestBean();
        requestBean.setVin(vin);
        requestBean.setSort(mSort);
        requestBean.setIsAsc(mIsAsc);
        requestBean.setVin(vin);//车架号
        requestBean.setProjectList(projectList);
        requestBean.setModel(model);//车型
    }

}
