/*
 * Serializable FM station record: band defaults to "FM", freq and radioName are nullable strings
 * that start empty, and toString prints every field for logging.
 */
package com.valberio.connectkit.fmradio.bean

import java.io.Serializable

class FmRadio : Serializable {

    var band: String = "FM"

    var freq: String? = ""

    var favoriteStatus: Boolean = false

    /**
     * Optional
     */
    var radioName: String? = ""

    /**
     * for Serializable.
     */
    companion object {
        private const val serialVersionUID: Long = 1L
    }

    override fun toString(): String {
        return "FmRadio(radioName=$radioName, band='$band', freq=$freq, favoriteStatus=$favoriteStatus)"
    }
}
