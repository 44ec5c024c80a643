/*
 * Shows the user's blacklist and lets the user open a listed user's personal space, or remove that
 * user after confirming in a bottom dialog. setUpView injects the presenter and subscribes the
 * activity as its view; onResume then asks for page 1, and results come back through
 * onBlacklistsSuccess. A removal runs through onRemoveStart, the presenter's request,
 * onRemoveSuccess and onRemoveEnd, and success sends a local broadcast. The datas list is the one
 * handed to the adapter, so click positions and removals index the same list the rows are drawn
 * from.
 */
package com.welreria.social.view.rapp.ui.blacklist;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.statusholder.StatusView;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.kit.widget.loading.LoadingDialog;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.social.R;
import com.welreria.social.contract.SocialBlacklistContract;
import com.welreria.social.model.vo.SocialBlacklistData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.blacklist.adapter.SocialBlacklistAdapter;
import com.welreria.social.view.widget.SocialStatusBlackView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class SocialBlacklistActivity extends BaseAppActivity implements SocialBlacklistContract.ISocialBlacklistView {

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled by the Dagger component in setUpView and may be null before that, hence the null
     * checks.
     */
    @Inject
    SocialBlacklistContract.ISocialBlackPresenter mPresenter;

    private ImageButton ivBack;
    private TextView tvTitle;
    private TextView tvTop;
    private RecyclerView recyclerView;

    private SocialBlacklistAdapter mAdapter;
    /**
     * Shared with the adapter after the first setNewData, so edits here change the rows shown.
     */
    private List<SocialBlacklistData> datas;
    private LoadingDialog loadingDialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_blacklist;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.recyclerView;
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            VdsAgent.lambdaOnClick(v);
            if (mPresenter != null) {
                showLoading();
                mPresenter.getBlacklists(1);
            }
        };
    }

    @Override
    protected StatusView setStatusView() {
        return new SocialStatusBlackView(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        // Injection must come before onSubscribe; otherwise mPresenter is still null and the view
        // is never subscribed.
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }

        ivBack = findViewById(R.id.res_iv_back);
        tvTitle = findViewById(R.id.res_toolbar_title);
        tvTop = findViewById(R.id.tv_top);
        recyclerView = findViewById(R.id.recyclerView);

        tvTitle.setText("黑名单");

        RxUtils.clicks(ivBack, o-> finish());
        initRecyclerView();
        // Only the loading state is shown here; the list request itself is made in onResume.
        showLoading();
        SocialGioUtils.onActivityPageGio(this, "设置-黑名单页面", "设置");
    }

    private void initRecyclerView() {
        datas = new ArrayList<>();
        int dp1Group = SizeUtils.dp2px(1);
        mAdapter = new SocialBlacklistAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Adds a 1dp gap under every row as a divider.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = dp1Group;
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores clicks while the list is empty; position indexes datas directly.
            if (datas.isEmpty()) {
                return;
            }
            if (view.getId() == R.id.tv_remove) {
                showRemoveDialog(datas.get(position).getUserId());
            } else if (view.getId() == R.id.ll_item) {
                // Passes the user id as a string, with two empty extra arguments.
                SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(datas.get(position).getUserId()), "","");
            }
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Reloading on every resume refreshes the list after returning from another page.
        if (mPresenter != null) {
            mPresenter.getBlacklists(1);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onBlacklistsSuccess(List<SocialBlacklistData> data) {
        // Copies into the shared list rather than replacing it, so datas and the adapter's list
        // stay the same object; the header is shown even for an empty result.
        datas.clear();
        datas.addAll(data);
        tvTop.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvTop, View.VISIBLE);
        mAdapter.setNewData(datas);
    }

    @Override
    public void onRemoveSuccess(long userId) {
        // Removing through the iterator drops every entry with the matching id without a
        // ConcurrentModificationException.
        for (Iterator<SocialBlacklistData> iterator = datas.iterator(); iterator.hasNext();) {
            if (userId == iterator.next().getUserId()) {
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
        // When the last entry goes, the header is hidden and the empty status view replaces the
        // list.
        if (datas.isEmpty()) {
            tvTop.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTop, View.GONE);
            showEmpty();
        }
        // The local broadcast with the updateBlackList extra tells receivers in this app that the
        // blacklist changed.
        Intent intent = new Intent("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        intent.putExtra("updateBlackList", "updateBlackList");
        LocalBroadcastManager.getInstance(SocialBlacklistActivity.this).sendBroadcast(intent);
        showShortToast("已成功解除");
    }

    @Override
    public void onRemoveStart() {
        // Created once and reused; back presses and outside touches cannot cancel it, so it stays
        // until onRemoveEnd.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show("解除中");

    }

    @Override
    public void onRemoveEnd() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        // Dismisses the removal dialog so it does not outlive the activity's window.
        onRemoveEnd();
    }

    private void showRemoveDialog(long userId) {

        MgBottomDialog.Builder builder = new MgBottomDialog.Builder(this);
        // Menu index 0 is the prompt text and index 1 the confirm action; only index 1 sends the
        // removal.
        builder.addMenu("确认要将该用户从黑名单中解除吗？", R.color.color_8F8F8F, 13);
        builder.addMenu("解除屏蔽", R.color.color_FF3B30, 20);
        builder.setOnMenuClickListener((dialog, which) -> {
            if (which == 1 && mPresenter != null) {
                mPresenter.removeBlacklist(userId);
            }
        }).create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Performance-monitoring calls wrap each lifecycle step; tracing starts before
        // super.onCreate so the base class work is included.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
