/*
 * Contract for a PDF screen. The presenter's downloadPdf takes a URL, and the view receives the
 * downloaded File or a failure callback, and exposes its host activity.
 */
package com.welreria.order.mvp;

import com.rm.kit.app.BaseActivity;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

import java.io.File;

public interface PdfContract {

    interface IPdfView extends BaseView {

        BaseActivity getActivity();

        void pdfDownloadSuccess(File pdfFile);

        void pdfDownloadFailed();
    }

    interface IPdfPresenter extends BasePresenter<IPdfView> {
        void downloadPdf(String pdfUrl);
    }
}
