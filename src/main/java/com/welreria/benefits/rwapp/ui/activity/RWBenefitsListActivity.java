/*
 * Lists the user's driving-license entries in a RecyclerView and routes each entry to a follow-up
 * page. Dagger sets the presenter in initData. The list is requested in setUpView and again on
 * every onResume, and getDrivingInfoListSuccess replaces the adapter's data. The adapter's
 * listener either sends the whole entry as JSON to the view-service page or builds a license
 * object from it for the match page. The add button opens the upload page.
 */
package com.welreria.benefits.rwapp.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.util.UIUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.benefits.R;
import com.welreria.benefits.base.ToolbarNewActivity;
import com.welreria.benefits.provider.BenefitsProvider;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingInfoListViewData;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingLicenseViewData;
import com.welreria.benefits.rwapp.di.component.DaggerRWBenefitsMainComponent;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsListContract;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsListPresenter;
import com.welreria.benefits.rwapp.ui.adapter.RWBenefitsListAdapter;
import com.welreria.benefits.widget.RecycleViewDivider;

import java.util.ArrayList;

import javax.inject.Inject;

public class RWBenefitsListActivity extends ToolbarNewActivity implements RWBenefitsListContract.RWBenefitsListView {
    public NBSTraceUnit _nbs_trace;
    private RecyclerView mRlBenefitsView;
    private Button mBtAddLicence;
    private RWBenefitsListAdapter mAdapter;
    /**
     * Package-private so the Dagger members injector in this package can assign it.
     */
    @Inject
    RWBenefitsListPresenter mPresenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rw_benefits_activity_list;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.layout_content_id;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.benefits_icon_back);
        mToolBarTitle.setText(getResources().getString(R.string.rw_benefits_list_title));
    }

    @Override
    protected void initData() {
        super.initData();
        // A fresh component is built from the business component held by BenefitsProvider, and it
        // sets mPresenter.
        DaggerRWBenefitsMainComponent.builder().rWBenefitsBusinessComponent(BenefitsProvider.getInstance().getRWBenefitsBusinessComponent()).build().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(RWBenefitsListActivity.this);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Asking again on each resume refreshes the list when the user comes back, for example
        // after adding a license on the upload page.
        if (mPresenter != null) {
            mPresenter.getDrivingLicenseListInfo();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mRlBenefitsView = findViewById(R.id.rw_benefit_recycleview);
        mBtAddLicence = findViewById(R.id.rw_benefits_add_licence);
        // The adapter starts with no data and is filled by getDrivingInfoListSuccess.
        mAdapter = new RWBenefitsListAdapter(null, R.layout.rw_benefits_item_list);
        mAdapter.bindToRecyclerView(mRlBenefitsView);
        // Adds a vertical divider of 20 dp, converted to pixels, between items.
        mRlBenefitsView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, UIUtils.dp2px(this, 20), 0));
        // There is no null check here, unlike in onResume. This relies on initData having already
        // set mPresenter.
        mPresenter.getDrivingLicenseListInfo();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        mAdapter.setViewServiceOrAddListener(new RWBenefitsListAdapter.OnViewServiceOrAddListener() {
            @Override
            public void onViewServiceSuccess(RWBenefitsDrivingInfoListViewData viewData) {
                Bundle bundle = new Bundle();
                bundle.putString("successResult", GsonUtils.toJson(viewData));
                RouterManager.getInstance().navigation("/RWBenefitsModule/showViewServiceBenefitsPage", bundle);
            }

            @Override
            public void onAddLicenseFailed(RWBenefitsDrivingInfoListViewData viewData) {
                RWBenefitsDrivingLicenseViewData drivingLicense = new RWBenefitsDrivingLicenseViewData();
                drivingLicense.setBrandCode(viewData.getBrandCode());
                drivingLicense.setVinExistence(viewData.getVinExistence());
                drivingLicense.setVin(viewData.getVin());
                drivingLicense.setVehicleModel(viewData.getVehicleModel());
                drivingLicense.setMatched(viewData.getMatched());
                drivingLicense.setRealName(viewData.getRealName());
                drivingLicense.setEditRealName(viewData.getEditRealName());
                drivingLicense.setDrivingLicensePhoto(viewData.getDrivingLicensePhoto());
                Bundle bundle = new Bundle();
                bundle.putString("auth_result", GsonUtils.toJson(drivingLicense));
                RouterManager.getInstance().navigation("/RWBenefitsModule/showMatchDrivingLicensePage", bundle);
            }
        });

        RxUtils.clicks(mBtAddLicence, 1000L,
                o -> RouterManager.getInstance().navigation("/RWBenefitsModule/showUploadDrivinglicensePage"));
    }

    @Override
    public void getDrivingInfoListSuccess(ArrayList<RWBenefitsDrivingInfoListViewData> data) {
        // A null list keeps the current items. Otherwise the old items are cleared and the new
        // list becomes the adapter's data.
        if (data != null) {
            mAdapter.getData().clear();
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void getDrivingInfoListFailed(String message) {
        // The failure message from the presenter is shown unchanged as a short toast.
        MGToast.showShortToast(this, message);

    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before the base class teardown.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class's setup is traced, and it is
        // closed right after.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
}
