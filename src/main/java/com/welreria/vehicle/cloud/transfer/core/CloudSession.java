package com.welreria.vehicle.cloud.transfer.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welreria.vehicle.voice.bean.remoteresponse.VoiceOssDataBean;

/**
 * The cloud drive's storage for the signed-in user: the OSS client made from the temporary keys
 * the car cloud handed out. Without keys (before they were loaded, after logout) nothing can be
 * read or written and addresses are empty.
 */
public class CloudSession {

    /** Lifetime of a signed file address, in seconds. */
    static final long URL_EXPIRE_SECONDS = 3600;

    static final CloudSession EMPTY = new CloudSession(null, null);

    private final OSSClient client;

    private final String bucket;

    CloudSession(OSSClient client, String bucket) {
        this.client = client;
        this.bucket = bucket;
    }

    static CloudSession create(Context context, VoiceOssDataBean keys) {
        if (keys == null || TextUtils.isEmpty(keys.getEndpoint()) || TextUtils.isEmpty(keys.getAccessKeyId())) {
            return EMPTY;
        }
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(keys.getAccessKeyId(),
                keys.getAccessKeySecret(), keys.getSecurityToken());
        return new CloudSession(new OSSClient(context.getApplicationContext(), keys.getEndpoint(), provider), keys.getOssBucket());
    }

    public boolean isAvailable() {
        return client != null;
    }

    public String getBucket() {
        return bucket;
    }

    /**
     * A signed address of the stored file; empty without a session or a key.
     */
    public String getObjectUrl(String ossKey) {
        if (client == null || TextUtils.isEmpty(ossKey)) {
            return "";
        }
        try {
            return client.presignConstrainedObjectURL(bucket, ossKey, URL_EXPIRE_SECONDS);
        } catch (ClientException e) {
            return "";
        }
    }

    /**
     * Address a player streams the file from.
     */
    public String getProxyUrl(String url) {
        return url;
    }

    /**
     * Stores the local file under the key; null without a session.
     */
    public OSSAsyncTask<PutObjectResult> upload(String ossKey, String localPath,
                                                 OSSProgressCallback<PutObjectRequest> progress,
                                                 OSSCompletedCallback<PutObjectRequest, PutObjectResult> completed) {
        if (client == null) {
            return null;
        }
        PutObjectRequest request = new PutObjectRequest(bucket, ossKey, localPath);
        request.setProgressCallback(progress);
        return client.asyncPutObject(request, completed);
    }
}
