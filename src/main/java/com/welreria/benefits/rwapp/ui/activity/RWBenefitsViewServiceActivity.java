/*
 * Shows a vehicle's maintenance and service benefit cards in a list and sends a tapped card to its
 * detail page or to a terms page. The driving info parsed from the "successResult" extra supplies
 * the model and VIN for a card list request sent on every resume. The presenter answers through
 * getMaintainCardsListInfoSuccess, which swaps in the new list. Tapping an item child stores that
 * card in mCardDetailViewData and asks for its service rule status.
 * getMaintenanceCardServiceRuleSuccess then reads the stored card to choose where to go. The
 * presenter is attached in initData and detached in onDestroy.
 */
package com.welreria.benefits.rwapp.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.widget.util.UIUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.benefits.R;
import com.welreria.benefits.base.ToolbarNewActivity;
import com.welreria.benefits.provider.BenefitsProvider;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingInfoListViewData;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsMaintainCardsListViewData;
import com.welreria.benefits.rwapp.di.component.DaggerRWBenefitsMainComponent;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsViewServiceContract;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsViewServicePresenter;
import com.welreria.benefits.rwapp.ui.adapter.RWBenefitsServiceListAdapter;
import com.welreria.benefits.widget.RecycleViewDivider;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * @Desc 服务维保权益列表
 */
public class RWBenefitsViewServiceActivity extends ToolbarNewActivity implements RWBenefitsViewServiceContract.RWBenefitsViewServiceView{

    public NBSTraceUnit _nbs_trace;
    private RecyclerView mRecyclerView;
    /**
     * Raw JSON from the "successResult" extra, set by the ARouter injector; package-private so
     * that injector can assign it directly.
     */
    String mSuccessJson;
    /**
     * Filled by the Dagger component built in initData and null until then; package-private for
     * the members injector's direct assignment.
     */
    @Inject
    RWBenefitsViewServicePresenter mPresenter;
    private RWBenefitsServiceListAdapter mAdapter;
    private RWBenefitsDrivingInfoListViewData mViewData;
    /**
     * Starts as the adapter's backing list. getMaintainCardsListInfoSuccess replaces it together
     * with the adapter data, so click positions index the same list the adapter shows.
     */
    private ArrayList<RWBenefitsMaintainCardsListViewData> mListViewData = new ArrayList<>();
    /**
     * The most recently tapped card, kept because the service rule answer arrives later and
     * carries only the agreement flag.
     */
    private RWBenefitsMaintainCardsListViewData mCardDetailViewData;

    @Override
    protected void initData() {
        super.initData();
        // Must come before fromJson, because this call is what fills mSuccessJson from the intent
        // extras.
        ARouter.getInstance().inject(this);
        mViewData = GsonUtils.fromJson(mSuccessJson, RWBenefitsDrivingInfoListViewData.class);
        // Builds the Dagger component on the shared business component from BenefitsProvider and
        // injects mPresenter into this activity.
        DaggerRWBenefitsMainComponent.builder().rWBenefitsBusinessComponent(BenefitsProvider.getInstance().getRWBenefitsBusinessComponent()).build().inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rw_benefits_activity_cards_detail_list;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.benefits_icon_back);
        mToolBarTitle.setText(getResources().getString(R.string.benefits_h5_service_benefits_title));
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mRecyclerView = findViewById(R.id.rw_rl_cards_detail_list);
        // The adapter starts with the initial empty list; real data arrives later through
        // setNewData.
        mAdapter = new RWBenefitsServiceListAdapter(mListViewData, R.layout.rw_benefits_item_service_list);
        mRecyclerView.setAdapter(mAdapter);
        // Adds a vertical divider, passing 26 dp converted to pixels for this screen's density.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, UIUtils.dp2px(this,26), 0));
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Fires for child views inside an item. The position indexes mListViewData, so that list
        // must match the adapter's current data.
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            mCardDetailViewData = mListViewData.get(position);
            mPresenter.getMaintenanceCardServiceRule(mCardDetailViewData.getVehicleModel(), mCardDetailViewData.getCardId());
        });
    }

    /**
     * Chooses from the card's consent flag and the server's agreement answer. A card that needs
     * consent and is already agreed goes to its detail page. One not yet agreed goes to the terms
     * web page with the card JSON and its cardId. A card needing no consent goes straight to its
     * detail page. Example: isUserConsent true and isAgree false leads to
     * "/RWBenefitsModule/showWebviewPage".
     */
    private void jumpToCardDetailOrService(RWBenefitsMaintainCardsListViewData mCardDetailViewData, boolean isAgree) {
        Bundle bundle = new Bundle();
        // Only the web page branch uses this bundle; jumpToCardDetail builds its own.
        bundle.putString("successResult", GsonUtils.toJson(mCardDetailViewData));
        if (mCardDetailViewData.isUserConsent()) {
            if (isAgree) {
                jumpToCardDetail(mCardDetailViewData);
            } else {
                bundle.putString("cardId", mCardDetailViewData.getCardId());
                RouterManager.getInstance().navigation("/RWBenefitsModule/showWebviewPage", bundle);
            }
        } else {
            jumpToCardDetail(mCardDetailViewData);
        }
    }

    /**
     * Coupon-type cards open the free card page and all others the partner plan page. Both receive
     * the card serialized as JSON under "successResult".
     */
    private void jumpToCardDetail(RWBenefitsMaintainCardsListViewData viewData){
        Bundle bundle = new Bundle();
        bundle.putString("successResult", GsonUtils.toJson(viewData));
        if (viewData.isMaintenanceCoupon()) {
            RouterManager.getInstance().navigation("/RWBenefitsModule/showFreeCardPage", bundle);
        } else {
            RouterManager.getInstance().navigation("/RWBenefitsModule/showPartnerPlanCardPage", bundle);
        }
    }

    @Override
    public void getMaintainCardsListInfoSuccess(ArrayList<RWBenefitsMaintainCardsListViewData> result) {
        // A null result leaves the current list and the adapter untouched.
        if (result != null) {
            mListViewData = result;
            mAdapter.setNewData(result);
        }
    }

    @Override
    public void getMaintainCardsListInfoFailed() {

    }

    @Override
    public void getMaintenanceCardServiceRuleSuccess(boolean isAgree) {
        jumpToCardDetailOrService(mCardDetailViewData, isAgree);
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, so the list is fetched again after returning from a card page. It
        // needs mViewData, which initData parsed.
        if (mPresenter != null) {
            mPresenter.getMaintainCardsListInfo(mViewData.getVehicleModel(), mViewData.getVin());
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before the activity is torn down.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The lifecycle overrides from here on only surround their super calls with NBS agent
        // begin and end hooks.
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
