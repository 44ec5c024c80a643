/*
 * Shows a city picker and reports the chosen city through OnItemClickListener. Its sources are the
 * current location row, recent search history, hot cities, and a full sectioned city list with tag
 * navigation that scrolls to a section. initData injects the presenter and subscribes this view,
 * and initView builds the adapters and click handlers. onLazyInited then asks the presenter for
 * branch cities and location, and the presenter fills the lists back through the load methods.
 * Picks from the hot and full lists are also saved as history, and onDestroy unsubscribes the
 * presenter.
 */
package com.welreria.serviceshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.adapter.CitySectionAdapter;
import com.welreria.serviceshop.adapter.HistoryCityAdapter;
import com.welreria.serviceshop.adapter.HotCityAdapter;
import com.welreria.serviceshop.adapter.TagNavigationAdapter;
import com.welreria.serviceshop.bean.bo.AllBranchCityResponseBean;
import com.welreria.serviceshop.bean.entity.ServiceShopCityEntity;
import com.welreria.serviceshop.di.ServiceShopProvider;
import com.welreria.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.welreria.serviceshop.mvp.contract.ServiceShopFilterCityContract;
import com.welreria.serviceshop.mvp.presenter.ServiceShopFilterCityPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view and as the shared click handler for the history delete icon and the
 * current location row, which onClick tells apart by view id.
 */
public class ServiceShopFilterCityFragment extends BaseAppFragment implements ServiceShopFilterCityContract.View, View.OnClickListener{
    public static ServiceShopFilterCityFragment newInstance() {
        return new ServiceShopFilterCityFragment();
    }

    private TextView tvCurrentLocation;
    private LinearLayout llHistoryLayout;
    private ImageView ivHistoryDelete;
    private RecyclerView rvHistory,rvHotCity,rvCity,rvTagNavigation;
    private TextView tvHotCityTitle;
    private NestedScrollView nestedScrollView;
    private RelativeLayout rlCurrentLocation;

    /**
     * Stays null until setOnItemClickListener is called; every selection path checks it, so clicks
     * are silently dropped while it is unset.
     */
    private OnItemClickListener mOnItemClickListener;

    private HotCityAdapter mHotCityAdapter;
    private CitySectionAdapter mCitySectionAdapter;
    private TagNavigationAdapter mTagAdapter;
    private HistoryCityAdapter mHistoryCityAdapter;
    /**
     * Holds the raw string last passed to loadCurrentCity, which may be a status text rather than
     * a city; onClick reads it when the location row is tapped.
     */
    private String mCurrentCityName;

    /**
     * Package-private rather than private because the generated members injector assigns it
     * directly.
     */
    @Inject
    ServiceShopFilterCityPresenter mPresenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_fragment_filter_city;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // initView dereferences ivHistoryDelete and rlCurrentLocation, so these lookups must have
        // run before it.
        tvCurrentLocation = rootView.findViewById(R.id.tvCurrentLocation);
        llHistoryLayout = rootView.findViewById(R.id.llHistoryLayout);
        ivHistoryDelete = rootView.findViewById(R.id.ivHistoryDelete);
        rvHistory = rootView.findViewById(R.id.rvHistory);
        rvHotCity = rootView.findViewById(R.id.rvHot);
        rvCity = rootView.findViewById(R.id.rvCity);
        rvTagNavigation = rootView.findViewById(R.id.rvTagNavigation);
        tvHotCityTitle = rootView.findViewById(R.id.tvHotCityTitle);
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        rlCurrentLocation = rootView.findViewById(R.id.rlCurrentLocation);
        super.onViewCreated(rootView, savedInstanceState);
    }

    public interface OnItemClickListener{
         void onCitySelected(AllBranchCityResponseBean.CityBean cityBean);
    }

    public void setOnItemClickListener(OnItemClickListener r){
        mOnItemClickListener = r;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Clears stored history through the presenter, then empties and hides the list at once
        // without waiting for a callback; loadHistoryCity makes the layout visible again when new
        // history arrives.
        if(id == R.id.ivHistoryDelete) {
            mPresenter.deleteSearchHistory();
            mHistoryCityAdapter.setNewData(null);
            hideHistoryLayout();
        } else if(id == R.id.rlCurrentLocation) {
            if (mOnItemClickListener != null) {

                // The location label can hold the "failed" or "closed" status text instead of a
                // city, or nothing before the location arrives. Those must not be reported as a
                // selection.
                if (!TextUtils.isEmpty(mCurrentCityName)
                        &&!getString(R.string.serviceshop_location_failed).equals(mCurrentCityName)
                        &&!getString(R.string.serviceshop_location_closed).equals(mCurrentCityName)){
                    // The reported city carries only its name, taken from the location text; this
                    // pick is not saved to history.
                    AllBranchCityResponseBean.CityBean mCityBean = new AllBranchCityResponseBean.CityBean();
                    mCityBean.setName(mCurrentCityName);
                    mOnItemClickListener.onCitySelected(mCityBean);
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void initData() {

        // Builds this screen's component on top of the shared component from ServiceShopProvider
        // and fills mPresenter; this must come before onSubscribe, and every later mPresenter call
        // depends on it.
        DaggerServiceShopMainComponent
                .builder()
                .serviceShopBusinessComponent(ServiceShopProvider.getInstance().getServiceShopMainComponent())
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }

    }

    @Override
    protected void initView() {

        initCityAdapter();
        initHotCityAdapter();
        initTagAdapter();
        initHistoryAdapter();

        ivHistoryDelete.setOnClickListener(this);
        rlCurrentLocation.setOnClickListener(this);

    }

    private void initCityAdapter() {
        // Starts with no data; loadAllBranchCity supplies the entries once the presenter's request
        // returns.
        mCitySectionAdapter = new CitySectionAdapter(mContext, R.layout.serviceshop_item_filter_city_name,R.layout.serviceshop_item_filter_city_tag,null);
        mCitySectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row is a ServiceShopCityEntity wrapping its CityBean in t; rows whose t is
                // null or whose name is empty are ignored.
                AllBranchCityResponseBean.CityBean t = ((ServiceShopCityEntity) adapter.getData().get(position)).t;
                if(mOnItemClickListener != null && t != null && !TextUtils.isEmpty(t.getName())) {
                    // History is written before the listener is notified, and only when a listener
                    // is set, so a pick with no listener leaves history unchanged.
                    mPresenter.saveSearchHistory(t.getName());
                    mOnItemClickListener.onCitySelected(t);
                }
            }
        });
        rvCity.setAdapter(mCitySectionAdapter);
    }

    private void initHotCityAdapter() {
        mHotCityAdapter = new HotCityAdapter(mContext, R.layout.serviceshop_item_filter_condition_city,null);
        mHotCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when the list is null or empty, before the position lookup.
                if (adapter.getData() == null || adapter.getData().isEmpty()) {
                    return;
                }
                AllBranchCityResponseBean.CityBean t = (AllBranchCityResponseBean.CityBean) adapter.getData().get(position);
                if(mOnItemClickListener != null && t != null && !TextUtils.isEmpty(t.getName())) {
                    mPresenter.saveSearchHistory(t.getName());
                    mOnItemClickListener.onCitySelected(t);
                }
            }
        });
        rvHotCity.setAdapter(mHotCityAdapter);
    }

    private void initTagAdapter() {

        mTagAdapter = new TagNavigationAdapter(null);
        rvTagNavigation.setAdapter(mTagAdapter);
        mTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The presenter maps the tag text to a position in rvCity; any result other than
                // -2 triggers a scroll.
                String tag = (String) adapter.getData().get(position);
                int targetPosition = mPresenter.getTagPosition(tag);
                if (targetPosition != -2) {
                    // The child's y is relative to rvCity, so adding rvCity's own y gives the
                    // offset inside the scroll content; for example rvCity at 600 and a child at
                    // 240 scroll to 840.
                    int y = (int) rvCity.getChildAt(targetPosition).getY();
                    nestedScrollView.smoothScrollTo(0,(int) (rvCity.getY() + y));
                }
            }
        });
    }

    private void initHistoryAdapter() {
        mHistoryCityAdapter = new HistoryCityAdapter(mContext, R.layout.serviceshop_item_filter_condition_city,null);
        mHistoryCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // History rows are plain name strings, so a pick is wrapped in a new CityBean
                    // holding only the name and is not saved to history again.
                    AllBranchCityResponseBean.CityBean cityBean = new AllBranchCityResponseBean.CityBean();
                if (mOnItemClickListener != null) {
                    cityBean.setName((String) adapter.getData().get(position));
                    mOnItemClickListener.onCitySelected(cityBean);
                }
            }
        });
        rvHistory.setAdapter(mHistoryCityAdapter);
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // Both requests start here, and their results arrive through loadAllBranchCity,
        // loadHotCity, loadNavigationTags and loadCurrentCity.
        mPresenter.requestAllBranchCity();
        mPresenter.requestLocation();
    }

    @Override
    public void loadHotCity(List<AllBranchCityResponseBean.CityBean> t) {
        // The hot city title stays in its initial state until the first hot city list arrives, and
        // is made visible only if it is not visible already.
        if(tvHotCityTitle.getVisibility() != View.VISIBLE) {
            tvHotCityTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvHotCityTitle, View.VISIBLE);
        }
        mHotCityAdapter.setNewData(t);
    }

    @Override
    public void loadAllBranchCity(List<ServiceShopCityEntity> cityEntityList) {
        mCitySectionAdapter.setNewData(cityEntityList);
    }

    @Override
    public void loadCurrentCity(String curCity) {
        // The raw value is stored before formatting, so the check in onClick compares the
        // presenter's string, not the label text.
        mCurrentCityName = curCity;
        tvCurrentLocation.setText(String.format(mActivity.getString(R.string.serviceshop_filter_city_current_location),curCity));
    }

    @Override
    public void hideHistoryLayout() {
        llHistoryLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llHistoryLayout, View.GONE);
    }

    @Override
    public void loadHistoryCity(List<String> t) {
        // Any history delivery re-shows the layout, even after a delete has hidden it.
        if(llHistoryLayout.getVisibility() != View.VISIBLE) {
            llHistoryLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llHistoryLayout, View.VISIBLE);
        }
        mHistoryCityAdapter.setNewData(t);
    }

    @Override
    public void loadNavigationTags(ArrayList<String> tags) {
        mTagAdapter.setNewData(tags);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the base teardown so the presenter stops calling back into this
        // view.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }
}
