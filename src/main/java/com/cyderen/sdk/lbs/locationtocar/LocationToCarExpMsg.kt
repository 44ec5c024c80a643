/*
 * Message texts for failed argument checks in the location-to-car module; LocationShareRequest
 * uses the vin and destination ones.
 */
package com.cyderen.sdk.lbs.locationtocar

internal class LocationToCarExpMsg {
    companion object{
        const val INIT_FIRST_ERR = "must init first"
        const val VIN_ILLEGAL = "vin is Illegal"
        const val LAT_ILLEGAL = "lat is Illegal"
        const val LNG_ILLEGAL = "lng is Illegal"
        const val DESTINATION_ILLEGAL = "destination is Illegal"

    }
}
