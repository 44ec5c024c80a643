/*
 * Base for SDK helpers: initSdk sets initFlag, and checkInit tests that flag, so the cancel calls
 * throw RuntimeException until init has run. Requests go through callRequest or
 * callRequestNoTransfer. Both log each result as JSON before onSuccess, and report a failure
 * either with ChargeErrorCode text or unchanged.
 */
package com.cyderen.sdk.charge.base

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.net.request.BaseRequest
import com.cyderen.sdk.core.utils.Json

abstract class BaseHelper : IBaseHelper {
    /**
     * Set only by initSdk in this class; it is protected, so subclasses may read or change it.
     */
    protected var initFlag = false

    override fun initSdk(isDebug: Boolean) {
        ChargeLog.d("${javaClass.simpleName} init")
        ChargeLog.d("oemCode:" + BMFramework.getOemCode())
        initFlag = true
    }

    override fun cancelRequest(id: Int) {
        ChargeLog.d("cancelRequest,$id")
        // Logging runs before the check, so the line appears even when the call then throws.
        checkInit()
        BMFramework.cancelHttpDisposable(id)
    }

    override fun cancelRequestList(idList: List<Int>) {
        ChargeLog.d("cancelRequestList,${idList.size}")
        checkInit()
        // An empty list passes the check and cancels nothing.
        idList.forEach { BMFramework.cancelHttpDisposable(it) }
    }

    open fun checkInit() {
        if (!initFlag) {
            throw RuntimeException(BaseExpMsg.INIT_FIRST_ERR)
        }
    }

    fun <T> callRequest(request: BaseRequest<T>, callback: BMResultCallback<T>): Int {
        return request.subscribe({ result: T ->
            val json = Json.to(result)
            ChargeLog.i(json)
            callback.onSuccess(result)
        }, BMConsumer {
            // The failure text is replaced by a ChargeErrorCode message when the code is mapped;
            // the code itself is kept.
            callback.onFail(ChargeErrorCode.transferCode(it))
        })
    }

    fun <T> callRequestNoTransfer(request: BaseRequest<T>, callback: BMResultCallback<T>): Int {
        return request.subscribe({ result: T ->
            val json = Json.to(result)
            ChargeLog.i(json)
            callback.onSuccess(result)
        }, BMConsumer {
            // Unlike callRequest, the ApiException reaches the callback unchanged.
            callback.onFail(it)
        })
    }

    fun checkEmpty(str: String, errorStr: String) {
        // Only an empty string fails; a string of spaces passes.
        if (str.isEmpty()) {
            throw RuntimeException("$errorStr can not be empty")
        }
    }


}
