/*
 * Implements the charging facade that getInstance exposes. Every request method first runs
 * checkInit. It then checks its own arguments and throws IllegalArgumentException with a
 * BaseExpMsg text on bad input, before anything is sent. A valid call builds a request object,
 * adds the OEM code and the stored brand code where that request takes them, and passes it to
 * send, sendAsJson or the request's own subscribe, returning the int that call gives. On failure,
 * every path except sign passes the ApiException through ChargeErrorCode.transferCode before
 * onFail.
 */
package com.cyderen.sdk.charge.helper

import android.app.Activity
import com.cyderen.sdk.charge.base.BaseExpMsg
import com.cyderen.sdk.charge.base.BaseHelper
import com.cyderen.sdk.charge.base.ChargeErrorCode
import com.cyderen.sdk.charge.bean.BmDriveStep
import com.cyderen.sdk.charge.bean.ChargeFilterBean
import com.cyderen.sdk.charge.bean.ChargeOrderDetailBean
import com.cyderen.sdk.charge.bean.ChargeSpLbsBean
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean
import com.cyderen.sdk.charge.bean.ChargeSpTogetherListBean
import com.cyderen.sdk.charge.bean.LockDownBean
import com.cyderen.sdk.charge.bean.Poi2CarParamBean
import com.cyderen.sdk.charge.bean.PolicyBean
import com.cyderen.sdk.charge.bean.Query5kmResult
import com.cyderen.sdk.charge.bean.RoutePlanBean
import com.cyderen.sdk.charge.bean.SpInfoBean
import com.cyderen.sdk.charge.bean.StatusBean
import com.cyderen.sdk.charge.bean.UnpaidOrderBean
import com.cyderen.sdk.charge.bean.UserInfoDTO
import com.cyderen.sdk.charge.request.CancelReserveRequest
import com.cyderen.sdk.charge.request.ChargeOrderDetailRequest
import com.cyderen.sdk.charge.request.ChargeStatusRequest
import com.cyderen.sdk.charge.request.GetChargeFilterRequest
import com.cyderen.sdk.charge.request.GetChargeSpDetailRequest
import com.cyderen.sdk.charge.request.GetChargeSpListRequest
import com.cyderen.sdk.charge.request.GetChargeSpTogetherListRequest
import com.cyderen.sdk.charge.request.LockDownRequest
import com.cyderen.sdk.charge.request.OpenReserveRequest
import com.cyderen.sdk.charge.request.Poi2CarParamRequest
import com.cyderen.sdk.charge.request.PolicyQueryRequest
import com.cyderen.sdk.charge.request.Query5kmRequest
import com.cyderen.sdk.charge.request.QueryRoutePlanRequest
import com.cyderen.sdk.charge.request.QuerySpInfoRequest
import com.cyderen.sdk.charge.request.StartChargeRequest
import com.cyderen.sdk.charge.request.StopChargeRequest
import com.cyderen.sdk.charge.request.UnpaidOrderRequest
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.net.request.BaseRequest
import com.cyderen.sdk.core.pay.BMPayManager
import com.cyderen.sdk.core.pay.sign.bean.SignResult
import com.cyderen.sdk.core.pay.sign.request.GetPayUrlRequest
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.utils.LocationUtil
import io.reactivex.functions.Consumer

/**
 * Binds the public-charging helper: getInstance() hands out the one instance.
 */
class ChargeHelperBinder private constructor() {

    companion object {
        /**
         * Created once with the companion and shared by every getInstance caller.
         */
        private val helper = ChargeHelper()

        @JvmStatic
        fun getInstance(): Any = helper
    }
}

/**
 * The public-charging helper: each call checks its arguments, sends its request and returns the
 * request id; the result reaches the callback on the main thread, and an error code with a known
 * text is handed on with that text.
 */
internal class ChargeHelper : BaseHelper(), IChargeHelper {

    /**
     * Sent by getChargeSpFilter, query5km, cancelReserve, openReserve, queryRoutePlan,
     * getChargeSpLbsDetail and getChargeSpLbsTogetherList, and used by start when its own
     * brandCode is null. Set it before those calls.
     */
    private var brandCode: String = ""

    override fun setBrandCode(brandCode: String) {
        this.brandCode = brandCode
    }

    override fun getBrandCode(): String = brandCode

    /**
     * Read again on every call. Only getChargeSpFilter rejects an empty value; the other requests
     * carry it as it is.
     */
    private fun oemCode(): String = BMFramework.getOemCode()

    /**
     * Sends the request; its result goes to the callback, its error with the charging text.
     */
    private fun <T> send(request: BaseRequest<T>, callback: BMResultCallback<T>): Int {
        // The wrapper changes only the failure side: the ApiException is replaced by what
        // ChargeErrorCode.transferCode returns, and results pass through unchanged.
        return callRequest(request, object : BMResultCallback<T>() {
            override fun onSuccess(result: T) {
                callback.onSuccess(result)
            }

            override fun onFail(apiException: ApiException) {
                callback.onFail(ChargeErrorCode.transferCode(apiException))
            }
        })
    }

    /**
     * Sends the request and hands its result on as JSON text.
     */
    private fun <T> sendAsJson(request: BaseRequest<T>, callback: BMResultCallback<String>): Int {
        // Subscribes to the request directly instead of through callRequest. It turns the result
        // object into text with Json.to before onSuccess.
        return request.subscribe(Consumer { callback.onSuccess(Json.to(it)) },
            BMConsumer { callback.onFail(ChargeErrorCode.transferCode(it)) })
    }

    /**
     * Latitude is checked first, so a call with both values out of range fails with the latitude
     * message.
     */
    private fun checkLocation(lng: Double, lat: Double) {
        if (!LocationUtil.checkLat(lat)) throw IllegalArgumentException(BaseExpMsg.LAT_ILLEGAL)
        if (!LocationUtil.checkLng(lng)) throw IllegalArgumentException(BaseExpMsg.LNG_ILLEGAL)
    }

    override fun getStatus(callback: BMResultCallback<StatusBean>): Int {
        checkInit()
        return send(ChargeStatusRequest(), callback)
    }

    override fun getOrderDetail(orderId: String, callback: BMResultCallback<ChargeOrderDetailBean>): Int {
        checkInit()
        checkEmpty(orderId, "orderId")
        return send(ChargeOrderDetailRequest(orderId), callback)
    }

    override fun sign(activity: Activity, callback: BMResultCallback<SignResult>): Int {
        checkInit()
        // Delegates to the payment manager's sign helper, which gets the caller's callback
        // directly, so its errors are not translated here.
        return BMPayManager.bindSignHelper().sign(activity, callback)
    }

    override fun start(
        qRCode: String,
        spId: String?,
        vin: String?,
        brandCode: String?,
        licensePlate: String?,
        callback: BMResultCallback<StatusBean>
    ): Int {
        checkInit()
        // Only an empty code is rejected; a code of one space passes.
        if (qRCode.isEmpty()) throw IllegalArgumentException(BaseExpMsg.QRCODE_ILLEGAL)
        val request = StartChargeRequest(qRCode)
        request.userInfoDTO = StartChargeRequest.UserInfoDTO().apply {
            // Null arguments fall back to BMFramework.getVin() and to the stored brand code.
            // licensePlate is sent as given, null included.
            this.vin = vin ?: BMFramework.getVin()
            // The label is needed because the parameter brandCode shadows the property, so plain
            // brandCode here would name the parameter again.
            this.brandCode = brandCode ?: this@ChargeHelper.brandCode
            this.licensePlate = licensePlate
        }
        return send(request, callback)
    }

    override fun stop(callback: BMResultCallback<StatusBean>): Int {
        checkInit()
        return send(StopChargeRequest(), callback)
    }

    override fun querySpInfoList(callback: BMResultCallback<List<SpInfoBean>>): Int {
        checkInit()
        return send(QuerySpInfoRequest(), callback)
    }

    override fun getChargeSpFilter(callback: BMResultCallback<ChargeFilterBean>): Int {
        checkInit()
        if (oemCode().isEmpty()) throw IllegalArgumentException(BaseExpMsg.OEM_CODE)
        return send(GetChargeFilterRequest(oemCode(), brandCode), callback)
    }

    override fun query5km(
        curLon: Double,
        curLat: Double,
        searchRadius: Int,
        spIdList: List<String>?,
        chargeModes: List<Int>?,
        parkModeType: Int?,
        chargeLevels: List<String>?,
        callback: BMResultCallback<Query5kmResult>
    ): Int {
        checkInit()
        // Only the position is checked; searchRadius and the nullable filters go into the request
        // as given.
        checkLocation(curLon, curLat)
        return send(
            Query5kmRequest(
                oemCode(), brandCode, curLon, curLat, searchRadius, spIdList, chargeModes,
                parkModeType, chargeLevels
            ), callback
        )
    }

    override fun queryPolicy(qRCode: String, spId: String?, callback: BMResultCallback<List<PolicyBean>>): Int {
        checkInit()
        if (qRCode.isEmpty()) throw IllegalArgumentException(BaseExpMsg.QRCODE_ILLEGAL)
        return send(PolicyQueryRequest(qRCode), callback)
    }

    override fun lockDown(operatorId: String, equipmentId: String, callback: BMResultCallback<LockDownBean>): Int {
        checkInit()
        checkEmpty(operatorId, "operatorId")
        checkEmpty(equipmentId, "equipmentId")
        return send(LockDownRequest(operatorId, equipmentId), callback)
    }

    override fun cancelReserve(operatorId: String, connectorId: String, callback: BMResultCallback<String>): Int {
        checkInit()
        checkEmpty(operatorId, "operatorId")
        checkEmpty(connectorId, "connectorId")
        // Both reserve calls wrap the stored brand code in a UserInfoDTO and deliver the response
        // to the callback as JSON text through sendAsJson.
        return sendAsJson(CancelReserveRequest(UserInfoDTO(brandCode), operatorId, connectorId), callback)
    }

    override fun openReserve(
        operatorId: String,
        connectorId: String,
        reserveTime: Long,
        callback: BMResultCallback<String>
    ): Int {
        checkInit()
        checkEmpty(operatorId, "operatorId")
        checkEmpty(connectorId, "connectorId")
        // Zero or a negative time throws before any request is built; for example, 0 is rejected.
        if (reserveTime <= 0) throw IllegalArgumentException(BaseExpMsg.TIME_ILLEGAL)
        return sendAsJson(OpenReserveRequest(UserInfoDTO(brandCode), operatorId, connectorId, reserveTime), callback)
    }

    override fun queryRoutePlan(
        stepList: List<BmDriveStep>,
        electricCapacity: Double,
        startElectric: Double,
        electricCost: Double,
        emptyElectricLevel: Int,
        fullElectricLevel: Int,
        chargeModes: List<Int>?,
        callback: BMResultCallback<RoutePlanBean>
    ): Int {
        checkInit()
        // The steps go into the request as one JSON string made by Json.to. chargeModes is set
        // afterwards and may be null. Nothing here is checked beyond checkInit.
        val request = QueryRoutePlanRequest(
            oemCode(), brandCode, Json.to(stepList), electricCapacity, startElectric,
            electricCost, emptyElectricLevel, fullElectricLevel
        )
        request.chargeModes = chargeModes
        return send(request, callback)
    }

    override fun unpaidOrder(callback: BMResultCallback<UnpaidOrderBean>): Int {
        checkInit()
        return send(UnpaidOrderRequest(), callback)
    }

    override fun getPayUrl(payOrderId: String, vin: String?, callback: BMResultCallback<String>): Int {
        checkInit()
        checkEmpty(payOrderId, "payOrderId")
        val request = GetPayUrlRequest(payOrderId)
        request.vin = vin
        // Subscribes directly rather than through send, and delivers a null payUrl as an empty
        // string, so onSuccess never gets null from here.
        return request.subscribe(Consumer { callback.onSuccess(it.payUrl ?: "") },
            BMConsumer { callback.onFail(ChargeErrorCode.transferCode(it)) })
    }

    override fun getChargeSpLbsInfoList(
        minLon: Double,
        minLat: Double,
        maxLon: Double,
        maxLat: Double,
        mapScale: Double,
        lng: Double,
        lat: Double,
        spIdList: List<String>?,
        chargeModes: List<Int>?,
        parkModeType: Int,
        pageNumber: Int,
        pageSize: Int,
        callback: BMResultCallback<List<ChargeSpLbsBean>>
    ): Int {
        checkInit()
        // Zero or a negative scale throws, and both corners of the box are checked before the
        // request is built.
        if (mapScale <= 0) throw IllegalArgumentException(BaseExpMsg.MAP_SCALE)
        checkLocation(minLon, minLat)
        checkLocation(maxLon, maxLat)
        val request = GetChargeSpListRequest(mapScale, minLon, minLat, maxLon, maxLat)
        // The default 1000.0 position lies outside any valid range and is left out.
        if (LocationUtil.checkLat(lat) && LocationUtil.checkLng(lng)) {
            request.curLat = lat
            request.curLon = lng
        }
        request.spIdList = spIdList
        request.chargeModes = chargeModes
        // A value out of range is not written, so that field keeps what the request was built
        // with; for example, parkModeType -1, pageNumber 0 or pageSize 0 are not written.
        if (parkModeType >= 0) request.parkModeType = parkModeType
        if (pageNumber > 0) request.pageNumber = pageNumber
        if (pageSize > 0) request.pageSize = pageSize
        return send(request, callback)
    }

    override fun getChargeSpLbsDetail(poiIdC: String, callback: BMResultCallback<ChargeSpLbsDetailBean>): Int {
        checkInit()
        checkEmpty(poiIdC, "poiIdC")
        return send(GetChargeSpDetailRequest(oemCode(), brandCode, poiIdC), callback)
    }

    override fun poi2Car(
        vin: String,
        lon: Double,
        lat: Double,
        name: String,
        address: String?,
        poiId: String?,
        type: Int,
        callback: BMResultCallback<String>
    ): Int {
        checkInit()
        checkEmpty(vin, "vin")
        checkLocation(lon, lat)
        // Coordinates become strings with Double.toString, so 116.5 becomes "116.5". The whole
        // parameter bean is then sent as one JSON string. name and address are not checked.
        val param = Poi2CarParamBean(vin, lon.toString(), lat.toString(), name, address, poiId, type)
        return send(Poi2CarParamRequest(Json.to(param)), callback)
    }

    override fun getChargeSpLbsTogetherList(
        minLon: Double,
        minLat: Double,
        maxLon: Double,
        maxLat: Double,
        mapScale: Int,
        lng: Double,
        lat: Double,
        spIdList: List<String>?,
        chargeModes: List<Int>?,
        parkModeType: Int?,
        chargeLevels: List<String>?,
        callback: BMResultCallback<ChargeSpTogetherListBean>
    ): Int {
        checkInit()
        // mapScale is an Int here, while getChargeSpLbsInfoList takes a Double.
        if (mapScale <= 0) throw IllegalArgumentException(BaseExpMsg.MAP_SCALE)
        checkLocation(minLon, minLat)
        checkLocation(maxLon, maxLat)
        val request = GetChargeSpTogetherListRequest(mapScale, minLon, minLat, maxLon, maxLat)
        // The current position is set only when both values are valid, as in
        // getChargeSpLbsInfoList.
        if (LocationUtil.checkLat(lat) && LocationUtil.checkLng(lng)) {
            request.curLat = lat
            request.curLon = lng
        }
        // Unlike getChargeSpLbsInfoList, this request carries the brand and OEM codes. The
        // nullable filters, parkModeType included, are passed as given.
        request.brandCode = brandCode
        request.oemCode = oemCode()
        request.spIdList = spIdList
        request.chargeModes = chargeModes
        request.parkModeType = parkModeType
        request.chargeLevels = chargeLevels
        return send(request, callback)
    }
}
