/*
 * Downloads one OSS object to a local file and reports progress and outcome as a stream of
 * OssStatus values. The constructor builds a GetObjectRequest for the bucket in OssParameter and
 * the given key, registers this object as both progress and completion callback, and starts the
 * request at once. Each SDK callback mutates the single shared status object and pushes it into
 * the subject, and asObservable ends after the first success or error item.
 */
package com.welreria.vehicle.utils.oss.task;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.welreria.vehicle.utils.oss.bean.OssParameter;
import com.welreria.vehicle.utils.oss.bean.OssStatus;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class OssDownloadTask implements OSSProgressCallback<GetObjectRequest>
        , OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    private final OssStatus status;
    private final String downloadPath;

    public OssDownloadTask(OSSClient OSS, OssParameter ossParameter, String downloadObjectKey, String downloadPath) {
        this.downloadPath = downloadPath;
        // Subject and status are created before asyncGetObject, because callbacks may arrive as
        // soon as the request is started.
        subject = BehaviorSubject.create();
        status = new OssStatus(OssStatus.Status.onStart, 0f);
        GetObjectRequest get = new GetObjectRequest(ossParameter.getBucketName(), downloadObjectKey);
        get.setProgressListener(this);
        OSS.asyncGetObject(get, this);
    }

    /**
     * A BehaviorSubject replays the latest status to each new subscriber, so subscribing after the
     * request began still yields the current state; earlier progress items are not replayed.
     */
    private final BehaviorSubject<OssStatus> subject;

    public Observable<OssStatus> asObservable() {
        // takeUntil passes the matching item on and then completes, so the terminal status is
        // delivered once. No observeOn is applied, so items arrive on whichever thread invokes the
        // callbacks.
        return subject.takeUntil(ossStatus -> {
            boolean b = ossStatus.status == OssStatus.Status.onSuccess
                    || ossStatus.status == OssStatus.Status.onError;
            return b;
        });
    }


    /**
     * Time of the last emitted progress item; it starts at 0, so the first progress callback
     * always passes the 500 ms gate.
     */
    private long throttleTime;

    /**
     * 文件下载进度的回调。
     *
     * @param request
     * @param currentSize 已经下载了的文件大小。
     * @param totalSize   文件的总大小。
     */
    @Override
    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
        if (System.currentTimeMillis() - throttleTime > 500) {
            // Fraction from 0 to 1: 500 of 2000 bytes gives 0.25; a total of 0 yields 0 rather
            // than dividing by zero.
            float progress = totalSize == 0 ? 0 : (currentSize / (float) totalSize);
            status.update(OssStatus.Status.onProgress, progress);
            subject.onNext(status);
            throttleTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        InputStream inputStream = result.getObjectContent();
        byte[] buffer = new byte[8192];
        int len;
        File file = new File(downloadPath);
        // Copies the body in 8 KB chunks, and try-with-resources closes both streams. Any read or
        // write failure emits an error status and returns, so no success item follows.
        try (InputStream content = inputStream;
             OutputStream os = new FileOutputStream(file)) {
            while ((len = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (Exception e) {
            status.update(OssStatus.Status.onError, 0f);
            subject.onNext(status);
            return;
        }
        status.update(file);
        subject.onNext(status);
    }

    // 处理下载异常。
    @Override
    public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // 请求异常
        status.update(OssStatus.Status.onError, 0f);

        if (clientExcepion != null) {
            // 本地异常。
            // 如网络异常等。
            clientExcepion.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常。
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
        subject.onNext(status);
    }
}
