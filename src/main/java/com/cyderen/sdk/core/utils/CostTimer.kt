/*
 * Times one code section by recording a shared start timestamp, then logging the elapsed
 * milliseconds under a tag.
 */
package com.cyderen.sdk.core.utils

object CostTimer {

    private var sTime : Long = 0
    fun startRecord(){
        sTime = System.currentTimeMillis()
    }

    fun endRecord(tag : String = "costTimer"){
        LogUtils.d(tag,"执行耗时："+(System.currentTimeMillis() - sTime).toString())
    }

}
