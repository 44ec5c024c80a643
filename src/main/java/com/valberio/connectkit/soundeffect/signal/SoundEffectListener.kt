package com.valberio.connectkit.soundeffect.signal

import com.valberio.connectkit.soundeffect.bean.Equalizer
import com.valberio.connectkit.soundeffect.bean.SoundField

/**
 * 音效设置属性监听,包括均衡器[Equalizer],音场平衡[SoundField],低音炮,音效位置
 *
 */
interface SoundEffectListener {

    /**
     * 车机均衡器信号改变
     * @param equalizer [Equalizer]
     */
    fun onEqualizerChanged(equalizer: Equalizer)

    /**
     * 车机低音炮信号改变
     * @param value [Int]
     */
    fun onSubwooferChanged(value: Int)

    /**
     * 车机当前音场平衡信号改变
     * @param soundField [SoundField]
     */
    fun onSoundFieldBalanceChanged(soundField: SoundField)

    /**
     * 车机当前音效位置改变
     * @param value [Int]
     */
    fun onSoundEffectPositionChanged(value: Int)

}
