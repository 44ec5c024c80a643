/*
 * Holds the logic the SDK helpers share. An init flag, set by initSdk, gates request cancellation:
 * cancelRequest and cancelRequestList call checkInit, which throws until initSdk has run.
 * callRequest subscribes a request with a success consumer and a failure consumer. Each forwards
 * the result to the caller's callback and then, if the request names an event, records a tracking
 * event whose map comes from generateEventMap.
 */
package com.cyderen.sdk.lbs.base

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.eventtrack.BMEvent
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.utils.Json
import io.reactivex.functions.Consumer

/**
 * 基础帮助类，封装了一些通用操作
 */
abstract class BaseHelper : IBaseHelper {

    companion object {
        const val INIT_FIRST_ERR = "must init first"

        const val EVENT_SUC = "suc"
        const val EVENT_FAIL = "fail"
    }

    /**
     * Volatile, so a flag set by initSdk on one thread is visible to checkInit on another.
     */
    @Volatile
    protected var initFlag = false // 是否已初始化

    fun initSdk(isDebug: Boolean) {

        initFlag = true
    }

    override fun cancelRequest(requestId: Int) {
        LbsLog.d("cancelRequest,$requestId")
        checkInit()
        BMFramework.cancelHttpDisposable(requestId);
    }

    override fun cancelRequestList(idList: List<Int>) {
        LbsLog.d("cancelRequestList,${idList.size}")
        checkInit()
        // Ids are cancelled in list order, and an empty list cancels nothing but still needs init.
        idList.forEach {
            BMFramework.cancelHttpDisposable(it)
        }
    }


    /**
     * 检查初始化状态
     */
    open fun checkInit() {
        if (!initFlag) throw RuntimeException(INIT_FIRST_ERR)
    }

    /**
     * 通用的调用http接口的方法
     * @param request LbsBaseRequest<T>
     * @param callback BMResultCallback<T>
     * @return Int
     */
    fun <T> callRequest(request: LbsBaseRequest<T>, callback: BMResultCallback<T>): Int {
        return request.subscribe(Consumer {
            Json.to(it).let { LbsLog.i(it) }
            callback.onSuccess(it)
            request.configEventName()?.let { BMEvent.getTracker().event(null, it, generateEventMap(EVENT_SUC)) }
        }, BMConsumer { t ->
            callback.onFail(t)
            // A failure event uses the throwable's message as its type, or "fail" when the message
            // is null.
            request.configEventName()?.let { BMEvent.getTracker().event(null, it, generateEventMap(t.message ?: EVENT_FAIL)) }
        })
    }

    /**
     * 生成埋点数据
     * @param type String
     * @param typeB String?
     * @return Map<String, String>
     */
    fun generateEventMap(type: String, typeB: String? = null): Map<String, String> {
        // Keys keep insertion order, and contenttypeb is added only when typeB is non-null, so
        // generateEventMap("suc") gives two entries.
        val map = LinkedHashMap<String, String>()
        map.put("systeminfo_sdkTrackVersion", "BMLBS_Android_1.2.2_androidx")
        map.put("contenttype", type)
        typeB?.let { map.put("contenttypeb", it) }
        return map
    }
}
