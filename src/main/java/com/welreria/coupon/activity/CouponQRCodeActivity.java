/*
 * Shows a coupon code as text and as a QR image. initBeforeViewCreated tints the status bar and
 * reads the code from the "coupon_code" extra, which CouponOrderDetailActivity supplies. initData
 * binds the views, encodes that code into a square BitMatrix with ZXing, turns the matrix into a
 * Bitmap through BarcodeEncoder and sets it on the image view. The back area closes the page, and
 * the lifecycle overrides only wrap the framework calls with tracing-agent hooks.
 */
package com.welreria.coupon.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.coupon.R;
import com.welreria.coupon.widget.BarcodeEncoder;

/**
 * Description :  优惠券二维码展示页面
 */
public class CouponQRCodeActivity extends BaseAppActivity {

    /**
     * Trace unit for the tracing agent; not used in this class.
     */
    public NBSTraceUnit _nbs_trace;
    private ImmersionBar mImmersionBar;
    private FrameLayout mFlBack;
    private TextView mTvTitle;
    private ImageView mIvCouponImage;
    private TextView mTvCouponCode;
    /**
     * Code from the launching intent; stays null when the intent carries no extras, and is used as
     * is for both the label and the encoding.
     */
    private String mCouponCode;

    @Override
    protected void initBeforeViewCreated() {
        mImmersionBar = ImmersionBar.with(this).statusBarColor(R.color.white);
        mImmersionBar.init();
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            mCouponCode = this.getIntent().getExtras().getString("coupon_code");
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_qr_code;
    }

    @Override
    protected void initData() {
        initLayoutView();
        initListener();
        // The views must already be bound by initLayoutView, which is why that call comes first.
        mTvCouponCode.setText(mCouponCode);
        // getDimensionPixelSize turns the dimension into whole pixels for this screen, and the
        // same value is used for width and height, so the QR image is square.
        int qrCodeSize = getResources().getDimensionPixelSize(R.dimen.res_dp_280);
        MultiFormatWriter writer = new MultiFormatWriter();
        // Only WriterException is caught and printed, leaving the image view without the generated
        // bitmap while the text code still shows; runtime exceptions from the encoder are not
        // caught here.
        try {
            BitMatrix matrix = writer.encode(mCouponCode, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize);
            BarcodeEncoder encoder = new BarcodeEncoder();
            Bitmap bitmap = encoder.createBitmap(matrix);
            mIvCouponImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        // The back area finishes the activity.
        RxUtils.clicks(mFlBack, 2 * 1000, unit -> CouponQRCodeActivity.this.finish());
    }

    private void initLayoutView() {
        mFlBack = findViewById(R.id.fl_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(StringUtils.getString(R.string.coupon_qrcode_text));
        mIvCouponImage = findViewById(R.id.iv_coupon_image);
        mTvCouponCode = findViewById(R.id.tv_coupon_code);
    }


    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar set up in initBeforeViewCreated before the base teardown.
        if (null != mImmersionBar) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Same tracing hooks as the order detail page: begin marks come before each super call and
        // end marks after it.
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
