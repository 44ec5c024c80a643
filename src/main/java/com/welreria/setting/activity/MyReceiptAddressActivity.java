/*
 * Shows the user's receipt addresses in a vertical list, with an empty layout when there are none,
 * and sends the user to the add/edit address page. setUpView injects the presenter, subscribes
 * this activity as its view, binds the views and adapter, requests the list and wires the clicks.
 * The presenter answers through handleLayout and the loading callbacks. The list is requested
 * again in each onResume, and onDestroy unsubscribes and drops the presenter.
 */
package com.welreria.setting.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.setting.BusinessProvider;
import com.welreria.setting.R;
import com.welreria.setting.adapter.ReceiptAddressAdapter;
import com.welreria.setting.bean.vo.ReceiptAddress;
import com.welreria.setting.di.component.DaggerSettingPageComponent;
import com.welreria.setting.mvp.ReceiptAddressContract;
import com.welreria.setting.mvp.ReceiptAddressPresenter;
import com.welreria.setting.util.SettingGioUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 设置-地址管理
 *
 */
public class MyReceiptAddressActivity extends BaseAppActivity implements ReceiptAddressContract.IReceiptAddressView {

    public NBSTraceUnit _nbs_trace;
    private ReceiptAddressAdapter addressAdapter;
    /**
     * Backing list handed to the adapter; handleLayout replaces its contents in place rather than
     * assigning a new list, so the adapter and the click positions keep referring to the same
     * rows.
     */
    private List<ReceiptAddress> data =  new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout llEmptyLayout;
    private TextView tvAddAddressBottom;
    private TextView tvAddAddress;

    /**
     * Set by the Dagger component in setUpView, and cleared again in onDestroy.
     */
    @Inject
    ReceiptAddressPresenter presenter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.setting_layout_receipt_address;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // Injection has to run before the presenter is subscribed or asked for data below.
        DaggerSettingPageComponent.builder()
                .settingBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);

        recyclerView = findViewById(R.id.recyclerView);
        llEmptyLayout = findViewById(R.id.ll_empty_layout);
        tvAddAddressBottom = findViewById(R.id.btn_add_address_bottom);
        tvAddAddress = findViewById(R.id.btn_add_address);

        if(presenter != null)
            presenter.onSubscribe(this);

        // initRecycleView must come before setUpListener, which attaches to addressAdapter, and
        // before setUpData, whose result handleLayout pushes into that adapter.
        initToolBar();
        initRecycleView();
        setUpData();
        setUpListener();

        SettingGioUtils.onActivityPageGio(this, "设置-地址管理页面", "设置");
    }

    private void setUpListener() {
        // Only the two edit views register child clicks in the adapter, and position indexes data,
        // the adapter's own list. The chosen address goes to the add/edit page as JSON under
        // "data", together with the edit title.
        addressAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Bundle bundle = new Bundle();
            int viewId = view.getId();
            if (viewId == R.id.iv_edit_address || viewId == R.id.tv_edit_address) {
                bundle.putString("data", GsonUtils.toJson(data.get(position)));
                bundle.putString("title", getString(R.string.setting_edit_receipt_address));
                RouterManager.getInstance().navigation("/RUserSetting/addOrEditAddress",bundle);
            }
        });
        // Adding passes only a title and no "data" entry; the top and bottom add buttons differ
        // only in which title string they send.
        RxUtils.clicks(tvAddAddress, o -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.setting_add_receipt_address));
            RouterManager.getInstance().navigation("/RUserSetting/addOrEditAddress",bundle);
        });
        RxUtils.clicks(tvAddAddressBottom, o -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.setting_new_receipt_address));
            RouterManager.getInstance().navigation("/RUserSetting/addOrEditAddress",bundle);
        });
    }

    private void initRecycleView() {
        addressAdapter = new ReceiptAddressAdapter(R.layout.setting_item_setting_receipt_address_layout, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(addressAdapter);
    }

    private void initToolBar() {
        ImageButton imageButton = findViewById(R.id.res_iv_back);
        TextView tvTitle = findViewById(R.id.res_toolbar_title);
        tvTitle.setText(getString(R.string.setting_title_receipt_address));

        RxUtils.clicks(imageButton, o -> finish());
    }

    private void setUpData() {
        this.presenter.getAddressList();
    }

    @Override
    public void handleLayout(List<ReceiptAddress> addresses) {
        // A null or empty result clears the rows in data and shows the empty layout.
        if (addresses!=null && addresses.size()>0){
            llEmptyLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llEmptyLayout, View.GONE);
            // Clearing before adding means repeated loads, such as one on each resume, replace the
            // rows instead of duplicating them.
            data.clear();
            data.addAll(addresses);
            addressAdapter.notifyDataSetChanged();
        }else{
            data.clear();
            addressAdapter.notifyDataSetChanged();
            llEmptyLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llEmptyLayout, View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Fetches the list on every resume, so coming back from the add/edit page shows the
        // changed addresses.
        if (presenter!=null){
            this.presenter.getAddressList();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the view and clears the field before the base class tears down; the null
        // checks in setUpView and onResume test this same field.
        if(presenter != null) {
            presenter.onUnSubscribe();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * View callbacks from the contract that show and dismiss the shared Loading indicator for this
     * activity.
     */
    @Override
    public void showLoading() {
        Loading.show(this);
    }

    @Override
    public void hideLoading() {
        Loading.dismiss(this);
    }

    /**
     * Like the overrides after it, this only wraps the super call with NBS tracing or state calls,
     * each placed before or after super as shown.
     */
    @Override
    protected void onCreate(Bundle bundle) {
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
