/*
 * Calls the sign-status API method and retries while the agreement is not NORMAL; the sub-request
 * adds the agreement id.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.net.response.TopBaseResponse
import com.cyderen.sdk.core.pay.top.bean.SignStatusBean

class GetSignStatusRequest : PayBaseRequest<SignStatusBean, TopBaseResponse<SignStatusBean>>() {

    override fun getApiMethod(): String {
        return PayApiConst.getSignStatus
    }

    // 最多重试 3 次，直到签约状态正常
    override fun shouldRetry(topBaseResponse: TopBaseResponse<SignStatusBean>): Boolean {
        // The count rises before the check, so calls one to three may retry and the fourth stops;
        // a null status also retries.
        retryCount += 1
        if (retryCount <= 3 && topBaseResponse.getData().agreement_status != "NORMAL") {
            return true
        }
        return false
    }

    class GetSignStatusSubRequest : TopBasePayParamRequest() {
        var agreement_id: String? = null // 签约id
    }

}
