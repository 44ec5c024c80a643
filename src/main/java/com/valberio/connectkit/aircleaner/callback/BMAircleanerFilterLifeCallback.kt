/*
 * Result callback that reports used filter life together with its minimum and maximum bounds.
 */
package com.valberio.connectkit.aircleaner.callback

import com.valberio.connectkit.base.BMResultCallback

interface BMAircleanerFilterLifeCallback : BMResultCallback<Any> {
    fun onSuccess(filterUsedLife: Int?, min: Int?, max: Int?)
}
