package com.cyderen.sdk.lbs.journey.helper

import com.cyderen.sdk.core.net.exception.ApiException

/**
 * Outcome of uploading the local calendar trips to the cloud.
 */
interface IUploadListener {

    /**
     * Every trip was uploaded.
     */
    fun onSuccess()

    /**
     * At least one trip could not be uploaded; the error is the last one met.
     */
    fun onFail(apiException: ApiException)
}
