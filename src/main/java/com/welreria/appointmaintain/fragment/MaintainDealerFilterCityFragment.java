/*
 * Shows a city picker for filtering dealers, made of a current-location row, a search-history
 * list, hot cities, a full city list with tag rows and a tag strip that scrolls the page to a tag.
 * initData builds the Dagger component, injects the presenter, subscribes this view and asks for
 * all branch cities and the device location. The presenter answers through the View callbacks,
 * which fill the four adapters. A city picked in any section is passed to the OnItemClickListener
 * set by the host. The presenter is unsubscribed in onDestroy.
 */
package com.welreria.appointmaintain.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.adapter.MaintainCityAdapter;
import com.welreria.appointmaintain.adapter.MaintainHistoryAdapter;
import com.welreria.appointmaintain.adapter.MaintainHotAdapter;
import com.welreria.appointmaintain.adapter.MaintainTagNavigationAdapter;
import com.welreria.appointmaintain.bean.bo.GetAllBranchCityResponseBean;
import com.welreria.appointmaintain.bean.entity.MaintainDealerCityEntity;
import com.welreria.appointmaintain.bean.vo.AllBranchCityViewData;
import com.welreria.appointmaintain.bean.vo.CityViewData;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainDealerFilterCityContract;
import com.welreria.appointmaintain.mvp.presenter.MaintainFilterCityPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @desc 经销商筛选城市
 */
public class MaintainDealerFilterCityFragment extends BaseAppFragment implements MaintainDealerFilterCityContract.View {

    @Inject
    MaintainFilterCityPresenter mPresenter;

    /**
     * All four adapters start with null data and are filled only through the View callbacks.
     */
    private MaintainCityAdapter mCityAdapter;
    private MaintainHistoryAdapter mHistoryAdapter;
    private MaintainHotAdapter mHotAdapter;
    private MaintainTagNavigationAdapter mTagNavigationRecyclerAdapter;

    /**
     * Set only by loadCurrentCity. The location row offers it as a choice only once it is set and
     * is not the location-failed text.
     */
    private String mCurrentCityName;

    private RelativeLayout mCurrentLocationLayout;
    private TextView mCurrentLocation;
    private ImageView mIconCurrentLocation;
    private NestedScrollView mNestedScrollview;
    private LinearLayout mHistoryLayout;
    private ImageView mIconHistoryDelete;
    private RecyclerView mHistoryRecycler;
    private TextView mHotCityTitle;
    private RecyclerView mHotRecycler;
    private RecyclerView mCityRecycler;
    private RecyclerView mTagNavigationRecycler;
    /**
     * Stays null until the host calls setOnItemClickListener, and every pick handler does nothing
     * while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static MaintainDealerFilterCityFragment newInstance() {
        return new MaintainDealerFilterCityFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_fragment_dealer_filter_city;
    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are looked up before super.onViewCreated, so they are already set if the base
        // class runs initView or initData from there.
        mCurrentLocationLayout = view.findViewById(R.id.current_location_layout);
        mCurrentLocation = view.findViewById(R.id.current_location);
        mIconCurrentLocation = view.findViewById(R.id.icon_current_location);
        mNestedScrollview = view.findViewById(R.id.nested_scrollview);
        mHistoryLayout = view.findViewById(R.id.history_layout);
        mIconHistoryDelete = view.findViewById(R.id.icon_history_delete);
        mHistoryRecycler = view.findViewById(R.id.history_recycler);
        mHotCityTitle = view.findViewById(R.id.hot_city_title);
        mHotRecycler = view.findViewById(R.id.hot_recycler);
        mCityRecycler = view.findViewById(R.id.city_recycler);
        mTagNavigationRecycler = view.findViewById(R.id.tag_navigation_recycler);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        DaggerMaintainComponent.builder()
                .maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        if (mPresenter != null) {
            // Subscribing first gives the presenter a view to report to before the city and
            // location requests start.
            mPresenter.onSubscribe(this);
            mPresenter.getAllBranchCity();
            mPresenter.requestLocation();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mCityAdapter = new MaintainCityAdapter(mContext, R.layout.maintain_item_filter_city_name, R.layout.maintain_item_filter_city_tag, null);
        mCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The entity carries its CityViewData in t. Rows with a null t or an empty name are
            // ignored, so only named cities are saved and passed on.
            MaintainDealerCityEntity keywordEntity = (MaintainDealerCityEntity) adapter.getData().get(position);
            CityViewData bean = keywordEntity.t;
            if (mOnItemClickListener != null
                    && bean != null
                    && !TextUtils.isEmpty(bean.getName())) {
                // Picks from the full list and the hot list are added to history before the host
                // is told. Picks from the history list are passed on without being saved again.
                mPresenter.saveSearchHistory(bean.getName());
                mOnItemClickListener.onCitySelected(bean);
            }
        });
        mCityRecycler.setAdapter(mCityAdapter);

        mHistoryAdapter = new MaintainHistoryAdapter(mContext, R.layout.maintain_item_filter_condition_city, null);
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // History items are plain name strings, so a new CityViewData is built that holds only
            // the name. No empty-name check is made here.
            CityViewData bean = new CityViewData();
            if (mOnItemClickListener != null) {
                bean.setName((String)adapter.getData().get(position));
                mOnItemClickListener.onCitySelected(bean);
            }
        });
        mHistoryRecycler.setAdapter(mHistoryAdapter);

        mHotAdapter = new MaintainHotAdapter(null);
        mHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Hot-list items are CityViewData themselves, not wrapped entities.
            CityViewData bean = (CityViewData) adapter.getData().get(position);
            if (mOnItemClickListener != null
                    && bean != null
                    && !TextUtils.isEmpty(bean.getName())) {
                mPresenter.saveSearchHistory(bean.getName());
                mOnItemClickListener.onCitySelected(bean);
            }
        });
        mHotRecycler.setAdapter(mHotAdapter);

        mTagNavigationRecyclerAdapter = new MaintainTagNavigationAdapter( null);
        mTagNavigationRecycler.setAdapter(mTagNavigationRecyclerAdapter);
        mTagNavigationRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            String tag = (String)adapter.getData().get(position);
            // The presenter turns the tag into a position, and -1 means the tag was not found.
            // getChildAt treats that position as a child index and returns null when no such child
            // exists; in both cases the page does not scroll.
            int tagPosition = mPresenter.getTagPosition(tag);
            if (tagPosition != -1) {
                View viewAt = mCityRecycler.getChildAt(tagPosition);
                if (viewAt != null) {
                    int top = (int) viewAt.getY();
                    // The row's y inside the list plus the list's y inside the scroll content
                    // gives the target. For example, a list at 600 with the row at 1200 scrolls to
                    // 1800.
                    mNestedScrollview.smoothScrollTo(0, (int) (mCityRecycler.getY() + top));
                }
            }
        });

        initUpListener();
    }

    private void initUpListener() {
        RxUtils.clicks(mIconHistoryDelete, 1000L, (nil) -> {
            // Clears the stored history through the presenter, then empties and hides the shown
            // list at once without waiting for a reload.
            mPresenter.deleteSearchHistory();
            mHistoryAdapter.setNewData(null);
            hideHistoryLayout();
        });
        RxUtils.clicks(mCurrentLocationLayout, 1000L, (nil) -> {
            if (mOnItemClickListener != null
                    && !TextUtils.isEmpty(mCurrentCityName)
                    && !getString(R.string.maintain_location_failed).equals(mCurrentCityName)) {
                // The selected CityViewData carries only the located city's name.
                CityViewData data = new CityViewData();
                data.setName(mCurrentCityName);
                mOnItemClickListener.onCitySelected(data);
            }
        });
    }

    @Override
    public void laodCityData(AllBranchCityViewData data) {
        // A null result leaves every section as it was.
        if (data != null) {
            if (mHotCityTitle.getVisibility() != View.VISIBLE) {
                mHotCityTitle.setVisibility(View.VISIBLE);
                // Each visibility change is also reported to VdsAgent; the same pairing appears
                // wherever a layout is shown or hidden.
                VdsAgent.onSetViewVisibility(mHotCityTitle, View.VISIBLE);
            }
            mHotAdapter.setNewData(data.getHotCitys());
            // Fills the same adapter as loadAllBranchCity, so whichever of the two callbacks runs
            // last decides the full list.
            mCityAdapter.setNewData(data.getmCitys());
            mTagNavigationRecyclerAdapter.setNewData(data.getTags());
        }
    }

    @Override
    public void loadHotCity(List<GetAllBranchCityResponseBean.CityBean> hotCitys) {
    }

    @Override
    public void loadAllBranchCity(List<MaintainDealerCityEntity> allBranchCityBeanList) {
        mCityAdapter.setNewData(allBranchCityBeanList);
    }

    @Override
    public void loadCurrentCity(String currentCity) {
        // The name is stored exactly as given, even when it is the location-failed text. The click
        // handler filters that text out before offering the name.
        mCurrentCityName = currentCity;
        mCurrentLocation.setText(String.format(mActivity.getString(R.string.maintain_city_current_location), currentCity));
    }

    @Override
    public void hideHistoryLayout() {
        mHistoryLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mHistoryLayout, View.GONE);
    }

    @Override
    public void loadHistoryCity(List<String> historys) {
        // The layout becomes visible on every call, even for an empty list. Hiding it is left to
        // hideHistoryLayout.
        if (mHistoryLayout.getVisibility() != View.VISIBLE) {
            mHistoryLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mHistoryLayout, View.VISIBLE);
        }
        mHistoryAdapter.setNewData(historys);
    }

    @Override
    public void loadNavigationTags(ArrayList<String> tags) {
        mTagNavigationRecyclerAdapter.setNewData(tags);
    }

    @Override
    public void loadCityFail(String msg) {
        // A toast appears only when the device has no network connection. A failure that happens
        // while online shows nothing, and msg is not displayed.
        if (!NetworkUtils.isConnected()) {
            MGToast.showShortToast(mContext, R.string.maintain_no_net_info);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy stops the presenter from calling back into a view
        // that is being torn down.
        if (mPresenter != null)
            mPresenter.onUnSubscribe();
        super.onDestroy();
    }

    /**
     * Implemented by the host to receive a chosen city. Picks from the full, hot and location
     * lists always carry a non-empty name. Picks from the history list carry whatever string was
     * stored.
     */
    public interface OnItemClickListener {
        void onCitySelected(CityViewData data);
    }
}
