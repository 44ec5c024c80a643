/*
 * Contract for querying the power mode through a nullable result callback.
 */
package com.valberio.connectkit.powermode.service

import com.valberio.connectkit.base.BMResultCallback

interface IPowerMode {
    fun getPowermode(callback: BMResultCallback<Int>?)
}
