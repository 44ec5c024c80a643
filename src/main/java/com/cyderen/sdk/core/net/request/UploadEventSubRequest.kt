/*
 * Describes one uploaded event file, stamped with the app's package name, fixed platform, business
 * and source values, and creation time.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.BMFramework

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UploadEventSubRequest {

    var appType: String = BMFramework.getAppContext().packageName
    var platform: String = "2"
    var businessType: String = "all"
    var srcType: String = "sdk"
    /**
     * Formatted at construction as 14 digits: year, month, day, hour, minute, second.
     */
    var date: String = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())

    var fileName: String? = null
    var fileBinaryData: String? = null

}
