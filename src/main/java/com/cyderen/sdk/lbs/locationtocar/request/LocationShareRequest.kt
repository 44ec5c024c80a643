/*
 * Builds the request that shares a destination and coordinates with the vehicle given by vin.
 * Construction rejects empty vin or destination. prepare then sets the share path on signRequest
 * and sends its headers and the body through the Retrofit service.
 */
package com.cyderen.sdk.lbs.locationtocar.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.locationtocar.LocationToCarExpMsg
import com.cyderen.sdk.lbs.locationtocar.bean.LocationShareBean

import io.reactivex.Observable

internal class LocationShareRequest(
    var vin: String,
    var destination: String,
    var latitude: String,
    var longitude: String
) : LbsBaseRequest<LocationShareBean>() {

    override fun prepare(): Observable<ApiResult<LocationShareBean>> {
        // The path set here is the same constant the service's @POST route uses.
        signRequest.setApi(LocationToCarApiConstants.Share)
        return LocationToCarApiService.instance.locationShare(signRequest.headers, requestBody)
    }

    init {
        // Only the empty string is rejected, so whitespace-only values pass; a failure throws
        // IllegalArgumentException with this message.
        require(vin.isNotEmpty()) { LocationToCarExpMsg.VIN_ILLEGAL }
        require(destination.isNotEmpty()) { LocationToCarExpMsg.DESTINATION_ILLEGAL }
    }


    override fun configEventName(): String {
        return "lbs_locationToCar"
    }

    var address: String? = null
}
