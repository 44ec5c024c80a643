/*
 * Result callback that reports the current mode together with an optional range array.
 */
package com.valberio.connectkit.aircleaner.callback

import com.valberio.connectkit.base.BMResultCallback

interface BMAircleanerModeCallback : BMResultCallback<Any> {
    fun onSuccess(mode: Int?, range: IntArray?)
}
