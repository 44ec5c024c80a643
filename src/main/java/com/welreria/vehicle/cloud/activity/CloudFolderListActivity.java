/*
 * Shows the user's cloud folders in a two-column, pull-to-refresh grid and opens
 * CloudFileListActivity for the tapped folder. setUpView wires the views, registers with EventBus
 * and calls loadFolders(true); FolderListPresenterImpl answers through onFoldersLoaded,
 * onFoldersEmpty or onLoadFailed, and each one ends in onLoadFinished. The loading flag allows
 * only one request at a time: loadFolders returns early while it is set, and onLoadFinished clears
 * it. Reloads also follow a completed upload event or a RESULT_OK from the file list, and
 * folderChanged passes that result back to this activity's caller.
 */
package com.welreria.vehicle.cloud.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.cloud.adapter.FolderListAdapter;
import com.welreria.vehicle.cloud.data.model.FolderItem;
import com.welreria.vehicle.cloud.event.UploadStatusEvent;
import com.welreria.vehicle.cloud.presenter.FolderListPresenter;
import com.welreria.vehicle.cloud.presenter.FolderListPresenterImpl;
import com.welreria.vehicle.cloud.presenter.FolderListView;
import com.welreria.vehicle.cloud.repository.CloudRepository;
import com.welreria.vehicle.cloud.util.CloudFilePicker;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.db.entity.CloudTransferRecord;
import com.welreria.vehicle.library.widget.load.RefreshHeadView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudFolderListActivity extends VehicleBaseActivity implements FolderListView, View.OnClickListener {

	/**
	 * The outer edge of each item gets the full 16dp and the inner edge half of it, so the two 8dp
	 * halves make the same 16dp gap between columns as at the screen edges. Example: position 4
	 * gives column 0, so left is 16dp and right is 8dp.
	 */
	private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

		/**
		 * Converted to pixels once per decoration instance.
		 */
		private final int SPACING = ConvertUtils.dp2px(16);
		private final int HALF_SPACING = SPACING / 2;

		/**
		 * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
		 * the number of pixels that the item view should be inset by, similar to padding or margin.
		 * The default implementation sets the bounds of outRect to 0 and returns.
		 *
		 * <p>
		 * If this ItemDecoration does not affect the positioning of item views, it should set
		 * all four fields of <code>outRect</code> (left, top, right, bottom) to zero
		 * before returning.
		 *
		 * <p>
		 * If you need to access Adapter for additional data, you can call
		 * {@link RecyclerView#getChildAdapterPosition(View)} to get the adapter position of the
		 * View.
		 *
		 * @param outRect Rect to receive the output.
		 * @param view    The child view to decorate
		 * @param parent  RecyclerView this ItemDecoration is decorating
		 * @param state   The current state of RecyclerView.
		 */
		@Override
		public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			int position = parent.getChildAdapterPosition(view);
			int column = position % 2;
			if (column == 0) {
				outRect.left = SPACING;
				outRect.right = HALF_SPACING;
			} else {
				outRect.left = HALF_SPACING;
				outRect.right = SPACING;
			}
		}
	}

	private RecyclerView folderList;
	private PtrFrameLayout refreshLayout;
	public FolderListPresenter presenter;
	private FolderListAdapter folderAdapter;

	private boolean folderChanged;
	private LoadingDialog2 loadingDialog;

	/**
	 * Stays true unless the intent says otherwise, which keeps the upload button hidden.
	 */
	private boolean accountStatus = true;

	private boolean loading;

	/**
	 * Every presenter callback ends here, so the loading flag is cleared and both progress
	 * indicators stop whether the load succeeded, came back empty or failed.
	 */
	private void onLoadFinished() {
		loading = false;
		if (refreshLayout.isRefreshing()) {
			refreshLayout.refreshComplete();
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void onFoldersEmpty() {
		showEmpty();
		onLoadFinished();
	}

	@Override
	public void onLoadFailed(String errorMsg) {
		showRetry();
		onLoadFinished();
	}

	@Override
	public void onFoldersLoaded(List<FolderItem> folders) {
		showContent();
		folderAdapter.setNewData(folders);
		onLoadFinished();
	}

	@Override
	protected void initData() {
		super.initData();
		presenter = new FolderListPresenterImpl(new CloudRepository());
		((FolderListPresenterImpl) presenter).onSubscribe(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 is the file list opened by onFolderClick; RESULT_OK from it means files
		// were deleted there, so the folders are reloaded.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			folderChanged = true;
			// The dialog is skipped while the pull-to-refresh header already shows progress.
			loadFolders(!refreshLayout.isRefreshing());
		}
	}

	@Override
	public void onBackPressed() {
		if (folderChanged) {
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
			case R.id.iv_upload:
				if (CloudAccountManager.availableSpace <= 0L) {
					showShortToast(getResources().getString(R.string.vehicle_cloud_space_full_tip));
				} else {
					CloudFilePicker.open(this);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in setUpView.
		EventBus.getDefault().unregister(this);
		((FolderListPresenterImpl) presenter).onUnSubscribe();
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveUploadStatusChangedMessage(UploadStatusEvent msg) {
		// Only a completed upload triggers a reload; other upload statuses are ignored.
		if (msg.getStatus() == CloudTransferRecord.RECORD_STATUS_COMPLETED) {
			loadFolders(!refreshLayout.isRefreshing());
		}
	}

	@Override
	protected int setLayoutContentID() {
		return R.id.ptrframelayout;
	}

	@Override
	protected int setLayoutResourceID() {
		return R.layout.vehicle_cloud_activity_folders;
	}

	@Override
	protected void setUpView() {
		super.setUpView();
		ImageView uploadButton = findViewById(R.id.iv_upload);
		folderList = findViewById(R.id.recyclerview);
		refreshLayout = findViewById(R.id.ptrframelayout);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			accountStatus = bundle.getBoolean("extra_account_status");
		}
		// The upload button is shown only when the account status is false.
		uploadButton.setVisibility(accountStatus ? View.GONE : View.VISIBLE);

		RefreshHeadView ptrClassicHeader = new RefreshHeadView(this);
		ptrClassicHeader.onUIRefreshBegin(refreshLayout);
		refreshLayout.addPtrUIHandler(ptrClassicHeader);
		refreshLayout.setHeaderView(ptrClassicHeader);
		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, folderList, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// No dialog here, since the refresh header already shows progress.
				loadFolders(false);
			}
		});

		folderAdapter = new FolderListAdapter();
		folderAdapter.setOnItemClickListener(this::onFolderClick);
		// Two columns, matching the position % 2 column rule in GridSpacingDecoration.
		folderList.setLayoutManager(new GridLayoutManager(this, 2));
		folderList.addItemDecoration(new GridSpacingDecoration());
		folderList.setAdapter(folderAdapter);

		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.iv_upload).setOnClickListener(this);
		EventBus.getDefault().register(this);
		loadFolders(true);
	}

	@Override
	public void showLoading() {

		// Created lazily with the loading text and not cancelable; onLoadFinished dismisses it and
		// nulls it, so each load builds a new one.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog2(this, getString(R.string.vehicle_cloud_tip_loading));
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

	private void onFolderClick(BaseQuickAdapter adapter, View view, int position) {
		FolderItem item = folderAdapter.getItem(position);
		if (item != null) {
			Intent filesIntent = new Intent(CloudFolderListActivity.this, CloudFileListActivity.class);
			// Passes the account status on so the file list applies the same upload button rule.
			filesIntent.putExtra("extra_account_status", accountStatus);
			filesIntent.putExtra("extra_folder_id", item.getId());
			filesIntent.putExtra("extra_folder_name", item.getName());
			startActivityForResult(filesIntent, 100);
		}
	}

	/**
	 * A call made while a load is in flight is dropped, not queued, so its dialog flag has no
	 * effect.
	 */
	private void loadFolders(boolean dialog) {
		if (loading) {
			return;
		}
		loading = true;
		if (dialog) {
			showLoading();
		}
		((FolderListPresenterImpl) presenter).loadFolders();
	}

	private void onRetryClick(View v) {
		VdsAgent.lambdaOnClick(v);
		loadFolders(true);
	}
}
