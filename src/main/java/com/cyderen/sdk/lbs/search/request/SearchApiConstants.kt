/*
 * Holds the endpoint paths that request classes assign to a signed request's api before calling
 * SearchApiService. The values are const in a companion object, so code reads them as
 * SearchApiConstants.Poi without an instance.
 */
package com.cyderen.sdk.lbs.search.request

/**
 * 描述：搜索所有数据相关常量定义类
 */
class SearchApiConstants {
    /**
     * Share is the only path under mobile-service; every other path starts with the lbs-service
     * prefix.
     */
    companion object {
        /*
        POI推荐
         */
        const val Recommend = "/v1/lbs-service/sdk/mobile/recommend"

        /*
        POI搜索
         */
        const val Poi = "/v1/lbs-service/sdk/poi/search"

        /*
        周边搜索
         */
        const val Near = "/v1/lbs-service/sdk/near/search"

        /*
        盒子搜索
         */
        const val Box = "/v1/lbs-service/sdk/box/search"

        /*
        POI ID搜索
         */
        const val Id="/v1/lbs-service/sdk/id/search"

        /*
        输入提示（补全）
         */
        const val Tip="/v1/lbs-service/sdk/tip/search"

        /*
         * 位置分享
         */
        const val Share="/v1/mobile-service/sdk/location2car/share"

        /*
        搜索服务站
         */
        const val Sp="/v1/lbs-service/sdk/banma/sp"

        const val SpList="/v1/lbs-service/sdk/sp/list"



        /**
         * 分类搜索
         */
        const val Classify = "/v1/lbs-service/sdk/classify/search"
    }
}
