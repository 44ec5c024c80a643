/*
 * Callback for an OSS token request. It holds the upload type, photo path and side captured when
 * the request was made, so they are still known when the token arrives. A usable token is cached
 * under its upload type, and the upload starts with an object key built from that token. A failure
 * hides the hud and shows a message.
 */
package com.welreria.vehicle.bind.activity;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.oss.SimpleOssTokenManager;

/**
 * Keeps a fresh OSS token for the upload type and goes on with the upload it was fetched for.
 */
class OssTokenCallback implements SimpleOssTokenManager.OssTokenCallback {

    private final CardAuthenticationActivity activity;
    private final String uploadType;
    private final String localPhotoPath;
    private final boolean isFaceSide;

    OssTokenCallback(CardAuthenticationActivity activity, String uploadType, String localPhotoPath, boolean isFaceSide) {
        this.activity = activity;
        this.uploadType = uploadType;
        this.localPhotoPath = localPhotoPath;
        this.isFaceSide = isFaceSide;
    }

    @Override
    public void onTokenReceived(SimpleOssTokenManager.OSSTokenInfo tokenInfo) {
        if (activity.isDestroyed()) {
            return;
        }
        // A null token or one without an endpoint is treated as a failure with code -1, so the hud
        // is hidden and the toast shown the same way.
        if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.endpoint)) {
            onFailure(-1, activity.getString(R.string.vehicle_bind_upload_token_failed));
            return;
        }
        SimpleOssTokenManager.getInstance().putToken(uploadType, tokenInfo);
        activity.uploadFile(uploadType, tokenInfo, SimpleOssTokenManager.buildObjectKey(tokenInfo), localPhotoPath, isFaceSide);
    }

    @Override
    public void onFailure(int code, String errMsg) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.hideHud();
        // An empty error text falls back to the upload-token failure string.
        activity.showToast(TextUtils.isEmpty(errMsg) ? activity.getString(R.string.vehicle_bind_upload_token_failed) : errMsg);
    }
}
