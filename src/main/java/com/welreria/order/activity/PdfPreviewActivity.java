/*
 * Shows a PDF identified by its download URL. setUpView first asks PdfPathUtils whether a local
 * copy for that URL exists, and if so loads it at once. Otherwise it attaches this view to the
 * injected presenter and starts a download, whose result comes back through pdfDownloadSuccess
 * into the same loadPdf path. loadPdf requests storage read and write permission on every call
 * before rendering into the PDFView. The presenter is detached in onDestroy, and the remaining
 * lifecycle overrides only add tracing hooks.
 */
package com.welreria.order.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.BaseActivity;
import com.rm.kit.requestpermission.RxPermissionUtils;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.order.OrderBusinessProvider;
import com.welreria.order.R;
import com.welreria.order.di.component.DaggerOrderPageComponent;
import com.welreria.order.mvp.PdfContract;
import com.welreria.order.utils.PdfPathUtils;

import java.io.File;

import javax.inject.Inject;

/**
 * pdf预览页面
 */
public class PdfPreviewActivity extends BaseAppActivity implements PdfContract.IPdfView {

    public NBSTraceUnit _nbs_trace;
    @Inject
    PdfContract.IPdfPresenter mPresenter;
    @Autowired(name = "pdfDownloadUrl")
    String mPdfDownloadUrl;
    private PDFView mPdfView;
    private FrameLayout mFlBack;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.order_pdf_activity_pdf_preview_layout;
    }

    @Override
    protected void initBeforeViewCreated() {
        // Fills mPdfDownloadUrl from the "pdfDownloadUrl" extra before the check below reads it.
        ARouter.getInstance().inject(this);
        // A null or empty URL shows a toast and closes the page; setUpView then loads nothing.
        if (TextUtils.isEmpty(mPdfDownloadUrl)) {
            ToastUtils.showShort(R.string.order_pdf_pdf_addres_no_exists);
            finish();
        }
    }

    @Override
    protected void setUpView() {
        // Views and the presenter are set up before the URL check, so mPresenter is already
        // injected even when the page closes early.
        initLayoutView();
        initListener();
        // finish() in initBeforeViewCreated does not end this call, so this check is what keeps an
        // empty URL away from PdfPathUtils and the presenter.
        if (TextUtils.isEmpty(mPdfDownloadUrl)) {
            return;
        }
        if (PdfPathUtils.LocalPdfFileExists(mPdfDownloadUrl)) {//本地文件存在，直接展示
            // getSavePdfUrlPath maps the same URL to the file that LocalPdfFileExists checked.
            loadPdf(PdfPathUtils.getSavePdfUrlPath(mPdfDownloadUrl));
        } else {//本地文件不存在
            // Attaching the view first lets the presenter reach this activity with the download
            // result.
            mPresenter.onSubscribe(this);
            mPresenter.downloadPdf(mPdfDownloadUrl);
        }
    }

    private void initListener() {
        RxUtils.clicks(mFlBack, 2000, o -> finish());
    }

    private void initLayoutView() {
        mPdfView = (PDFView) findViewById(R.id.pdfView);
        mFlBack = (FrameLayout) findViewById(R.id.fl_back);
        DaggerOrderPageComponent.builder().orderBusinessComponent(OrderBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
    }

    @SuppressLint("CheckResult")
    private void loadPdf(File file) {
        // Permissions are requested on every load, including the cached-file path. The
        // subscription result is not kept, hence the CheckResult suppression.
        RxPermissionUtils.applyPermissions(PdfPreviewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                try {
                    // All pages of the document are loaded. Errors during setup are only logged,
                    // and the view stays blank.
                    mPdfView.fromFile(file)
                            .enableSwipe(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .enableAnnotationRendering(false)
                            .password(null)
                            .scrollHandle(null) //滚页条
                            .enableAntialiasing(true) // 提高抗锯齿文件的显示
                            .load();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On denial nothing is rendered and only a toast is shown.
                showShortToast(getString(R.string.order_pdf_storage_permission_denied));
            }

        });
    }

    @Override
    public void pdfDownloadSuccess(File file) {
        // A downloaded file goes through the same permission check as a cached one.
        loadPdf(file);
    }

    /**
     * A failed download shows nothing and leaves the page blank.
     */
    @Override
    public void pdfDownloadFailed() {

    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base teardown; the null check covers an injection that
        // never took place.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The lifecycle overrides below only wrap the base calls with tracing hooks.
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
