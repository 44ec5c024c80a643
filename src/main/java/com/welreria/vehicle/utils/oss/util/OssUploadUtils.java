/*
 * Holds one lazily created OSSClient configured from STS credentials and turns upload and download
 * requests into OssStatus streams. init must run before upload or download, since both pass mOSS
 * and mOssParameter straight to the task constructors. Uploads first pass files through
 * OssFileUtils for optional compression, then start one OssUploadTask per resulting path.
 */
package com.welreria.vehicle.utils.oss.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.welreria.vehicle.utils.oss.bean.OssParameter;
import com.welreria.vehicle.utils.oss.bean.OssStatus;
import com.welreria.vehicle.utils.oss.request.Request;
import com.welreria.vehicle.utils.oss.task.OssDownloadTask;
import com.welreria.vehicle.utils.oss.task.OssUploadTask;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

public class OssUploadUtils {

    private static OssUploadUtils instance;

    public static OssUploadUtils getInstance() {
        if (instance == null) instance = new OssUploadUtils();
        return instance;
    }

    private OSSClient mOSS;
    private OssParameter mOssParameter;

    /**
     * Builds a new client from the STS key id, secret and token with 15 s connect and socket
     * timeouts, at most 5 concurrent requests and 2 retries per failed request; it replaces any
     * earlier client.
     */
    private void initOss(Context context) {
        /**
         * AccessKeyId 阿里云OSS访问密钥
         *
         * AccessKeySecret 阿里云OSS密钥密文
         *
         * SecurityToken 阿里云OSS安全令牌
         */
        //移动端统一使用STS完成阿里云OSS验证
        OSSStsTokenCredentialProvider stsProvider = new OSSStsTokenCredentialProvider(mOssParameter.getAccessKeyId(), mOssParameter.getAccessKeySecret(), mOssParameter.getSecurityToken());
        //初始化OSS配置
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时，15秒。
        conf.setConnectionTimeout(15 * 1000);
        // socket超时，15秒。
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数，5个。
        conf.setMaxConcurrentRequest(5);
        // 失败后最大重试次数，2次。
        conf.setMaxErrorRetry(2);
        // 初始化变量逻辑
        mOSS = new OSSClient(context, mOssParameter.getEndpoint(), stsProvider, conf);
    }

    /**
     *
     * @param context 初始化参数需要的context
     * @param ossParameter   oss的权限相关参数
     * @return
     */
    public OssUploadUtils init(Context context, OssParameter ossParameter) {
        // Equality is by OssParameter.equals, so a parameter equal to the current one keeps the
        // existing client; a first call or a changed parameter rebuilds it.
        if (mOssParameter == null) {
            this.mOssParameter = ossParameter;
            initOss(context);
        } else  {
            if(!mOssParameter.equals(ossParameter)){
                this.mOssParameter = ossParameter;
                initOss(context);
            }
        }
        return this;
    }


    /**
     * 通过图片key 获取图片完整地址
     *
     * @param objectKey
     * @return
     */
    private String getImageUrl(String objectKey) {
        return "http://" + mOssParameter.getBucketName() + "." + mOssParameter.getEndpoint() + "/" + objectKey;
    }

    public Observable<OssStatus> download(Request request) {
        // The download starts as soon as the task is constructed, that is when download is called,
        // not when the result is subscribed.
        return new OssDownloadTask(mOSS, mOssParameter, request.getDownloadObjectKey(), request.getDownloadPath()).asObservable();
    }

    public Observable<OssStatus> upload(Context context, Request<?> request) {
        // With more than one file, each path from zipImages is flatMapped into its own upload
        // task, created only as paths are emitted, so uploads start on subscription. Statuses of
        // different files interleave, and the merged stream completes once every task has sent its
        // terminal item.
        if (request.getFiles() != null && request.getFiles().size() > 1) {
            ArrayList<File> files = new ArrayList<>();
            files.addAll(request.getFiles());
            return OssFileUtils.zipImages(context, files,request.isCompress())
                    .flatMap(filePath -> new OssUploadTask(mOSS, mOssParameter, request.getUploadObjectKey(filePath), filePath).asObservable());
        } else {
            // Otherwise only the first file is used; the object key is derived from the path after
            // compression.
            return OssFileUtils.zipImage(context, request.getFiles().get(0),request.isCompress())
                    .flatMap(filePath -> new OssUploadTask(mOSS, mOssParameter, request.getUploadObjectKey(filePath), filePath).asObservable());
        }
    }

}
