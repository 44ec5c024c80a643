/*
 * Validates latitude and longitude against their absolute limits and turns in-range values into
 * strings, with null for values outside the range.
 */
package com.cyderen.sdk.core.utils

import kotlin.math.abs

class LocationUtil {
    companion object {
        const val INVALID_VALUE = 1000.0

        const val MAX_LAT = 90.0
        const val MAX_LNG = 180.0

        @JvmStatic
        fun checkLat(lat: Double): Boolean {
            // The limit is inclusive: 90.0 and -90.0 pass, while 90.1 fails.
            if (abs(lat) > MAX_LAT) {
                return false
            }
            return true
        }

        @JvmStatic
        fun checkLng(lng: Double): Boolean {
            if (abs(lng) > MAX_LNG) {
                return false
            }
            return true
        }

        @JvmStatic
        fun parseLat(lat: Double): String? {
            if (!checkLat(lat)) {
                return null
            }
            return lat.toString()
        }

        @JvmStatic
        fun parseLng(lng: Double): String? {
            if (!checkLng(lng)) {
                return null
            }
            return lng.toString()
        }
    }
}
