/*
 * Uploads one prepared image to the OSS bucket as soon as it is constructed and exposes the upload
 * as a stream of OssStatus values delivered on the Android main thread. Throttled progress is
 * emitted as fresh copies. The completion callbacks update the shared status with either the
 * object key and public URL or an error, and attach the original image path in both cases. The
 * stream completes after the first success or error.
 */
package com.obnonex.ossv2.task;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.ImageCellData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class OssUploadTask implements OSSProgressCallback<PutObjectRequest>,
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    private BehaviorSubject<OssStatus> subject;

    private PutObjectRequest put;
    private OssStatus status;
    private long throttleTime;
    private String mDomainName;
    /**
     * Holds both image paths: the compressed path is uploaded, and the source path is reported
     * back with the final status.
     */
    private ImageCellData imageData;

    public OssUploadTask(OSSClient client, OssParameter ossParameter, String objectKey, ImageCellData cellData) {
        subject = BehaviorSubject.create();

        status = new OssStatus(OssStatus.Status.onStart, 0f);
        mDomainName = ossParameter.getDomainName();
        this.imageData = cellData;
        // The file at the compressed path is sent. OssFileUtils sets it equal to the source path
        // when compression is skipped or fails.
        put = new PutObjectRequest(ossParameter.getBucketName(), objectKey, cellData.getCompressImage());
        put.setProgressCallback(this);
        // The upload starts immediately. Subscribers attaching later get the latest status
        // replayed by the BehaviorSubject.
        client.asyncPutObject(put, this);
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // The first call always passes, because throttleTime starts at 0.
        if(System.currentTimeMillis() - throttleTime > 500) {  //例如500ms更新一次UI
            // For example, 300 of 1200 bytes gives 0.25. A zero total yields 0 instead of NaN.
            float progress = totalSize == 0 ? 0 : (float) currentSize / totalSize;
            status.update(OssStatus.Status.onProgress, progress);
            // a copy: the shared status turns into the success one, and a progress still queued for the main thread
            // would then be delivered as a second success
            subject.onNext(new OssStatus(OssStatus.Status.onProgress, progress));
            throttleTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String key = request.getObjectKey();
        // Domain D and key "a/b.jpg" give "D/a/b.jpg". A domain ending in a slash would produce a
        // double slash.
        String url = mDomainName + "/" + key;
        // Records the key and URL on the shared status, which subscribers read as the upload
        // result.
        status.update(key, url);
        status.setSourceFilePath(imageData.getSourceImage());
        subject.onNext(status);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

        if (serviceException != null) {
            serviceException.printStackTrace();
        }

        if (clientExcepion != null) {
            clientExcepion.printStackTrace();
        }

        status.update(OssStatus.Status.onError, 0f);
        // The source path is attached on failure too, so a subscriber to a multi-file upload can
        // tell which image failed.
        status.setSourceFilePath(imageData.getSourceImage());
        subject.onNext(status);
    }

    public Observable<OssStatus> asObservable() {
        // takeUntil checks for the terminal status on the SDK callback thread, while delivery is
        // queued for the main thread.
        return subject.takeUntil(status -> status.status == OssStatus.Status.onSuccess || status.status == OssStatus.Status.onError)
                .observeOn(AndroidSchedulers.mainThread());
    }


}
