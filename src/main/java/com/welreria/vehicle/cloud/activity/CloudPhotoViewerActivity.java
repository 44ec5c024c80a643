/*
 * Shows one cloud photo full screen, loaded through Glide with the account token, and lets the
 * user download or delete it. initData reads the file item from the "extra_file_item" extra and
 * creates and subscribes the presenter, and setUpView relies on both. A delete runs from the
 * confirm dialog to the loading dialog to presenter.deleteFile, then to onDeleteSuccess or
 * onDeleteFailed. On success deleteDone is set and the screen leaves, and onBackPressed returns
 * RESULT_OK with the deleted file id. Tapping the photo toggles the header and footer together
 * with the status bar colour.
 */
package com.welreria.vehicle.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.luck.picture.lib.photoview.PhotoView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.cloud.api.CloudApiService;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.cloud.presenter.CloudPhotoViewerPresenter;
import com.welreria.vehicle.cloud.presenter.CloudPhotoViewerPresenterImpl;
import com.welreria.vehicle.cloud.presenter.CloudPhotoViewerView;
import com.welreria.vehicle.cloud.utils.glide.GlideCloudModel;
import com.welreria.vehicle.cloud.widgets.dialog.ConfirmDialog;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.common.util.ToastUtils2;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 图片预览
 *
 */
public class CloudPhotoViewerActivity extends VehicleBaseActivity implements CloudPhotoViewerView {

    public CloudPhotoViewerPresenter presenter;

    private CloudFileItem fileItem;

    private Group headerFooter;

    private LoadingDialog2 loadingDialog;

    /**
     * Set only by onDeleteSuccess; decides whether leaving returns RESULT_OK with the deleted file
     * id.
     */
    private boolean deleteDone = false;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_cloud_activity_photo;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be present: the title, the image load, download and delete all read fileItem.
        this.fileItem = getIntent().getParcelableExtra("extra_file_item");
        this.presenter = new CloudPhotoViewerPresenterImpl(new CloudApiService());
        ((CloudPhotoViewerPresenterImpl) presenter).onSubscribe(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        headerFooter = findViewById(R.id.header_footer);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText(ToastUtils2.getDisplayName(fileItem.getFileName()));

        PhotoView photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(view -> toggleHeaderFooter(view));
        String accessToken = CloudAccountManager.getInstance().getToken();
        // A missing token becomes an empty string before it is passed to the Glide model with the
        // file URL.
        GlideCloudModel cloudModel = GlideCloudModel.create(
                TextUtils.isEmpty(accessToken) ? "" : accessToken,
                fileItem.getFileUrl(), 0, 0
        );
        // The default image shows while loading and on failure; the cross-fade runs when the photo
        // arrives.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.vehicle_cloud_icon_image_default)
                .error(R.drawable.vehicle_cloud_icon_image_default);
        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
        Glide.with(mContext)
                .load(cloudModel)
                .transition(transitionOptions)
                .apply(options)
                .into(photoView);

        // throttleFirst keeps only the first click in each one-second window, so quick repeat taps
        // start one download or open one delete dialog.
        RxView.clicks(findViewById(R.id.iv_download))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::downloadFile);

        RxView.clicks(findViewById(R.id.iv_delete))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::showDeleteDialog);

        // 返回按钮
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClicked(view));
    }

    @Override
    public void onBackPressed() {
        // Without a delete the default result stays; after one, the caller gets RESULT_OK and
        // "extra_key_deleted_file_id" so it can reload.
        if (deleteDone) {
            Intent intent = new Intent();
            intent.putExtra("extra_key_deleted_file_id", fileItem.getFileId());
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        ((CloudPhotoViewerPresenterImpl) presenter).onUnSubscribe();
        super.onDestroy();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void downloadFile(@NonNull Unit unit) {
        CloudAccountManager.downloadFile(fileItem);
    }

    private void showDeleteDialog(@NonNull Unit unit) {
        // The confirm action runs confirmDelete, which starts the delete request.
        ConfirmDialog dialog = new ConfirmDialog(CloudPhotoViewerActivity.this, this::confirmDelete,
                getString(R.string.vehicle_cloud_dialog_delete_file_title_2),
                getString(R.string.vehicle_cloud_dialog_delete_file_content),
                getString(R.string.vehicle_cloud_dialog_operation_cancel),
                getString(R.string.vehicle_cloud_dialog_operation_delete));
        dialog.show();
    }

    private void confirmDelete(View view) {
        // Loading is shown before the request starts, and both result callbacks dismiss it.
        showLoading();
        ((CloudPhotoViewerPresenterImpl) presenter).deleteFile(fileItem.getFileId());
    }

    private void toggleHeaderFooter(View view) {
        // INVISIBLE marks the bars as hidden. From that state they reappear with a white status
        // bar and dark icons; from any other state they are hidden with a black status bar and
        // light icons.
        if (headerFooter.getVisibility() == View.INVISIBLE) {
            // 显示头部和底部栏，状态栏为白色
            headerFooter.setVisibility(View.GONE);
            headerFooter.setVisibility(View.VISIBLE);
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            // 隐藏头部和底部栏，状态栏为黑色
            headerFooter.setVisibility(View.GONE);
            headerFooter.setVisibility(View.INVISIBLE);
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.black)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    @Override
    public void showLoading() {
        // Created lazily as a non-cancelable "deleting" dialog and shown only if not already
        // showing, so repeated calls do not stack dialogs.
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
    public void onDeleteSuccess() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Nulled after dismiss, so the next showLoading builds a fresh dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        showShortToast(getString(R.string.vehicle_cloud_tip_delete_success));
        // Must be set before onBackPressed, which reads it to return the deleted id.
        deleteDone = true;

        onBackPressed();
    }

    @Override
    public void onDeleteFailed(String errorMsg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // An empty message shows no toast. deleteDone stays false, so leaving returns no deleted
        // id.
        if (!TextUtils.isEmpty(errorMsg)) {
            showShortToast(errorMsg);
        }
    }
}
