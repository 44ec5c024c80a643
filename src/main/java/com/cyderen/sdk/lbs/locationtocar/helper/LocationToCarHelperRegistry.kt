package com.cyderen.sdk.lbs.locationtocar.helper

import com.cyderen.sdk.lbs.base.BaseHelper

/**
 * Holds the one location-to-car helper.
 */
object LocationToCarHelperRegistry {

    private val helper = LocationToCarHelper()

    @JvmStatic
    fun getInstance(): LocationToCarHelper = helper
}

/**
 * The location-to-car helper.
 */
class LocationToCarHelper internal constructor() : BaseHelper(), ILocationToCarHelper
