package com.valberio.connectkit.soundeffect.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.soundeffect.bean.Equalizer
import com.valberio.connectkit.soundeffect.bean.SoundField

/**
 * 音效服务 service
 *
 */
interface ISoundEffect {
    /**
     * 设置音效位置,包括居中,驾驶员,副驾驶,后排等
     * @param value [Int]
     * @param callback [com.valberio.connectkit.base.BMResultCallback]
     */
    fun setSoundEffectPosition(value: Int, callback: com.valberio.connectkit.base.BMResultCallback<Boolean>)

    /**
     * 获取音效位置,包括居中,驾驶员,副驾驶,后排等
     * @param callback [com.valberio.connectkit.base.BMResultCallback]
     */
    fun getSoundEffectPosition(callback: com.valberio.connectkit.base.BMResultCallback<Int>)

    /**
     * 设置均衡器,包括频率,如80HZ,500HZ,1K,5K,16K和 低频,中频,高频
     * @param equalizer [Equalizer]
     * @param callback [com.valberio.connectkit.base.BMResultCallback]
     */
    fun setEqualizer(equalizer: Equalizer, callback: com.valberio.connectkit.base.BMResultCallback<Boolean>)

    /**
     * 获取均衡器,包括频率,如80HZ,500HZ,1K,5K,16K和 低频,中频,高频
     * @param callback [com.valberio.connectkit.base.BMResultCallback]
     */
    fun getEqualizer(callback: com.valberio.connectkit.base.BMResultCallback<Equalizer>)

    /**
     * 设置低音炮
     * @param value [Int]
     * @param callback [com.valberio.connectkit.base.BMResultCallback]
     */
    fun setSubwoofer(value: Int, callback: com.valberio.connectkit.base.BMResultCallback<Boolean>)

    /**
     * 获取低音炮
     * @param callback [com.valberio.connectkit.base.BMResultCallback]
     */
    fun getSubwoofer(callback: com.valberio.connectkit.base.BMResultCallback<Int>)

    /**
     * 设置音场平衡,包括左右平衡[SoundField.lr]和前后平衡[SoundField.rf]
     * @param soundField [SoundField]
     * @param callback [com.valberio.connectkit.base.BMResultCallback]
     */
    fun setSoundFieldBalance(soundField: SoundField, callback: com.valberio.connectkit.base.BMResultCallback<Boolean>)

    /**
     * 获取音场平衡,包括左右平衡[SoundField.lr]和前后平衡[SoundField.rf]
     * @param callback [com.valberio.connectkit.base.BMResultCallback]
     */
    fun getSoundFieldBalance(callback: com.valberio.connectkit.base.BMResultCallback<SoundField>)

    //获取音响品牌
    fun getAcousticsBrand(callback: com.valberio.connectkit.base.BMResultCallback<Int>)
}
