/*
 * Shows a paged list of authorization records for one vehicle, with pull-to-refresh and load-more.
 * AuthListPresenter is built from the mobile extra and called with the vin from the intent. It
 * reports results back through showItems, onEmpty, appendItems, onLoadMoreResult, finishRefresh
 * and the dialog callbacks. An AuthItemChangedEvent from EventBus starts a delayed reload through
 * the shared main-thread handler. Tapping an item opens AuthDetailActivity, and tapping an item's
 * child view opens a delete confirmation.
 */
package com.welreria.vehicle.byod.auth.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.byod.auth.ui.adapter.AuthInfoAdapter;
import com.welreria.vehicle.byod.auth.ui.dialog.AuthLoadingDialog;
import com.welreria.vehicle.byodcore.auth.contract.AuthListView;
import com.welreria.vehicle.byodcore.auth.contract.presenter.AuthListPresenter;
import com.welreria.vehicle.byodcore.auth.event.AuthItemChangedEvent;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.library.widget.load.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.AuthInfoItem;
import com.welreria.vehicle.utils.UIUtils;
import com.welreria.vehicle.widget.dialog.ApproachDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthListActivity extends VehicleBaseToolbarActivity implements AuthListView {

    /**
     * Static and bound to the main looper, so delayed reloads run on the UI thread; onDestroy
     * clears its pending posts.
     */
    private static final Handler mainHandler;

    public static final int LAUNCH_FLAG;

    static {
        LAUNCH_FLAG = 0;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private String vin;

    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;

    AuthListPresenter presenter;

    private AuthInfoAdapter adapter;
    private AuthLoadingDialog dialog;

    /**
     * Blocks repeated item taps from opening more than one detail screen; onResume resets it.
     */
    private boolean clickBusy = false;

    /**
     * 刷新授权列表
     */
    private void refreshList() {

        if (adapter == null) {
            return;
        }
        if (ptrFrameLayout == null) {
            return;
        }
        adapter.setNewData(null);
        ptrFrameLayout.autoRefresh();
    }

    private void loadMore() {
        presenter.loadMore(vin);
    }

    /**
     * Ignores null or empty messages, so the presenter can pass an empty message without showing a
     * blank toast.
     */
    @Override
    public void showToast2(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            VehicleToast.showShortToast(this, msg);
        }
    }

    @Override
    public void showItems(List<AuthInfoItem> items) {
        showContent();
        adapter.setNewData(items);
    }

    @Override
    public void onEmpty() {
        showEmpty();
    }

    @Override
    public void finishRefresh() {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void endLoadMore() {
        adapter.loadMoreEnd();
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        vin = getIntent().getStringExtra("extra_vin");
        // The presenter is created and attached before the views exist; the view callbacks below
        // assume setUpView has run before the presenter replies.
        presenter = new AuthListPresenter(getIntent().getStringExtra("extra_mobile"));
        presenter.attachView(this);
        // Registers for events; onDestroy unregisters, together with the detach.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.vehicle_byod_auth_list_title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthItemChanged(AuthItemChangedEvent event) {
        // 延迟刷新列表
        mainHandler.postDelayed(() -> refreshList(), 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the detail screen allows item taps again.
        clickBusy = false;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.rv_auth_list;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_activity_auth_list;
    }

    @Override
    protected void setUpData() {
        // The first load uses the same refresh(vin) path as a pull gesture.
        presenter.refresh(vin);
    }

    @Override
    protected void setUpListener() {

        // Uses adapter, ptrFrameLayout and recyclerView, so setUpView must already have run.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh(vin);
            }
        });

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onDeleteClick);
        adapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, recyclerView);
    }

    @Override
    protected void setUpView() {
        recyclerView = findViewById(R.id.rv_auth_list);
        ptrFrameLayout = findViewById(R.id.ptr_frame_layout);

        RefreshHeadView headView = new RefreshHeadView(this);
        // Starts the header in its refreshing state and adds it both as a UI handler and as the
        // header view, so it follows pull progress.
        headView.onUIRefreshBegin(ptrFrameLayout);
        ptrFrameLayout.addPtrUIHandler(headView);
        ptrFrameLayout.setHeaderView(headView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AuthInfoAdapter(R.layout.vehicle_byod_auth_info_item_layout, null);
        //自定义加载视图
        adapter.setLoadMoreView(new SaicLoadMoreView());
        //点击加载结束视图后是否能够加载更多
        adapter.enableLoadMoreEndClick(true);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
    }

    /**
     * Marks the guard before reading the item; a valid position launches the detail screen with
     * the AuthInfoItem as an extra.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (clickBusy) {
            return;
        }
        clickBusy = true;

        AuthInfoItem item = (AuthInfoItem) this.adapter.getItem(position);
        if (item != null) {
            item = (AuthInfoItem) this.adapter.getItem(position);
            int launchFlag = AuthDetailActivity.LAUNCH_FLAG;
            Intent intent = new Intent(this, AuthDetailActivity.class);
            intent.putExtra("extra_auth_info_item", item);
            startActivity(intent);
        }
    }

    /**
     * Acts only when the tapped child view is visible. It captures the record id at tap time, so
     * the confirmation listener works on the id and not on a list position.
     */
    private void onDeleteClick(BaseQuickAdapter adapter, View view, int position) {

        if ((view.getVisibility() == View.VISIBLE)) {
            AuthInfoItem item = (AuthInfoItem) this.adapter.getData().get(position);
            long recordId = item.id;
            new ApproachDialog(this)
                    .withConfirmText(UIUtils.getString(R.string.vehicle_byod_auth_delete_common))
                    .withTitle(UIUtils.getString(R.string.vehicle_byod_auth_delete_title))
                    .withContent(UIUtils.getString(R.string.vehicle_byod_auth_delete_desc))
                    .withListener(new AuthDeleteListener(this, recordId))
                    .show();
        }
    }

    /**
     * Tells the adapter whether the next page can be requested again (complete) or needs a retry
     * (fail).
     */
    @Override
    public void onLoadMoreResult(boolean isSuccess) {

        if (isSuccess) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * Creates and shows a dialog only when none is held; while one exists, later calls and their
     * messages are ignored.
     */
    @Override
    public void showProgressDialog(String msg) {
        if (dialog == null) {
            dialog = new AuthLoadingDialog(this);
            if (!TextUtils.isEmpty(msg)) {
                dialog.setTipText(msg);
            }
            dialog.show();
        }
    }

    @Override
    public void appendItems(List<AuthInfoItem> items) {
        adapter.addData(items);
    }

    /**
     * Scans for the first row whose id matches; when none matches, position stays -1 and the list
     * is left unchanged.
     */
    @Override
    public void removeItem(long recordId) {

        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            AuthInfoItem item = (AuthInfoItem) adapter.getData().get(i);
            if (item.id == recordId) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            adapter.remove(position);
        }
    }

    /**
     * Clears the field after dismissing so the next showProgressDialog builds a new dialog.
     */
    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

}
