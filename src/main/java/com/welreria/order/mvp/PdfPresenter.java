/*
 * Downloads a PDF from a URL through the repository and writes the response body to a local file
 * whose path PdfPathUtils derives from that URL. downloadPdf subscribes to the download, and its
 * onSuccess passes the body to writeResponseBodyToDisk. The boolean that comes back picks between
 * the view's success and failure callbacks. mView is shared by every callback, so onSubscribe must
 * run before downloadPdf, and onUnSubscribe clears it.
 */
package com.welreria.order.mvp;

import android.util.Log;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.order.model.OrderRepository;
import com.welreria.order.utils.PdfPathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class PdfPresenter implements PdfContract.IPdfPresenter {
    public String TAG = PdfPresenter.class.getSimpleName();

    private final OrderRepository mOrderRepository;

    private PdfContract.IPdfView mView;

    @Inject
    public PdfPresenter(OrderRepository orderRepository) {
        mOrderRepository = orderRepository;
    }

    @Override
    public void downloadPdf(final String pdfUrl) {

        // bindUntilEvent reads mView, so a call made before onSubscribe or after onUnSubscribe
        // throws a NullPointerException. The binding ends the subscription when the view reaches
        // DESTROY.
        mOrderRepository.downloadPdf(pdfUrl).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        // The write runs inside the observer callback, on whatever thread the
                        // repository's observable delivers on.
                        boolean writtenToDisk = writeResponseBodyToDisk(result, PdfPathUtils.getSavePdfUrlPath(pdfUrl));
                        if (writtenToDisk){
                            // The view gets the path computed again from the same URL, not the
                            // File object that was written to.
                            mView.pdfDownloadSuccess(PdfPathUtils.getSavePdfUrlPath(pdfUrl));
                        }else {
                            mView.pdfDownloadFailed();
                        }
                    }

                    @Override
                    public void onFailed(ResponseBody result, Throwable e) {
                       // A network or server failure reaches the same view callback as a failed
                       // disk write, so the view cannot tell the two apart.
                       mView.pdfDownloadFailed();
                    }

                    @Override
                    public void onLoading(ResponseBody result) {

                    }
                });
    }

    /**
     * Copies the body into outputFile in 512-byte chunks. FileOutputStream replaces any existing
     * file. Returns true only if the stream was fully read and flushed with no IOException.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File outputFile) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[512];
            // contentLength is -1 when the size is unknown, and it is used only in the progress
            // log.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(outputFile);
            while (true) {
                // read returns up to 512 bytes, or -1 at the end of the stream. For example, a
                // 1300-byte body gives 512, 512 and 276, then -1, with fileSizeDownloaded ending
                // at 1300.
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
                fileSizeDownloaded += read;
                Log.d(TAG,"file download: " + fileSizeDownloaded + " of " + fileSize);
            }
            // The buffered bytes are flushed before success is reported.
            outputStream.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed on every path. Because this finally block has a return, a
            // failed close turns the try block's true into false.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                return false;
            }
        }
    }


    @Override
    public void onSubscribe(PdfContract.IPdfView view) {
        // Stores the view that every later request binds to and reports to.
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        // After this, any download callback that still arrives would dereference null.
        mView = null;
    }
}
