/*
 * Screen where the user accepts the cloud service agreement before moving on to the cloud main
 * screen. It creates a presenter in initData, registers itself as that presenter's view, and
 * unregisters in onDestroy. Tapping confirm shows a loading dialog that cannot be cancelled and
 * then calls requestAuth. onAuthPassed and showAuthError both close that dialog, and onAuthPassed
 * opens CloudMainActivity once both storage permissions are held. Back and cancel both just leave
 * the page.
 */
package com.welreria.vehicle.cloud.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.cloud.api.CloudApiService;
import com.welreria.vehicle.cloud.presenter.CloudAuthPresenter;
import com.welreria.vehicle.cloud.presenter.CloudAuthPresenterImpl;
import com.welreria.vehicle.cloud.presenter.CloudAuthView;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;

/**
 * 功能特色: 云服务协议授权页面
 */
public class CloudAuthActivity extends VehicleBaseActivity implements CloudAuthView {
    public static final int requestCode = 0;
    public CloudAuthPresenter presenter;
    /**
     * Created lazily by showLoading and set back to null whenever it is dismissed, so the next
     * load builds a fresh dialog.
     */
    private LoadingDialog2 loadingDialog;

    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        onBackPressed();
    }

    private void onCancelClick(View view) {
        VdsAgent.lambdaOnClick(view);
        onBackPressed();
    }

    /**
     * 确认授权
     */
    private void onConfirmClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // The dialog is shown before the request, and because it cannot be cancelled it covers the
        // page while the presenter works.
        showLoading();
        ((CloudAuthPresenterImpl) presenter).requestAuth();
    }

    /**
     * 协议点击事件
     */
    private static class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            VdsAgent.onClick(this,widget);
            // Opens the agreement page through the router's web view route, passing the page
            // address under key_ds_url.
            Bundle bundle = new Bundle();
            bundle.putString("key_ds_url", "https://shop.example/wap/content-info.html?aid=5");
            ARouter.getInstance().build("/vehicle_common/bridgeWebView").with(bundle).navigation();
        }

        /**
         * Gives the link its own color and turns off the underline that ClickableSpan draws by
         * default.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //点击后颜色 及 是否有下划线
            ds.setColor(Color.parseColor("#FF100000"));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onAuthPassed() {
        // Dismisses only a showing dialog, then drops the reference so that showLoading creates a
        // new one next time.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        // If both storage permissions are already held, the cloud main page opens at once and this
        // page finishes. Otherwise they are requested and the same happens only when granted; a
        // denial shows a toast and keeps the user on this page.
        if (PermissionsUtil.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            this.startActivity(new Intent(this, CloudMainActivity.class));
            this.finish();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionDenied(String[] permissions) {
                    showShortToast(getString(R.string.vehicle_cloud_tip_permission_denied));
                }

                @Override
                public void permissionGranted(String[] permissions) {
                    startActivity(new Intent(CloudAuthActivity.this, CloudMainActivity.class));
                    CloudAuthActivity.this.finish();
                }
            }, "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");
        }

    }

    @Override
    public void showAuthError(String message) {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        // A null or empty message closes the dialog silently, with no toast.
        if (!TextUtils.isEmpty(message)) {
            showShortToast(message);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is built here with a new CloudApiService; the confirm handler and
        // onDestroy cast it back to CloudAuthPresenterImpl, so it must stay that type.
        presenter = new CloudAuthPresenterImpl(new CloudApiService());
        ((CloudAuthPresenterImpl) presenter).onSubscribe(this);
    }

    @Override
    protected void onDestroy() {
        ((CloudAuthPresenterImpl) presenter).onUnSubscribe();
        // Unsubscribes first, pairing the onSubscribe call in initData.
        super.onDestroy();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_cloud_activity_auth;
    }

    @Override
    protected void setUpView() {
        TextView btnUploadType = findViewById(R.id.tv_confirm_auth);
        TextView tvReadCloudAuth = findViewById(R.id.tv_read_cloud_auth);
        TextView authAgreementTitle = findViewById(R.id.auth_agreement_title);
        // The title string resource takes the app name as its format argument.
        authAgreementTitle.setText(getString(R.string.vehicle_cloud_agreement_title, AppUtils.getAppName()));
        String userAgreementText = tvReadCloudAuth.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(userAgreementText);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside a plain TextView.
        tvReadCloudAuth.setMovementMethod(LinkMovementMethod.getInstance());
        // The span runs from the first 《 to just past the last 》, so both brackets are included:
        // with 《 at index 4 and the last 》 at index 9, start is 4 and end is 10. The text must
        // contain both marks for this range to be valid.
        int start = userAgreementText.indexOf("《");
        int end = userAgreementText.lastIndexOf("》") + 1;
        ssb.setSpan(new UserAgreementSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A color span over the same range colors the agreement title on top of the click span.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#386dff")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReadCloudAuth.setText(ssb);

        // 返回按钮点击事件
        this.findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));
        // 取消授权点击事件
        findViewById(R.id.tv_cancel_auth).setOnClickListener(v -> onCancelClick(v));
        // 确认授权点击事件
        btnUploadType.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * Reuses the existing dialog if there is one and calls show only when it is not already
     * showing, so repeated calls never stack dialogs.
     */
    @Override
    public void showLoading() {
        if (this.loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this, getString(R.string.vehicle_cloud_tip_loading));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

}
