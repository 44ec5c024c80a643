/*
 * Plays one cloud-stored video handed in through the intent and lets the user delete it or pass it
 * to the download manager. initData reads the file item and binds a CloudPhotoPresenterImpl to
 * this activity as its view; setUpView reads that file item, so it must run after initData.
 * Deletion runs from the delete icon to a confirm dialog, then startDelete, then the presenter,
 * which calls back either onDeleteSuccess or showError. On success, onBackPressed returns the
 * deleted id to the caller. Pause, resume, configuration changes and destroy are passed on to the
 * GSYPlayer.
 */
package com.welreria.vehicle.cloud.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.api.CloudApiService;
import com.welreria.vehicle.cloud.presenter.CloudPhotoPresenter;
import com.welreria.vehicle.cloud.presenter.CloudPhotoPresenterImpl;
import com.welreria.vehicle.cloud.presenter.CloudPhotoView;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.cloud.widgets.GSYPlayer;
import com.welreria.vehicle.cloud.widgets.dialog.ConfirmDialog;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CloudVideoViewerActivity extends VehicleBaseActivity implements CloudPhotoView {

    private GSYPlayer videoPlayer;

    /**
     * Created in initData and unsubscribed in onDestroy; its callbacks arrive through the
     * CloudPhotoView methods below.
     */
    public CloudPhotoPresenter presenter;
    private CloudFileItem fileItem;
    /**
     * Built lazily by showLoading and set back to null after each dismiss, so a later delete
     * builds a fresh dialog.
     */
    private LoadingDialog2 loadingDialog;
    private TextView titleView;
    /**
     * Set only by onDeleteSuccess and read only by onBackPressed to decide whether a result is
     * returned.
     */
    private boolean fileDeleted;

    {
        fileDeleted = false;
    }

    public CloudVideoViewerActivity() {
    }

    /**
     * Takes the throttled clicks of the download icon and passes the current file item to
     * CloudAccountManager.download.
     */
    private void deleteFile(Unit unit) {
        CloudAccountManager.download(fileItem);
    }

    @Override
    protected void initData() {
        super.initData();
        fileItem = getIntent().getParcelableExtra("extra_file_item");
        presenter = new CloudPhotoPresenterImpl(new CloudApiService());
        presenter.onSubscribe(this);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen playback; when the player reports it did, the press is used
        // up and the activity stays open.
        if (videoPlayer.exitFullscreen()) {
            return;
        }
        if (fileDeleted) {
            // After a delete, the caller gets RESULT_OK with the file id under
            // "extra_key_deleted_file_id"; otherwise no result is set here.
            Intent data = new Intent();
            data.putExtra("extra_key_deleted_file_id", fileItem.getId());
            setResult(Activity.RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoPlayer.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // The player is released before the presenter is unsubscribed and before the base class
        // tears down.
        videoPlayer.releaseResources();
        presenter.onUnSubscribe();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        videoPlayer.pauseVideo();
        super.onPause();
    }

    @Override
    protected void onResume() {
        videoPlayer.resumeVideo();
        super.onResume();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_cloud_activity_video_viewer;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarColor(android.R.color.black)
                .init();
    }

    @Override
    protected void setUpView() {
        videoPlayer = findViewById(R.id.video_play);
        titleView = findViewById(R.id.toolbar_title);
        // The title must be set before loadVideo runs, because loadVideo reads the player title
        // back from this view.
        titleView.setText(ToastUtils2.getDisplayName(fileItem.getFileName()));

        // Playback waits for storage read and write permission; a denial closes the screen and a
        // grant starts playback from the callback.
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            loadVideo();
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                            finish();
                        }
                    },
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            loadVideo();
        }

        // throttleFirst passes only the first click in each one-second window, so a double tap
        // opens one dialog or starts one action.
        RxView.clicks(findViewById(R.id.iv_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onBackClick);
        RxView.clicks(findViewById(R.id.iv_delete))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::showDeleteDialog);
        RxView.clicks(findViewById(R.id.iv_download))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::deleteFile);
    }

    @Override
    public void showLoading() {
        // Safe to call repeatedly: one dialog is reused and shown only if hidden. It cannot be
        // cancelled, so it stays up until a presenter callback dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this, getString(R.string.vehicle_cloud_tip_deleting));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void onBackClick(Unit unit) {
        onBackPressed();
    }

    private void showDeleteDialog(Unit unit) {

        new ConfirmDialog(this, this::startDelete, getString(R.string.vehicle_cloud_dialog_delete_file_title_2), getString(R.string.vehicle_cloud_dialog_delete_file_content),
                getString(R.string.vehicle_cloud_dialog_operation_cancel), getString(R.string.vehicle_cloud_dialog_operation_delete)).show();
    }

    /**
     * Runs when the dialog's delete button is pressed; the loading dialog appears before the
     * request so the screen is blocked while it runs.
     */
    private void startDelete(View view) {
        VdsAgent.lambdaOnClick(view);
        showLoading();
        presenter.deleteFile(fileItem.getId());
    }

    @Override
    public void showError(String msg) {
        // Dismisses and drops the dialog; a null or empty message ends the call without a toast.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (!TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        }
    }

    private void loadVideo() {
        // Playback uses the URL returned by the proxy from CloudAccountManager, not the file's URL
        // directly.
        videoPlayer.startPlay(CloudAccountManager.getProxy().getProxyUrl(fileItem.getFileUrl()), titleView.getText().toString());
    }

    @Override
    public void onDeleteSuccess() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        showShortToast(getString(R.string.vehicle_cloud_tip_delete_success));
        // The flag is set before onBackPressed so the result carries the id. If the player is
        // fullscreen, this call only leaves fullscreen, and the flag stays set for the next back
        // press.
        fileDeleted = true;
        onBackPressed();
    }
}
