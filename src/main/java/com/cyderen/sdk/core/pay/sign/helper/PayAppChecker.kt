package com.cyderen.sdk.core.pay.sign.helper

import android.content.Context
import android.content.pm.PackageManager
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.sign.BMSignConstant
import com.cyderen.sdk.core.pay.sign.bean.SignResult

/**
 * Checks for the payment app the signing needs.
 */
object PayAppChecker {

    object InstalledAppChecker {

        @JvmStatic
        fun isAppInstalled(context: Context, packageName: String): Boolean {
            return try {
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Tells the caller that signing could not open because the payment app is missing.
         */
        @JvmStatic
        fun notifyNotInstalled(callback: BMResultCallback<SignResult>?) {
            val result = SignResult()
            result.code = BMSignConstant.BMNoSecretPaySignResultTypeOpenFail
            result.msg = "未安装支付宝"
            callback?.onSuccess(result)
        }
    }
}
