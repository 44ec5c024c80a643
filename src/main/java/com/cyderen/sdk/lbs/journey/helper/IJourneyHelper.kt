package com.cyderen.sdk.lbs.journey.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.lbs.base.IBaseHelper
import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleData
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity
import com.cyderen.sdk.lbs.journey.bean.ScheduleListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleSimpleBean
import com.cyderen.sdk.lbs.locationtocar.bean.LocationShareBean
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean

/**
 * Methods returning Int return an error code and deliver their result through the callback. The
 * ...Db methods return their result directly. Default arguments declared here apply to every
 * implementation, which may not restate them, and Java callers must pass every argument.
 */
interface IJourneyHelper: IBaseHelper {

    companion object {
        /**
         * Both bounds are epoch seconds, not milliseconds. Multiply by 1000 before comparing them
         * with the millisecond times used by CalendarDbOperator.
         */
        const val TIME_MIN = 1420041600L; // 2015-01-01 00:00:00
        const val TIME_MAX = 4102415999L; // 2099-12-31 23:59:59
    }

    /**
     * 查询行程收藏夹列表
     * @param callback 查询后回调
     * @return 返回错误类型
     */
    fun queryFavoritesList(
        callback: BMResultCallback<FavoritesListBean>
    ): Int;

    /**
     * 存行程收藏夹列表
     * @param callback 存储后回调
     * @return 返回错误类型
     */
    fun modifyFavoritesBean(
        key: FavoriteKey,
        bean: FavoritesListBean.Bean,
        callback: BMResultCallback<Boolean>)
    : Int;

    /**
     * 存行程收藏夹列表
     * @param beanList 待添加的行程对象
     * @param callback 存储后回调
     * @return 返回错误类型
     */
    fun modifyFavoritesList(
            beanList: List<FavoritesListBean.Bean> ,
            callback: BMResultCallback<Boolean>
    )
    : Int;


    /**
     * 创建日程
     * @param vin vin码
     * @param scheduleData 表示创建日程的bean
     * @param callback 行程创建后回调
     * @return 返回错误类型
     */
    fun addSchedule(
        vin: String,
        scheduleData: ScheduleData,
        callback: BMResultCallback<String>
    ): Int

    /**
     * 查询日程
     * @param vin vin码
     * @param lat 地点纬度
     * @param lng 地点经度
     * @param startTime 行程开始时间起始
     * @param endTime 行程开始时间结束
     * @param pageNo 页码
     * @param pageSize 每页大小
     * @param callback 结果回调
     * @return 返回错误类型
     */
    fun querySchedule(
        vin: String,
        lat: Double,
        lng: Double,
        startTime: Long,
        endTime: Long,
        pageNo: Int = 1,
        pageSize: Int = 15,
        callback: BMResultCallback<ScheduleListBean>    )
    : Int;

    /**
     * 更新日程
     * @param vin Vin码
     * @param scheduleData 日程bean
     * @param callback 结果回调
     * @return 错误code
     */
    fun updateSchedule(
        vin: String,
        scheduleData: ScheduleData,
        callback: BMResultCallback<String>
    ): Int

    /**
     * 删除日程
     * @param vin Vin码
     * @param scheduleData 日程bean
     * @param callback 结果回调
     * @return 错误code
     */
    fun deleteSchedule(
        vin: String,
        scheduleData: ScheduleData,
        callback: BMResultCallback<String>
    ): Int

    /**
     * 日程摘要查询
     * @param vin Vin码
     * @param startDate 查询时间起始
     * @param endDate 查询时间结束
     * @param callback 结果回调
     * @return 错误code
     */
    fun queryScheduleSample(
        vin: String,
        startDate: String,
        endDate: String,
        callback: BMResultCallback<List<ScheduleSimpleBean>>
    ): Int

    /**
     * 发送地点
     * @param vin Vin码
     * @param address 地址
     * @param destination 目的地
     * @param callback 结果回调
     * @return 错误code
     */
    fun sendLocation(
        vin: String,
        address: String? = null,
        destination: String,
        lat: Double,
        lng: Double,
        callback: BMResultCallback<LocationShareBean>
    ): Int

    /**
     * 查询poi
     * @param keywords 查询关键字
     * @param city 所属城市
     * @param callback 结果回调
     * @return 错误code
     */
    fun searchPoi(
        keywords: String,
        city: String? = null,
        lat: Double,
        lng: Double,
        callback: BMResultCallback<List<BaseSearchBean>>
    ): Int

    /**
     * 同步所有事件
     *
     */
    fun uploadAllEventToCloud(
        vin: String,
        iUploadListener: IUploadListener
    )

    /**
     * 同步指定时间段内的日历数据到本地数据库
     */
    fun syncLocalCalendarDb(startTime: Long,endTime: Long)

    /**
     * 查询所有需要修改的日程
     */
    fun queryAllUnModifyEventDb():List<ScheduleDataEntity>;

    /**
     * 我知道了对本地数据库的日程做标记
     */
    fun updateEventDb(scheduleDataEntity: ScheduleDataEntity):Int


    /**
     * uniqueId has the eventId#instanceId form built by CalendarDbOperator.generateUniqueId.
     */
    fun deleteEventDb(uniqueId: String):Int;


    /**
     * Each value currently equals its constant's name. Name and value stay interchangeable only
     * while neither is renamed on its own.
     */
    enum class FavoriteKey(var value: String) {
        HomeAddress("HomeAddress"),
        CompanyAddress("CompanyAddress")
    }

}
