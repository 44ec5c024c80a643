/*
 * Static entry points: bindHelper casts the instance from ChargeHelperBinder to IChargeHelper, and
 * init calls initSdk on it with the debug flag.
 */
package com.cyderen.sdk.charge

import com.cyderen.sdk.charge.helper.IChargeHelper
import com.cyderen.sdk.charge.helper.ChargeHelperBinder

class BMChargeManager {
    companion object {
        @JvmStatic
        fun init(isDebug: Boolean) {
            bindHelper().initSdk(isDebug)
        }

        @JvmStatic
        fun bindHelper(): IChargeHelper {
            return ChargeHelperBinder.getInstance() as IChargeHelper
        }

    }
}
