package com.cyderen.sdk.core.download;

import com.cyderen.sdk.core.net.exception.ApiException;

/**
 * Progress and outcome of a download.
 */
public interface ProgressCallback {

    void onSuccess();

    /**
     * @param progress percent, 0 to 100
     */
    void onProgress(int progress, long currentSize, long totalSize);

    void onFail(ApiException apiException);
}
