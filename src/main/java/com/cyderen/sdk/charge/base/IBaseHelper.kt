/*
 * Contract for charge helpers: initialize with a debug flag, then cancel requests by id, one at a
 * time or as a list.
 */
package com.cyderen.sdk.charge.base

interface IBaseHelper {

    fun initSdk(isDebug: Boolean)

    fun cancelRequest(id: Int)
    fun cancelRequestList(idList: List<Int>)

}
