/*
 * Shows the files of one cloud folder in a paged, pull-to-refresh list and lets the user select
 * files to delete or download. setUpView reads the folder id and name from the intent, wires the
 * refresh header, adapter and buttons, and requests the first page from FileListPresenterImpl,
 * which answers through the FileListView callbacks such as onFilesLoaded, onLoadMoreSucceeded and
 * onDeleteSuccess. Selection lives in four places at once: selectMode, allSelected, the
 * selectedFiles list and each item's checkable and checked flags; syncSelection realigns the items
 * with the other three after every load or toggle. A RESULT_OK from a viewer, a successful delete
 * or a QueueIdleEvent triggers a reload, and the changed flag passes RESULT_OK back to the caller
 * on back press.
 */
package com.welreria.vehicle.cloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding3.view.RxView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.cloud.adapter.CloudFileListAdapter;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.event.QueueIdleEvent;
import com.welreria.vehicle.cloud.presenter.FileListPresenter;
import com.welreria.vehicle.cloud.presenter.FileListPresenterImpl;
import com.welreria.vehicle.cloud.presenter.FileListView;
import com.welreria.vehicle.cloud.repository.CloudRepository;
import com.welreria.vehicle.cloud.util.CloudFilePicker;
import com.welreria.vehicle.cloud.util.FileTypeResolver;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.cloud.widgets.dialog.ConfirmDialog;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.library.widget.load.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudFileListActivity extends VehicleBaseActivity implements View.OnClickListener, FileListView {


    /**
     * No files means there is nothing to select, so the select-all toggle is hidden and the
     * pull-to-refresh animation is stopped before the empty state is shown.
     */
    @Override
    public void onFileListEmpty() {
        selectAllButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(selectAllButton, View.GONE);
        refreshLayout.refreshComplete();
        showEmpty();
    }

    @Override
    public void onRefreshFailed(String errorMsg) {
        refreshLayout.refreshComplete();
        showRetry();
    }

    @Override
    public void onLoadMoreFailed(String errorMsg) {
        showShortToast(errorMsg);
        // Marks the paging footer as failed rather than finished, so further pages are not treated
        // as exhausted.
        adapter.loadMoreFail();
    }

    public FileListPresenter presenter;
    private String folderName;
    private ImageView backButton;
    private TextView cancelButton;
    private ImageView uploadButton;
    private TextView selectAllButton;
    private TextView titleView;

    /**
     * Set after a delete, either here or reported by a viewer; onBackPressed turns it into
     * RESULT_OK for the calling screen.
     */
    private boolean changed;
    private boolean allSelected = false;
    /**
     * selectMode decides whether items show as checkable; allSelected records which way the
     * select-all toggle last went.
     */
    private boolean selectMode = false;

    private RecyclerView recyclerView;
    private View deleteButton;
    private View downloadButton;
    private PtrFrameLayout refreshLayout;
    private CloudFileListAdapter adapter;

    private View bottomContainer;

    private long folderId;
    /**
     * Files the user has checked. It survives page loads, and syncSelection uses it to keep those
     * items checked when the list is rebuilt. Lookups go through the items' equals.
     */
    private final List<CloudFileItem> selectedFiles = new ArrayList<>();
    private LoadingDialog2 loadingDialog;

    @Override
    protected void initData() {
        super.initData();

        // onSubscribe attaches this activity as the presenter's view; onUnSubscribe in onDestroy
        // detaches it.
        presenter = new FileListPresenterImpl(new CloudRepository());
        ((FileListPresenterImpl) presenter).onSubscribe(this);
        // Needed for update(QueueIdleEvent); onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both viewers report a deleted file under the same extra key. data is read without a null
        // check, so a viewer that returns RESULT_OK must also return an intent.
        if (resultCode == RESULT_OK) {
            String fileId = null;
            if (requestCode == 101) {  //video view
                fileId = data.getStringExtra("extra_key_deleted_file_id");
            } else if (requestCode == 100) { // photo view
                fileId = data.getStringExtra("extra_key_deleted_file_id");
            }
            if (!TextUtils.isEmpty(fileId)) {
                // Linear search by id. If no item matches, pos ends equal to the list size: with 3
                // items and an unknown id, pos is 3 and the size check below skips the removal.
                int pos = 0;
                for (; pos < adapter.getData().size(); pos++) {
                    if (TextUtils.equals(adapter.getData().get(pos).getId(), fileId)) {
                        break;
                    }
                }

                // With more than one row, the deleted row is removed at once and the list is
                // reloaded from the server; otherwise the list is cleared and the empty state is
                // shown without a request.
                if (adapter.getData().size() > 1) {
                    if (pos < adapter.getData().size()) {
                        adapter.getData().remove(pos);
                        adapter.notifyItemRemoved(pos);
                    }
                    ((FileListPresenterImpl) presenter).loadFiles(folderId);
                } else {
                    adapter.setNewData(new ArrayList<>());
                    selectAllButton.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(selectAllButton, View.GONE);
                    showEmpty();
                }

                changed = true;
            }


        }
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_cancel:
                //取消全选状态，切换到正常显示状态
                exitSelectMode();
                break;
            case R.id.toolbar_right:
                //进入选择模式，或切换全选与全不选
                adapter.setEnableLoadMore(false);
                refreshLayout.setEnabled(false);
                // A hidden cancel button means selection is not active yet, so this tap only
                // enters select mode with nothing newly checked; later taps flip between select
                // all and select none.
                if (cancelButton.getVisibility() == View.GONE) {
                    backButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(cancelButton, View.VISIBLE);

                    selectAllButton.setText(getString(R.string.vehicle_cloud_operation_choice_all));
                    uploadButton.setVisibility(View.GONE);
                    selectMode = true;
                    allSelected = false;
                    syncSelection(adapter.getData());
                    adapter.notifyDataSetChanged();
                    updateBottomBar(true);
                } else {
                    if (!allSelected) {
                        // select all
                        selectAllButton.setText(getString(R.string.vehicle_cloud_operation_choice_none));
                        selectMode = true;
                        allSelected = true;
                    } else {
                        //select none
                        selectAllButton.setText(getString(R.string.vehicle_cloud_operation_choice_all));
                        selectMode = true;
                        allSelected = false;
                    }
                    // The selection is rebuilt from scratch, not merged. Example: 20 rows loaded
                    // with 5 checked; select all gives 20 selected, and the next tap gives 0.
                    selectedFiles.clear();
                    if (allSelected) {
                        selectedFiles.addAll(adapter.getData());
                    }
                    syncSelection(adapter.getData());
                    adapter.notifyDataSetChanged();
                    updateBottomBar(true);
                }
                break;
            case R.id.iv_upload:
                // Uploading is blocked once the account reports no free space.
                if (CloudAccountManager.availableSpace <= 0L) {
                    showShortToast(getString(R.string.vehicle_cloud_space_full_tip));
                } else {
                    CloudFilePicker.open(this);
                }
                break;
            case R.id.btn_delete:
                // The confirm action runs onDeleteClick, which shows the progress dialog and sends
                // the delete request.
                new ConfirmDialog(CloudFileListActivity.this, this::onDeleteClick,
                        getString(R.string.vehicle_cloud_dialog_delete_file_title),
                        getString(R.string.vehicle_cloud_dialog_delete_file_content),
                        null, null)
                        .show();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ((FileListPresenterImpl) presenter).onUnSubscribe();
        super.onDestroy();
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ptrframelayout;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_cloud_activity_file;
    }

    @Override
    protected void setUpView() {
        backButton = findViewById(R.id.iv_back);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.toolbar_title);
        selectAllButton = findViewById(R.id.toolbar_right);
        uploadButton = findViewById(R.id.iv_upload);
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.ptrframelayout);
        deleteButton = findViewById(R.id.btn_delete);
        downloadButton = findViewById(R.id.btn_download);

        bottomContainer = findViewById(R.id.btn_container);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The upload button appears only when extra_account_status is false; otherwise its
            // visibility comes from the layout.
            if (!bundle.getBoolean("extra_account_status")) {
                uploadButton.setVisibility(View.VISIBLE);
            }
            // getLong returns 0 when the folder id extra is absent.
            folderId = bundle.getLong("extra_folder_id");
            folderName = bundle.getString("extra_folder_name");
        } else {
            // Without extras, folderId keeps its default of 0 and the title falls back to a
            // generic label.
            folderName = getString(R.string.vehicle_cloud_tip_my_file);
        }

        titleView.setText(folderName);


        RefreshHeadView ptrClassicHeader = new RefreshHeadView(this);
        ptrClassicHeader.onUIRefreshBegin(refreshLayout);
        refreshLayout.addPtrUIHandler(ptrClassicHeader);
        refreshLayout.setHeaderView(ptrClassicHeader);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A full reload starts with an empty selection, so no checks carry over to the new
                // data.
                selectedFiles.clear();
                ((FileListPresenterImpl) presenter).loadFiles(folderId);
            }
        });

        adapter = new CloudFileListAdapter();
        adapter.setLoadMoreView(new SaicLoadMoreView());
        // Reaching the list end calls reloadFileList, which asks the presenter for the next page.
        adapter.setOnLoadMoreListener(this::reloadFileList, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);

        deleteButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        // throttleFirst ignores further taps within one second of the first, so one burst of taps
        // sends the selection once.
        RxView.clicks(downloadButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onDeleteConfirmed);

        ((FileListPresenterImpl) presenter).loadFiles(folderId);
    }

    /**
     * The dialog is created lazily and reused, shown with the deleting text and not cancelable, so
     * the user waits for the delete result. onDeleteSuccess and onDeleteFailed dismiss it and null
     * it, so the next call builds a fresh one.
     */
    @Override
    public void showLoading() {

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this, getString(R.string.vehicle_cloud_tip_deleting));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return this::onRetryClick;
    }

    /**
     * Delivered on the main thread, so the reload and the view updates it causes run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(QueueIdleEvent event) {
        ((FileListPresenterImpl) presenter).loadFiles(folderId);
    }

    /**
     * Selection state is both the item's checked flag and its entry in selectedFiles; both are
     * flipped together here. Outside select mode the tap opens a viewer, using the request codes
     * that onActivityResult matches.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CloudFileItem item = this.adapter.getData().get(position);
        if (selectMode) {
            item.setChecked(! item.isChecked());
            if (item.isChecked()) {
                selectedFiles.add(item);
            } else {
                selectedFiles.remove(item);
            }
            // Redraws only the tapped row instead of rebinding the whole list.
            this.adapter.notifyItemChanged(position, null);
            updateBottomBar(true);
        } else {
            // 0: photo, 1: video
            switch (FileTypeResolver.resolve(item.getFileName()).ordinal()) {
                case 0:
                    Intent imgIntent = new Intent(this, CloudPhotoViewerActivity.class);
                    imgIntent.putExtra("extra_file_item", item);
                    startActivityForResult(imgIntent, 100);
                    break;
                case 1:
                    Intent video = new Intent(this, CloudVideoViewerActivity.class);
                    video.putExtra("extra_file_item", item);
                    startActivityForResult(video, 101);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * When selection is active, allSelected is reset so the next page arrives unchecked, and the
     * toggle label is set to select all to match.
     */
    private void reloadFileList() {
        if (cancelButton.getVisibility() == View.VISIBLE) {
            selectAllButton.setText(getString(R.string.vehicle_cloud_operation_choice_all));
            allSelected = false;
            selectMode = true;
        }
        ((FileListPresenterImpl) presenter).loadMoreFiles(folderId);
    }

    /**
     * Dismisses the progress dialog, leaves select mode, then reloads the first page so the
     * deleted files disappear.
     */
    @Override
    public void onDeleteSuccess() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        exitSelectMode();

        selectedFiles.clear();
        allSelected = false;
        selectMode = false;
        showShortToast(getString(R.string.vehicle_cloud_tip_delete_success));
        ((FileListPresenterImpl) presenter).loadFiles(folderId);

        changed = true;
    }

    /**
     * Restores normal browsing: paging, refresh, back and upload buttons come back, every
     * selection is dropped, and the bottom bar is hidden with the folder name as title.
     */
    private void exitSelectMode() {
        adapter.setEnableLoadMore(true);
        refreshLayout.setEnabled(true);
        backButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(cancelButton, View.GONE);
        selectAllButton.setText(getString(R.string.vehicle_cloud_operation_choice));
        uploadButton.setVisibility(View.VISIBLE);
        selectMode = false;
        allSelected = false;
        selectedFiles.clear();
        // Runs after the flags are reset, so every loaded item becomes unchecked and not checkable
        // before the list is redrawn.
        syncSelection(adapter.getData());
        adapter.notifyDataSetChanged();
        updateBottomBar(false);
    }

    @Override
    public void onFilesLoaded(List<CloudFileItem> files) {
        showContent();
        selectAllButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(selectAllButton, View.VISIBLE);
        refreshLayout.refreshComplete();
        // Runs before setNewData so the items already carry their check flags when they are bound.
        syncSelection(files);
        adapter.setNewData(files);
    }

    /**
     * An item already in selectedFiles stays checkable and checked. Any other item follows the
     * current flags and, when allSelected is true, is added to selectedFiles. Example: allSelected
     * true, selectedFiles holds A, files are A and B; afterwards both are checked and
     * selectedFiles holds A and B.
     */
    private void syncSelection(List<CloudFileItem> files) {
        boolean selectMode = this.selectMode;
        boolean allSelected = this.allSelected;
        for (CloudFileItem item : files) {
            if (!selectedFiles.contains(item)) {
                if (allSelected) {
                    selectedFiles.add(item);
                }
                item.setCheckable(selectMode);
                item.setChecked(allSelected);
            } else {
                item.setCheckable(true);
                item.setChecked(true);
            }
        }
    }

    /**
     * The presenter calls this for the last page: any remaining files are appended and aligned
     * with the selection, then the footer is marked as having no more pages.
     */
    @Override
    public void onLoadMoreEnd(List<CloudFileItem> files) {
        if (! files.isEmpty()) {
            adapter.addData(files);
            syncSelection(adapter.getData());
        }
        adapter.loadMoreEnd();
    }

    private void onRetryClick(View v) {
        VdsAgent.lambdaOnClick(v);
        ((FileListPresenterImpl) presenter).loadFiles(folderId);
    }

    /**
     * The progress dialog appears even with nothing selected. The ids sent are the selected items
     * joined by commas, each item written through its toString.
     */
    private void onDeleteClick(View v) {
        VdsAgent.lambdaOnClick(v);
        showLoading();
        if (! selectedFiles.isEmpty()) {
            ((FileListPresenterImpl) presenter).deleteFiles(TextUtils.join(",", selectedFiles));
        }
    }

    /**
     * Takes the Unit emitted by the throttled click stream, hands the selected files to
     * CloudAccountManager.download, then clears the selection and leaves select mode. Taps with
     * nothing selected do nothing.
     */
    private void onDeleteConfirmed(Unit unit) {
        if (! selectedFiles.isEmpty()) {
            CloudAccountManager.download(selectedFiles.toArray(new CloudFileItem[0]));
            selectedFiles.clear();
            exitSelectMode();
        }
    }

    @Override
    public void onDeleteFailed(String errorMsg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        showShortToast(errorMsg);
    }

    @Override
    public void onLoadMoreSucceeded(List<CloudFileItem> files) {
        adapter.addData(files);
        adapter.loadMoreComplete();
        // Runs after addData so the newly appended items get the current selection state as well.
        syncSelection(adapter.getData());
    }

    /**
     * With no files selected, delete and download are drawn at half opacity and disabled. While
     * the bar is visible the title shows the selection count, for example the count template
     * filled with 3 for three files, or a prompt to choose files; hiding the bar restores the
     * folder name.
     */
    private void updateBottomBar(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        bottomContainer.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(bottomContainer, visibility);
        // The divider is looked up on every call rather than kept in a field.
        View divider = findViewById(R.id.bottom_divider);
        divider.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(divider, visibility);
        if (selectedFiles.size() > 0) {
            deleteButton.setAlpha(1.0f);
            downloadButton.setAlpha(1.0f);
            deleteButton.setEnabled(true);
            downloadButton.setEnabled(true);
            titleView.setText(getString(R.string.vehicle_cloud_tip_select_file_count_template, selectedFiles.size()));
        } else {
            deleteButton.setAlpha(0.5f);
            downloadButton.setAlpha(0.5f);
            deleteButton.setEnabled(false);
            downloadButton.setEnabled(false);
        }

        if (visible) {
            if (selectedFiles.size() > 0) {
                titleView.setText(getString(R.string.vehicle_cloud_tip_select_file_count_template, selectedFiles.size()));
            } else {
                titleView.setText(getString(R.string.vehicle_cloud_tip_choice_file));
            }
        } else {
            titleView.setText(folderName);
        }
    }
}
