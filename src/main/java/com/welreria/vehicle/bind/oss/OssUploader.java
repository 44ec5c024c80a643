/*
 * Wraps an OSS client for uploading local files. create builds the STS credential provider and
 * client configuration on one shared background thread. It then posts the uploader, or null after
 * any exception, to the main looper; upload can only be called on an uploader received there.
 * upload starts an asynchronous put and posts the SDK's success or failure back to the main
 * thread, so callers can touch views directly. The upload type given at creation travels with the
 * uploader for the caller to read back.
 */
package com.welreria.vehicle.bind.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads the bind flow's ID photos to OSS with an STS token (see SimpleOssTokenManager). The
 * client is built off the main thread; the caller hears the ready uploader (or null when it could
 * not be built) on the main thread.
 */
public class OssUploader {

    private static final String TAG = "OssUploader";
    /**
     * A single thread serves every create call, so clients are built one at a time in call order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Each completion or creation callback to the caller goes through this handler, which runs on
     * the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnCreatedListener {
        void onCreated(OssUploader ossUploader);
    }

    /**
     * What was uploaded, kept to tell the server which files belong to the bind request.
     */
    public static class UploadedFile {
        public final String fileName;
        public final long fileSize;
        public final String objectKey;
        public final String bucketName;

        public UploadedFile(String fileName, long fileSize, String objectKey, String bucketName) {
            this.fileName = fileName;
            this.fileSize = fileSize;
            this.objectKey = objectKey;
            this.bucketName = bucketName;
        }
    }

    /**
     * Set at creation and only handed back through getUploadType.
     */
    private final String uploadType;
    private final OSS oss;

    private OssUploader(String uploadType, OSS oss) {
        this.uploadType = uploadType;
        this.oss = oss;
    }

    public String getUploadType() {
        return uploadType;
    }

    public static void create(Context context, String uploadType, String endpoint, String accessKeyId,
                              String accessKeySecret, String securityToken, OnCreatedListener listener) {
        // The application context is captured, so the background task does not keep the passed-in
        // context, such as an Activity, alive.
        final Context appContext = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            OssUploader uploader = null;
            try {
                OSSCredentialProvider provider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                ClientConfiguration conf = new ClientConfiguration();
                // Connect and socket timeouts are 15 * 1000 = 15000 ms each, and the SDK retries a
                // failed request at most 2 times.
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxErrorRetry(2);
                uploader = new OssUploader(uploadType, new OSSClient(appContext, endpoint, provider, conf));
            } catch (Exception e) {
                Log.e(TAG, "create OSS client failed", e);
            }
            // Copied into a final local because the lambda needs an effectively final value, while
            // uploader is reassigned inside the try.
            final OssUploader result = uploader;
            // Reached on success and on failure, so the listener is called exactly once per
            // create, on the main thread.
            MAIN.post(() -> listener.onCreated(result));
        });
    }

    /**
     * Puts the local file under objectKey; the caller hears the SDK's completion on the main thread.
     */
    public void upload(String bucketName, String objectKey, String localPath,
                       OSSProgressCallback<PutObjectRequest> progressCallback,
                       OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, localPath);
        // Unlike completion, progress is not re-posted here, so the progress callback runs
        // wherever the SDK calls it.
        if (progressCallback != null) {
            request.setProgressCallback(progressCallback);
        }
        // completedCallback is called inside the posted lambdas without a null check, so it must
        // be given.
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                MAIN.post(() -> completedCallback.onSuccess(putRequest, result));
            }

            @Override
            public void onFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {
                // Both exceptions are forwarded exactly as the SDK supplied them, whichever of
                // them it set.
                MAIN.post(() -> completedCallback.onFailure(putRequest, clientException, serviceException));
            }
        });
    }
}
