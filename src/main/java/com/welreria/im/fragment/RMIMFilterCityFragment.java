/*
 * Lists branch cities grouped under navigation tags, shows the current-location line, and reports
 * a chosen city to the host through OnItemClickListener. Dependencies are injected in initData
 * through the page component. initView builds both adapters and subscribes this view to the
 * presenter, and onLazyInited clears the saved location city and asks the presenter for the city
 * list and the location. Results arrive through the contract callbacks, which replace the
 * adapters' data. Tapping a tag asks the presenter for that tag's row and scrolls the city list
 * there, and onDestroy unsubscribes and drops the presenter.
 */
package com.welreria.im.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.im.BusinessProvider;
import com.welreria.im.R;
import com.welreria.im.adapter.CityRecyclerAdapter;
import com.welreria.im.adapter.TagNavigationRecyclerAdapter;
import com.welreria.im.bean.vo.AllBranchCityResponseBean;
import com.welreria.im.bean.vo.ServiceShopCityEntity;
import com.welreria.im.di.component.DaggerRMIMPageComponent;
import com.welreria.im.mvp.RMIMFilterCityContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RMIMFilterCityFragment extends BaseAppFragment implements RMIMFilterCityContract.IFilterCityView {

    @Inject
    RMIMFilterCityContract.Presenter mPresenter;

    @Inject
    SharePreferenceHelper sharePreferenceHelper;

    TextView mTvCurrentLocation;
    RecyclerView mCityRecycler;
    RecyclerView mTagNavigationRecycler;

    private OnItemClickListener mOnItemClickListener;

    private CityRecyclerAdapter mCityAdapter;
    private TagNavigationRecyclerAdapter mTagNavigationRecyclerAdapter;

    /**
     * Name passed to newInstance and handed to the city adapter in initView, so it must be set
     * before the view is built to have any effect on the adapter.
     */
    private String mCurrentCityName;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public String getmCurrentCityName() {
        return mCurrentCityName;
    }

    public void setCurrentCityName(String mCurrentCityName) {
        this.mCurrentCityName = mCurrentCityName;
    }

    public static RMIMFilterCityFragment newInstance(String currentCityName) {
        RMIMFilterCityFragment cityFragment = new RMIMFilterCityFragment();
        cityFragment.setCurrentCityName(currentCityName);
        return cityFragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.im_fragment_filter_city;
    }

    @Override
    protected void initView() {
        super.initView();

        mTvCurrentLocation = getView().findViewById(R.id.current_location);
        mCityRecycler = getView().findViewById(R.id.city_recycler);
        mTagNavigationRecycler = getView().findViewById(R.id.tag_navigation_recycler);

        // The adapter starts with null data, so no rows appear until loadAllBranchCity supplies a
        // list.
        mCityAdapter = new CityRecyclerAdapter(mContext, R.layout.im_item_filter_city_name, R.layout.im_item_filter_city_tag, null);
        mCityAdapter.setCurrentCity(mCurrentCityName);
        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceShopCityEntity entity = (ServiceShopCityEntity) adapter.getData().get(position);
                AllBranchCityResponseBean.CityBean cityBean = entity.t;
                // A row is not reported if its t is null or its city has an empty name, and
                // nothing is sent while no listener is set.
                if (mOnItemClickListener != null && cityBean != null && !TextUtils.isEmpty(cityBean.getName())) {
                    mOnItemClickListener.onCitySelected(cityBean);
                }
            }
        });

        mCityRecycler.setAdapter(mCityAdapter);
        mTagNavigationRecyclerAdapter = new TagNavigationRecyclerAdapter(null);
        mTagNavigationRecycler.setAdapter(mTagNavigationRecyclerAdapter);

        mTagNavigationRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String currentTag = (String) adapter.getData().get(position);
                // A result of -1 is treated as no match and leaves the list where it is. Any other
                // value is used directly as an adapter position to scroll to.
                int tagPosition = mPresenter.getTagPosition(currentTag);
                if (tagPosition != -1) {
                    mCityRecycler.scrollToPosition(tagPosition);
                }
            }
        });

        // Subscribes only if injection has already filled mPresenter by this point.
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }


    }

    @Override
    protected void initData() {
        super.initData();

        DaggerRMIMPageComponent.builder()
                .rMIMBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);

    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();

        // The stored location city is reset to an empty string before a new location is requested.
        sharePreferenceHelper.putSafeString("location_city_key", "", false);
        mPresenter.getAllBranchCity();
        mPresenter.requestLocation();

    }

    @Override
    public void loadAllBranchCity(List<ServiceShopCityEntity> list) {
        mCityAdapter.setNewData(list);
    }

    @Override
    public void loadCurrentCity(String city) {
        // Fills the location line by formatting the string resource with the city name.
        mTvCurrentLocation.setText(String.format(mActivity.getString(R.string.im_filter_city_current_location), city));
    }

    @Override
    public void loadNavigationTags(ArrayList<String> tags) {
        mTagNavigationRecyclerAdapter.setNewData(tags);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // The presenter is unsubscribed and the reference cleared before the base class tears
            // the fragment down.
            mPresenter.onUnSubscribe();
            mPresenter = null;
        }
        super.onDestroy();
    }

    public interface OnItemClickListener {
        void onCitySelected(AllBranchCityResponseBean.CityBean city);
    }
}
