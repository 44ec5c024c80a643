/*
 * Sends one favorite to be created or changed. It reuses the shared upload path and reports its
 * own event name.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean

/*
* 收藏行程：修改或添加一个收藏
* */
class FavoritesModifyRequest(param: String):FavoritesUploadRequest(param) {
    override fun configEventName(): String = "lbs_modifyFavorite"

    /**
     * Payload shape that pairs a key with a single nullable favorite.
     */
    class UploadBean{
        var key = ""
        var data:FavoritesListBean.Bean? = null
    }
}
