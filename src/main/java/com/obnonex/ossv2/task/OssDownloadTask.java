/*
 * Downloads one object from the OSS bucket as soon as it is constructed and reports how the
 * download goes as a stream of OssStatus values. The SDK calls onProgress while bytes arrive, then
 * onSuccess or onFailure. Each callback updates one shared status object and pushes it through a
 * BehaviorSubject. On success the response body is copied to the local path before the final
 * status is emitted, and asObservable ends the stream at the first success or error status.
 */
package com.obnonex.ossv2.task;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class OssDownloadTask implements OSSProgressCallback<GetObjectRequest>,
                                        OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    /**
     * BehaviorSubject replays the most recent status to a late subscriber, which matters because
     * the request starts in the constructor, before anyone can subscribe.
     */
    private BehaviorSubject<OssStatus> subject;
    private GetObjectRequest get;
    /**
     * One mutable instance is reused for every emission, so subscribers receive the same object
     * each time.
     */
    private OssStatus status;
    private String downloadPath;
    /**
     * Time of the last progress emission. It starts at 0, so the first progress callback always
     * passes the 500 ms check.
     */
    private long throttleTime;

    public OssDownloadTask(OSSClient client, OssParameter ossParameter, String objectKey, String outPath) {
        this.downloadPath = outPath;
        subject = BehaviorSubject.create();
        status = new OssStatus(OssStatus.Status.onStart, 0f);
        get = new GetObjectRequest(ossParameter.getBucketName(), objectKey);
        get.setProgressListener(this);
        // The request is sent before any subscriber exists. Events raised in between reach
        // subscribers only through the subject's replay of its latest value.
        client.asyncGetObject(get, this);
    }

    public Observable<OssStatus> asObservable() {
        // takeUntil passes the terminal status on and then completes the returned stream. The
        // subject itself is never completed here.
        return subject.takeUntil(status -> status.status == OssStatus.Status.onSuccess || status.status == OssStatus.Status.onError);
    }


    @Override
    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
        // throttle progress updates to one every 500ms
        if (System.currentTimeMillis() - throttleTime > 500) {
            // Fraction in 0..1, not a percentage: 512 of 2048 bytes gives 0.25. A zero total is
            // reported as 0, because float division would give NaN.
            float progress = totalSize == 0 ? 0 : (float) currentSize / totalSize;
            status.update(OssStatus.Status.onProgress, progress);
            subject.onNext(status);
            throttleTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        InputStream inputStream = result.getObjectContent();
        byte[] buffer = new byte[2048 * 4];
        int nbyte;

        File localFile = new File(downloadPath);
        // try-with-resources closes both the content stream and the file stream even when a read
        // or write throws.
        try (InputStream content = inputStream;
             OutputStream outputStream = new FileOutputStream(localFile)) {
            while ((nbyte = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, nbyte);
            }
            // Closes the file before success is reported, so the file is complete when subscribers
            // see the status. The later automatic close has no further effect.
            outputStream.close();

            // The status is updated with the written file and emitted as the download's result.
            status.update(localFile);
            subject.onNext(status);
        } catch (Exception e) {
            // Any failure while copying, for example a FileNotFoundException when the output
            // path's directory does not exist, becomes an error status with progress 0.
            status.update(OssStatus.Status.onError, 0f);
            subject.onNext(status);
            return;
        }

    }

    @Override
    public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // The status is set to error first, so the emitted status is terminal whichever exception
        // is present. Service details are logged to Logcat under separate tags.
        status.update(OssStatus.Status.onError, 0f);
        if (clientExcepion != null) {
            clientExcepion.printStackTrace();
        }

        if (serviceException != null) {
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }

        subject.onNext(status);
    }
}
