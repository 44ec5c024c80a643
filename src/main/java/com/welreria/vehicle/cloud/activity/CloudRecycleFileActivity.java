/*
 * Shows the cloud recycle bin as a pull-to-refresh, paged list, and lets the user delete or
 * recover files one at a time, by selection, or all at once. Each operation goes through
 * RecycleFilePresenter, which calls back into the RecycleFileView methods here to show a list,
 * append a page, or report success or failure. The activity shares three pieces of selection
 * state: selectMode, allSelected and selectedFiles. markSelectedItems copies that state onto each
 * CloudFileItem before the adapter redraws. Toggling the toolbar's right button puts the screen
 * into or out of selection mode. While selecting, paging and refresh are turned off. A successful
 * delete or recover runs finishOperation, which leaves selection mode, reloads the list and posts
 * a QueueIdleEvent.
 */
package com.welreria.vehicle.cloud.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.cloud.adapter.CloudFileAdapter;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.event.QueueIdleEvent;
import com.welreria.vehicle.cloud.api.CloudApiService;
import com.welreria.vehicle.cloud.mvp.RecycleFilePresenter;
import com.welreria.vehicle.cloud.mvp.RecycleFileView;
import com.welreria.vehicle.cloud.widgets.dialog.ConfirmDialog;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.cloud.widgets.dialog.TipDialog2;
import com.welreria.vehicle.library.widget.load.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CloudRecycleFileActivity extends VehicleBaseActivity implements View.OnClickListener, RecycleFileView {

    /**
     * Created in initData. setUpView calls loadRecycleFiles on it, so it has to exist before the
     * views are set up.
     */
    public RecycleFilePresenter presenter;

    private ImageView backButton;
    private TextView cancelView;
    private TextView titleView;
    private TextView rightView;

    private RecyclerView recyclerView;
    private PtrFrameLayout ptrLayout;
    private View partDeleteButton;
    private View partRecoveryButton;
    private LinearLayout partOpContainer;
    private LinearLayout allOpContainer;
    private View emptyLayout;
    private CloudFileAdapter adapter;
    private LoadingDialog2 loadingDialog;
    /**
     * Built once in setUpView and shown again after every successful recover.
     */
    private TipDialog2 recoverSuccessDialog;

    /**
     * True after the right button chose "select all". It makes markSelectedItems check every item
     * that is not already in selectedFiles and add it to selectedFiles.
     */
    private boolean allSelected = false;//判断全选按钮
    /**
     * When true, tapping a row toggles its check box. When false, tapping a row offers to recover
     * that file.
     */
    private boolean selectMode = false;
    /**
     * Membership is tested with contains(), so an item counts as selected only if an equal object
     * is in this list.
     */
    private final List<CloudFileItem> selectedFiles = new ArrayList<>();//选中的文件结果集

    private void showLoadingDialog(String text) {
        // Closes any loading dialog still showing first, so at most one is held in loadingDialog.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog2(this, text);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * 重置选择模式（取消、删除或恢复后，是点击条目可选中，还是直接预览）
     */
    private void resetSelectionState() {

        // Paging and pull-to-refresh are turned off on entering selection mode. This turns them
        // back on.
        adapter.setEnableLoadMore(true);//启用加载更多
        ptrLayout.setEnabled(true);//启用刷新

        backButton.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.GONE);
        rightView.setText(getString(R.string.vehicle_cloud_operation_choice));
        selectMode = false;
        allSelected = false;
        // Clearing first means markSelectedItems takes its "not selected" branch for every row, so
        // each check box is hidden and unchecked.
        selectedFiles.clear();
        markSelectedItems(adapter.getData());
        adapter.notifyDataSetChanged();
        updateOperationBar(false);
    }

    @Override
    public void showEmptyState() {
        // Stops the refresh spinner and hides the list together with the select button and the
        // delete-all/recover-all bar, since there is nothing to act on.
        ptrLayout.refreshComplete();
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.GONE);
        allOpContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreFailed(String error) {
        showShortToast(error);
        // Marks the footer as failed so the adapter can offer the load again.
        adapter.loadMoreFail();
    }

    @Override
    public void onDeleteFailed(String error) {
        showShortToast(error);
        dismissLoadingDialog();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new RecycleFilePresenter(new CloudApiService());
        presenter.attachView(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Delete-all only runs after the user confirms in the dialog, through onDeleteAllClick.
        if (id == R.id.btn_delete_all) {
            new ConfirmDialog(this, this::onDeleteAllClick,
                    getString(R.string.vehicle_cloud_dialog_delete_file_title_3),
                    getString(R.string.vehicle_cloud_dialog_delete_file_content_2), null, null).show();
        } else if (id == R.id.btn_recovery_all) {
            showLoadingDialog(this.getString(R.string.vehicle_cloud_tip_recovering));
            presenter.recoverAllFiles();
        } else if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.toolbar_right) {

            // Keeps the list from changing under an active selection. resetSelectionState restores
            // both.
            adapter.setEnableLoadMore(false);//禁用加载更多
            ptrLayout.setEnabled(false);//禁用刷新

            // The cancel button's visibility is what tells whether selection mode is on. The first
            // press enters it with nothing checked, and later presses toggle between select-all
            // and select-none.
            if (cancelView.getVisibility() == View.GONE) {
                backButton.setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);
                rightView.setText(getString(R.string.vehicle_cloud_operation_choice_all));
                selectMode = true;
                allSelected = false;
                markSelectedItems(adapter.getData());
                adapter.notifyDataSetChanged();
                updateOperationBar(true);
            } else {
                if (!allSelected) {
                    rightView.setText(getString(R.string.vehicle_cloud_operation_choice_none));
                    selectMode = true;
                    allSelected = true;
                } else {
                    rightView.setText(getString(R.string.vehicle_cloud_operation_choice_all));
                    selectMode = true;
                    allSelected = false;
                }
                // Either choice drops any rows picked by hand. "None" leaves the list empty, and
                // "all" refills it with every loaded item.
                selectedFiles.clear();
                if (allSelected) {
                    // 把所有选中的文件结果集填充
                    selectedFiles.addAll(adapter.getData());
                }
                markSelectedItems(adapter.getData());
                adapter.notifyDataSetChanged();
                updateOperationBar(true);
            }
        } else if (id == R.id.tv_cancel) {
            resetSelectionState();
        } else if (id == R.id.btn_delete_part) {
            new ConfirmDialog(this, this::onDeleteSelectedClick,
                    getString(R.string.vehicle_cloud_dialog_delete_file_title),
                    getString(R.string.vehicle_cloud_dialog_delete_file_content_2), null, null).show();
        } else if (id == R.id.btn_recovery_part) {
            showLoadingDialog(CloudRecycleFileActivity.this.getString(R.string.vehicle_cloud_tip_recovering));
            // Sends the currently selected items to the presenter as one string, joined with
            // commas.
            presenter.recoverFiles(TextUtils.join(",", selectedFiles));
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter before the activity tears down, so no callback reaches a
        // destroyed view.
        presenter.onUnSubscribe();
        super.onDestroy();
    }

    @Override
    public void showRecoverSuccess() {
        // Runs before the dialog so the loading dialog is gone and the list reload has started.
        finishOperation();
        recoverSuccessDialog.show();
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_cloud_activity_recycle_list;
    }

    @Override
    protected void setUpView() {

        backButton = (ImageView) this.findViewById(R.id.iv_back);
        cancelView = (TextView) this.findViewById(R.id.tv_cancel);
        titleView = (TextView) this.findViewById(R.id.toolbar_title);
        rightView = (TextView) this.findViewById(R.id.toolbar_right);
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerview);
        ptrLayout = (PtrFrameLayout) this.findViewById(R.id.ptrframelayout);
        partDeleteButton = this.findViewById(R.id.btn_delete_part);
        partRecoveryButton = this.findViewById(R.id.btn_recovery_part);
        partOpContainer = (LinearLayout) this.findViewById(R.id.part_op_container);
        allOpContainer = (LinearLayout) this.findViewById(R.id.all_op_container);
        emptyLayout = this.findViewById(R.id.empty_layout);

        recoverSuccessDialog = new TipDialog2(this,
                this.getString(R.string.vehicle_cloud_tip_recover_success));

        titleView.setText(this.getString(R.string.vehicle_cloud_recycle_title));

        RefreshHeadView refreshHeadView = new RefreshHeadView(this);
        // The header is attached as a UI handler and as the header view, so it both draws the pull
        // area and follows refresh progress.
        refreshHeadView.onUIRefreshBegin(ptrLayout);

        ptrLayout.addPtrUIHandler(refreshHeadView);
        ptrLayout.setHeaderView(refreshHeadView);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down starts a refresh only when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Drops the selection before reloading, because the new list may not contain the
                // old items.
                selectedFiles.clear();
                presenter.loadRecycleFiles();
            }
        });

        // Starts with no data. showFileList fills it once the presenter answers the first load.
        adapter = new CloudFileAdapter(null);

        // 复写loadMoreView
        adapter.setLoadMoreView(new SaicLoadMoreView());

        // 加载更多数据前重置全选状态
        adapter.setOnLoadMoreListener(this::restoreSelectAllState, recyclerView);

        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_delete_all).setOnClickListener(this);
        findViewById(R.id.btn_recovery_all).setOnClickListener(this);
        backButton.setOnClickListener(this);
        rightView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        partDeleteButton.setOnClickListener(this);
        partRecoveryButton.setOnClickListener(this);

        // First load of page one. Its result arrives in showFileList, showEmptyState or
        // onFileListFailed.
        presenter.loadRecycleFiles();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {

        CloudFileItem item = adapter.getData().get(pos);

        // Toggles the row and keeps selectedFiles in step, then refreshes the count in the title
        // and the enabled state of the buttons.
        if (selectMode) {
            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                selectedFiles.add(item);
            } else {
                selectedFiles.remove(item);
            }
            adapter.notifyDataSetChanged();
            updateOperationBar(true);
        } else {
            // Outside selection mode a file in the bin cannot be opened, so the dialog offers
            // cancel or recover. Recover sends only this item's file id.
            new ConfirmDialog(this, v -> this.onRecoverItemClick(item, v),
                    getString(R.string.vehicle_cloud_dialog_recycle_cannot_open_file),
                    getString(R.string.vehicle_cloud_dialog_operation_cancel),
                    getString(R.string.vehicle_cloud_dialog_operation_recover)).show();
        }
    }

    /**
     * 加载更多数据，也需要恢复（如果是）全选/全不选状态
     */
    private void restoreSelectAllState() {

        // Only applies in selection mode. Example: after select-all on 20 rows, loading 20 more
        // keeps the first 20 checked (they are in selectedFiles), leaves the new 20 unchecked, and
        // the button reads "select all" again.
        if (cancelView.getVisibility() == View.VISIBLE) {
            rightView.setText(getString(R.string.vehicle_cloud_operation_choice_all));
            allSelected = false;
            selectMode = true;
        }

        presenter.loadMoreRecycleFiles();
    }

    private void finishOperation() {

        dismissLoadingDialog();

        // resetSelectionState already empties selectedFiles, so the clear after it has nothing
        // left to remove.
        resetSelectionState();
        selectedFiles.clear();
        presenter.loadRecycleFiles();

        // 批量删除、批量恢复之后发送通知事件
        EventBus.getDefault().post(new QueueIdleEvent());
    }


    @Override
    public void onLoadMoreData(List<CloudFileItem> data) {
        // An empty page adds nothing. Either way loadMoreEnd tells the adapter no further pages
        // follow.
        if (!data.isEmpty()) {
            adapter.addData(data);//将获取的数据添加到Adapter中
            // Marks the whole list again so new rows follow the current selection state.
            markSelectedItems(adapter.getData());
        }
        adapter.loadMoreEnd(); //加载结束，结束加载更多
    }

    @Override
    public void showFileList(List<CloudFileItem> data) {

        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        allOpContainer.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);

        ptrLayout.refreshComplete();

        // The recycle-bin header is added only on the first list shown. Later refreshes reuse it.
        if (adapter.getHeaderLayoutCount() <= 0) {//加头文件的时候需要判断Adapter是否已经添加headerview
            View headerView = LayoutInflater.from(this)
                    .inflate(R.layout.vehicle_cloud_item_recycle_header, null);

            adapter.addHeaderView(headerView);
        }

        // Marks the rows before they reach the adapter, so the first draw already shows the right
        // check boxes.
        markSelectedItems(data);
        adapter.setNewData(data);
    }

    /**
     * 删除当前已选择的文件
     */
    private void onDeleteSelectedClick(View view) {

        showLoadingDialog(this.getString(R.string.vehicle_cloud_tip_deleting));
        // Called only when the confirm dialog's positive action fires. The presenter answers with
        // onDeleteSuccess or onDeleteFailed.
        presenter.deleteFiles(TextUtils.join(",", selectedFiles));
    }

    /**
     * Rows already in selectedFiles are always drawn checked with a visible box. Other rows take
     * their box visibility from selectMode and their checked state from allSelected, and they join
     * selectedFiles when allSelected is true. Example: selectMode true, allSelected false, 3 rows
     * with one picked gives one checked row and two unchecked rows, all with boxes shown.
     */
    private void markSelectedItems(List<CloudFileItem> items) {
        for (CloudFileItem item : items) {
            if (!selectedFiles.contains(item)) {
                if (allSelected) {
                    selectedFiles.add(item);
                }
                item.setShowCheckBox(selectMode);
                item.setSelected(allSelected);
            } else {
                item.setShowCheckBox(true);
                item.setSelected(true);
            }
        }
    }

    @Override
    public void onDeleteSuccess() {
        // finishOperation runs first, so the toast appears over the reloaded list.
        finishOperation();
        showShortToast(getString(R.string.vehicle_cloud_tip_delete_success));
    }

    @Override
    public void onRecoverFailed(String error) {
        showShortToast(error);
        dismissLoadingDialog();
    }

    private void onRecoverItemClick(CloudFileItem item, View view) {

        showLoadingDialog(this.getString(R.string.vehicle_cloud_tip_recovering));
        // A single recover sends just this item's file id, not the joined selection.
        presenter.recoverFiles(item.getFileId());
    }

    private void dismissLoadingDialog() {
        // loadingDialog is only dismissed and set to null while it is showing. A dialog that has
        // already closed stays referenced until the next call.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 更新删除和恢复的工具条
     */
    private void updateOperationBar(boolean selectMode) {

        // The parameter shadows the field. Callers pass true while selecting, which swaps the
        // all-files bar for the selected-files bar.
        partOpContainer.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        allOpContainer.setVisibility(selectMode ? View.GONE : View.VISIBLE);

        // 调整批量删除、恢复按钮的颜色深浅
        if (selectedFiles.size() > 0) {
            // With at least one file selected the part buttons are fully opaque and enabled. With
            // none they are dimmed to half alpha and disabled.
            partDeleteButton.setAlpha(1);
            partRecoveryButton.setAlpha(1);
            partDeleteButton.setEnabled(true);
            partRecoveryButton.setEnabled(true);
        } else {
            partDeleteButton.setAlpha(0.5f);
            partRecoveryButton.setAlpha(0.5f);
            partDeleteButton.setEnabled(false);
            partRecoveryButton.setEnabled(false);
        }

        // In selection mode the title shows the selected count, or a prompt to choose when the
        // count is 0. Outside it, the normal recycle title returns.
        if (selectMode) {
            if (selectedFiles.size() > 0) {
                titleView.setText(this.getString(R.string.vehicle_cloud_tip_select_file_count_template,
                        selectedFiles.size()));
            } else {
                titleView.setText(this.getString(R.string.vehicle_cloud_tip_choice_file));
            }
        } else {
            titleView.setText(this.getString(R.string.vehicle_cloud_recycle_title));
        }
    }

    private void onDeleteAllClick(View view) {
        // Reached only after the user confirms the delete-all dialog.
        showLoadingDialog(this.getString(R.string.vehicle_cloud_tip_deleting));
        presenter.deleteAllFiles();
    }

    @Override
    public void onLoadMoreSuccess(List<CloudFileItem> data) {
        // Unlike onLoadMoreData, loadMoreComplete leaves paging open so the next page can be
        // requested.
        adapter.addData(data);//将获取的数据添加到Adapter中
        markSelectedItems(adapter.getData());
        adapter.loadMoreComplete(); //加载结束，结束加载更多
    }

    @Override
    public void onFileListFailed(String error) {
        showShortToast(error);
        // Stops the refresh spinner and also closes any loading dialog, since a reload after an
        // operation can fail too.
        ptrLayout.refreshComplete();
        dismissLoadingDialog();
    }
}
