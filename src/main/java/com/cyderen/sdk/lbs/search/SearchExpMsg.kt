/*
 * Message texts for failed argument checks in the search module. Being const vals, they are
 * inlined at each use site.
 */
package com.cyderen.sdk.lbs.search

class SearchExpMsg {
    companion object {
        const val INIT_FIRST_ERR = "must init first"
        const val VIN_ILLEGAL = "vin is Illegal"
        const val LAT_ILLEGAL = "lat is Illegal"
        const val LNG_ILLEGAL = "lng is Illegal"
        const val POIID_ILLEGAL = "poiId must be legal"
        const val DESTINATION_ILLEGAL = "destination is Illegal"
        /**
         * The text states the rule that category and keywords must not both be empty.
         */
        const val KEYWORDS_AND_CATEGORY_ILLEGAL = "category & keywords can not be both empty"
        const val KEYWORDS_ILLEGAL = "keywords can not be empty"
        const val USERLOC = "userLoc is ILlegal"
        const val GEOOBJ_ILLEGAL = "geoobj  is Illegal"
    }
}
