/*
 * MVP contract for the scan screen. The presenter also receives ZXing analysis callbacks and can
 * open the help page, while the view can rescan, leave with a success flag, report its current tab
 * and react to a failed analysis.
 */
package com.alnetor.module.scanqrcode.biz.scan.contract;

import com.alnetor.module.scanqrcode.widget.ZxingAnalyzeCallback;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

/**
 * 契约
 */

public interface ScanContract {
    interface IScanPresenter extends BasePresenter<IScanView>, ZxingAnalyzeCallback{
        /**
         * 跳转帮助页面
         */
        void gotoHelpPage();
    }

    interface IScanView extends BaseView {
        /**
         * 重新扫描
         */
        void rescan();

        /**
         * 退出扫码页面
         * @param success 是否解析成功
         */
        void quitScan(boolean success);

        /**
         * 当前Tab
         */
        String getCurrentTab();

        void onAnalyzeFailed();
    }
}
