package com.valberio.connectkit.navigation.callback

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.navigation.bean.POI

/**
 * Success delivers remaining and total distance together with the destination; poi may be null.
 */
interface BMDestinationCallback : BMResultCallback<Any?> {
    /**
     * 目的地获取成功的回调。
     *
     * @param remainDist 剩余距离
     * @param totalDist  总距离
     * @param poi        目的地信息
     */
    fun onSuccess(remainDist: Int, totalDist: Int, poi: POI?)
}
