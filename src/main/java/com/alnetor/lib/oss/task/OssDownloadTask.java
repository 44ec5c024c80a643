/*
 * Downloads one object from the bucket named in the given OssParameter to a local file and reports
 * progress and outcome as an Rx stream. The constructor starts the asynchronous get at once, with
 * this object as both the progress listener and the completion callback. The SDK then calls
 * onProgress, followed by onSuccess or onFailure. Each callback updates one shared status object
 * and pushes it into a BehaviorSubject, and asObservable ends the stream after a success or error
 * status.
 */
package com.alnetor.lib.oss.task;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alnetor.lib.oss.bean.OssParameter;
import com.alnetor.lib.oss.bean.OssStatus;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class OssDownloadTask implements OSSProgressCallback<GetObjectRequest>, OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
    /**
     * Keeps only the latest status, because the request starts in the constructor. A subscriber
     * who arrives late still receives the most recent event, but not the earlier ones.
     */
    private BehaviorSubject<OssStatus> subject;
    /**
     * One mutable instance is updated in place and emitted again on every event, so each emission
     * is the same object.
     */
    private OssStatus status;
    private GetObjectRequest get;
    private String downloadPath;
    /**
     * Time of the last emitted progress event; its starting value of 0 lets the first progress
     * event through.
     */
    private long throttleTime;
    public OssDownloadTask(OSSClient client, OssParameter ossParameter, String objectKey, String downloadPath) {
        this.downloadPath = downloadPath;
        subject = BehaviorSubject.create();
        status = new OssStatus(OssStatus.Status.onStart,0);
        get = new GetObjectRequest(ossParameter.getBucketName(), objectKey);
        get.setProgressListener(this);
        client.asyncGetObject(get, this);
    }

    public Observable<OssStatus> asObservable() {
        // takeUntil passes the matching success or error status downstream and then completes the
        // stream.
        return subject.takeUntil(status -> status.status == OssStatus.Status.onSuccess || status.status == OssStatus.Status.onError);
    }

    @Override
    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
        // At most one progress event is emitted per 500 ms; the rest, possibly including the final
        // one, are dropped.
        if(System.currentTimeMillis()-throttleTime>500){
            // Fraction from 0 to 1: 250 of 1000 bytes gives 0.25, and a total of 0 gives 0 rather
            // than dividing by zero.
            float p = totalSize==0?0: (float) currentSize/(totalSize);
            status.update(OssStatus.Status.onProgress, p);
            subject.onNext(status);
            throttleTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        // 请求成功
        InputStream inputStream = result.getObjectContent();
        byte[] buffer = new byte[8192];
        int len;
        File f = new File(downloadPath);
        try (InputStream content = inputStream;
             OutputStream output = new FileOutputStream(f)) {
            // Copies the stream in 8192-byte chunks until read returns -1 at the end of the
            // stream.
            while ((len = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.close();
        } catch (Exception e) {
            // Any failed read or write reports an error with progress 0 and skips the file result
            // below.
            status.update(OssStatus.Status.onError, 0);
            subject.onNext(status);
            return;
        }
        status.update(f);
        subject.onNext(status);
    }

    @Override
    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The status is set before logging, and it is emitted only after both exceptions have been
        // reported.
        status.update(OssStatus.Status.onError, 0);
        // 请求异常
        if (clientException != null) {
            // 客户端异常，比如网络异常等。
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            // 服务端异常。
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
        subject.onNext(status);
    }
}
