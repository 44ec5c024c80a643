/*
 * Runs the QR-code camera screen: it opens the camera once a preview surface exists and hands
 * frames to a CaptureActivityHandler, whose decodes come back through handleDecode to the
 * ZxingAnalyzeCallback, while timed on-screen prompts run alongside. onResume starts the camera
 * and the prompt sequence. onPause hands camera release to a short-lived background thread; while
 * that thread's handler field is non-null, startCamera waits and retries. The hasSurface flag, set
 * and cleared by the SurfaceHolder callbacks, decides whether startCamera opens the camera at once
 * or waits for surfaceCreated. Two tabs switch the labels, the manual-input destination and the
 * code returned by getCurTab.
 */
package com.alnetor.module.scanqrcode.biz.scan.view;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.alnetor.module.scanqrcode.R;
import com.alnetor.module.scanqrcode.base.ScanBaseFragment;
import com.alnetor.module.scanqrcode.biz.scan.decoding.CaptureActivityHandler;
import com.alnetor.module.scanqrcode.widget.ViewfinderView;
import com.alnetor.module.scanqrcode.widget.ZxingAnalyzeCallback;
import com.alnetor.module.scanqrcode.widget.ZxingCameraPreview;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.vehicle.scan.VehicleScanEntrance;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.uuzuche.lib_zxing.decoding.DecodeFormatManager;

import java.util.Vector;

/**
 * 主要负责扫描工作
 */
public class CaptureFragment extends ScanBaseFragment implements SurfaceHolder.Callback, View.OnClickListener {

    private final static String TAG = CaptureFragment.class.getSimpleName();

    private ViewfinderView viewfinderView;
    /**
     * Decoding handler; it stays null until initCamera succeeds and is set back to null when the
     * background release runs, so callers of getHandler must expect null.
     */
    private CaptureActivityHandler handler;
    /**
     * True between surfaceCreated and surfaceDestroyed; it lets startCamera open the camera
     * directly instead of waiting for the surface callback.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private ZxingCameraPreview surfaceView;
    private HandlerThread mHandlerThread;
    private TextView tvTitle;
    private TextView tvTip;
    private TextView tvInput;
    private ImageView ivLight;
    private TextView tvLightTip;
    private ConstraintLayout clTip;
    private ImageView ivTipArrow;
    private ZxingAnalyzeCallback analyzeCallback;

    private TextView tvSelectR;
    private TextView tvSelectCharge;
    private View indicatorR;
    private View indicatorCharge;

    private boolean flashLightOpen = false;
    /**
     * Which tab is active; it chooses the labels, the manual-input page and the code from
     * getCurTab, and starts on the first tab.
     */
    private boolean selectR = true;

    /**
     * Main-thread handler for the prompt timers and the camera retries; stopScan clears everything
     * queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Handler of the release thread; it is non-null from stopCamera until the release finishes,
     * and startCamera treats non-null as a release still in progress.
     */
    private Handler workHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CameraManager is initialised here so that every later CameraManager.get() call in this
        // class has an instance to return.
        CameraManager.init(mContext);
        hasSurface = false;
    }

    @Override
    protected void initView() {
        super.initView();
        viewfinderView = findViewById(R.id.viewfinder_view);
        surfaceView = findViewById(R.id.preview_view);
        surfaceHolder = surfaceView.getHolder();
        tvTitle = findViewById(R.id.tv_capture_title);
        tvTip = findViewById(R.id.tv_capture_tip);
        tvInput = findViewById(R.id.tv_capture_input);
        tvSelectR = findViewById(R.id.tv_capture_r);
        tvSelectCharge = findViewById(R.id.tv_capture_charge);
        indicatorR = findViewById(R.id.indicator_capture_r);
        indicatorCharge = findViewById(R.id.indicator_capture_charge);
        findViewById(R.id.iv_capture_input).setOnClickListener(this);
        ivLight = findViewById(R.id.iv_capture_light);
        ivLight.setOnClickListener(this);
        tvLightTip = findViewById(R.id.tv_capture_light);
        clTip = findViewById(R.id.cl_capture_tip);
        ivTipArrow = findViewById(R.id.iv_capture_tip_arrow);
        // Starts with the help banner disabled, so tapping it does nothing until startScan's timer
        // enables it.
        showHelpTip(false);
        tvSelectR.setOnClickListener(this);
        tvSelectCharge.setOnClickListener(this);
        RxUtils.clicks(clTip, o -> {
            Bundle bundle = new Bundle();
            BrowserRouteProvider provider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
            if (provider != null) {
                String url;
                // Picks the help page by build environment: "pp" and "p" each get their own page,
                // and "qa" or any other value falls through to the QA page.
                switch (BaseUrlConfig.getBuildEnv()) {
                    case "pp":
                        url = "https://scanhelp-pp.example/app/rHelpCenter/#/ScanHelp?Navigationbar=false";
                        break;
                    case "p":
                        url = "https://scanhelp.example/app/rHelpCenter/#/ScanHelp?Navigationbar=false";
                        break;
                    case "qa":
                    default:
                        url = "https://scanhelp-qa.example/app/rHelpCenter/#/ScanHelp";
                        break;
                }
                // Without a browser route provider the tap is silently ignored.
                bundle.putString(provider.getBrowserExtra().keyDSUrl(), url);
                RouterManager.getInstance().navigation(provider.getBrowserPagePath(), bundle);
            }
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.capture_layout_zxing;
    }

    private void initQuickHandler() {
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        initHandler();
    }

    private void initHandler() {
        // Runs on the release thread, so the blocking camera shutdown stays off the main thread.
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        if (handler != null) {
                            handler.quitSynchronously();
                            handler = null;
                        }
                        CameraManager.get().closeDriver();
                        // Clearing this marks the release as finished, which lets a waiting
                        // startCamera proceed on its next retry.
                        workHandler = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Ends this thread's looper once the single release message is handled, so
                    // each thread serves exactly one release.
                    getLooper().quitSafely();
                }
            }
        };
    }

    public void startScan() {
        if (viewfinderView != null) {
            viewfinderView.startScan();
        }
        clTip.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(clTip, View.VISIBLE);
        showHelpTip(false);
        tvTip.setText("二维码放入框内，自动扫码");
        // Prompt sequence: the first hint shows at once, the second after 2 s, and 3 s later (5 s
        // from start) the help text appears and the banner becomes tappable; stopScan cancels
        // whichever steps are still pending.
        mHandler.postDelayed(() -> {
            tvTip.setText("请对准二维码，耐心等待");
            mHandler.postDelayed(() -> {
                showHelpTip(true);
                tvTip.setText("未扫到二维码？获取帮助");
            }, 3000);
        }, 2000);
    }

    public void stopScan() {
        if (viewfinderView != null) {
            viewfinderView.stopScan();
        }
        // Removes every pending task on the main handler, which includes a queued startCameraRetry
        // as well as the prompt timers.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void hideTip() {
        clTip.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(clTip, View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        startCamera();
        startScan();
    }

    private int retryCount = 0;

    /**
     * Posted back onto the main handler while a previous release is still running.
     */
    private final Runnable startCameraRetry = new Runnable() {
        @Override
        public void run() {
            startCamera();
        }
    };

    public void startCamera() {
        //避免重复打开摄像头
        if (workHandler != null) {
            // Drops any retry already queued, so that only one is pending at a time.
            mHandler.removeCallbacks(startCameraRetry);
            // Gives up after repeated waits: retry counts 0 through 10 each repost this task at
            // 200 ms, so the 12th call with the release still pending logs an error and stops,
            // about 2.2 s after the first.
            if (retryCount > 10) {
                LogUtils.e(TAG, "open camera error");
                retryCount = 0;
                return;
            }
            retryCount++;
            mHandler.postDelayed(startCameraRetry, 200);
            return;
        }
        // Reset once the release has finished, so the next wait gets its full retry budget.
        retryCount = 0;
        // 已有Surface时直接打开相机，否则等待surfaceCreated()回调中打开
        if (surfaceHolder != null) {
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                // Current Android versions ignore this type and set it automatically; it only
                // matters on very old platforms.
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }
    }

    public void stopCamera() {
        // 在工作线程中释放相机资源
        Message message = Message.obtain();
        message.what = 1;
        // Each call creates a fresh release thread, because the previous one quits its looper
        // after its message.
        initQuickHandler();
        // The release runs asynchronously, so onPause returns before the camera is closed;
        // startCamera's retry loop covers a quick resume.
        workHandler.sendMessage(message);
    }

    @Override
    public void onPause() {
        stopCamera();
        super.onPause();
    }

    /**
     * 处理扫码结果，并回调给analyzeCallback
     *
     * @param result Zxing扫描结果
     * @param barcode 图片的Bitmap
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // Stops the scanning animation and the pending prompts before reporting, for both
        // outcomes.
        stopScan();
        // A null result, or one with empty text, is reported as a failure rather than a success.
        if (result != null && !TextUtils.isEmpty(result.getText())) {
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeSuccess(barcode, result.getText());
            }
        } else {
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
        }
    }

    /**
     * 获取到 surfaceHolder 时初始化相机
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If the driver fails to open, the error is logged and no new decode handler is
            // created, so nothing is decoded until the camera is started again.
            CameraManager.get().openDriver(surfaceHolder);
            camera = CameraManager.get().getCamera();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            return;
        }
        //启动二维码解析Task
        try {
            decodeFormats = new Vector<>();
            //添加二维码支持
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);

            // The callback is passed in at this point, so setAnalyzeCallback has to run before the
            // camera opens for this handler to receive it.
            handler = new CaptureActivityHandler(this, decodeFormats, null, viewfinderView, analyzeCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectR(boolean selectR) {
        // Only labels, colours and indicators change; the camera and the decoder keep running
        // unchanged.
        this.selectR = selectR;
        if (selectR) {
            tvSelectR.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvSelectCharge.setTextColor(ContextCompat.getColor(mContext, R.color.scan_color_66ffffff));
            indicatorR.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(indicatorR, View.VISIBLE);
            indicatorCharge.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(indicatorCharge, View.GONE);
            tvTitle.setText("群二维码、车机车控二维码");
            tvInput.setText("绑车手动输入");
        } else {
            tvSelectR.setTextColor(ContextCompat.getColor(mContext, R.color.scan_color_66ffffff));
            tvSelectCharge.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            indicatorR.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(indicatorR, View.GONE);
            indicatorCharge.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(indicatorCharge, View.VISIBLE);
            tvTitle.setText("充电桩设备上的二维码");
            tvInput.setText("输入充电设备号");
        }
    }

    public String getCurTab() {
        // Returns "RB_001" for the first tab and "RB_002" for the other; ScanActivity passes this
        // on as the current tab.
        return selectR ? "RB_001" : "RB_002";
    }

    private void showHelpTip(boolean help) {
        // Enabling the banner is what makes its help-page click respond; the arrow shows only
        // while the banner is enabled.
        if (help) {
            clTip.setEnabled(true);
            ivTipArrow.setVisibility(View.VISIBLE);
        } else {
            clTip.setEnabled(false);
            ivTipArrow.setVisibility(View.GONE);
        }
    }

    private void setLightViewStatus() {
        // The icon and hint describe what the next tap does: while lit it shows the close hint,
        // and while unlit the light hint.
        if (flashLightOpen) {
            ivLight.setImageResource(R.drawable.scan_icon_light_open);
            tvLightTip.setText("轻触关闭");
        } else {
            ivLight.setImageResource(R.drawable.scan_icon_light);
            tvLightTip.setText("轻触照亮");
        }
    }

    /**
     * Surface创建时，若尚未记录Surface则在这里打开相机;
     * 已有Surface时在 startCamera() 方法里打开相机
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated creation callback from opening the camera twice while the
        // surface is still recorded.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Surface销毁时停止相机预览
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first, so a later startCamera waits for a new surface instead of using this one.
        hasSurface = false;
        if (camera != null) {
            if (camera != null && CameraManager.get().isPreviewing()) {
                // In one-shot mode no persistent preview callback is installed, so only continuous
                // mode needs it removed.
                if (!CameraManager.get().isUseOneShotPreviewCallback()) {
                    camera.setPreviewCallback(null);
                }
                camera.stopPreview();
                // Detaching the handlers from both callbacks stops any frame or focus result still
                // in flight from reaching the decoder after preview stops.
                CameraManager.get().getPreviewCallback().setHandler(null, 0);
                CameraManager.get().getAutoFocusCallback().setHandler(null, 0);
                CameraManager.get().setPreviewing(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int viewId = v.getId();
        if (viewId == R.id.iv_capture_input) {
            // The manual-input page follows the active tab; the charging page's completion result
            // is ignored.
            if (selectR) {
                VehicleScanEntrance.entryManualBindBusiness(getActivity());
            } else {
                VehicleScanEntrance.entryChargeMapManualInputPage(getActivity(), isSuccess -> {
                });
            }
        } else if (viewId == R.id.iv_capture_light) {
            // The toggle happens only when a callback is set, because the callback is what acts on
            // the new state; the icon and hint are then updated to match.
            if (analyzeCallback != null) {
                this.flashLightOpen = !this.flashLightOpen;
                analyzeCallback.onFlashLightChanged(this.flashLightOpen);
                setLightViewStatus();
            }
        } else if (viewId == R.id.tv_capture_r) {
            selectR(true);
        } else if (viewId == R.id.tv_capture_charge) {
            selectR(false);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public ZxingAnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    public void setAnalyzeCallback(ZxingAnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }
}
