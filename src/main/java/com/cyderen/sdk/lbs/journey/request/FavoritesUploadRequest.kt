/*
 * Shared base for the single and batch favorites requests. Both post through the same modify path
 * and get a Boolean result, so subclasses only need to supply an event name.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import io.reactivex.Observable

/*
* 收藏行程：创建或修改收藏
* */
abstract class FavoritesUploadRequest(var param: String):LbsBaseRequest<Boolean>() {
    override fun prepare(): Observable<ApiResult<Boolean>> {
        // The api path is assigned before headers and requestBody are handed to uploadFavorites.
        return getSignRequest().run {
            api = JourneyApiConstants.FavoritesUpload
            JourneyApiService.instance.uploadFavorites(headers, requestBody)
        }
    }
}
