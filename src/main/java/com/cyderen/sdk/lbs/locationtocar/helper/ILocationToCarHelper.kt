package com.cyderen.sdk.lbs.locationtocar.helper

import com.cyderen.sdk.lbs.base.IBaseHelper

/**
 * The location-to-car part of the LBS SDK (sending a place goes through the journey helper).
 */
interface ILocationToCarHelper : IBaseHelper
