/*
 * Holds one shared OSS client built from STS credentials and starts download and upload tasks with
 * it. init must be called first, because it sets both the client and the parameters that the tasks
 * read. upload optionally compresses the request's files and turns each resulting path into an
 * upload task, merging their status streams.
 */
package com.alnetor.lib.oss.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alnetor.lib.oss.bean.OssParameter;
import com.alnetor.lib.oss.bean.OssStatus;
import com.alnetor.lib.oss.request.Request;
import com.alnetor.lib.oss.task.OssDownloadTask;
import com.alnetor.lib.oss.task.OssUploadTask;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OssUploadUtils {
    /**
     * Lazily created on first call and shared afterwards.
     */
    private static OssUploadUtils instance;
    private OSSClient mOSS;
    private OssParameter mOssParameter;

    public static OssUploadUtils getInstance() {
        if (instance == null) {
            instance = new OssUploadUtils();
        }
        return instance;
    }

    /**
     * Builds a new client from the current parameter's key id, secret, security token and
     * endpoint, replacing any earlier client.
     */
    private void initOss(Context context) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mOssParameter.getAccessKeyId(), mOssParameter.getAccessKeySecret(), mOssParameter.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        mOSS = new OSSClient(context, mOssParameter.getEndpoint(), credentialProvider, conf);

    }

    public OssUploadUtils init(Context context,OssParameter ossParameter){
        if (mOssParameter==null) {
            mOssParameter = ossParameter;
            initOss(context);
        }else{
            // The client is rebuilt only when the new parameter is not equal to the stored one, so
            // repeated init calls with the same values reuse it.
            if(!mOssParameter.equals(ossParameter)){
                mOssParameter = ossParameter;
                initOss(context);
            }
        }
        return this;
    }

    private String getImageUrl(String objectKey) {
        // Plain http form: bucket name, a dot, the endpoint, a slash, then the object key.
        return "http://"+mOssParameter.getBucketName()+"."+mOssParameter.getEndpoint()+"/"+objectKey;
    }

    public Observable<OssStatus> download(Request request){
        // The download starts at this call, not on subscribe.
        OssDownloadTask downloadTask = new OssDownloadTask(mOSS,mOssParameter,request.getDownloadObjectKey(),request.getDownloadPath());
        return  downloadTask.asObservable();
    }


    public Observable<OssStatus> upload(Context context,  Request request) {
        // With more than one file, every file goes through zipImages, using a copy of the
        // request's list.
        if (request.getFiles() != null && request.getFiles().size() > 1) {
            List<File> files = new ArrayList<>();
            files.addAll(request.getFiles());
            return OssFileUtils.zipImages(context,files,request.isCompress())
                    .flatMap(f->{
                        // Each compressed path creates its own task inside flatMap, so uploads
                        // start on subscription, can run at the same time, and have their statuses
                        // interleaved in one stream.
                        OssUploadTask uploadTask = new OssUploadTask(mOSS, mOssParameter, request.getUploadObjectKey(f), f);
                        return uploadTask.asObservable();
                    });
        }else{
            // With one file, only the first element of the list is used.
            return OssFileUtils.zipImage(context,(File) request.getFiles().get(0),request.isCompress())
                    .flatMap(f->{
                        OssUploadTask uploadTask = new OssUploadTask(mOSS, mOssParameter, request.getUploadObjectKey(f), f);
                        return uploadTask.asObservable();
                    });
        }
    }
}
