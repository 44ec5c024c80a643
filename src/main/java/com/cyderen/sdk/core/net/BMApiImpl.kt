/*
 * Wraps each backend call of the SDK (device activation, disclaimer edit, query and status,
 * third-party login, event and file upload) in a request object. Each request is set up inside
 * apply and subscribed with a Consumer for success and a BMConsumer for failure, and the method
 * returns the Int that subscribe gives back. Results reach the caller only through the listener or
 * callback passed in. The class keeps one piece of state, the disclaimer version: both disclaimer
 * query methods store it and disclaimerEdit sends it, so a query should succeed before an edit or
 * the edit goes out with a null version. Device activation also reads and writes
 * DeviceActiveCache, keyed by modelid.
 */
package com.cyderen.sdk.core.net

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.DeviceActiveCache
import com.cyderen.sdk.core.beans.DisclaimerBean
import com.cyderen.sdk.core.beans.ThirdLoginBean
import com.cyderen.sdk.core.eventtrack.BMEvent
import com.cyderen.sdk.core.kotlin.extend.isNotNullAndEmpty
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.listener.OnThirdLoginListener
import com.cyderen.sdk.core.listener.OnUploadEventListener
import com.cyderen.sdk.core.listener.OnUploadFileListener
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.net.request.DeviceActiveRequest
import com.cyderen.sdk.core.net.request.DeviceActiveSubRequest
import com.cyderen.sdk.core.net.request.DisclaimerEditRequest
import com.cyderen.sdk.core.net.request.DisclaimerQueryRequest
import com.cyderen.sdk.core.net.request.DisclaimerQueryWithoutLoginRequest
import com.cyderen.sdk.core.net.request.DisclaimerStatusRequest
import com.cyderen.sdk.core.net.request.FileUploadRequestA
import com.cyderen.sdk.core.net.request.ThirdLoginRequest
import com.cyderen.sdk.core.net.request.UploadEventRequest
import com.cyderen.sdk.core.net.request.UploadEventSubRequest
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.utils.LogUtils
import io.reactivex.functions.Consumer
import java.io.File

class BMApiImpl {

    /**
     * Last disclaimer version seen. It stays null until disclaimerQuery or
     * disclaimerQueryWithoutLogin succeeds, and whichever of them finishes last overwrites it.
     */
    private var version : String?=null

    /**
     * 设备激活接口
     */
    @JvmOverloads
    fun deviceActive(modelid:String,deviceSdkVersion:String, listener: BMResultCallback<Boolean>? = null,vin:String ="") : Int {
        // An already active modelid short-circuits: the listener gets true and 0 is returned, with
        // no request made and no event tracked.
        if (DeviceActiveCache.isActive(modelid)) {
            listener?.onSuccess(true)
            return 0
        }

        val subRequest = DeviceActiveSubRequest().apply {
            // An empty vin, which is the default, leaves the sub-request's own vin value
            // untouched.
            if (vin.isNotNullAndEmpty()) this.vin = vin
            this.sdkInfoDTOS.deviceSdkVersion = deviceSdkVersion
        }
        return DeviceActiveRequest(modelid).apply {
            // The sub-request travels as a JSON string in the request's data field.
            data = Json.to(subRequest)
        }.subscribe(Consumer {
            // Cached only on a true result, before the listener runs, so later calls for this modelid skip the network.
            if (it == true) DeviceActiveCache.saveActive(modelid)
            listener?.onSuccess(it)
            // The outcome is tracked per modelid, as "1" on a true result here and "0" otherwise or on failure below.
            BMEvent.getTracker().event(null,modelid, BMEvent.getContentMap(if (it == true) "1" else "0"))
        }, BMConsumer {
            // A failure leaves the cache alone, so the next call for this modelid tries the
            // network again.
            listener?.onFail(it)
            BMEvent.getTracker().event(null,modelid,BMEvent.getContentMap("0"))
        })
    }

    /**
     * 免责声明编辑
     */
    fun disclaimerEdit(oemCode: String, type: String, callback: BMResultCallback<Boolean>?) : Int {
        return DisclaimerEditRequest().apply {
            this.oemCode = oemCode
            adapterType = type
            // The label is needed because inside apply a plain version would resolve to the
            // request's own property. This sends whatever an earlier query stored, or null.
            version = this@BMApiImpl.version
        }.subscribe(Consumer {
            callback?.onSuccess(it)
        }, BMConsumer {
            callback?.onFail(it)
        })
    }

    /**
     * 查询免责声明版本URL
     */
    fun disclaimerQuery(oemCode: String, type: String, callback: BMResultCallback<DisclaimerBean>) : Int {
        return DisclaimerQueryRequest().apply {
            this.oemCode = oemCode
            adapterType = type
        }.subscribe(Consumer { disclaimerBean ->
            version = disclaimerBean.version
            callback.onSuccess(disclaimerBean)
        }, BMConsumer {
            callback.onFail(it)
        })
    }

    /**
     * 查询免责声明版本URL,无需登录
     */
    fun disclaimerQueryWithoutLogin(oemCode: String, type: String, callback: BMResultCallback<String>) : Int {
        return DisclaimerQueryWithoutLoginRequest().apply {
            this.oemCode = oemCode
            adapterType = type
        }.subscribe(Consumer { disclaimerBean ->
            version = disclaimerBean.version
            callback.onSuccess(disclaimerBean.contentUrl)
        }, BMConsumer {
            callback.onFail(it)
        })
    }

    /**
     * 查询免责声明状态
     */
    fun disclaimerStatus(oemCode: String, type: String, callback: BMResultCallback<Boolean>) : Int {
        return DisclaimerStatusRequest().apply {
            this.oemCode = oemCode
            adapterType = type
        }.subscribe(Consumer {
            callback.onSuccess(it)
        }, BMConsumer {
            callback.onFail(it)
        })
    }

    /**
     * 第三方登录
     */
    fun thirdLogin(userId: String, mobile: String, listener: OnThirdLoginListener) : Int {
        return ThirdLoginRequest().apply {
            this.userId = userId
            this.mobile = mobile
            deviceid = BMFramework.getDeviceId()
        }
            .subscribe(Consumer {
                // Openid and token are saved in BMFramework before the listener runs, so code
                // started from onSuccess already sees them.
                BMFramework.setOpenid(it.openid)
                BMFramework.setBmToken(it.accessToken)
                LogUtils.d(TAG, "thirdLogin success")
                listener.onSuccess(it)
            }, BMConsumer {
                listener.onFail(it)
            })
    }

    /**
     * 事件上传
     */
    fun uploadEvent(fileName: String, fileData: String, listener: OnUploadEventListener) : Int {
        val subRequest = UploadEventSubRequest()
        subRequest.fileName = fileName
        subRequest.fileBinaryData = fileData
        return UploadEventRequest()
            .apply {
                // Unlike device activation, this request carries its JSON in param rather than
                // data.
                param = Json.to(subRequest)
            }
            .subscribe(Consumer {
                listener.onSuccess(it)
            }, BMConsumer {
                listener.onFail(it)
            })
    }

    /**
     * 上传文件
     */
    fun uploadFile(file: File, listener: OnUploadFileListener) : Int {
        return FileUploadRequestA(file).subscribe(Consumer {
            // Only the data part of the upload response reaches the listener.
            listener.onSuccess(it.data)
        }, BMConsumer {
            listener.onFail(it)
        })
    }

    companion object {
        /**
         * Shared instance; callers that use it also share the stored disclaimer version.
         */
        @JvmStatic val instance = BMApiImpl()
        private const val TAG = "bmsdk"
    }
}
