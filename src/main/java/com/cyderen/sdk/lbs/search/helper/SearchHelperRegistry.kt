/*
 * Implements the POI search API on top of BaseHelper. Each call checks init, checks its arguments
 * in its own way, builds one search request and returns the id from callRequest. Most searches
 * send the user position as "lng,lat" text, and the checks differ from call to call: some reject
 * bad coordinates, nearSearch checks only its userLoc text, and the rest check no position at all.
 */
package com.cyderen.sdk.lbs.search.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.lbs.base.BaseHelper
import com.cyderen.sdk.lbs.search.SearchExpMsg
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean
import com.cyderen.sdk.lbs.search.bean.ClassifySearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import com.cyderen.sdk.lbs.search.bean.SpItemBean
import com.cyderen.sdk.lbs.search.request.BoxSearchRequest
import com.cyderen.sdk.lbs.search.request.ClassifySearchRequest
import com.cyderen.sdk.lbs.search.request.IdSearchRequest
import com.cyderen.sdk.lbs.search.request.NearSearchRequest
import com.cyderen.sdk.lbs.search.request.PoiSearchRequest
import com.cyderen.sdk.lbs.search.request.RecommendSearchRequest
import com.cyderen.sdk.lbs.search.request.SpListSearchRequest
import com.cyderen.sdk.lbs.search.request.TipSearchRequest

/**
 * Holds the one search helper.
 */
object SearchHelperRegistry {

    /**
     * Created once with the registry object; getInstance always returns this instance.
     */
    private val helper = SearchHelper()

    @JvmStatic
    fun getInstance(): SearchHelper = helper
}

/**
 * The POI search helper: each call checks its arguments and sends its search request.
 */
class SearchHelper internal constructor() : BaseHelper(), ISearchHelper {

    /**
     * Latitude is checked first, so with both values invalid the latitude message is thrown.
     */
    private fun checkLocation(lat: Double, lng: Double) {
        if (!LocationUtil.checkLat(lat)) throw IllegalArgumentException(SearchExpMsg.LAT_ILLEGAL)
        if (!LocationUtil.checkLng(lng)) throw IllegalArgumentException(SearchExpMsg.LNG_ILLEGAL)
    }

    override fun recommendSearch(
        lat: Double,
        lng: Double,
        engine: ISearchHelper.Engine,
        poiId: String?,
        callback: BMResultCallback<List<SearchBean>>
    ): Int {
        checkInit()
        // No coordinate check here; the raw lat and lng go to the request.
        val request = RecommendSearchRequest(lat, lng)
        request.engine = engine.value
        request.poiId = poiId
        return callRequest(request, callback)
    }

    override fun nearSearch(
        keywords: String?,
        city: String?,
        userLoc: String,
        lat: Double,
        lng: Double,
        category: String?,
        pageIndex: Int,
        pageSize: Int,
        callback: BMResultCallback<List<SearchBeanWithExt>>
    ): Int {
        checkInit()
        // Only an empty userLoc is rejected; lat and lng are passed on unchecked.
        if (userLoc.isEmpty()) throw IllegalArgumentException(SearchExpMsg.USERLOC)
        val request = NearSearchRequest(lat, lng, userLoc, category, keywords)
        request.city = city
        request.pageIndex = pageIndex
        request.pageSize = pageSize
        return callRequest(request, callback)
    }

    override fun keywordSearch(
        keywords: String?,
        city: String?,
        lat: Double,
        lng: Double,
        category: String?,
        pageIndex: Int,
        pageSize: Int,
        callback: BMResultCallback<List<SearchBeanWithExt>>
    ): Int {
        checkInit()
        checkLocation(lat, lng)
        val request = PoiSearchRequest(keywords, category)
        request.city = city
        // Longitude before latitude, e.g. lat 30.5, lng 114.3 gives "114.3,30.5".
        request.userLoc = "$lng,$lat"
        request.pageIndex = pageIndex
        request.pageSize = pageSize
        return callRequest(request, callback)
    }

    override fun poiIdSearch(lat: Double, lng: Double, poiId: String, callback: BMResultCallback<SearchBeanWithExt>): Int {
        checkInit()
        checkLocation(lat, lng)
        // The position is the first argument, the POI id the second.
        return callRequest(IdSearchRequest("$lng,$lat", poiId), callback)
    }

    override fun getClassifyList(engine: ISearchHelper.Engine, callback: BMResultCallback<List<ClassifySearchBean>>): Int {
        checkInit()
        // The first argument is always null here; only the engine value changes the request.
        return callRequest(ClassifySearchRequest(null, engine.value), callback)
    }

    override fun boxSearch(
        keywords: String,
        city: String?,
        lat: Double,
        lng: Double,
        geoobj: String,
        pageIndex: Int,
        pageSize: Int,
        callback: BMResultCallback<List<SearchBeanWithExt>>
    ): Int {
        checkInit()
        checkLocation(lat, lng)
        // The position text goes first, then geoobj, keywords and city, in the request's order.
        val request = BoxSearchRequest("$lng,$lat", geoobj, keywords, city)
        request.pageIndex = pageIndex
        request.pageSize = pageSize
        return callRequest(request, callback)
    }

    override fun suggestSearch(
        keywords: String,
        city: String?,
        lat: Double,
        lng: Double,
        category: String?,
        callback: BMResultCallback<List<BaseSearchBean>>
    ): Int {
        checkInit()
        checkLocation(lat, lng)
        // Unlike the suggestion search in JourneyHelper, invalid coordinates throw here instead of
        // being dropped.
        val request = TipSearchRequest(keywords, category)
        request.city = city
        request.userLoc = "$lng,$lat"
        return callRequest(request, callback)
    }

    override fun getSpList(bitId: Long?, pageIndex: Int, pageSize: Int, callback: BMResultCallback<List<SpItemBean>>): Int {
        checkInit()
        val request = SpListSearchRequest()
        // bitId is passed as is to bizId, null included, and pageIndex is sent as pageNumber.
        request.bizId = bitId
        request.pageNumber = pageIndex
        request.pageSize = pageSize
        return callRequest(request, callback)
    }
}
