/*
 * Serializable equalizer settings bean. The five band gains are annotated with JSONField names, so
 * fastjson maps them to keys such as "16KHZ" instead of the property names.
 */
package com.valberio.connectkit.soundeffect.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * 音效设置bean(均衡器)
 *
 */
class Equalizer : Serializable {

    /**
     * 配置名称
     */
    var type: String = ""

    /**
     * 低音强度
     */
    var low: Int = 0

    /**
     * 中音强度
     */
    var middle: Int = 0

    /**
     * 高音强度
     */
    var high: Int = 0


    /**
     * In JSON this value travels under the key "16KHZ", not "HZ16K".
     */
    @JSONField(name = "16KHZ")
    var HZ16K: Int = 0 //频率调节16KHZ-强度

    @JSONField(name = "5KHZ")
    var HZ5K: Int = 0//频率调节5KHZ-强度

    @JSONField(name = "1KHZ")
    var HZ1K: Int = 0//频率调节1KHZ-强度

    @JSONField(name = "500HZ")
    var HZ500: Int = 0//频率调节500HZ-强度

    @JSONField(name = "80HZ")
    var HZ80: Int = 0//频率调节80HZ-强度
}
