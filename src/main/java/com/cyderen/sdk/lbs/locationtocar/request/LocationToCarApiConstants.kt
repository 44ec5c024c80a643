/*
 * Share endpoint path, used as the Retrofit route and by signRequest.
 */
package com.cyderen.sdk.lbs.locationtocar.request

class LocationToCarApiConstants {

    companion object {
        const val Share = "/v1/mobile-service/sdk/location2car/share"
    }
}
