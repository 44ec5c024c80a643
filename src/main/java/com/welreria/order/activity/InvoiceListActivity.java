/*
 * Shows the invoices of one order as a list, with a button that opens a page for sending them by
 * email. initBeforeViewCreated takes the order id from the intent. setUpView then binds the views,
 * injects the presenter through Dagger, builds the adapter, attaches this view to the presenter
 * and requests the list for that id. The presenter answers through showInvoiceListData, which
 * either fills mData or hides the email button when nothing came back. onDestroy detaches the
 * presenter, and the other lifecycle overrides only wrap the base calls with tracing hooks.
 */
package com.welreria.order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.order.OrderBusinessProvider;
import com.welreria.order.R;
import com.welreria.order.adapter.InvoiceAdapter;
import com.welreria.order.bean.vo.InvoiceListViewData;
import com.welreria.order.di.component.DaggerOrderPageComponent;
import com.welreria.order.mvp.InvoiceContract;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 发票列表
 */
public class InvoiceListActivity extends BaseAppActivity implements InvoiceContract.IInvoiceView {

    public NBSTraceUnit _nbs_trace;
    @Inject
    InvoiceContract.IInvoicePresenter mInvoiceListPresenter;
    @Autowired(name = "orderId")
    String mARouterOrderId;
    private RecyclerView mRecyclerView;
    private PtrFrameLayout mRefreshView;
    private InvoiceAdapter mInvoiceAdapter;
    /**
     * Backing list handed to the adapter in initRefreshRecy; showInvoiceListData appends to it and
     * never clears it.
     */
    private List<InvoiceListViewData> mData = new ArrayList<>();
    private Button mBtnSendEmail;
    private FrameLayout mFlBack;
    /**
     * Order id used for the request, the adapter and the email page; it stays null when the intent
     * has no "orderId" key.
     */
    private String mUoId;

    @Override
    protected void initBeforeViewCreated() {
        // Must run first, because it fills mARouterOrderId from the "orderId" string extra that
        // the check below reads.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(mARouterOrderId)) {
            mUoId = mARouterOrderId;
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("orderId")) {
            mUoId = getIntent().getExtras().getString("orderId");
        }
    }

    @Override
    protected void setUpView() {
        // Order matters: initLayoutView also injects mInvoiceListPresenter, which the last two
        // lines use, and initRefreshRecy needs mUoId and the views found there.
        initLayoutView();
        initRefreshRecy();
        initListener();
        // The view is attached before the request so the result can be delivered back to
        // showInvoiceListData.
        mInvoiceListPresenter.onSubscribe(this);
        mInvoiceListPresenter.getInvoiceList(mUoId);
    }

    private void initListener() {
        //发送邮件
        RxUtils.clicks(mBtnSendEmail, 2000, o -> {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", mUoId);
            bundle.putBoolean("route_to_rw", true);
            RouterManager.getInstance().navigation("/ROrderInfo/SendEmailPage", bundle);

        });
        RxUtils.clicks(mFlBack, 2000, o -> finish());
    }

    private void initLayoutView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshView = (PtrFrameLayout) findViewById(R.id.refresh_view);
        mBtnSendEmail = (Button) findViewById(R.id.btn_send_email);
        mFlBack = (FrameLayout) findViewById(R.id.fl_back);
        // Sets mInvoiceListPresenter through the order business component; setUpView relies on it
        // being set by this call.
        DaggerOrderPageComponent.builder().orderBusinessComponent(OrderBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
    }

    private void initRefreshRecy() {
        mInvoiceAdapter = new InvoiceAdapter(R.layout.order_item_invoice_rv, mData, mUoId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mInvoiceAdapter);
        RefreshHeadView refreshHeadView = new RefreshHeadView(this);
        mRefreshView.addPtrUIHandler(refreshHeadView);
        mRefreshView.setHeaderView(refreshHeadView);
        // The refresh header is attached but pull-to-refresh is disabled, so the list is requested
        // only once, from setUpView.
        mRefreshView.setEnabled(false);

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.order_activity_invoice_list;
    }

    @Override
    protected void onDestroy() {
        if (mInvoiceListPresenter != null) {
            mInvoiceListPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showInvoiceListData(List<InvoiceListViewData> lstData) {
        // On a null or empty result, a toast says there are no invoices and the email button is
        // removed from the layout.
        if (lstData == null || lstData.isEmpty()) {
            showShortToast(getString(R.string.order_no_invoice_text));
            mBtnSendEmail.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBtnSendEmail, View.GONE);
        } else {
            // For example, two invoices returned into an empty list give two rows and a visible
            // email button.
            mData.addAll(lstData);
            mInvoiceAdapter.notifyDataSetChanged();
            mBtnSendEmail.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBtnSendEmail, View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override below brackets the base call with tracing hooks and adds no page
        // logic.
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
}
