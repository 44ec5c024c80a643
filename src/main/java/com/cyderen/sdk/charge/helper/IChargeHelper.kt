/*
 * Declares the charging SDK contract, covering brand-code setup, charge start, stop and status,
 * orders and payment, reservations, station searches by radius or map bounds, route planning and
 * sending a POI to a car. Apart from the two brand-code accessors, each method returns an Int
 * result code and delivers its data through a BMResultCallback typed to the bean it yields.
 * Callers therefore handle both the returned code and the callback.
 */
package com.cyderen.sdk.charge.helper

import android.app.Activity
import com.cyderen.sdk.charge.base.IBaseHelper
import com.cyderen.sdk.charge.bean.BmDriveStep
import com.cyderen.sdk.charge.bean.ChargeFilterBean
import com.cyderen.sdk.charge.bean.ChargeOrderDetailBean
import com.cyderen.sdk.charge.bean.ChargeSpLbsBean
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean
import com.cyderen.sdk.charge.bean.ChargeSpTogetherListBean
import com.cyderen.sdk.charge.bean.LockDownBean
import com.cyderen.sdk.charge.bean.PolicyBean
import com.cyderen.sdk.charge.bean.Query5kmResult
import com.cyderen.sdk.charge.bean.RoutePlanBean
import com.cyderen.sdk.charge.bean.SpInfoBean
import com.cyderen.sdk.charge.bean.StatusBean
import com.cyderen.sdk.charge.bean.UnpaidOrderBean
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.sign.bean.SignResult
import com.cyderen.sdk.core.utils.LocationUtil

/**
 * Several methods put defaulted parameters before the required callback, so a Kotlin caller that
 * skips a default must pass callback as a named argument, and Java callers must pass every
 * argument.
 */
interface IChargeHelper : IBaseHelper {

    /**
     * 设置品牌代码
     * @param brandCode 主机厂商牌照编码
     */
    fun setBrandCode(brandCode: String)

    /**
     * 获取品牌代码
     *
     * @return 返回主机厂商牌照编码
     * */
    fun getBrandCode(): String

    /**
     * 获取当前充电状态的数据
     *
     * @param callback 数据回调
     * @return 结果码
     */
    fun getStatus(callback: BMResultCallback<StatusBean>): Int


    /**
     * 获取一条订单详情信息
     *
     * @param orderId order id
     * @param callback 数据回调
     * @return 结果码
     */
    fun getOrderDetail(orderId: String, callback: BMResultCallback<ChargeOrderDetailBean>): Int

    /**
     * 签约授权
     *
     * @param activity 调用方页面
     * @param callback 结果回调
     * @return 结果码
     */
    fun sign(activity: Activity, callback: BMResultCallback<SignResult>): Int


    /**
     * 扫码充电
     *
     * @param qRCode qRCode码
     * @param spId   电站 ID
     * @param vin   车辆 的 Vin 码
     * @param brandCode   车厂品牌码
     * @param licensePlate  车牌号
     * @param callback 结果回调
     * @return 结果码
     */
    fun start(
        qRCode: String,
        spId: String? = null,
        vin: String? = null,
        brandCode: String? = null,
        licensePlate: String? = null,
        callback: BMResultCallback<StatusBean>
    ): Int

    /**
     * 调用方调用此方法停止正在进行的充电业务
     *
     * @param callback 结果回调
     * @return 结果码
     */
    fun stop(callback: BMResultCallback<StatusBean>): Int

    /**
     * 获取站点信息列表
     *
     * @param callback 结果回调
     * @return 结果码
     */
    fun querySpInfoList(callback: BMResultCallback<List<SpInfoBean>>): Int


    /**
     * 充电站列表筛选条件
     *
     * @return 结果码
     */
    fun getChargeSpFilter(callback: BMResultCallback<ChargeFilterBean>): Int

    /**
     * 查询当前位置 searchRadius 范围内的充电站
     */
    fun query5km(
        curLon: Double,
        curLat: Double,
        searchRadius: Int,
        spIdList: List<String>? = null,
        chargeModes: List<Int>? = null,
        parkModeType: Int? = -1,
        chargeLevels: List<String>? = null,
        callback: BMResultCallback<Query5kmResult>
    ): Int


    /**
     * Takes the same qRCode and optional spId pair as start, but the callback receives a list of
     * PolicyBean instead of a StatusBean.
     */
    fun queryPolicy(
        qRCode: String,
        spId: String? = null,
        callback: BMResultCallback<List<PolicyBean>>
    ): Int


    /**
     * Both operatorId and equipmentId are required; the outcome arrives as a LockDownBean.
     */
    fun lockDown(
        operatorId: String, equipmentId: String, callback: BMResultCallback<LockDownBean>
    ): Int


    /**
     * Addresses a connector by operatorId plus connectorId, as openReserve does, and both report a
     * plain String instead of an OpenReserveBean.
     */
    fun cancelReserve(
        operatorId: String,
        connectorId: String,
        callback: BMResultCallback<String>
    ): Int


    /**
     * Adds a Long reserveTime to the operatorId and connectorId that cancelReserve also takes.
     */
    fun openReserve(
        operatorId: String,
        connectorId: String,
        reserveTime: Long,
        callback: BMResultCallback<String>
    ): Int


    /**
     * Every battery figure is required: capacity, starting charge, cost, and Int empty and full
     * levels. Only chargeModes may be omitted, and it defaults to null.
     */
    fun queryRoutePlan(
        stepList: List<BmDriveStep>,
        electricCapacity: Double,
        startElectric: Double,
        electricCost: Double,
        emptyElectricLevel: Int,
        fullElectricLevel: Int,
        chargeModes: List<Int>? = null,
        callback: BMResultCallback<RoutePlanBean>
    ): Int


    /**
     * Takes no query arguments, only the callback that receives an UnpaidOrderBean.
     */
    fun unpaidOrder(callback: BMResultCallback<UnpaidOrderBean>): Int


    /**
     * payOrderId is required and vin defaults to null; the result arrives as a String.
     */
    fun getPayUrl(
        payOrderId: String,
        vin: String? = null,
        callback: BMResultCallback<String>
    ): Int


    /**
     * The min and max values bound a map rectangle. lng and lat fall back to
     * LocationUtil.INVALID_VALUE when no position is passed. parkModeType defaults to -1, and
     * pageNumber and pageSize default to 0. mapScale is a Double here.
     */
    fun getChargeSpLbsInfoList(
        minLon: Double,
        minLat: Double,
        maxLon: Double,
        maxLat: Double,
        mapScale: Double,
        lng: Double = LocationUtil.INVALID_VALUE,
        lat: Double = LocationUtil.INVALID_VALUE,
        spIdList: List<String>? = null,
        chargeModes: List<Int>? = null,
        parkModeType: Int = -1,
        pageNumber: Int = 0,
        pageSize: Int = 0,
        callback: BMResultCallback<List<ChargeSpLbsBean>>
    ): Int


    /**
     * Takes a single poiIdC key and delivers a ChargeSpLbsDetailBean.
     */
    fun getChargeSpLbsDetail(
        poiIdC: String, callback: BMResultCallback<ChargeSpLbsDetailBean>
    ): Int


    /**
     * 将 POI 发送到车辆
     */
    fun poi2Car(
        vin: String,
        lon: Double,
        lat: Double,
        name: String,
        address: String? = null,
        poiId: String? = null,
        type: Int,
        callback: BMResultCallback<String>
    ): Int

    /**
     * Shares the rectangle, position and filter parameters of getChargeSpLbsInfoList, but has no
     * paging. It takes mapScale as an Int, makes parkModeType nullable with a default of -1, adds
     * chargeLevels, and delivers one ChargeSpTogetherListBean instead of a list.
     */
    fun getChargeSpLbsTogetherList(
        minLon: Double,
        minLat: Double,
        maxLon: Double,
        maxLat: Double,
        mapScale: Int,
        lng: Double = LocationUtil.INVALID_VALUE,
        lat: Double = LocationUtil.INVALID_VALUE,
        spIdList: List<String>? = null,
        chargeModes: List<Int>? = null,
        parkModeType: Int? = -1,
        chargeLevels: List<String>? = null,
        callback: BMResultCallback<ChargeSpTogetherListBean>
    ): Int

}
