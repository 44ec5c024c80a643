/*
 * Lets the user pick one dealer from a paged list and hands it back to the calling screen.
 * initData fills the vehicle fields from the intent, injects the presenter and passes those fields
 * to it; setUpView builds the list and asks for the first page with no city. The presenter answers
 * through loadBranchInfoList or showBranchInfoListError. Pull-to-refresh restarts paging,
 * load-more advances the presenter's page info, and the city button toggles the presenter's city
 * filter. Tapping a row makes it the single selection, and the save button returns it under
 * "key_dealer_info" with RESULT_OK.
 */
package com.welreria.appointmaintain.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.adapter.MaintainDealerListAdapter;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.vo.PreferredBranchViewData;
import com.welreria.appointmaintain.di.MaintainBusinessProvider;
import com.welreria.appointmaintain.di.component.DaggerMaintainComponent;
import com.welreria.appointmaintain.mvp.contract.MaintainDealerContract;
import com.welreria.appointmaintain.mvp.presenter.MaintainDealerPresenter;
import com.welreria.appointmaintain.util.Utils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

/**
 * 选择经销商
 */
public class MaintainDealerActivity extends BaseToolbarActivity implements MaintainDealerContract.View, PtrHandler {
    public NBSTraceUnit _nbs_trace;
    @Inject
    MaintainDealerPresenter mPresenter;
    // filled from the intent extras "key_vehicle_vin", "key_service_code" and "key_vehicle_model"
    String vehicleVin;
    String serviceCode;
    String mVehicleModel;
    private MaintainDealerListAdapter mAdapter;
    private TextView mCity;
    private TextView mTvDealerNum;
    private TextView mTvSaveDealer;
    private RecyclerView mRecyclerView;
    private PtrFrameLayout mPtrFrameLayout;
    private RefreshHeadView header;
    /**
     * Entry last tapped in the list; it stays null until a tap, and the save button will not
     * finish while it is null.
     */
    private PreferredBranchViewData selectedBean;
    private FrameLayout mContainer;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_dealer_main;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ptrFrameLayout;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.maintain_select_dealer);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before setRequestBean below, because this call fills vehicleVin, serviceCode
        // and mVehicleModel from the intent; without it the presenter would get nulls.
        ARouter.getInstance().inject(this);
        // Assigns mPresenter; until this runs the field is null, which is why the block below
        // checks it.
        DaggerMaintainComponent.builder()
                .maintainBusinessComponent(MaintainBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
        if (mPresenter != null) {
            // Attaches this view to the presenter; onDestroy detaches it again with onUnSubscribe.
            mPresenter.onSubscribe(this);
            mPresenter.setRequestBean(vehicleVin, serviceCode, mVehicleModel);
        }
    }

    @Override
    protected void setUpView() {
        mCity = (TextView) findViewById(R.id.city);
        mTvDealerNum = (TextView) findViewById(R.id.tv_dealer_num);
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTvSaveDealer = (TextView) findViewById(R.id.tv_save_dealer);
        mContainer = (FrameLayout) findViewById(R.id.container);

        // Starts with no data; rows arrive later through setNewData and addData in
        // loadBranchInfoList.
        mAdapter = new MaintainDealerListAdapter(MaintainDealerActivity.this, null);
        mAdapter.setLoadMoreView(new SaicLoadMoreView());
        mRecyclerView.addItemDecoration(new RvItemDecoration());
        mRecyclerView.setAdapter(mAdapter);

        header = new RefreshHeadView(MaintainDealerActivity.this);
        header.onUIRefreshBegin(mPtrFrameLayout);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setHeaderView(header);
        // From here on, pull gestures call checkCanDoRefresh and onRefreshBegin on this activity.
        mPtrFrameLayout.setPtrHandler(MaintainDealerActivity.this);

        // First request, with a null city and the presenter's current page info. It uses
        // mPresenter without a null check, so it needs the injection done in initData.
        mPresenter.searchBranchInfoList(null, mPresenter.getPageInfo());
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the shared page info before the request, so the answer lands in the
                // append branch of loadBranchInfoList.
                mPresenter.getPageInfo().addPage();
                mPresenter.searchBranchInfoList(mPresenter.getCity(), mPresenter.getPageInfo());
            }
        }, mRecyclerView);

        // Keeps at most one row selected: every flag is cleared, then the tapped row is flipped,
        // which always leaves it true. Tapping the same row twice therefore keeps it selected
        // instead of clearing it.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_dealer) {
                List<PreferredBranchViewData> data = adapter.getData();
                for (PreferredBranchViewData d : data) {
                    d.setBlS(false);
                }
                data.get(position).setBlS(!data.get(position).isBlS());
                selectedBean = data.get(position);
                adapter.notifyDataSetChanged();
            }
        });

        // Toggles the city arrow and asks the presenter for the city filter. The save button hides
        // while the arrow is selected, and when offline it hides whatever the arrow state.
        RxUtils.clicks(mCity, 1000, click -> {
            mCity.setSelected(!mCity.isSelected());
            mPresenter.showFilterCity();
            if (NetworkUtils.isConnected()) {
                int visibility = mCity.isSelected() ? View.GONE : View.VISIBLE;
                mTvSaveDealer.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mTvSaveDealer, visibility);
            } else {
                mTvSaveDealer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvSaveDealer, View.GONE);
            }
        });

        // Returns the selection to the caller and closes; with nothing selected it only shows a
        // toast and the screen stays open.
        RxUtils.clicks(mTvSaveDealer, 1000, click -> {
            if (selectedBean == null) {
                MGToast.showShortToast(this, getResources().getString(R.string.maintain_pl_select_dealer));
                return;
            } else {
                Intent intent = new Intent();
                intent.putExtra("key_dealer_info", selectedBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void loadBranchInfoList(List<PreferredBranchViewData> list) {
        showContent();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
        mAdapter.setEnableLoadMore(true);
        mPresenter.getPageInfo().setCanLoadMore(list);
        // Page 1 replaces the whole list. For example, a refresh that returns 12 entries swaps
        // those 12 in for the old rows, and the count line takes the total from the first entry's
        // getTotalCount.
        if (1 == mPresenter.getPageInfo().getPageNum()) {
            if (null != list && !list.isEmpty()) {
                mAdapter.setNewData(list);
                mTvDealerNum.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvDealerNum, View.VISIBLE);
                mTvDealerNum.setText(getResources().getString(R.string.maintain_toatal_dealer_num, list.get(0).getTotalCount()));
                mTvSaveDealer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvSaveDealer, View.VISIBLE);
            } else {
                // An empty first page shows the empty state and hides the count; load-more stays
                // off, so the footer does not ask for page 2.
                mAdapter.setEnableLoadMore(false);
                showEmpty();
                mTvDealerNum.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvDealerNum, View.GONE);
            }
        } else {
            // Later pages are appended. A short or empty page is the last, and the footer shows the end.
            if (!mPresenter.getPageInfo().isCanLoadMore()) {
                if (null != list) {
                    mAdapter.addData(list);
                }
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.addData(list);
            }
        }
        // Runs after both first and later pages, so the title keeps up with the stored city.
        changeCityTitle();
    }

    @Override
    public void showBranchInfoListError() {
        changeCityTitle();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
        mTvSaveDealer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTvSaveDealer, View.GONE);
        mTvDealerNum.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvDealerNum, View.VISIBLE);
        mTvDealerNum.setText(getResources().getString(R.string.maintain_toatal_dealer_num, "0"));
        showRetry();
    }

    @Override
    public void setCityArrowSelected(boolean selected) {
        mCity.setSelected(selected);
    }

    @Override
    public void showLocationFail(boolean permission) {
        mAdapter.setNeedShowDistance(permission);
    }

    /**
     * Shows the city stored under "SP_CITY_DATA_KEY", passed through Utils.filterCityName; a null
     * or empty value leaves the current title unchanged.
     */
    public void changeCityTitle() {
        String cityname = MaintainBusinessProvider.getInstance().getSpHelper().getString("SP_CITY_DATA_KEY");
        if (!TextUtils.isEmpty(cityname)) {
            mCity.setText(Utils.filterCityName(this, cityname));
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when PtrDefaultHandler finds the content scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mPresenter.getPageInfo().reLoad();
        mPresenter.searchBranchInfoList(mPresenter.getCity(), mPresenter.getPageInfo());
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Retries with the presenter's city and with the page info unchanged.
                mPresenter.searchBranchInfoList(mPresenter.getCity(), mPresenter.getPageInfo());
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Detaches the view before teardown; the null check covers an activity destroyed before
        // injection assigned the presenter.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and its end mark follows it, so all of the
        // base-class creation falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only surround the super call with the tracing
        // library's hooks and change no behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    class RvItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gives every row 2 pixels of space below it and none on the other sides, which shows as a
         * thin gap between rows.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 2);
        }
    }
}
