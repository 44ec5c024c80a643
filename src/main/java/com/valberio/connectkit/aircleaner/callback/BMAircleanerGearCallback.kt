/*
 * Result callback that reports the current gear together with an optional range array.
 */
package com.valberio.connectkit.aircleaner.callback

import com.valberio.connectkit.base.BMResultCallback

interface BMAircleanerGearCallback : BMResultCallback<Any> {
    fun onSuccess(gear: Int?, range: IntArray?)
}
