package com.cyderen.sdk.lbs.search.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.lbs.base.IBaseHelper
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean
import com.cyderen.sdk.lbs.search.bean.ClassifySearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import com.cyderen.sdk.lbs.search.bean.SpItemBean

/**
 * Default values declared here apply to every implementation, and an override cannot declare its
 * own. keywords, city and category have defaults but come before required parameters, so skipping
 * them needs named arguments, e.g. nearSearch(userLoc = loc, lat = 30.0, lng = 120.0, callback =
 * cb). Paging defaults to pageIndex 1 and pageSize 20. Each call returns an Int as well as
 * reporting its result through the callback.
 */
interface ISearchHelper : IBaseHelper {


    /**
     * 推荐词
     *
     * @param lat  lat
     * @param lng  lng
     * @param engine 推荐维度
     * @param poiId poiId
     * @param callback 回调
     */
    fun recommendSearch(lat: Double, lng: Double, engine: Engine, poiId: String? = null, callback: BMResultCallback<List<SearchBean>>):Int

    /**
     * 关键字立即搜索
     *
     * @param keywords 关键字
     * @param city 所在城市中文名称
     * @param userLoc 用户当前地理位置
     * @param lat 纬度
     * @param lng 经度
     * @param category poi父类型id
     * @param pageIndex 当前页数
     * @param pageSize 每页展示条数
     * @param callback 回调
     */
    fun nearSearch(keywords : String?=null, city:String?=null,userLoc: String, lat: Double, lng: Double,category: String?=null, pageIndex: Int = 1, pageSize: Int = 20, callback: BMResultCallback<List<SearchBeanWithExt>>):Int

    /**
     * 关键字检索搜索[关键词]
     *
     * @param keywords 关键词
     * @param city 所在城市中文名称
     * @param lat 纬度
     * @param lng 经度
     * @param category poi父类型id
     * @param pageIndex 当前页数
     * @param pageSize 每页展示条数
     * @param callback 回调
     */
    fun keywordSearch(keywords: String?=null, city:String?=null,lat: Double, lng: Double,category: String?=null,pageIndex: Int = 1, pageSize: Int = 20, callback: BMResultCallback<List<SearchBeanWithExt>>):Int

    /**
     * POIID信息搜索
     *
     * @param lat 纬度
     * @param lng 经度
     * @param poiId poiId
     * @param callback 回调
     */
    fun poiIdSearch(lat: Double, lng: Double,poiId:String, callback: BMResultCallback<SearchBeanWithExt>):Int

    /**
     * 分类搜索栏：根据车辆厂商维度查询相应的分类栏信息，包含分类名称，分类id，图标地址
     *
     * @param engine 厂商维度
     * @param callback 回调
     */
    fun getClassifyList(engine: Engine, callback: BMResultCallback<List<ClassifySearchBean>>) : Int


    /**
     * 框选搜索
     *
     * @param geoobj 框选区域
     * @param city 所在城市中文名称
     * @param keywords 关键词，如“商场”
     * @param lat 纬度
     * @param lng 经度
     * @param pageIndex 当前页数
     * @param pageSize 每页展示条数
     * @param callback 回调
     */
    fun boxSearch(keywords: String, city:String? = null,lat: Double, lng: Double,geoobj:String,pageIndex: Int = 1, pageSize: Int = 20, callback: BMResultCallback<List<SearchBeanWithExt>>) :Int

    /**
     * 关键字联想搜索
     *
     * @param keywords 关键字
     * @param city 所在城市中文名称
     * @param lat 纬度
     * @param lng 经度
     * @param category poi父类型id
     * @param callback 回调
     */
    fun suggestSearch(keywords: String, city:String? = null,  lat: Double,lng: Double,category: String?=null, callback: BMResultCallback<List<BaseSearchBean>>):Int

    /**
     * 充电站推荐位查询
     *
     * @param bitId 当前需要执行的动作
     * @param pageIndex 当前页数
     * @param pageSize 每页展示条数
     * @param callback 回调
     */
    fun getSpList(bitId: Long?=null,pageIndex: Int = 1, pageSize: Int = 20, callback: BMResultCallback<List<SpItemBean>>):Int

   /**
    * value holds the lowercase text form of the dimension, e.g. MIX.value is "mix". It is a var on
    * a shared enum constant, so an assignment is seen by every caller.
    */
   enum class Engine(var value: String)  {
       ELEC("elec"), OIL("oil"), MIX("mix")
    }

}
