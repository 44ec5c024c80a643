/*
 * Sends a batch of favorites to the server. It reuses the shared favorites upload path and differs
 * only in the event name it reports.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean

/*
* 收藏行程：一次添加多个收藏
* */
class FavoritesModifyListRequest(param: String):FavoritesUploadRequest(param){
    override fun configEventName(): String = "lbs_modifyFavoriteList"

    /**
     * Payload shape that pairs a key with a nullable list of favorites. The list stays null until
     * it is assigned.
     */
    class UploadBeanList{
        var key = ""
        var data:List<FavoritesListBean.Bean>? = null
    }
}
