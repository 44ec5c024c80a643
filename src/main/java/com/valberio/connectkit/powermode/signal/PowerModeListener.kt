package com.valberio.connectkit.powermode.signal

interface PowerModeListener {
    /**
     * 动力模式改变
     *
     * @param mode 动力模式
     */
    fun onPowerModeChanged(mode: Int)
}
