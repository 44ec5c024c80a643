/*
 * Uploads one local file to an OSS bucket and reports progress and outcome as a stream of
 * OssStatus values. The constructor starts an asynchronous PutObjectRequest with this object as
 * progress and completion callback. Each callback mutates the shared status and pushes it into the
 * subject, and onSuccess also supplies the object key and a URL built from the configured domain.
 */
package com.welreria.vehicle.utils.oss.task;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welreria.vehicle.utils.oss.bean.OssParameter;
import com.welreria.vehicle.utils.oss.bean.OssStatus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class OssUploadTask implements OSSProgressCallback<PutObjectRequest>
        , OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    private final OssStatus status;
    private final BehaviorSubject<OssStatus> subject;
    private final String mDomainName;


    public OssUploadTask(OSSClient OSS, OssParameter ossParameter, String uploadObjectKey, String filePath) {
        subject = BehaviorSubject.create();
        status = new OssStatus(OssStatus.Status.onStart, 0f);
        mDomainName = ossParameter.getDomainName();
        PutObjectRequest put = new PutObjectRequest(ossParameter.getBucketName(), uploadObjectKey, filePath);
        put.setProgressCallback(this);
        OSS.asyncPutObject(put, this);
    }


    private long throttleTime;

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Throttled to one progress item per 500 ms; throttleTime starts at 0, so the first call
        // always emits.
        if (System.currentTimeMillis() - throttleTime > 500) {
            float progress = totalSize == 0 ? 0 : (currentSize / (float) totalSize);
            status.update(OssStatus.Status.onProgress, progress);
            subject.onNext(status);
            throttleTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String objectKey = request.getObjectKey();
        // 拼接图片地址
        String imgurl = mDomainName + "/" + objectKey;
        status.update(objectKey, imgurl);
        subject.onNext(status);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // 请求异常
        if (serviceException != null) {
            // 服务异常
            serviceException.printStackTrace();
        }
        if (clientExcepion != null) {
            // 客户端异常，如网络异常等
            clientExcepion.printStackTrace();
        }
        // Either exception or both may be present; in every case a single error status is emitted,
        // which ends asObservable.
        status.update(OssStatus.Status.onError, 0f);
        subject.onNext(status);
    }

    public Observable<OssStatus> asObservable() {
        return subject.takeUntil(ossStatus -> {
            boolean b = ossStatus.status == OssStatus.Status.onSuccess
                    || ossStatus.status == OssStatus.Status.onError;
            // observeOn moves delivery to the Android main thread, so subscribers may touch views
            // directly; the stream completes after the first success or error item.
            return b;
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
