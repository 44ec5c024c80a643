/*
 * Shows the signed-in user's nickname or masked phone number, avatar and a QR code image, and lets
 * the user share that code through a toolbar button. setUpView does the wiring: it injects the
 * presenter and the login service, fills the profile views, then asks the presenter for the code.
 * getMpCodeSuccess and getMpCodeFailed are the view callbacks for that request. On success the
 * code content is stored in qrCodeUrl, and showShareDialog later reads it to choose between
 * sharing that content or a PNG of a bundled image. The lifecycle overrides wrap each base call in
 * tracing hooks.
 */
package com.welreria.mine.activity;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.mine.MineBusinessProvider;
import com.welreria.mine.R;
import com.welreria.mine.di.component.DaggerMinePageComponent;
import com.welreria.mine.mvp.ShareQrCodeContract;
import com.welreria.mine.mvp.ShareQrCodePresenter;
import com.welreria.mine.util.ShareUtils;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

/**
 * 二维码
 */
public class ShareQrCodeActivity extends BaseAppActivity implements IShareResultListener, ShareQrCodeContract.IShareQrCodeView {

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled by the ARouter injection in setUpView. It is null-checked there before the profile
     * fields are read from it.
     */
    @Autowired
    ILoginService loginService;

    private RelativeLayout rlToolbar;
    private ImageButton ivBack;
    private TextView tvTitle;
    private LinearLayout llRightContent;
    private ImageView imageView, ivHeader;
    private ImageView ivRrCode;
    private TextView tvNick;

    /**
     * Built with this activity as the share result listener, so share outcomes come back to this
     * class.
     */
    private ShareManager shareManager;

    /**
     * Assigned through ShareQrCodeActivity_MembersInjector when the Dagger component injects this
     * activity. It is set back to null in onDestroy.
     */
    @Inject
    ShareQrCodePresenter presenter;

    /**
     * Stays null until getMpCodeSuccess stores the fetched content. While it is empty, sharing
     * falls back to the bundled image.
     */
    private String qrCodeUrl;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.mine_activity_share_qr_code;
    }

    @Override
    protected void initData() {
        super.initData();
        shareManager = new ShareManager((IViewDelegate) this).setShareResultListener(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Injection has to come first. The presenter is null until it runs, and the onSubscribe
        // and getMpCode calls below depend on it.
        DaggerMinePageComponent.builder()
                .mineBusinessComponent(MineBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        // 依赖注入
        ARouter.getInstance().inject(this);
        ivBack = findViewById(R.id.res_iv_back);
        tvTitle = findViewById(R.id.res_toolbar_title);
        rlToolbar = findViewById(R.id.res_view_toolbar);
        llRightContent = findViewById(R.id.res_right_content);
        llRightContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llRightContent, View.VISIBLE);
        // The share icon is created in code and appended to the toolbar's right-hand container,
        // which is made visible first.
        imageView = new ImageView(getAppContext());
        imageView.setImageResource(R.drawable.mine_icon_share);
        llRightContent.addView(imageView);
        ivHeader = findViewById(R.id.iv_header);

        tvTitle.setText("分享二维码");
        rlToolbar.setBackgroundColor(Color.parseColor("#F0F1F1"));
        ivRrCode = findViewById(R.id.iv_qrcode);
        tvNick = findViewById(R.id.tv_nick);
        // A non-empty nickname wins. Otherwise the phone number is shown masked.
        if (loginService != null) {
            if (!TextUtils.isEmpty(loginService.getNickName())) {
                tvNick.setText(loginService.getNickName());
            } else {
                String phone = loginService.getPhoneNum();
                // This needs a phone string of at least 7 characters after trimming. It keeps the
                // first three characters and everything from index 7 on, so "12345678901" becomes
                // "123****8901".
                String shortPhoneNum = phone.trim().substring(0, 3) + "****" + phone.trim().substring(7);
                tvNick.setText(shortPhoneNum);
            }
            // The avatar is drawn as a circle, with the default header image shown while loading
            // or when no URL loads.
            GlideManager.get(this).load(loginService.getPhotoUrl()).placeholder(R.drawable.mine_default_header_img).isCircle().into(ivHeader);
        }
        RxUtils.clicks(ivBack, unit -> finish());

        RxUtils.clicks(imageView, unit -> showShareDialog());
        // Requests the code. The result reaches this view through getMpCodeSuccess or
        // getMpCodeFailed.
        this.presenter.getMpCode();
        this.presenter.launch();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Both branches apply the same dark status-bar text on the toolbar's grey, under the same
        // tag.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {//如果支持状态栏亮色模式，设置状态栏亮色模式
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor("#F0F1F1")
                    .addTag("ShareQrCode")
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor("#F0F1F1")
                    .addTag("ShareQrCode")
                    .init();
        }
    }

    /**
     * Builds the share payload from whichever source is available and hands it to shareManager.
     */
    private void showShareDialog() {
        ShareData shareData;
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            // The fetched content is passed both as the first argument and as the share body.
            shareData = ShareUtils.createShareDataList(qrCodeUrl, "分享二维码", "分享二维码", qrCodeUrl);
        } else {
            // With no fetched content, the bundled QR drawable is decoded and PNG-encoded, and
            // those bytes are shared instead.
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.mine_mp_qr_code);
            shareData = ShareUtils.createShareDataList(qrCodeUrl, "分享二维码", "分享二维码", Bitmap2Bytes(bitmap));
        }
        shareManager.share(shareData);
    }

    @Override
    public void getMpCodeSuccess(String content) {
        qrCodeUrl = content;
        GlideManager.get(this).load(qrCodeUrl).into(ivRrCode);
    }

    @Override
    public void getMpCodeFailed() {
        GlideManager.get(this).load(R.drawable.mine_mp_qr_code).into(ivRrCode);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown and then cleared, so nothing reaches
        // this view through it afterwards.
        if (presenter != null) {
            presenter.onUnSubscribe();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Bitmap转Byte
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation, including the base
        // class setup, is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
