/*
 * Pairs a nullable audiobook list with a nullable radio list.
 */
package com.valberio.connectkit.audiobook.bean

class AudioBooksAndRadios(audioBooks: List<Abook>?, radios: List<AbookRadio>?) {
    /**
     * 有声读物列表
     */
    var audioBooks: List<Abook>? = null

    /**
     * Radio 列表
     */
    var radios: List<AbookRadio>? = null

    /**
     * Assigns both constructor arguments as given, so a null argument leaves its property null.
     */
    init {
        this.audioBooks = audioBooks
        this.radios = radios
    }
}
