/*
 * Skylight control contract: open, close and the two setters report a Boolean outcome, while the
 * ventilation-mode and position getters return an Int. Every callback parameter is nullable.
 */
package com.valberio.connectkit.skylight.service

import com.valberio.connectkit.base.BMResultCallback

interface ISkylight {
    fun openSkylight(callback: BMResultCallback<Boolean>?)
    fun closeSkylight(callback: BMResultCallback<Boolean>?)
    fun setSkylightVentilationMode(status: Int, callback: BMResultCallback<Boolean>?)
    fun getSkylightVentilationMode(callback: BMResultCallback<Int>?)
    fun getSkylightPosition(callback: BMResultCallback<Int>?)
    fun setSkylightPosition(value: Int, callback: BMResultCallback<Boolean>?)
}
