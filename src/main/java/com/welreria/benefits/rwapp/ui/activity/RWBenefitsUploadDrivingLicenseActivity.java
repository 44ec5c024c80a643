/*
 * Lets the user photograph a driving licence, compress the photo and upload it. Tapping the image
 * asks for camera and storage permissions and starts the camera, keeping the photo path in
 * tempTakePhotoPath. onActivityResult passes the camera or gallery image to the presenter's luBan
 * compression, which reports back through luBanSucceed; that stores luBanPath and enables the
 * confirm button. Confirming uploads the compressed file through the presenter, together with any
 * mViewData parsed from the auth_result extra. The matchDrivingLicenseSucess callback forwards its
 * data as JSON to another route.
 */
package com.welreria.benefits.rwapp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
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
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.benefits.R;
import com.welreria.benefits.base.ToolbarNewActivity;
import com.welreria.benefits.provider.BenefitsProvider;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingLicenseViewData;
import com.welreria.benefits.rwapp.di.component.DaggerRWBenefitsMainComponent;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsUploadDrivingLicenseContract;
import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsUploadDrivingLicensePresenter;
import com.welreria.benefits.util.ImageHandleUtils;
import com.welreria.benefits.util.PhotoUtils;

import java.io.File;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <pre>
 *     Desc : 权益卡模块 - 上传驾驶证
 * </pre>
 */
public class RWBenefitsUploadDrivingLicenseActivity extends ToolbarNewActivity implements RWBenefitsUploadDrivingLicenseContract.RWBenefitsUploadDrivingLicenseView {

    public NBSTraceUnit _nbs_trace;

    private ImageView mDrivingLicenseImg;
    private Button mConfirmUploadBtn;
    /**
     * Path returned by PhotoUtils.takePhoto once permission is granted, read back when the camera
     * result (request 1001) arrives.
     */
    private String tempTakePhotoPath;
    /**
     * Path of the compressed image, set only in luBanSucceed. A non-empty value is what enables
     * the confirm button and what the upload reads.
     */
    private String luBanPath;

    /**
     * Assigned by RWBenefitsUploadDrivingLicenseActivity_MembersInjector during the Dagger inject
     * in initData; it is package-private so that class can set it.
     */
    @Inject
    RWBenefitsUploadDrivingLicensePresenter mPresenter;

    /**
     * Filled from the auth_result extra by the ARouter injector, and null when the activity is
     * launched without it.
     */
    @Autowired(name = "auth_result")
    String authResultInfo;

    /**
     * Licence data handed to the presenter before upload; it stays null if authResultInfo was
     * null.
     */
    RWBenefitsDrivingLicenseViewData mViewData;

    @Override
    protected void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        // Dagger injection must come before onSubscribe on the next line, because mPresenter is
        // null until it runs.
        DaggerRWBenefitsMainComponent.builder().rWBenefitsBusinessComponent(BenefitsProvider.getInstance().getRWBenefitsBusinessComponent()).build().inject(this);
        mPresenter.onSubscribe(this);
        if (null != authResultInfo) {
            mViewData = GsonUtils.fromJson(authResultInfo, RWBenefitsDrivingLicenseViewData.class);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rw_benefits_activity_upload_driving_license;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Re-parses the authResultInfo string held since initData, since the new intent's extras
        // are not injected here, and resets the preview to the default drawable. luBanPath and the
        // confirm button keep their previous state.
        mViewData = GsonUtils.fromJson(authResultInfo, RWBenefitsDrivingLicenseViewData.class);
        mDrivingLicenseImg.setImageResource(R.drawable.benefits_driving_license_default);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.benefits_icon_back);
        mToolBarTitle.setText(getResources().getString(R.string.benefits_upload_licenese_title));
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mDrivingLicenseImg = findViewById(R.id.rw_driving_license_iv);
        mConfirmUploadBtn = findViewById(R.id.rw_confirm_upload_btn);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        RxUtils.clicks(mDrivingLicenseImg, 1000, view -> {
            takePic();
        });

        RxUtils.clicks(mConfirmUploadBtn, 1000, view -> {

            // When offline, only a toast appears. When online, the compressed file must exist on
            // disk, otherwise a file-not-found toast is shown and nothing is sent.
            if (NetworkUtils.isConnected()) {
                File imgFile = new File(luBanPath);
                if (imgFile.exists()) {
                    // Without mViewData, the upload goes ahead with no licence data set from this
                    // activity.
                    if (null != mViewData) {
                        mPresenter.setLicenseViewData(mViewData);
                    }
                    mPresenter.uploadDrivingLicense2Oss(this, imgFile);
                } else {
                    MGToast.showShortToast(RWBenefitsUploadDrivingLicenseActivity.this, getResources().getString(R.string.benefits_file_not_exit));
                }
            } else {
                showMessage(getResources().getString(R.string.benefits_network_not_awesome));
            }

        });
    }

    /**
     * 拍照功能
     */
    private void takePic() {

        // The photo path is captured only in the granted callback; a denial leaves
        // tempTakePhotoPath unchanged and starts no camera.
        PermissionsUtil.requestPermission(this,
                new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {

                        tempTakePhotoPath = PhotoUtils.takePhoto(RWBenefitsUploadDrivingLicenseActivity.this);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {

                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 鲁班处理图片
     */
    private void luBan(String srcPath, String outPath) {

        // Compression aborts with a toast whenever srcPath is empty, for both request codes. A
        // successful result arrives through luBanSucceed.
        if (TextUtils.isEmpty(srcPath)) {
            MGToast.showShortToast(RWBenefitsUploadDrivingLicenseActivity.this, getResources().getString(R.string.benefits_get_file_failed));
            return;
        }
        mPresenter.luBan(this, srcPath, outPath);
    }

    /**
     * 有压缩后的图片时，确认上传按钮变为可点击
     */
    public void checkConfirmUploadBtn() {
        // TextUtils.isEmpty treats null and "" alike, so the button stays disabled until a
        // compressed path exists.
        if (!TextUtils.isEmpty(luBanPath)) {
            mConfirmUploadBtn.setEnabled(true);
        } else {
            mConfirmUploadBtn.setEnabled(false);
        }
    }

    @Override
    public void showMessage(String msg) {
        MGToast.showShortToast(RWBenefitsUploadDrivingLicenseActivity.this, msg);
    }

    @Override
    public void onError(String msg) {
        MGToast.showShortToast(RWBenefitsUploadDrivingLicenseActivity.this, msg);
    }

    @Override
    public void luBanSucceed(String path) {

        // 图片压缩成功，显示图片
        GlideManager.get(this)
                .load(path)
                .placeholder(R.drawable.benefits_driving_license_default)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .error(R.drawable.benefits_driving_license_default)
                .setRadius(ConvertUtils.dp2px(14), RoundedCornersTransformation.CornerType.ALL).into(mDrivingLicenseImg);
        // Stored only after a successful compression, so the upload reads the latest compressed
        // file; checkConfirmUploadBtn then enables the button.
        luBanPath = path;
        checkConfirmUploadBtn();
    }

    @Override
    public void matchDrivingLicenseSucess(RWBenefitsDrivingLicenseViewData viewData) {
        // Serialises viewData back to JSON under auth_result, the same key this activity's own
        // injector reads.
        Bundle bundle = new Bundle();
        bundle.putString("auth_result", GsonUtils.toJson(viewData));
        RouterManager.getInstance().navigation("/RWBenefitsModule/showMatchDrivingLicensePage", bundle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored.
        if (resultCode != -1)
            return;
        // Runs before compression starts, so it reflects the previously compressed image until
        // luBanSucceed calls it again.
        checkConfirmUploadBtn();
        switch (requestCode) {
            // 处理拍照的图片
            case 1001:
                luBan(tempTakePhotoPath, PhotoUtils.getLuBanCompressPath(this));
                break;
            // 处理相册的图片
            case 1002:
                // A gallery result without a content URI ends here without a toast.
                if (data == null || data.getData() == null)
                    return;
                // Turns the picked URI into a file path; an empty result makes luBan show the
                // failure toast.
                String imagePath2 = ImageHandleUtils.getImagePath2(this, data);
                luBan(imagePath2, PhotoUtils.getLuBanCompressPath(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override brackets its super call with NBS begin and end hooks, so the
        // recorded interval covers the superclass's work. onStop only reports before calling
        // super.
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
