/*
 * Shows the user's personal QR code page, with a nickname and avatar from the login service and a
 * share button in the toolbar. initData creates the share manager with this activity as its result
 * listener. setUpView injects the presenter and login service, subscribes, fills the profile, and
 * asks the presenter for the code image. getMpCodeSuccess stores the code URL, and showShareDialog
 * uses it. Sharing sends that URL, or the PNG bytes of a bundled image when no URL has arrived.
 * onDestroy unsubscribes and drops the presenter.
 */
package com.alnetor.module.mine.biz.vip.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alnetor.lib.base.BaseAppActivity;
import com.alnetor.module.mine.ComponentProvider;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.vip.contract.ShareQrCodeContract;
import com.alnetor.module.mine.di.component.DaggerMineVipComponent;
import com.alnetor.module.mine.util.MineGioUtils;
import com.alnetor.module.mine.util.ShareUtils;
import com.alnetor.platform.basic.image.ImageLoader;
import com.alnetor.sdk.login.service.ILoginService;
import com.rm.kit.util.RxUtils;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

/**
 * @func: 分享二维码
 */
public class ShareQrCodeActivity extends BaseAppActivity implements
        IShareResultListener, ShareQrCodeContract.IShareQrCodeView {
    public NBSTraceUnit _nbs_trace;

    @Inject
    ShareQrCodeContract.IShareQrCodePresenter presenter;
    @Inject
    ILoginService loginService;

    /**
     * Created in initData. showShareDialog uses it with no null check.
     */
    private ShareManager shareManager;

    private ImageView ivRrCode;
    private TextView tvNick;
    private ImageView ivHeader;
    private ImageButton ivBack;
    private ImageView imageView;
    private TextView tvTitle;
    private LinearLayout llRightContent;
    private RelativeLayout rlToolbar;
    /**
     * Stays null until getMpCodeSuccess runs, and decides whether a share sends this URL or the
     * bundled image's bytes.
     */
    private String qrCodeUrl;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.mine_activity_share_qr_code;
    }

    @Override
    protected void initData() {
        super.initData();
        shareManager = new ShareManager(this).setShareResultListener(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // Injection happens here, so presenter and loginService are usable only from this point of
        // setUpView onward.
        DaggerMineVipComponent.builder()
                .mineCommonComponent(ComponentProvider.getInstance().getCommonComponent())
                .build()
                .inject(this);

        if (presenter != null) presenter.onSubscribe(this);

        ARouter.getInstance().inject(this);
        ivBack = (ImageButton) findViewById(R.id.res_iv_back);
        tvTitle = (TextView) findViewById(R.id.res_toolbar_title);
        rlToolbar = findViewById(R.id.res_view_toolbar);
        llRightContent = (LinearLayout) findViewById(R.id.res_right_content);
        llRightContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) llRightContent, View.VISIBLE);
        // The share icon is built in code and appended to the toolbar's right container; its click
        // handler below opens sharing.
        imageView = new ImageView(getAppContext());
        imageView.setImageResource(R.drawable.mine_icon_share);
        llRightContent.addView(imageView);
        ivHeader = findViewById(R.id.iv_header);
        tvTitle.setText("分享二维码");
        rlToolbar.setBackgroundColor(Color.parseColor("#F0F1F1"));

        ivRrCode = findViewById(R.id.iv_qrcode);
        tvNick = findViewById(R.id.tv_nick);
        if (loginService != null) {
            //昵称获取
            if (!TextUtils.isEmpty(loginService.getNickName())) {
                tvNick.setText(loginService.getNickName());
            } else {
                String phoneNum = loginService.getPhoneNum();
                // Keeps the first three characters and everything from index 7, with "****" in
                // between. For example, 12345678901 becomes 123****8901. The trimmed number must
                // have at least 7 characters.
                String nickName = phoneNum.trim().substring(0, 3) + "****" + phoneNum.trim().substring(7);
                tvNick.setText(nickName);
            }
            //头像获取
            ImageLoader.get(this).load(loginService.getPhotoUrl())
                    .placeholder(R.drawable.mine_default_header_img)
                    .isCircle().into(ivHeader);

        }

        RxUtils.clicks(ivBack, o -> finish());

        RxUtils.clicks(imageView, o -> {
            showShareDialog();
            MineGioUtils.onMineEventGio("个人二维码", "share_click", "【个人二维码】分享按钮点击");
        });

        // Both requests are made after onSubscribe, so their callbacks can reach this view.
        presenter.getMpCode();
        presenter.launch();

        MineGioUtils.onActivityPageGio(this, "分享二维码页面", "二维码");

    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // The status bar takes the same #F0F1F1 as the toolbar background set in setUpView.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor("#F0F1F1")
                    .addTag("ShareQrCode").init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor("#F0F1F1")
                    .addTag("ShareQrCode").init();
        }
    }

    private void showShareDialog() {
        ShareData shareData;
        // A non-empty URL is shared directly. Otherwise the bundled code drawable is decoded and
        // shared as PNG bytes, and the empty or null qrCodeUrl is still passed as the first
        // argument.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            shareData = ShareUtils.createShareDataList(qrCodeUrl, "分享二维码", "分享二维码", qrCodeUrl);
        } else {
            Bitmap decodeResource = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mine_mp_qr_code);
            shareData = ShareUtils.createShareDataList(qrCodeUrl, "分享二维码", "分享二维码", Bitmap2Bytes(decodeResource));
        }
        shareManager.share(shareData);
    }

    /**
     * 小程序码获取成功
     */
    @Override
    public void getMpCodeSuccess(String qrCodeUrl) {
        //设置二维码图片
        this.qrCodeUrl = qrCodeUrl;
        // The URL is stored before loading, so any share after this callback uses the fetched
        // code.
        ImageLoader.get(this).load(qrCodeUrl).into(ivRrCode);
    }

    @Override
    public void getMpCodeFailed() {
        // On failure the bundled image is shown and qrCodeUrl stays unset, so sharing falls back
        // to the bundled bytes.
        ImageLoader.get(this).load(R.drawable.mine_mp_qr_code).into(ivRrCode);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onUnSubscribe();
            // The presenter field is cleared after unsubscribing, so nothing later in this
            // activity can call it.
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Encodes the bitmap as PNG into memory. PNG is lossless, so the quality value of 100 has no
     * effect on the output.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    protected void onCreate(Bundle bundle) {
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
