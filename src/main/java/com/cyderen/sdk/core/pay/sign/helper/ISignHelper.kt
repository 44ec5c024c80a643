package com.cyderen.sdk.core.pay.sign.helper

import android.app.Activity
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.sign.bean.SignResult

/**
 * The password-free payment contract (Alipay) of the pay SDK. Calls return the request id at once
 * and deliver the outcome through the callback.
 */
interface ISignHelper {

    fun initSdk(isDebug: Boolean)

    /**
     * Whether the user has signed the contract: the callback gets a Boolean.
     */
    fun productCheck(callback: BMResultCallback<Any>): Int

    /**
     * Opens the signing page; the callback gets the SignResult once the user is back.
     */
    fun sign(activity: Activity, callback: BMResultCallback<SignResult>): Int
}
