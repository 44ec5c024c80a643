/*
 * Hands out the shared search, journey and location-to-car helper objects through static calls,
 * casting each registry's instance to its helper interface. init passes the same debug flag to
 * every registry's initSdk and to the log switch, then logs that startup has begun.
 */
package com.cyderen.sdk.lbs

import com.cyderen.sdk.lbs.base.LbsLog
import com.cyderen.sdk.lbs.journey.helper.IJourneyHelper
import com.cyderen.sdk.lbs.journey.helper.JourneyHelperRegistry
import com.cyderen.sdk.lbs.locationtocar.helper.ILocationToCarHelper
import com.cyderen.sdk.lbs.locationtocar.helper.LocationToCarHelperRegistry
import com.cyderen.sdk.lbs.search.helper.ISearchHelper
import com.cyderen.sdk.lbs.search.helper.SearchHelperRegistry

class BMLbsManager {

    companion object {

        @JvmStatic
        fun bindSearchHelper(): ISearchHelper {
            return SearchHelperRegistry.getInstance() as ISearchHelper
        }

        @JvmStatic
        fun bindJourneyHelper(): IJourneyHelper {
            return JourneyHelperRegistry.getInstance() as IJourneyHelper
        }


        @JvmStatic
        fun bindLocationToCarHelper(): ILocationToCarHelper {
            return LocationToCarHelperRegistry.getInstance() as ILocationToCarHelper
        }

        /**
         * 初始化各帮助类及日志开关
         */
        @JvmStatic
        fun init(isDebug: Boolean) {
            JourneyHelperRegistry.getInstance().initSdk(isDebug)
            SearchHelperRegistry.getInstance().initSdk(isDebug)
            LocationToCarHelperRegistry.getInstance().initSdk(isDebug)
            // The log switch is set only after all three registries are initialized, with the same
            // isDebug value.
            LbsLog.setLogOn(isDebug)
            LbsLog.d("start init sdk")
        }
    }

}
