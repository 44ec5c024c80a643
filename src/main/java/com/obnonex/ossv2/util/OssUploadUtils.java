/*
 * A process-wide entry point that holds one OSSClient built from the STS credentials in an
 * OssParameter and starts upload or download tasks with it. init must run before download or
 * upload, since both hand the current client and parameter to the tasks. Calling init again with
 * an unequal parameter rebuilds the client, while an equal parameter keeps it. upload compresses
 * the request's files through OssFileUtils and flat-maps each result into its own OssUploadTask,
 * so the statuses of several files interleave in one stream.
 */
package com.obnonex.ossv2.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;
import com.obnonex.ossv2.task.OssDownloadTask;
import com.obnonex.ossv2.task.OssUploadTask;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

/**
 * 介绍:Oss私有上传
 */
public class OssUploadUtils {

    /**
     * Replaced by initOss whenever the parameter changes. Tasks already running keep the client
     * they were given.
     */
    private OSSClient mOSS;
    private OssParameter mOssParameter;
    private static OssUploadUtils instance;


    /**
     * Created lazily on the first call.
     */
    public static OssUploadUtils getInstance() {
        if (instance == null)
            instance = new OssUploadUtils();
        return instance;
    }

    private void initOss(Context context) {
        // The credentials are fixed when the client is built. Replacing them means calling init
        // with a new parameter.
        OSSCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(mOssParameter.getAccessKeyId(),
                        mOssParameter.getAccessKeySecret(),
                        mOssParameter.getSecurityToken());

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        mOSS = new OSSClient(context, mOssParameter.getEndpoint(), credentialProvider, conf);
    }

    /**
     * synchronized, so the parameter swap and the client rebuild of one call do not interleave
     * with another call.
     */
    public synchronized OssUploadUtils init(Context context, OssParameter parameter) {
        if (mOssParameter == null) {
            mOssParameter = parameter;
            initOss(context);
        } else if (!mOssParameter.equals(parameter)) {
            mOssParameter = parameter;
            initOss(context);
        }
        return this;
    }

    private String getImageUrl(String objectKey) {
        String bucketName = mOssParameter.getBucketName();
        String endPoint = mOssParameter.getEndpoint();
        StringBuilder sb = new StringBuilder();
        sb.append("http://");
        sb.append(bucketName);
        sb.append(".");
        sb.append(endPoint);
        sb.append("/");
        sb.append(objectKey);
        return sb.toString();
    }

    public Observable<OssStatus> download(Request request) {
        // The download starts when download is called, not when the result is subscribed.
        return new OssDownloadTask(mOSS, mOssParameter, request.getDownloadObjectKey(),
                request.getDownloadPath()).asObservable();
    }


    /**
     * 上传图片
     */
    public Observable<OssStatus> upload(Context context, Request request) {
        // Two or more files take the list path. Otherwise the first element is used, so the
        // request must hold at least one file, and a null or empty list fails at get(0).
        if (request.getFiles() != null && request.getFiles().size() > 1) {
            ArrayList<File> files = new ArrayList<>();
            // Copied into a typed list for zipImages.
            files.addAll(request.getFiles());
            // flatMap subscribes to each task as its data arrives, so uploads overlap up to the
            // client's limit of 5 concurrent requests. Statuses arrive in completion order, not
            // file order, and the stream completes after every task has emitted success or error.
            // Each object key is derived from the compressed path.
            return OssFileUtils.zipImages(context, files, request.isCompress())
                    .flatMap(imageCellData ->
                            new OssUploadTask(mOSS, mOssParameter,
                                    request.getUploadObjectKey(imageCellData.getCompressImage()),
                                    imageCellData)
                                    .asObservable()
                    );
        }
        return OssFileUtils.zipImage(context, (File) request.getFiles().get(0), request.isCompress())
                .flatMap(imageCellData ->
                        new OssUploadTask(mOSS, mOssParameter,
                                request.getUploadObjectKey(imageCellData.getCompressImage()),
                                imageCellData)
                                .asObservable()
                );
    }
}
