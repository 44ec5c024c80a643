/*
 * Bridges the access-rule channel to app code. getAccessConfig hands the request to a shared
 * service, dispatchAnswer turns a getAccessConfig reply into a callback result, and dispatchSignal
 * passes an accessChanged signal to every registered listener. Both paths parse the JSON into
 * AccessRuleResponse and pick the list the same way: when ConnectMode reports the new version they
 * convert config through AccessConfig.transferTo2Groups, and otherwise they take configs as is.
 * getInstance builds one instance lazily, and recycle drops it so the next call builds a new one
 * with an empty listener list.
 */
package com.valberio.connectkit.accessrule

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.accessrule.bean.AccessConfig
import com.valberio.connectkit.accessrule.response.AccessRuleResponse
import com.valberio.connectkit.accessrule.service.DefaultAccessRuleService
import com.valberio.connectkit.accessrule.service.IAccessRule
import com.valberio.connectkit.accessrule.signal.AccessRuleListener
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.version.NewVersionCheck.ConnectMode

class AccessRuleManager : BaseManager("accessrule"), IAccessRule {

    companion object {
        private val tag = "BaseManager ：${AccessRuleManager::class.java.simpleName}"
        const val fun_getAccessConfig = "getAccessConfig"
        /**
         * The custom getter creates the manager whenever the field is null, so instance!! in
         * getInstance cannot throw, even after recycle has cleared the field.
         */
        private var instance: AccessRuleManager? = null
            @JvmName("getOrCreateInstance") get() {
                if (field == null) {
                    field = AccessRuleManager()
                }
                return field
            }

        @JvmStatic
        @Synchronized
        fun getInstance(): AccessRuleManager {
            return instance!!
        }

        /**
         * This lives in the companion, so every instance created after recycle shares the same
         * service object.
         */
        private val service: IAccessRule = DefaultAccessRuleService()
        /**
         * 信号事件
         */
        const val signal_accessChanged = "accessChanged"
    }

    /**
     * Replies are matched to callbacks by msgId. An unknown msgId, or any method other than
     * getAccessConfig, is dropped without a call, and a parse error reaches the caller through
     * onFail.
     */
    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(tag,"dispatchAnswer : $method ,message is : $data")
        val callback = mResultCallBacks[msgId]
        if (callback != null) {
            when (method) {
                fun_getAccessConfig -> {
                    try {
                        val response = JSONObject.parseObject(
                            data,
                            AccessRuleResponse::class.java
                        )
                        if (response.isSuccess) {
                            // In the old mode the list passed to onSuccess is null when configs is
                            // absent from the reply.
                            val config = if (ConnectMode.isNewVersion()) AccessConfig.transferTo2Groups(response.config) else response.configs
                            callback.onSuccess(config)
                        } else {
                            callback.onFail(response.error)
                        }

                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }

            }
        }
    }
    override fun dispatchSignal(signal: String, data: String) {
        Log.v(tag,"dispatchSignal : $signal ,message is : $data")
        when(signal){
            signal_accessChanged -> {
                try {
                    val response =  JSONObject.parseObject(data,
                        AccessRuleResponse::class.java)
                    val config = if (ConnectMode.isNewVersion()) AccessConfig.transferTo2Groups(response.config) else response.configs
                    // The loop runs over a copy, so a listener that registers or unregisters
                    // inside onAccessChanged does not disturb it. isSuccess is not checked on this
                    // path, and a null list is delivered as an empty one.
                    listeners.toList().forEach {
                        if (config == null) {
                            it.onAccessChanged(mutableListOf())
                        } else {
                            it.onAccessChanged(config)
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * 业务功能实现
     */
    override fun getAccessConfig(callback: BMResultCallback<List<AccessConfig>>?) {
        Log.v(tag,"getAccessConfig")
        service.getAccessConfig(callback)
    }


    /**
     * 信号事件监听器
     */
     private val listeners = mutableListOf<AccessRuleListener>()
    /**
     * A listener already present by equals is not added again, so it is notified once per signal.
     */
    fun registerAccessRuleListener(listener: AccessRuleListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterAccessRuleListener(listener: AccessRuleListener) {
        listeners.remove(listener)
    }

    /**
     * This only clears the singleton, so listeners registered on the old object are not carried
     * over to the next instance.
     */
    override fun recycle() {
        instance = null
    }
}
