/*
 * Lets the user photograph a driving licence, compress the photo and upload it. A tap on the image
 * asks for camera and storage permissions, then starts the camera through PhotoUtils and remembers
 * the output path. onActivityResult passes the photo (request 1001) or a picked image (request
 * 1002) to luBan, and the presenter compresses it. luBanSucceed shows a preview, stores the
 * compressed path and enables the confirm button, whose tap uploads the file with vehicleModel.
 * matchDrivingLicenseSucess then routes to the match page; the lifecycle overrides wrap the
 * superclass calls with NBS monitoring hooks.
 */
package com.welreria.benefits.rapp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.welreria.benefits.R;
import com.welreria.benefits.base.ToolbarNewActivity;
import com.welreria.benefits.provider.BenefitsProvider;
import com.welreria.benefits.rapp.bean.vo.BenefitsDrivingLicenseAuthViewData;
import com.welreria.benefits.rapp.di.component.DaggerBenefitsMainComponent;
import com.welreria.benefits.rapp.mvp.contract.BenefitsUploadDrivingLicenseContract;
import com.welreria.benefits.rapp.mvp.presenter.BenefitsUploadDrivingLicensePresenter;
import com.welreria.benefits.util.ImageHandleUtils;
import com.welreria.benefits.util.PhotoUtils;

import java.io.File;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

// 上传行驶证
public class BenefitsUploadDrivingLicenseActivity extends ToolbarNewActivity implements BenefitsUploadDrivingLicenseContract.BenefitsUploadDrivingLicenseView {

    public NBSTraceUnit _nbs_trace;

    /**
     * Read from the "vehicleModel" extra and may stay null. getVehicleMode turns null or empty
     * into "".
     */
    private String vehicleModel;
    private ImageView mDrivingLicenseImg;
    private Button mConfirmUploadBtn;
    /**
     * Compressed image path set by luBanSucceed. It is null until the first compression succeeds,
     * and checkConfirmUploadBtn enables the confirm button only when it is non-empty.
     */
    private String luBanPath;

    //拍完照的照片存储地址
    private String tempTakePhotoPath;

    @Inject
    BenefitsUploadDrivingLicensePresenter mPresenter;

    @Override
    protected void initData() {
        super.initData();

        ARouter.getInstance().inject(this);
        DaggerBenefitsMainComponent.builder().benefitsBusinessComponent(BenefitsProvider.getInstance().getBenefitsBusinessComponent()).build().inject(this);

        if (getIntent() != null && getIntent().getExtras() != null)
            vehicleModel = getIntent().getExtras().getString("vehicleModel");

        // Runs after vehicleModel is read, so getVehicleMode already returns the extra once the
        // presenter is attached.
        mPresenter.onSubscribe(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.benefits_activity_upload_driving_license;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mDrivingLicenseImg = findViewById(R.id.driving_license_iv);
        mConfirmUploadBtn = findViewById(R.id.confirm_upload_btn);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.benefits_icon_back);
        mToolBarTitle.setText(getResources().getString(R.string.benefits_upload_licenese_title));
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // A photo taken from this tap comes back through onActivityResult.
        RxUtils.clicks(mDrivingLicenseImg,1000, (o -> takePic()));
        RxUtils.clicks(mConfirmUploadBtn,1000,(message -> {
            // Offline, only a message is shown. Online, the upload runs only if the compressed
            // file still exists; otherwise a toast is shown.
            if(NetworkUtils.isConnected()) {
                File file = new File(luBanPath);
                if(file.exists()) {
                    mPresenter.uploadDrivingLicense2Oss(this, file, vehicleModel);
                } else {
                    MGToast.showShortToast(this, getResources().getString(R.string.benefits_file_not_exit));
                }
            } else {
                showMessage(getResources().getString(R.string.benefits_network_not_awesome));
            }
        }));
    }

    @Override
    public void luBanSucceed(String luBanPath) {
        // The default drawable shows while loading and on error. Corners are rounded by 14dp on
        // all sides.
        GlideManager.get(this).load(luBanPath)
                .placeholder(R.drawable.benefits_driving_license_default)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .error(R.drawable.benefits_driving_license_default)
                .setRadius(ConvertUtils.dp2px(14), RoundedCornersTransformation.CornerType.ALL)
                .into(mDrivingLicenseImg);
        // Stored after the load is requested, so checkConfirmUploadBtn sees a non-empty path and
        // enables confirm.
        this.luBanPath = luBanPath;
        checkConfirmUploadBtn();
    }

    @Override
    public String getVehicleMode() {
        return TextUtils.isEmpty(vehicleModel) ? "" : vehicleModel;
    }

    @Override
    public void matchDrivingLicenseSucess(BenefitsDrivingLicenseAuthViewData data) {
        // Hands the auth result to the match page as the serializable extra "auth_result".
        ARouter.getInstance()
                .build("/RBenefitsModule/matchDrivingLicensePage")
                .withSerializable("auth_result", data)
                .navigation();
    }

    /**
     * For example, before any successful compression luBanPath is null, so the button is disabled.
     */
    private void checkConfirmUploadBtn() {
        if(!TextUtils.isEmpty(luBanPath)) {
            mConfirmUploadBtn.setEnabled(true);
        } else {
            mConfirmUploadBtn.setEnabled(false);
        }
    }

    private void takePic() {
        // All three permissions are asked for together, and the camera starts only in
        // permissionGranted.
        PermissionsUtil.requestPermission(
                this,
                new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        // Keeps the path the photo will be written to; the result arrives later in
                        // onActivityResult with request 1001.
                        tempTakePhotoPath = PhotoUtils.takePhoto(BenefitsUploadDrivingLicenseActivity.this);
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                    }
                },
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    /**
     * Refuses to compress, with a toast, while path is empty; otherwise the
     * presenter compresses path into compressPath.
     */
    private void luBan(String path, String compressPath) {
        // Guards against a null or empty source, such as a camera result with no stored path.
        if (TextUtils.isEmpty(path)) {
            MGToast.showShortToast(this, getResources().getString(R.string.benefits_get_file_failed));
            return;
        }
        mPresenter.luBan(this, path, compressPath);
    }

    @Override
    public void showMessage(String message) {
        MGToast.showShortToast(this, message);
    }

    @Override
    public void onError(String message) {
        MGToast.showShortToast(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled or failed result changes nothing.
        switch (resultCode) {
            case RESULT_OK:
                // Runs before the new image is compressed, so it reflects the previous luBanPath.
                // luBanSucceed updates the button again after compression.
                checkConfirmUploadBtn();
                // Request 1001 compresses the camera photo at tempTakePhotoPath. Request 1002
                // resolves the picked image's path from the returned Intent. Both write to
                // PhotoUtils.getLuBanCompressPath.
                if (requestCode == 1001) {
                    luBan(tempTakePhotoPath, PhotoUtils.getLuBanCompressPath(this));
                } else if (requestCode == 1002) {
                    // A null Intent or data URI makes the result be ignored without a message.
                    if (data != null && data.getData() != null) {
                        String imagePath = ImageHandleUtils.getImagePath2(this, data);
                        luBan(imagePath, PhotoUtils.getLuBanCompressPath(this));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base-class setup falls inside the timed
        // span.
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
