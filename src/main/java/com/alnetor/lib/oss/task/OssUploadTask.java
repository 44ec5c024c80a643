/*
 * Uploads one local file to the bucket named in the given OssParameter and reports progress and
 * the resulting URL as an Rx stream. The constructor starts the asynchronous put at once. The SDK
 * calls onProgress, then onSuccess or onFailure, and each callback updates the single shared
 * status object and pushes it into a BehaviorSubject. asObservable completes after success or
 * error and delivers events on the Android main thread.
 */
package com.alnetor.lib.oss.task;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alnetor.lib.oss.bean.OssParameter;
import com.alnetor.lib.oss.bean.OssStatus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class OssUploadTask  implements OSSProgressCallback<PutObjectRequest>, OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    private BehaviorSubject<OssStatus> subject ;
    private OssStatus status;
    private PutObjectRequest put;
    private long throttleTime;
    /**
     * Prefix for the URL reported on success.
     */
    private String  mDomainName;
    public OssUploadTask(OSSClient client, OssParameter ossParameter, String objectKey, String uploadFilePath) {
        subject = BehaviorSubject.create();
        status = new OssStatus(OssStatus.Status.onStart, 0);
        mDomainName = ossParameter.getDomainName();
        put = new PutObjectRequest(ossParameter.getBucketName(), objectKey,uploadFilePath );
        put.setProgressCallback(this);
        // Because the upload begins here, only the latest status is replayed to a subscriber who
        // joins later.
        client.asyncPutObject(put, this);

    }


    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Uses the same 500 ms throttle as the download task: the first event passes because
        // throttleTime starts at 0, and the fraction is 0 when the total is 0.
        if(System.currentTimeMillis()-throttleTime>500){
            float p = totalSize==0?0: (float) currentSize/(totalSize);
            status.update(OssStatus.Status.onProgress, p);
            subject.onNext(status);
            throttleTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // 请求成功
        String objectKug = request.getObjectKey();
        // The URL is the domain, a slash and the object key; for example, domain "d" and key
        // "a/b.jpg" give "d/a/b.jpg".
        String imageUrl = mDomainName+"/"+objectKug;
        status.update(objectKug, imageUrl);
        subject.onNext(status);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // 请求异常
        if (serviceException!=null)
            serviceException.printStackTrace();
        if (clientException!=null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
        }
        // Both exceptions are printed before the error status with progress 0 is emitted.
        status.update(OssStatus.Status.onError, 0);
        subject.onNext(status);
    }

    public Observable<OssStatus> asObservable() {
        // Stream consumers get events on the main thread, whichever thread the SDK callback ran
        // on.
        return subject.takeUntil(status -> status.status == OssStatus.Status.onSuccess || status.status == OssStatus.Status.onError)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
