/*
 * Holds the journey endpoint paths as compile-time constants. The service interface needs
 * constants here because its POST annotations take these paths as arguments.
 */
package com.cyderen.sdk.lbs.journey.request

class JourneyApiConstants{
    companion object{
        const val Schedule_update = "/v1/journey-manage/sdk/schedule/upload"
        const val Schedule_query = "/v1/journey-manage/sdk/schedule/query"
        const val Schedule_querysimple = "/v1/journey-manage/sdk/querysimple"
        /**
         * The single and batch favorites requests both post to this path.
         */
        const val FavoritesUpload = "/v1/journey-manage/sdk/modify"
        const val FavoritesQuery = "/v1/journey-manage/sdk/query"
    }
}
